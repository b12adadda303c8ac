/*
 * Wires a VerticalScreenActivity to its layout. The constructor looks up each required view by id
 * and casts it into the activity's fields. For back, text1, text2, line1 and line5 it also
 * installs a click listener that forwards to the activity's onViewClicked. These five clickable
 * views are kept in private fields so that unbind can detach their listeners. unbind clears the
 * activity's view fields and then the listeners, and a second call throws IllegalStateException.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.VerticalViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VerticalScreenActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private VerticalScreenActivity target;

  /**
   * Keeps a clickable view so unbind can remove its listener; views bound without a click handler
   * need no such field.
   */
  private View view7f0803dc;

  private View view7f0803ee;

  private View view7f0803ef;

  private View view7f080400;

  private View view7f080402;

  public VerticalScreenActivity_ViewBinding(VerticalScreenActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public VerticalScreenActivity_ViewBinding(final VerticalScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if the id is absent, so a layout
    // missing one of these ids fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0803dc = view;
    // All five listeners call the same onViewClicked, which has to tell the views apart by their
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    view7f0803ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    view7f0803ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onViewClicked'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    view7f080402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.vvpBackPlay = Utils.findRequiredViewAsType(source, R.id.vvp_back_play, "field 'vvpBackPlay'", VerticalViewPager2.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.line5, "field 'line5' and method 'onViewClicked'");
    target.line5 = Utils.castView(view, R.id.line5, "field 'line5'", FrameLayout.class);
    view7f080400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
  }

  @Override
  public void unbind() {
    VerticalScreenActivity target = this.target;
    // Fails fast on a second unbind instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text1 = null;
    target.text2 = null;
    target.line1 = null;
    target.vvpBackPlay = null;
    target.srlPage = null;
    target.textNumber = null;
    target.text6 = null;
    target.text7 = null;
    target.line4 = null;
    target.line5 = null;
    target.text8 = null;

    // Relies on the constructor having set all five view fields; each listener is removed before
    // the reference is dropped, so the views stop holding the activity through it.
    view7f0803dc.setOnClickListener(null);
    view7f0803dc = null;
    view7f0803ee.setOnClickListener(null);
    view7f0803ee = null;
    view7f0803ef.setOnClickListener(null);
    view7f0803ef = null;
    view7f080402.setOnClickListener(null);
    view7f080402 = null;
    view7f080400.setOnClickListener(null);
    view7f080400 = null;
  }
}
