/*
 * Connects AccountSetUpActivity's three view fields to views in its layout and routes clicks on
 * back and replace to the activity's onViewClicked, which switches on the clicked id. The
 * one-argument constructor searches from the window's decor view. unbind clears the fields and
 * listeners and can succeed only once; a second call throws IllegalStateException.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class AccountSetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AccountSetUpActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View view7f090063;

  private View view7f090273;

  public AccountSetUpActivity_ViewBinding(AccountSetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSetUpActivity_ViewBinding(final AccountSetUpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090063 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so one tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textPhoneNumber takes no clicks, so it is found and cast in one call and not stored here.
    target.textPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'textPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replace, "field 'replace' and method 'onViewClicked'");
    target.replace = Utils.castView(view, R.id.replace, "field 'replace'", TextView.class);
    view7f090273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSetUpActivity target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textPhoneNumber = null;
    target.replace = null;

    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
  }
}
