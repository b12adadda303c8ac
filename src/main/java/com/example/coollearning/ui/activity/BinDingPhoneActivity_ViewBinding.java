/*
 * Connects BinDingPhoneActivity's fields to its views by id, and sends clicks on four of them (the
 * code text, the login text, lj and agreement) to the activity's single onViewClicked, which tells
 * them apart by the view it receives. The clickable views are also kept in private fields, so
 * unbind can remove their listeners as well as clear the activity's fields. Binding happens once,
 * in the constructor. unbind is allowed once and must come after binding.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class BinDingPhoneActivity_ViewBinding implements Unbinder {
  private BinDingPhoneActivity target;

  /**
   * Kept only so unbind can detach this view's listener after the activity's matching field has
   * been set to null.
   */
  private View textCodeClickView;

  private View textLoginClickView;

  private View ljClickView;

  private View agreementClickView;

  public BinDingPhoneActivity_ViewBinding(BinDingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BinDingPhoneActivity_ViewBinding(final BinDingPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", EditText.class);
    // findRequiredView and then castView are used because the same view is needed both typed for
    // the field and untyped for the listener.
    view = Utils.findRequiredView(source, R.id.text_code, "field 'textCode' and method 'onViewClicked'");
    target.textCode = Utils.castView(view, R.id.text_code, "field 'textCode'", TextView.class);
    textCodeClickView = view;
    // A DebouncingOnClickListener ignores further clicks on any debounced view until the main
    // thread runs its next posted task, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_login, "field 'textLogin' and method 'onViewClicked'");
    target.textLogin = Utils.castView(view, R.id.text_login, "field 'textLogin'", TextView.class);
    textLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lj, "field 'lj' and method 'onViewClicked'");
    target.lj = Utils.castView(view, R.id.lj, "field 'lj'", TextView.class);
    ljClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BinDingPhoneActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPhone = null;
    target.textCode = null;
    target.editCode = null;
    target.textLogin = null;
    target.lj = null;
    target.agreement = null;
    target.check = null;

    // Removing the listeners frees the views from the anonymous listeners, each of which holds the
    // activity.
    textCodeClickView.setOnClickListener(null);
    textCodeClickView = null;
    textLoginClickView.setOnClickListener(null);
    textLoginClickView = null;
    ljClickView.setOnClickListener(null);
    ljClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
  }
}
