/*
 * Binds ChoiceVideoActivity's views for ButterKnife. The constructor looks up the VideoView and
 * wires the back, delete and save views to onViewClicked. It keeps each clicked view in a field so
 * that unbind can detach its listener and null the references.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class ChoiceVideoActivity_ViewBinding implements Unbinder {
  private ChoiceVideoActivity target;

  private View backClick;

  private View textDeleteClick;

  private View textSaveClick;

  public ChoiceVideoActivity_ViewBinding(ChoiceVideoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceVideoActivity_ViewBinding(final ChoiceVideoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks video_view or it is not a VideoView, naming the
    // field in the message.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    // ButterKnife's debouncing listener ignores repeat clicks that fire before it re-enables, then
    // forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_delete, "method 'onViewClicked'");
    textDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_save, "method 'onViewClicked'");
    textSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceVideoActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;

    // Removing each listener also drops its captured reference to the activity.
    backClick.setOnClickListener(null);
    backClick = null;
    textDeleteClick.setOnClickListener(null);
    textDeleteClick = null;
    textSaveClick.setOnClickListener(null);
    textSaveClick = null;
  }
}
