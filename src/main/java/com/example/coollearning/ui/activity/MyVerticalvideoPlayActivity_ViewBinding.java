/*
 * Binds MyVerticalvideoPlayActivity's title TextView and MyPlayerView, and sends clicks on back to
 * onViewClicked through a debouncing listener; the one-argument constructor searches the window's
 * decor view. unbind nulls both fields and the listener, and a repeat call throws
 * IllegalStateException because target is already null.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.custon.MyPlayerView;

public class MyVerticalvideoPlayActivity_ViewBinding implements Unbinder {
  private MyVerticalvideoPlayActivity target;

  private View backClick;

  public MyVerticalvideoPlayActivity_ViewBinding(MyVerticalvideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyVerticalvideoPlayActivity_ViewBinding(final MyVerticalvideoPlayActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Must resolve to a MyPlayerView, since doWork calls setPlayer on this field.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyPlayerView.class);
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
    MyVerticalvideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.videoView = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
