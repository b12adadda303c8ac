/*
 * Extends the parent activity's binding with text3 and text4, whose clicks go to
 * VerticalvideoPlayActivity's onViewClicked. unbind clears these two and then hands off to the
 * parent's unbind.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class VerticalvideoPlayActivity_ViewBinding extends MyVerticalvideoPlayActivity_ViewBinding {
  /**
   * This class keeps its own copy of the target, separate from the parent binding's field, so it
   * can detect a second unbind by itself.
   */
  private VerticalvideoPlayActivity target;

  private View text3Click;

  private View text4Click;

  public VerticalvideoPlayActivity_ViewBinding(VerticalvideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerticalvideoPlayActivity_ViewBinding(final VerticalvideoPlayActivity target, View source) {
    // The parent binding runs first, so its fields on the same activity are set before text3 and
    // text4.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onViewClicked'");
    target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
    text3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "field 'text4' and method 'onViewClicked'");
    target.text4 = Utils.castView(view, R.id.text4, "field 'text4'", TextView.class);
    text4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerticalvideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text3 = null;
    target.text4 = null;

    text3Click.setOnClickListener(null);
    text3Click = null;
    text4Click.setOnClickListener(null);
    text4Click = null;

    // The parent unbind runs last, after this class has already nulled its own target.
    super.unbind();
  }
}
