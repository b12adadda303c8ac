/*
 * Binds MakeComplaintsActivity's content input and routes taps on the back view and the submit
 * button to onViewClicked. unbind nulls the input field, removes both listeners and throws if run
 * twice.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class MakeComplaintsActivity_ViewBinding implements Unbinder {
  private MakeComplaintsActivity target;

  private View backView;

  private View textLoginView;

  /**
   * Searches the whole window, starting from its decor view.
   */
  public MakeComplaintsActivity_ViewBinding(MakeComplaintsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MakeComplaintsActivity_ViewBinding(final MakeComplaintsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if edit1 is missing or is not an EditText.
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // Debouncing drops a repeat tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login, "method 'onViewClicked'");
    textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MakeComplaintsActivity target = this.target;
    // A second call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit1 = null;

    // Removing the listeners ends their reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;
  }
}
