/*
 * Binds SubjectActivity's views into its fields, including a custom drawer layout, an expandable
 * list, four recycler views, tabs, a refresh layout and a status view. Eight views (title, save,
 * xueke, nianji, qd, leftLast, rightNext, back) also get a listener that hands the tapped view to
 * the activity's single onViewClicked. Each lookup is required, so the layout must hold all
 * eighteen ids with the expected types. unbind clears the fields and then the listeners, and may
 * run once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.MyDrawerLayout;
import com.example.coollearning.view.SuperExpandableListView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class SubjectActivity_ViewBinding implements Unbinder {
  private SubjectActivity target;

  /**
   * The eight ...ClickView fields hold the listened-to views separately from the activity fields,
   * so unbind can detach listeners after clearing those fields.
   */
  private View titleClickView;

  private View saveClickView;

  private View xuekeClickView;

  private View nianjiClickView;

  private View qdClickView;

  private View leftLastClickView;

  private View rightNextClickView;

  private View backClickView;

  /**
   * Searches the full window from its decor view; the content view has to be set first.
   */
  public SubjectActivity_ViewBinding(SubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectActivity_ViewBinding(final SubjectActivity target, View source) {
    this.target = target;

    View view;
    // The title text doubles as a click target, so it is found once, cast into the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
    // The debouncing listener folds rapid repeated taps into one call and passes the tapped view,
    // which is how onViewClicked tells the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", ImageView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xueke, "field 'xueke' and method 'onViewClicked'");
    target.xueke = Utils.castView(view, R.id.xueke, "field 'xueke'", TextView.class);
    xuekeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nianji, "field 'nianji' and method 'onViewClicked'");
    target.nianji = Utils.castView(view, R.id.nianji, "field 'nianji'", TextView.class);
    nianjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView is a plain required lookup with no listener, like the other lists, drawer and
    // status views bound between the click targets.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    qdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at drawer_layout must be a MyDrawerLayout, or the typed lookup throws.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // smartRefresh must be a SmartRefreshLayout; any other class at that id fails the cast check.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // The expandable list is typed as SuperExpandableListView, so the layout has to use that class
    // at this id.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", SuperExpandableListView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    // leftLast and rightNext are bound as ImageViews and share the one handler with the other
    // click targets.
    view = Utils.findRequiredView(source, R.id.left_last, "field 'leftLast' and method 'onViewClicked'");
    target.leftLast = Utils.castView(view, R.id.left_last, "field 'leftLast'", ImageView.class);
    leftLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_next, "field 'rightNext' and method 'onViewClicked'");
    target.rightNext = Utils.castView(view, R.id.right_next, "field 'rightNext'", ImageView.class);
    rightNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is bound last, and its listener is also the last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectActivity target = this.target;
    // A second unbind call fails here, because the first nulls target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree; activity code that reads
    // these fields afterwards gets null.
    target.title = null;
    target.save = null;
    target.xueke = null;
    target.nianji = null;
    target.recyclerView = null;
    target.qd = null;
    target.drawerLayout = null;
    target.recyclerView1 = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.tabLayout = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.expandableListView = null;
    target.textNumber = null;
    target.leftLast = null;
    target.rightNext = null;
    target.back = null;

    // Listener removal goes through the stored views, since the matching activity fields are
    // already null.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    xuekeClickView.setOnClickListener(null);
    xuekeClickView = null;
    nianjiClickView.setOnClickListener(null);
    nianjiClickView = null;
    qdClickView.setOnClickListener(null);
    qdClickView = null;
    leftLastClickView.setOnClickListener(null);
    leftLastClickView = null;
    rightNextClickView.setOnClickListener(null);
    rightNextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
