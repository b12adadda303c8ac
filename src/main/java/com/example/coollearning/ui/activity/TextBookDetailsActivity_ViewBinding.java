/*
 * Connects TextBookDetailsActivity's seven view fields to its layout and sends clicks on back,
 * add, last and next to its onViewClicked through debouncing listeners. The constructor stores
 * each clickable view so that unbind can detach its listener after clearing the activity's fields.
 * unbind may run only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

import uk.co.senab.photoview.PhotoView;

public class TextBookDetailsActivity_ViewBinding implements Unbinder {
  private TextBookDetailsActivity target;

  /**
   * Kept so unbind can remove the listeners. The activity's own fields are nulled first, so they
   * cannot be used for this step.
   */
  private View backView;
  private View addView;
  private View lastView;
  private View nextView;

  public TextBookDetailsActivity_ViewBinding(TextBookDetailsActivity target) {
    // Uses the decor view as the search root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TextBookDetailsActivity_ViewBinding(final TextBookDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Each listener captures target and forwards the clicked view, so onViewClicked tells the four
    // buttons apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout's img must be a PhotoView; findRequiredViewAsType throws if it is any other type.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.last, "field 'last'", TextView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id text_number maps to the field textNumber.
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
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
    TextBookDetailsActivity target = this.target;
    // A second unbind throws, because the first unbind has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.img = null;
    target.add = null;
    target.last = null;
    target.textNumber = null;
    target.next = null;
    target.title = null;

    // Clearing the listeners drops the callbacks that capture target, so the views no longer keep
    // the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
