/*
 * Wires VerificationPhoneActivity's five view fields from its layout and sends clicks on back,
 * text_code and edit_query to onViewClicked. Those three clickable views are kept in private
 * fields, so unbind can remove their listeners after nulling the activity's fields; unbind works
 * once and throws on a second call.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class VerificationPhoneActivity_ViewBinding implements Unbinder {
  private VerificationPhoneActivity target;

  /**
   * These three fields each hold a clickable view, so unbind can still reach it after the
   * activity's fields are nulled.
   */
  private View view2131296355;

  private View view2131297035;

  private View view2131296490;

  public VerificationPhoneActivity_ViewBinding(VerificationPhoneActivity target) {
    // Looks views up under the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationPhoneActivity_ViewBinding(final VerificationPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both edit fields are bound without listeners, so no view field is kept for them.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_code, "field 'textCode' and method 'onViewClicked'");
    target.textCode = Utils.castView(view, R.id.text_code, "field 'textCode'", TextView.class);
    view2131297035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_query, "field 'editQuery' and method 'onViewClicked'");
    target.editQuery = Utils.castView(view, R.id.edit_query, "field 'editQuery'", TextView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationPhoneActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of dereferencing nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.editPhone = null;
    target.editCode = null;
    target.textCode = null;
    target.editQuery = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131297035.setOnClickListener(null);
    view2131297035 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
