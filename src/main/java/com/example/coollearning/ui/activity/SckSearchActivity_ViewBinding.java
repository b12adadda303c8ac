/*
 * Binds SckSearchActivity's views into its fields: a query box, tabs, several lists and
 * containers, a refresh layout and a status view. Eight of them also get a click listener, and all
 * eight send the click to the activity's single onViewClicked, which must tell them apart by view
 * id. Each lookup is required, so a layout lacking any of the 23 ids makes the constructor throw.
 * unbind clears every field and listener and may run only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class SckSearchActivity_ViewBinding implements Unbinder {
  private SckSearchActivity target;

  /**
   * Each ...ClickView field keeps the view whose listener the constructor set, so unbind can
   * remove it without going back through the activity.
   */
  private View textSsClickView;

  private View backClickView;

  private View framelayoutClickView;

  private View framelayout1ClickView;

  private View deleteClickView;

  private View allDeleteClickView;

  private View goClickView;

  private View go1ClickView;

  /**
   * Uses the window's decor view as the search root; call it only after setContentView, or every
   * required lookup fails.
   */
  public SckSearchActivity_ViewBinding(SckSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SckSearchActivity_ViewBinding(final SckSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; it throws if the id is missing or the view is
    // not an EditText.
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    // Views that are both fields and click targets are found once, cast into the field, and then
    // given the listener, so field and listener share one view.
    view = Utils.findRequiredView(source, R.id.text_ss, "field 'textSs' and method 'onViewClicked'");
    target.textSs = Utils.castView(view, R.id.text_ss, "field 'textSs'", TextView.class);
    textSsClickView = view;
    // Bursts of taps are collapsed by the debouncing listener, and the tapped view is passed on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", LinearLayout.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    // A FrameLayout receives clicks here as a whole container, not only a text or image view.
    view = Utils.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onViewClicked'");
    target.framelayout = Utils.castView(view, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    framelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout1, "field 'framelayout1' and method 'onViewClicked'");
    target.framelayout1 = Utils.castView(view, R.id.framelayout1, "field 'framelayout1'", FrameLayout.class);
    framelayout1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id all_delete maps to the camel-case field allDelete; the text passed in is only
    // used in the error message.
    view = Utils.findRequiredView(source, R.id.all_delete, "field 'allDelete' and method 'onViewClicked'");
    target.allDelete = Utils.castView(view, R.id.all_delete, "field 'allDelete'", TextView.class);
    allDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
    target.go = Utils.castView(view, R.id.go, "field 'go'", TextView.class);
    goClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // go1 is the last binding made; unbind detaches its listener last as well.
    view = Utils.findRequiredView(source, R.id.go1, "field 'go1' and method 'onViewClicked'");
    target.go1 = Utils.castView(view, R.id.go1, "field 'go1'", TextView.class);
    go1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SckSearchActivity target = this.target;
    // Guards against a double unbind: the first call sets target to null below, so a repeat throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree, so the views are no
    // longer reachable through the activity.
    target.editQuery = null;
    target.textSs = null;
    target.back = null;
    target.tabLayout = null;
    target.text = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.smartRefresh = null;
    target.line1 = null;
    target.line2 = null;
    target.line4 = null;
    target.recyclerView4 = null;
    target.framelayout = null;
    target.framelayout1 = null;
    target.number = null;
    target.delete = null;
    target.allDelete = null;
    target.go = null;
    target.number1 = null;
    target.line3 = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.go1 = null;

    // Listeners are removed through the stored views rather than the activity fields, which were
    // nulled just above.
    textSsClickView.setOnClickListener(null);
    textSsClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    framelayoutClickView.setOnClickListener(null);
    framelayoutClickView = null;
    framelayout1ClickView.setOnClickListener(null);
    framelayout1ClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    allDeleteClickView.setOnClickListener(null);
    allDeleteClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
    go1ClickView.setOnClickListener(null);
    go1ClickView = null;
  }
}
