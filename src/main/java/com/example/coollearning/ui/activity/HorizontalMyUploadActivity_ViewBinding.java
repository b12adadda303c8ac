/*
 * Binds HorizontalMyUploadActivity's back image, text1 label and RecyclerView under a root view.
 * Clicks on both back and text1 go to the same onViewClicked, which receives the clicked view.
 * Each listener is debounced, and its view is kept so unbind can detach it. unbind may run once:
 * it nulls the three fields and both stored views, and it throws if called again.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class HorizontalMyUploadActivity_ViewBinding implements Unbinder {
  private HorizontalMyUploadActivity target;

  private View backClickView;

  private View text1ClickView;

  public HorizontalMyUploadActivity_ViewBinding(HorizontalMyUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HorizontalMyUploadActivity_ViewBinding(final HorizontalMyUploadActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text1 follows the same pattern as back, with castView checking for a TextView.
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HorizontalMyUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text1 = null;
    target.recyclerView = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    text1ClickView.setOnClickListener(null);
    text1ClickView = null;
  }
}
