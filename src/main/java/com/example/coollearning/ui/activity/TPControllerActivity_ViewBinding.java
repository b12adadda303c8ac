/*
 * Binds TPControllerActivity's four view fields (title, img, textEmpty, textNumber) by resource
 * id. It routes clicks on six views (img, back, text, line_search, last, next) to onViewClicked,
 * and unbind clears all of it.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class TPControllerActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TPControllerActivity target;

  private View imgClick;

  private View backClick;

  private View textClick;

  private View lineSearchClick;

  private View lastClick;

  private View nextClick;

  public TPControllerActivity_ViewBinding(TPControllerActivity target) {
    // The window's decor view is the search root, so the ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TPControllerActivity_ViewBinding(final TPControllerActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired lookups throw if an id is missing from the layout or has the
    // wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // img is both a field and a click source, so it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClick = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'textEmpty'", TextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onViewClicked'");
    textClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_search, "method 'onViewClicked'");
    lineSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "method 'onViewClicked'");
    lastClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    nextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TPControllerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.textEmpty = null;
    target.textNumber = null;

    // Listeners are removed so that views outliving the binding no longer call into the activity.
    imgClick.setOnClickListener(null);
    imgClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    textClick.setOnClickListener(null);
    textClick = null;
    lineSearchClick.setOnClickListener(null);
    lineSearchClick = null;
    lastClick.setOnClickListener(null);
    lastClick = null;
    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}
