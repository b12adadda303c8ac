/*
 * Binds SetUpActivity's six views into its fields. Five of them (back, lineAccount, textCache,
 * lineEdition, editQuery) get a click listener that calls the activity's onViewClicked; only
 * appversioncode is bound without one. Lookups are required and typed, so a missing id or a view
 * of the wrong class throws from the constructor. unbind clears fields and listeners and may run
 * once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class SetUpActivity_ViewBinding implements Unbinder {
  private SetUpActivity target;

  /**
   * The five ...ClickView fields mirror the clickable views so unbind can still reach them after
   * the activity's fields are nulled.
   */
  private View backClickView;

  private View lineAccountClickView;

  private View textCacheClickView;

  private View lineEditionClickView;

  private View editQueryClickView;

  /**
   * Binding from the decor view needs the content view to be set before this runs.
   */
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Whole LinearLayout rows are click targets here, so a tap anywhere in the row reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.line_account, "field 'lineAccount' and method 'onViewClicked'");
    target.lineAccount = Utils.castView(view, R.id.line_account, "field 'lineAccount'", LinearLayout.class);
    lineAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cache, "field 'textCache' and method 'onViewClicked'");
    target.textCache = Utils.castView(view, R.id.text_cache, "field 'textCache'", TextView.class);
    textCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appversioncode = Utils.findRequiredViewAsType(source, R.id.appversioncode, "field 'appversioncode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_edition, "field 'lineEdition' and method 'onViewClicked'");
    target.lineEdition = Utils.castView(view, R.id.line_edition, "field 'lineEdition'", LinearLayout.class);
    lineEditionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edit_query is cast only to TextView, so either a TextView or any subclass such as EditText
    // satisfies the check.
    view = Utils.findRequiredView(source, R.id.edit_query, "field 'editQuery' and method 'onViewClicked'");
    target.editQuery = Utils.castView(view, R.id.edit_query, "field 'editQuery'", TextView.class);
    editQueryClickView = view;
    // Like the others, this listener debounces quick repeated taps and passes the tapped view so
    // the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpActivity target = this.target;
    // A repeated unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.lineAccount = null;
    target.textCache = null;
    target.appversioncode = null;
    target.lineEdition = null;
    target.editQuery = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    lineAccountClickView.setOnClickListener(null);
    lineAccountClickView = null;
    textCacheClickView.setOnClickListener(null);
    textCacheClickView = null;
    lineEditionClickView.setOnClickListener(null);
    lineEditionClickView = null;
    editQueryClickView.setOnClickListener(null);
    editQueryClickView = null;
  }
}
