/*
 * Wires a UserMessageActivity's layout views into the activity's fields and sends clicks on eight
 * of them to the activity's onViewClicked. The constructor looks up each id under the given root
 * view and casts it to the field's type. For every view that gets a listener, it also keeps that
 * view in a private field, so that unbind can detach the listener later. unbind nulls the
 * activity's fourteen view fields, then clears and drops those eight views. It may run only once:
 * a second call throws IllegalStateException.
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
import com.example.coollearning.view.ImageViewPlus;

public class UserMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value is how unbind recognises
   * that bindings were already cleared.
   */
  private UserMessageActivity target;

  /**
   * Each of these eight view fields holds one clickable view, so unbind can still reach it after
   * the activity's own fields have been nulled.
   */
  private View view2131296355;

  private View view2131296603;

  private View view2131296950;

  private View view2131296705;

  private View view2131296703;

  private View view2131296694;

  private View view2131296689;

  private View view2131296697;

  /**
   * Binds against the window's decor view, so the activity's content view must already be in
   * place, or every required lookup below fails.
   */
  public UserMessageActivity_ViewBinding(UserMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserMessageActivity_ViewBinding(final UserMessageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception Utils raises when the id is absent
    // under source or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296355 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // debounced click is still pending, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method, and the activity tells them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onViewClicked'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageViewPlus.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_name, "field 'setUpName' and method 'onViewClicked'");
    target.setUpName = Utils.castView(view, R.id.set_up_name, "field 'setUpName'", LinearLayout.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text1 only displays data: it gets no listener and no kept view field, and unbind only nulls
    // it.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_subject, "field 'lineSubject' and method 'onViewClicked'");
    target.lineSubject = Utils.castView(view, R.id.line_subject, "field 'lineSubject'", LinearLayout.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_sex, "field 'lineSex' and method 'onViewClicked'");
    target.lineSex = Utils.castView(view, R.id.line_sex, "field 'lineSex'", LinearLayout.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'textSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_date, "field 'lineDate' and method 'onViewClicked'");
    target.lineDate = Utils.castView(view, R.id.line_date, "field 'lineDate'", LinearLayout.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_autograph, "field 'lineAutograph' and method 'onViewClicked'");
    target.lineAutograph = Utils.castView(view, R.id.line_autograph, "field 'lineAutograph'", LinearLayout.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_location, "field 'lineLocation' and method 'onViewClicked'");
    target.lineLocation = Utils.castView(view, R.id.line_location, "field 'lineLocation'", LinearLayout.class);
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three text views are bound without listeners, like text1, textSex and textDate.
    target.subjectIds = Utils.findRequiredViewAsType(source, R.id.subjectIds, "field 'subjectIds'", TextView.class);
    target.autograph = Utils.findRequiredViewAsType(source, R.id.autograph, "field 'autograph'", TextView.class);
    target.province = Utils.findRequiredViewAsType(source, R.id.province, "field 'province'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMessageActivity target = this.target;
    // Reading into a local and then nulling the field makes any later unbind call fail here,
    // before touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.back = null;
    target.img1 = null;
    target.setUpName = null;
    target.text1 = null;
    target.lineSubject = null;
    target.lineSex = null;
    target.textSex = null;
    target.lineDate = null;
    target.textDate = null;
    target.lineAutograph = null;
    target.lineLocation = null;
    target.subjectIds = null;
    target.autograph = null;
    target.province = null;

    // The listeners capture the final target parameter, so removing them also drops the last
    // references this binding has to the activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
