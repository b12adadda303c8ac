/*
 * Binds CoursewareSouSuoActivity's search field, tab strip and list to the activity's fields using
 * ButterKnife, and routes taps on the back and text_ss views to its onViewClicked. The constructor
 * does every lookup at once. unbind later clears the fields, detaches both listeners and may run
 * only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.google.android.material.tabs.TabLayout;

public class CoursewareSouSuoActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private CoursewareSouSuoActivity target;

  /**
   * This is kept only so unbind can detach the listener, because the activity has no field for
   * this view.
   */
  private View backClick;

  private View textSsClick;

  public CoursewareSouSuoActivity_ViewBinding(CoursewareSouSuoActivity target) {
    // The search starts from the window's decor view, so the activity's layout must be set first
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CoursewareSouSuoActivity_ViewBinding(final CoursewareSouSuoActivity target, View source) {
    this.target = target;

    View view;
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ss, "method 'onViewClicked'");
    textSsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoursewareSouSuoActivity target = this.target;
    // Without this guard, a second call would throw a NullPointerException on the already cleared
    // click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editQuery = null;
    target.tabLayout = null;
    target.recyclerView = null;

    // The listeners capture target, so they are removed to stop the views holding on to the
    // activity.
    backClick.setOnClickListener(null);
    backClick = null;
    textSsClick.setOnClickListener(null);
    textSsClick = null;
  }
}
