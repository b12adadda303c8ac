/*
 * Connects ArrayFragment to its layout. The constructor finds the required img view in the source
 * view and stores it in the fragment; unbind clears that reference, and only the first unbind call
 * succeeds.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class ArrayFragment_ViewBinding implements Unbinder {
  private ArrayFragment target;

  public ArrayFragment_ViewBinding(ArrayFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no view with this id or it is not an
    // ImageView.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArrayFragment target = this.target;
    // A second unbind fails because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
