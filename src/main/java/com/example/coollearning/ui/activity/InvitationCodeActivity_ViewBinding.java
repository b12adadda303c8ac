/*
 * Binds InvitationCodeActivity's numberet and text fields to the views with those ids, searching
 * the window's decor view by default. No click handlers are set here, and unbind nulls both fields
 * and throws IllegalStateException if called a second time.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.utils.PhoneCode;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target, View source) {
    this.target = target;

    // Throws with the quoted description if the view is absent or is not a PhoneCode.
    target.numberet = Utils.findRequiredViewAsType(source, R.id.numberet, "field 'numberet'", PhoneCode.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitationCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberet = null;
    target.text = null;
  }
}
