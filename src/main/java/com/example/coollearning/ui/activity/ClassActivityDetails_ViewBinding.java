/*
 * Connects ClassActivityDetails to its layout. Each annotated view is looked up by id under a root
 * view and cast to its field's type, and clicks on back, img_setup and detele are routed to the
 * single onViewClicked handler through debouncing listeners. The activity constructor uses the
 * window's decor view as the root. unbind reverses the work once, nulling the fields and detaching
 * the listeners.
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
import com.example.coollearning.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class ClassActivityDetails_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here marks the bindings as already released.
   */
  private ClassActivityDetails target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * target's fields are nulled.
   */
  private View backView;

  private View imgSetupView;

  private View deteleView;

  public ClassActivityDetails_ViewBinding(ClassActivityDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassActivityDetails_ViewBinding(final ClassActivityDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout has
    // to contain every bound id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, runs. Rapid taps therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageViewPlus.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_setup, "field 'imgSetup' and method 'onViewClicked'");
    target.imgSetup = Utils.castView(view, R.id.img_setup, "field 'imgSetup'", ImageView.class);
    imgSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.detele, "field 'detele' and method 'onViewClicked'");
    target.detele = Utils.castView(view, R.id.detele, "field 'detele'", TextView.class);
    deteleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ClassActivityDetails target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.imgSrc = null;
    target.textName = null;
    target.textNumber = null;
    target.imgSetup = null;
    target.detele = null;

    // Clearing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    imgSetupView.setOnClickListener(null);
    imgSetupView = null;
    deteleView.setOnClickListener(null);
    deteleView = null;
  }
}
