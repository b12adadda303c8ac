/*
 * Looks up the view with id Spinner01 in the inflated layout and assigns it to the fragment's
 * Spinner field, failing if the view is missing or is not a Spinner; unbind clears the field
 * again.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class FragmentAddLineCollection_ViewBinding implements Unbinder {
  private FragmentAddLineCollection target;

  public FragmentAddLineCollection_ViewBinding(FragmentAddLineCollection target, View source) {
    this.target = target;

    target.Spinner = Utils.findRequiredViewAsType(source, R.id.Spinner01, "field 'Spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    FragmentAddLineCollection target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Spinner = null;
  }
}
