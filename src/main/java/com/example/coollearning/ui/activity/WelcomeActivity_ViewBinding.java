/*
 * Connects the view with id text in a WelcomeActivity to the activity's text field and sends its
 * clicks to onViewClicked through a debouncing listener. unbind undoes both steps.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View textClickView;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The window's decor view is the root searched for R.id.text, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text, "field 'text' and method 'onViewClicked'");
    target.text = Utils.castView(view, R.id.text, "field 'text'", TextView.class);
    // Kept so unbind can remove the click listener later.
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}
