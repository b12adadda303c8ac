/*
 * Binds the FragmentAddLine views by id and sends clicks on text4, text5 and the three frames to
 * the one target.onViewClicked(View). The target tells the taps apart by view id. The clickable
 * views go through DebouncingOnClickListener, which drops repeat clicks that come in before the
 * first one is handled. The images and the other texts are only stored in fields. unbind clears
 * every field, removes each listener and can run only once.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class FragmentAddLine_ViewBinding implements Unbinder {
  private FragmentAddLine target;

  /**
   * These five references are kept only so unbind can remove the click listeners it set.
   */
  private View text4View;

  private View text5View;

  private View frame1View;

  private View frame2View;

  private View frame3View;

  public FragmentAddLine_ViewBinding(final FragmentAddLine target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the target field, saved
    // and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.text4, "field 'text4' and method 'onViewClicked'");
    target.text4 = Utils.castView(view, R.id.text4, "field 'text4'", TextView.class);
    text4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text5, "field 'text5' and method 'onViewClicked'");
    target.text5 = Utils.castView(view, R.id.text5, "field 'text5'", TextView.class);
    text5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img and text views take no clicks, so they are looked up directly with no saved reference.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame1, "field 'frame1' and method 'onViewClicked'");
    target.frame1 = Utils.castView(view, R.id.frame1, "field 'frame1'", FrameLayout.class);
    frame1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame2, "field 'frame2' and method 'onViewClicked'");
    target.frame2 = Utils.castView(view, R.id.frame2, "field 'frame2'", FrameLayout.class);
    frame2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame3, "field 'frame3' and method 'onViewClicked'");
    target.frame3 = Utils.castView(view, R.id.frame3, "field 'frame3'", FrameLayout.class);
    frame3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind clears target first, so a second call throws instead of running into the nulled view
   * references below.
   */
  @Override
  public void unbind() {
    FragmentAddLine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text4 = null;
    target.text5 = null;
    target.img1 = null;
    target.text1 = null;
    target.frame1 = null;
    target.img2 = null;
    target.text2 = null;
    target.frame2 = null;
    target.img3 = null;
    target.text3 = null;
    target.frame3 = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the target.
    text4View.setOnClickListener(null);
    text4View = null;
    text5View.setOnClickListener(null);
    text5View = null;
    frame1View.setOnClickListener(null);
    frame1View = null;
    frame2View.setOnClickListener(null);
    frame2View = null;
    frame3View.setOnClickListener(null);
    frame3View = null;
  }
}
