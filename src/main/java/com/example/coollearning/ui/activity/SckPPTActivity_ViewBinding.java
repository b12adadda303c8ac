/*
 * Looks up SckPPTActivity's views by id, stores them in the activity's fields, and routes clicks
 * on back, last, next and add to its one onViewClicked method. Every lookup is required, so the
 * constructor works only once the layout holds all seven ids. unbind undoes the work a single
 * time, clearing the fields and detaching the stored listeners.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class SckPPTActivity_ViewBinding implements Unbinder {
  private SckPPTActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after it has cleared the activity fields.
   */
  private View backClickView;

  private View lastClickView;

  private View nextClickView;

  private View addClickView;

  /**
   * Searches the whole window from its decor view, so the content view must already be set.
   */
  public SckPPTActivity_ViewBinding(SckPPTActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SckPPTActivity_ViewBinding(final SckPPTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than return null if the layout lacks this id; the message
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The debouncing listener swallows taps that come in quick succession, so a double tap calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", TextView.class);
    lastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SckPPTActivity target = this.target;
    // A second unbind call lands here and throws, because the line below leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.img = null;
    target.textNumber = null;
    target.last = null;
    target.next = null;
    target.add = null;
    target.title = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
