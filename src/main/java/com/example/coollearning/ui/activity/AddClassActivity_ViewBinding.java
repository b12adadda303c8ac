/*
 * Binds AddClassActivity's five view fields to layout views and routes clicks on back, text_login1
 * and img_line1 to onViewClicked, which switches on the clicked id. imgSrc and editName take no
 * clicks, so each is found and cast in one call. unbind nulls all five fields, removes the three
 * listeners, and throws IllegalStateException if called again.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;

public class AddClassActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the bindings as cleared.
   */
  private AddClassActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view7f090063;

  private View view7f090312;

  private View view7f090165;

  public AddClassActivity_ViewBinding(AddClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddClassActivity_ViewBinding(final AddClassActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required, so the layout must define all five ids or construction
    // throws.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the view with this id is not a RoundImageView.
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.text_login1, "field 'textLogin1' and method 'onViewClicked'");
    target.textLogin1 = Utils.castView(view, R.id.text_login1, "field 'textLogin1'", TextView.class);
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_line1, "field 'imgLine1' and method 'onViewClicked'");
    target.imgLine1 = Utils.castView(view, R.id.img_line1, "field 'imgLine1'", LinearLayout.class);
    view7f090165 = view;
    // Like the other two listeners, this one is debounced and forwards the clicked view, so
    // onViewClicked sees the img_line1 id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddClassActivity target = this.target;
    // Stops a second unbind before it reaches the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.imgSrc = null;
    target.textLogin1 = null;
    target.imgLine1 = null;
    target.editName = null;

    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
