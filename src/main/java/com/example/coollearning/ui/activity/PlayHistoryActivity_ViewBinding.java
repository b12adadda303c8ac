/*
 * Sends clicks on PlayHistoryActivity's back view to onViewClicked through a debouncing listener,
 * searching the window's decor view when no source is given. unbind removes the listener and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class PlayHistoryActivity_ViewBinding implements Unbinder {
  private PlayHistoryActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View backClick;

  public PlayHistoryActivity_ViewBinding(PlayHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayHistoryActivity_ViewBinding(final PlayHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
