/*
 * Binds LoginActivity's consent checkbox and wires four tap targets (WeChat login, phone login and
 * the two agreement links) to the activity's single onViewClicked handler, which tells them apart
 * by view id. Each tap target is kept in a field so unbind can detach its listener. unbind also
 * nulls the checkbox field and can succeed only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View textWxClickView;

  private View textPhoneClickView;

  private View ljClickView;

  private View agreementClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a CheckBox. The quoted text names the field in
    // that message.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.text_wx, "method 'onViewClicked'");
    textWxClickView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // which keeps a double tap from sending two auth requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_phone, "method 'onViewClicked'");
    textPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lj, "method 'onViewClicked'");
    ljClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onViewClicked'");
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;

    // Clearing each listener ends the anonymous class's reference to the activity.
    textWxClickView.setOnClickListener(null);
    textWxClickView = null;
    textPhoneClickView.setOnClickListener(null);
    textPhoneClickView = null;
    ljClickView.setOnClickListener(null);
    ljClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
  }
}
