/*
 * Connects a HorizontalvideoActivity to the views of its window and sends clicks on ten of them to
 * the activity's onViewClicked, then undoes both in unbind. The constructor looks up each view by
 * id under a root view and casts it to the type of the matching field on the activity. For each
 * clickable view it also keeps a reference in a private field of its own. unbind uses those
 * references to detach the listeners, nulls all thirteen activity fields, and may run only once; a
 * second call throws.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.custon.MyPlayerView;

public class HorizontalvideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HorizontalvideoActivity target;

  /**
   * This field and the nine like it below hold the views that received a click listener, so unbind
   * can remove exactly those listeners; the three views bound without a listener (title,
   * videoView, line1) get no such field.
   */
  private View view2131296355;

  private View view2131297021;

  private View view2131297020;

  private View view2131297018;

  private View view2131296788;

  private View view2131297145;

  private View view2131297073;

  private View view2131296556;

  private View view2131296547;

  private View view2131297019;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window; the
   * activity's content must already be set, or the required lookups fail.
   */
  public HorizontalvideoActivity_ViewBinding(HorizontalvideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HorizontalvideoActivity_ViewBinding(final HorizontalvideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source, putting the description
    // string in its message; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296355 = view;
    // Each listener only forwards the clicked view to onViewClicked, so the activity tells the ten
    // views apart by id; the debouncing base class drops rapid repeat clicks before they reach
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title and videoView are only looked up and cast, with no listener, so unbind just nulls
    // them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyPlayerView.class);
    view = Utils.findRequiredView(source, R.id.text4, "field 'text4' and method 'onViewClicked'");
    target.text4 = Utils.castView(view, R.id.text4, "field 'text4'", TextView.class);
    view2131297021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onViewClicked'");
    target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
    view2131297020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onViewClicked'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", TextView.class);
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onViewClicked'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", TextView.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onViewClicked'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", TextView.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'onViewClicked'");
    target.four = Utils.castView(view, R.id.four, "field 'four'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "field 'five' and method 'onViewClicked'");
    target.five = Utils.castView(view, R.id.five, "field 'five'", TextView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    // text2 is cast to ImageView, unlike the other text fields, so the layout view with this id
    // must be an ImageView or castView throws.
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", ImageView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HorizontalvideoActivity target = this.target;
    // Copying target to a local and nulling the field first makes the method one-shot: a second
    // call sees null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops the activity's references to its views.
    target.back = null;
    target.title = null;
    target.videoView = null;
    target.text4 = null;
    target.text3 = null;
    target.text1 = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.line1 = null;
    target.text2 = null;

    // Removing each listener breaks the chain from view to anonymous listener to activity, and
    // then the stored view reference is released.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297021.setOnClickListener(null);
    view2131297021 = null;
    view2131297020.setOnClickListener(null);
    view2131297020 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
  }
}
