/*
 * Connects DraftsActivity's views by finding the required RecyclerView and back button under a
 * root view and sending back clicks to onViewClicked through a debouncing listener. unbind clears
 * those references; it can run once, and a second call throws because target is already null.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View backClick;

  /**
   * This form uses the window's decor view as the root to search.
   */
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    DraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
