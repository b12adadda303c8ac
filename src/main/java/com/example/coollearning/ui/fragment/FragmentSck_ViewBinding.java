/*
 * Looks up views of a fragment's inflated layout by id, stores 22 of them in the fragment's
 * fields, and gives eleven of them a click listener that forwards to the fragment's single
 * onViewClicked method. The constructor must run once the layout exists. unbind reverses every
 * step: it empties the fragment's fields, detaches each listener and drops this object's own
 * references. Between the two calls the binding holds the fragment and the eleven clickable views,
 * which is the state unbind reads.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class FragmentSck_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null as the marker to refuse a
   * second call.
   */
  private FragmentSck target;

  /**
   * Each of the eleven ClickView fields keeps a clickable view under this object's own reference.
   * unbind clears the fragment's fields before it detaches the listeners, and without these fields
   * it would have no way back to the views.
   */
  private View imgLeftClickView;

  private View imgRightClickView;

  private View lineUpClickView;

  private View textClickView;

  private View framelayoutClickView;

  private View goClickView;

  private View framelayout1ClickView;

  private View allDeleteClickView;

  private View go1ClickView;

  private View numeClickView;

  private View soosuoClickView;

  /**
   * source is the root whose subtree holds every id below. Any lookup whose id is absent, or whose
   * view has another type, throws with the quoted description in its message. A layout change that
   * drops or retypes one of these views therefore fails here, not at first use.
   */
  public FragmentSck_ViewBinding(final FragmentSck target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up untyped first, so one reference can be cast into the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftClickView = view;
    // The debouncing listener lets one click through, then ignores clicks on any debounced view
    // until a post to the main thread re-enables it, so a fast double tap calls the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click ends here with the tapped view, so onViewClicked has to tell the
        // eleven sources apart by that view.
        target.onViewClicked(p0);
      }
    });
    // Display-only view: it is bound to its field with its type checked, and gets no listener and
    // no entry kept for unbind.
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_up, "field 'lineUp' and method 'onViewClicked'");
    target.lineUp = Utils.castView(view, R.id.line_up, "field 'lineUp'", LinearLayout.class);
    lineUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onViewClicked'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.framelayout, "field 'framelayout' and method 'onViewClicked'");
    target.framelayout = Utils.castView(view, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    framelayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go, "field 'go' and method 'onViewClicked'");
    target.go = Utils.castView(view, R.id.go, "field 'go'", TextView.class);
    goClickView = view;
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
    view = Utils.findRequiredView(source, R.id.all_delete, "field 'allDelete' and method 'onViewClicked'");
    target.allDelete = Utils.castView(view, R.id.all_delete, "field 'allDelete'", TextView.class);
    allDeleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go1, "field 'go1' and method 'onViewClicked'");
    target.go1 = Utils.castView(view, R.id.go1, "field 'go1'", TextView.class);
    go1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nume, "field 'nume' and method 'onViewClicked'");
    target.nume = Utils.castView(view, R.id.nume, "field 'nume'", TextView.class);
    numeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two lists, the refresh container and the tab bar are only assigned here; this binding
    // attaches no listener to them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.soosuo, "field 'soosuo' and method 'onViewClicked'");
    target.soosuo = Utils.castView(view, R.id.soosuo, "field 'soosuo'", ImageView.class);
    soosuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentSck target = this.target;
    // Calling unbind twice throws, because this.target is cleared straight after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any of its code that runs once the view
    // is gone must check for null.
    target.imgLeft = null;
    target.textNumber = null;
    target.imgRight = null;
    target.lineUp = null;
    target.multipleStatusView = null;
    target.cardView = null;
    target.number = null;
    target.text = null;
    target.framelayout = null;
    target.number1 = null;
    target.go = null;
    target.framelayout1 = null;
    target.allDelete = null;
    target.go1 = null;
    target.line2 = null;
    target.line3 = null;
    target.nume = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.tabLayout = null;
    target.recyclerView4 = null;
    target.soosuo = null;

    // Each listener is an inner class that captures the fragment, so removing it breaks the view's
    // link back to the fragment before this object lets go of the view.
    imgLeftClickView.setOnClickListener(null);
    imgLeftClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
    lineUpClickView.setOnClickListener(null);
    lineUpClickView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
    framelayoutClickView.setOnClickListener(null);
    framelayoutClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
    framelayout1ClickView.setOnClickListener(null);
    framelayout1ClickView = null;
    allDeleteClickView.setOnClickListener(null);
    allDeleteClickView = null;
    go1ClickView.setOnClickListener(null);
    go1ClickView = null;
    numeClickView.setOnClickListener(null);
    numeClickView = null;
    soosuoClickView.setOnClickListener(null);
    soosuoClickView = null;
  }
}
