/*
 * Finds the five views the activity declares, assigns them to its fields, and routes clicks on
 * back, add, play and text4 to its onViewClicked. Each clickable view is also kept in its own
 * field so that unbind can detach its listener. video gets no listener, so it is not kept. unbind
 * clears the activity's fields and these references, and it may run only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class ExperimentDetailsActivity_ViewBinding implements Unbinder {
  private ExperimentDetailsActivity target;

  private View backClickView;
  private View addClickView;
  private View playClickView;
  private View text4ClickView;

  public ExperimentDetailsActivity_ViewBinding(ExperimentDetailsActivity target) {
    // When only the activity is given, lookups search its whole window, starting from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ExperimentDetailsActivity_ViewBinding(final ExperimentDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and names the field and method in its message,
    // so a layout missing one of these ids fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores further clicks on any bound view until its posted reset runs
    // on the main thread, which cuts quick double taps down to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text4, "field 'text4' and method 'onViewClicked'");
    target.text4 = Utils.castView(view, R.id.text4, "field 'text4'", TextView.class);
    text4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExperimentDetailsActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.add = null;
    target.video = null;
    target.play = null;
    target.text4 = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    text4ClickView.setOnClickListener(null);
    text4ClickView = null;
  }
}
