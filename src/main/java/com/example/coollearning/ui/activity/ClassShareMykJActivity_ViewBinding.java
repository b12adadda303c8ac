/*
 * Binds ClassShareMykJActivity's tab layout and list for ButterKnife and routes taps on back and
 * on the send view to onViewClicked through debouncing listeners. unbind reverses this by clearing
 * the activity's view fields and detaching both listeners, and it may run only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.google.android.material.tabs.TabLayout;

public class ClassShareMykJActivity_ViewBinding implements Unbinder {
  private ClassShareMykJActivity target;

  private View backClick;

  private View textLogin1Click;

  public ClassShareMykJActivity_ViewBinding(ClassShareMykJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassShareMykJActivity_ViewBinding(final ClassShareMykJActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type, and the
    // message names the field.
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
    view = Utils.findRequiredView(source, R.id.text_login1, "method 'onViewClicked'");
    // The view is kept only so that unbind can remove its listener.
    textLogin1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassShareMykJActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind fails on the check
    // above.
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;

    // Detaching the listeners drops their captured references to the activity.
    backClick.setOnClickListener(null);
    backClick = null;
    textLogin1Click.setOnClickListener(null);
    textLogin1Click = null;
  }
}
