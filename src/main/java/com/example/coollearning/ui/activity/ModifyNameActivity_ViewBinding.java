/*
 * Binds ModifyNameActivity's edit1 field and routes clicks on text_login and back to onViewClicked
 * through debouncing listeners, using the window's decor view as the default search root. unbind
 * nulls the field, detaches both listeners and drops the target; a second call throws
 * IllegalStateException.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  /**
   * The clicked views are held only so unbind can remove their listeners.
   */
  private View textLoginView;

  private View backView;

  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    this.target = target;

    View view;
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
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
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before the rest of the cleanup runs.
    this.target = null;

    target.edit1 = null;

    textLoginView.setOnClickListener(null);
    textLoginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
