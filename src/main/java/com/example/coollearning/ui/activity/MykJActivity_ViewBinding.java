/*
 * Wires MykJActivity's bound fields and its onViewClicked handler to views found under a source
 * view, and undoes that wiring in unbind.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class MykJActivity_ViewBinding implements Unbinder {
  private MykJActivity target;

  private View backClickView;

  private View goClickView;

  /**
   * Uses the window's decor view as the search root.
   */
  public MykJActivity_ViewBinding(MykJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MykJActivity_ViewBinding(final MykJActivity target, View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so one lookup serves both. The debouncing listener
    // forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // go has no field. Its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.go, "method 'onViewClicked'");
    goClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Otherwise the fields and both click
   * listeners are cleared.
   */
  @Override
  public void unbind() {
    MykJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.tabLayout = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;
  }
}
