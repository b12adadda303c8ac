/*
 * Binds MyTitleTwoActivity's textLogin, back, title, share and recyclerView fields; textLogin,
 * back and share also send clicks to onViewClicked through debouncing listeners. Each view must
 * exist in the source with the stated type, or the lookup throws with the given description.
 * unbind nulls all five fields and detaches the three listeners, and throws IllegalStateException
 * if it has already run.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class MyTitleTwoActivity_ViewBinding implements Unbinder {
  private MyTitleTwoActivity target;

  private View textLoginClickView;

  private View backClickView;

  private View shareClickView;

  public MyTitleTwoActivity_ViewBinding(MyTitleTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTitleTwoActivity_ViewBinding(final MyTitleTwoActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click: the view is found once, cast to TextView for
    // the field, and kept as a plain View for unbinding.
    view = Utils.findRequiredView(source, R.id.text_login, "field 'textLogin' and method 'onViewClicked'");
    target.textLogin = Utils.castView(view, R.id.text_login, "field 'textLogin'", TextView.class);
    textLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title and recyclerView have no click handler, so they are bound as fields only.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTitleTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLogin = null;
    target.back = null;
    target.title = null;
    target.share = null;
    target.recyclerView = null;

    // Listeners are removed through the kept views, because the target fields are already null at
    // this point.
    textLoginClickView.setOnClickListener(null);
    textLoginClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
