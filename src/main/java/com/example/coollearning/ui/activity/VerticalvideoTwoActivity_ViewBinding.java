/*
 * Binds VerticalvideoTwoActivity's title, player, image, view pager, frame layout, line1 and
 * eleven clickable views from a root view, sending every click to the activity's onViewClicked.
 * Nine of the clickable views are also stored in activity fields; back and text2 are click-only
 * and get no field. unbind nulls the stored fields, then removes all eleven listeners, and fails
 * if called twice.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.custon.MyPlayerView;

public class VerticalvideoTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding is already cleared.
   */
  private VerticalvideoTwoActivity target;

  /**
   * One field per clickable view, each holding the exact view whose listener unbind must remove.
   */
  private View text4ClickView;

  private View text3ClickView;

  private View videoTypeClickView;

  private View oneClickView;

  private View twoClickView;

  private View threeClickView;

  private View fourClickView;

  private View fiveClickView;

  private View text1ClickView;

  private View backClickView;

  private View text2ClickView;

  public VerticalvideoTwoActivity_ViewBinding(VerticalvideoTwoActivity target) {
    // Requires the content view to be set, since lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views may be looked up from any root that holds these ids. Each lookup throws if the id is
   * missing or the view has the wrong type.
   */
  public VerticalvideoTwoActivity_ViewBinding(final VerticalvideoTwoActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The message string names both the field and the method, so a missing-id error says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.text4, "field 'text4' and method 'onViewClicked'");
    target.text4 = Utils.castView(view, R.id.text4, "field 'text4'", TextView.class);
    text4ClickView = view;
    // Every listener here is a DebouncingOnClickListener that forwards the clicked view, so
    // onViewClicked must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text3, "field 'text3' and method 'onViewClicked'");
    target.text3 = Utils.castView(view, R.id.text3, "field 'text3'", TextView.class);
    text3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgSrc and videoView are display-only bindings without listeners.
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyPlayerView.class);
    // Field videoType maps to id video_type. The field gets the cast TextView, and the listener
    // goes on the same view.
    view = Utils.findRequiredView(source, R.id.video_type, "field 'videoType' and method 'onViewClicked'");
    target.videoType = Utils.castView(view, R.id.video_type, "field 'videoType'", TextView.class);
    videoTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // one to five each get a field, a stored click view and a listener, in that order.
    view = Utils.findRequiredView(source, R.id.one, "field 'one' and method 'onViewClicked'");
    target.one = Utils.castView(view, R.id.one, "field 'one'", TextView.class);
    oneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "field 'two' and method 'onViewClicked'");
    target.two = Utils.castView(view, R.id.two, "field 'two'", TextView.class);
    twoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "field 'three' and method 'onViewClicked'");
    target.three = Utils.castView(view, R.id.three, "field 'three'", TextView.class);
    threeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "field 'four' and method 'onViewClicked'");
    target.four = Utils.castView(view, R.id.four, "field 'four'", TextView.class);
    fourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.five, "field 'five' and method 'onViewClicked'");
    target.five = Utils.castView(view, R.id.five, "field 'five'", TextView.class);
    fiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1, viewpager and framelayout get no listener. viewpager comes from id vp, not from an id
    // matching its field name.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    // back is bound for its click only. The activity holds no field for it, so it is not among the
    // fields nulled in unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text2 is likewise click-only.
    view = Utils.findRequiredView(source, R.id.text2, "method 'onViewClicked'");
    text2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerticalvideoTwoActivity target = this.target;
    // A second call throws here, before any listener field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound. After this, the activity must not use
    // them until it is bound again.
    target.title = null;
    target.text4 = null;
    target.text3 = null;
    target.imgSrc = null;
    target.videoView = null;
    target.videoType = null;
    target.one = null;
    target.two = null;
    target.three = null;
    target.four = null;
    target.five = null;
    target.line1 = null;
    target.text1 = null;
    target.viewpager = null;
    target.framelayout = null;

    // Listeners are removed from all eleven stored views, including back and text2, which had no
    // activity field.
    text4ClickView.setOnClickListener(null);
    text4ClickView = null;
    text3ClickView.setOnClickListener(null);
    text3ClickView = null;
    videoTypeClickView.setOnClickListener(null);
    videoTypeClickView = null;
    oneClickView.setOnClickListener(null);
    oneClickView = null;
    twoClickView.setOnClickListener(null);
    twoClickView = null;
    threeClickView.setOnClickListener(null);
    threeClickView = null;
    fourClickView.setOnClickListener(null);
    fourClickView = null;
    fiveClickView.setOnClickListener(null);
    fiveClickView = null;
    text1ClickView.setOnClickListener(null);
    text1ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    text2ClickView.setOnClickListener(null);
    text2ClickView = null;
  }
}
