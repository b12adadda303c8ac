/*
 * Binds four of UserInformationActivity's views by id and fails at once if any is absent. Clicks
 * on the back view go through a debouncing listener to onViewClicked. The one-argument constructor
 * searches the window's decor view. unbind clears the fields and the listener; a second call
 * throws IllegalStateException.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.ImageViewPlus;

public class UserInformationActivity_ViewBinding implements Unbinder {
  private UserInformationActivity target;

  private View view7f090063;

  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
    this.target = target;

    View view;
    target.imgSrc = Utils.findRequiredViewAsType(source, R.id.img_src, "field 'imgSrc'", ImageViewPlus.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The back view is kept so that unbind can remove its click listener.
    view7f090063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInformationActivity target = this.target;
    // A null target marks the bindings as already cleared, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSrc = null;
    target.back = null;
    target.name = null;
    target.school = null;

    view7f090063.setOnClickListener(null);
    view7f090063 = null;
  }
}
