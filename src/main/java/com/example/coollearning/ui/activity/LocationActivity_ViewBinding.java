/*
 * Connects LocationActivity to its layout. The constructor looks up four EditText inputs
 * (province, city, area and school) and stores them in the activity's fields. It then routes taps
 * on the login text and the back view into the activity's shared onViewClicked handler. unbind
 * undoes this by nulling those fields and detaching both listeners, and it can succeed only once
 * per binding.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View textLoginView;

  private View backView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups throw.
   */
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.editProvince = Utils.findRequiredViewAsType(source, R.id.edit_province, "field 'editProvince'", EditText.class);
    target.editCity = Utils.findRequiredViewAsType(source, R.id.edit_city, "field 'editCity'", EditText.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.editSchool = Utils.findRequiredViewAsType(source, R.id.edit_school, "field 'editSchool'", EditText.class);
    // The quoted text names the bound method in the exception thrown when the id is missing. The
    // view is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.text_login, "method 'onViewClicked'");
    textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second call fails here instead of reaching the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editProvince = null;
    target.editCity = null;
    target.editArea = null;
    target.editSchool = null;

    textLoginView.setOnClickListener(null);
    textLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
