/*
 * Binds TPPhotoViewActivity's PhotoView field and sends taps on the back view to onViewClicked.
 * unbind clears both.
 */
package com.example.coollearning.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

import uk.co.senab.photoview.PhotoView;

public class TPPhotoViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private TPPhotoViewActivity target;

  private View backClick;

  public TPPhotoViewActivity_ViewBinding(TPPhotoViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TPPhotoViewActivity_ViewBinding(final TPPhotoViewActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or its view is not a PhotoView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    // A debounced listener filters rapid repeat taps on back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TPPhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    // The listener is removed so that the view no longer calls into the activity.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
