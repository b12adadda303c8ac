/*
 * Wires TextBookActivity's fields to views in its layout and sends clicks on six of them (back,
 * sousuo, line1, qd, xueke, nianji) to the activity's one onViewClicked handler. The constructor
 * fills the activity's fields and keeps a private reference to each clickable view. unbind later
 * clears both sets, so it must run once, after construction. A view that is missing, or is of the
 * wrong class, makes construction throw rather than leave a null field.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.MyDrawerLayout;
import com.example.coollearning.view.SuperExpandableListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class TextBookActivity_ViewBinding implements Unbinder {
  private TextBookActivity target;

  /**
   * These copies of the clickable views are separate from the activity's fields, so unbind can
   * still detach their listeners after it has nulled the fields on the activity.
   */
  private View backView;
  private View sousuoView;
  private View line1View;
  private View qdView;
  private View xuekeView;
  private View nianjiView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole activity
   * hierarchy. The window must already hold its content, or every required lookup fails.
   */
  public TextBookActivity_ViewBinding(TextBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it and calls back into it for as long
   * as the listener stays attached.
   */
  public TextBookActivity_ViewBinding(final TextBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the description string in its message,
    // when the id is absent. A layout without back therefore stops binding at this step.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // All six listeners call the same onViewClicked, so the handler must tell them apart by view
    // id. DebouncingOnClickListener ignores further clicks on any debounced view until a reset it
    // posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sousuo, "field 'sousuo' and method 'onViewClicked'");
    target.sousuo = Utils.castView(view, R.id.sousuo, "field 'sousuo'", ImageView.class);
    sousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No local reference is kept because there is no listener to remove later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onViewClicked'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    line1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewDrawer1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer1, "field 'recyclerViewDrawer1'", RecyclerView.class);
    target.recyclerViewDrawer2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer2, "field 'recyclerViewDrawer2'", RecyclerView.class);
    target.recyclerViewDrawer3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer3, "field 'recyclerViewDrawer3'", RecyclerView.class);
    target.recyclerViewDrawer4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer4, "field 'recyclerViewDrawer4'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    qdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id drawer_layout maps to the field drawerLayout, so the field name need not match the
    // resource id.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.nume = Utils.findRequiredViewAsType(source, R.id.nume, "field 'nume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xueke, "field 'xueke' and method 'onViewClicked'");
    target.xueke = Utils.castView(view, R.id.xueke, "field 'xueke'", TextView.class);
    xuekeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nianji, "field 'nianji' and method 'onViewClicked'");
    target.nianji = Utils.castView(view, R.id.nianji, "field 'nianji'", TextView.class);
    nianjiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", SuperExpandableListView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind throw instead of
    // clearing again.
    TextBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field on the activity releases its references to these views.
    target.back = null;
    target.sousuo = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.line1 = null;
    target.recyclerViewDrawer1 = null;
    target.recyclerViewDrawer2 = null;
    target.recyclerViewDrawer3 = null;
    target.recyclerViewDrawer4 = null;
    target.qd = null;
    target.drawerLayout = null;
    target.nume = null;
    target.xueke = null;
    target.nianji = null;
    target.expandableListView = null;

    // Removing the listeners drops the anonymous instances that capture target, so the views no
    // longer keep the activity reachable through them.
    backView.setOnClickListener(null);
    backView = null;
    sousuoView.setOnClickListener(null);
    sousuoView = null;
    line1View.setOnClickListener(null);
    line1View = null;
    qdView.setOnClickListener(null);
    qdView = null;
    xuekeView.setOnClickListener(null);
    xuekeView = null;
    nianjiView.setOnClickListener(null);
    nianjiView = null;
  }
}
