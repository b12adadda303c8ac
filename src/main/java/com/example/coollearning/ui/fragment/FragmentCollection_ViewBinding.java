/*
 * Binds two text views from a fragment's layout onto a FragmentCollection instance and sends
 * clicks on both to its one onViewClicked handler. The constructor looks up each view in the given
 * source, stores it on the target, and keeps its own reference so the listener can be removed
 * later. unbind must then run exactly once: it clears the target's fields and detaches both
 * listeners.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class FragmentCollection_ViewBinding implements Unbinder {
  private FragmentCollection target;

  /**
   * Kept here so unbind can remove the listener even after the target's field has been cleared.
   */
  private View text4ClickView;

  private View text5ClickView;

  public FragmentCollection_ViewBinding(final FragmentCollection target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text4, "field 'text4' and method 'onViewClicked'");
    target.text4 = Utils.castView(view, R.id.text4, "field 'text4'", TextView.class);
    text4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text5, "field 'text5' and method 'onViewClicked'");
    target.text5 = Utils.castView(view, R.id.text5, "field 'text5'", TextView.class);
    text5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCollection target = this.target;
    // A second call fails here because the first call nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text4 = null;
    target.text5 = null;

    text4ClickView.setOnClickListener(null);
    text4ClickView = null;
    text5ClickView.setOnClickListener(null);
    text5ClickView = null;
  }
}
