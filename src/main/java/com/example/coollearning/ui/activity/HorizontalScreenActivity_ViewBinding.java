/*
 * Connects a HorizontalScreenActivity's fields to the views in its layout and sends clicks on four
 * of them to one handler. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor then looks up each view by id, casts it and assigns it to the
 * target. For the back, text1, text2 and line1 views, the view is also kept in a field and given a
 * click listener. unbind reverses all of this exactly once.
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
import com.example.coollearning.view.VerticalViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HorizontalScreenActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private HorizontalScreenActivity target;

  /**
   * Kept apart from the target's fields so unbind can still remove this view's click listener
   * after those fields are nulled; the other view7f… fields do the same for their views.
   */
  private View view7f090109;

  private View view7f090640;

  private View view7f090641;

  private View view7f090316;

  public HorizontalScreenActivity_ViewBinding(HorizontalScreenActivity target) {
    // Searches the whole window content, so the activity's content view must already be set; a
    // required id that is absent makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public HorizontalScreenActivity_ViewBinding(final HorizontalScreenActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message used when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090109 = view;
    // The debouncing listener drops clicks that follow too soon after one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onViewClicked, so the target must tell the
        // clicked views apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    view7f090640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    view7f090641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line1, "field 'line1' and method 'onViewClicked'");
    target.line1 = Utils.castView(view, R.id.line1, "field 'line1'", LinearLayout.class);
    view7f090316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so no reference is kept for unbind.
    target.vvpBackPlay = Utils.findRequiredViewAsType(source, R.id.vvp_back_play, "field 'vvpBackPlay'", VerticalViewPager2.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.text6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 'text6'", TextView.class);
    target.text7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 'text7'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line4, "field 'line4'", LinearLayout.class);
    target.text8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 'text8'", TextView.class);
  }

  @Override
  public void unbind() {
    HorizontalScreenActivity target = this.target;
    // A second call to unbind fails here instead of nulling fields twice.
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
    target.text8 = null;

    // Listeners are detached through the retained views, because the target's fields were nulled
    // just above.
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f090640.setOnClickListener(null);
    view7f090640 = null;
    view7f090641.setOnClickListener(null);
    view7f090641 = null;
    view7f090316.setOnClickListener(null);
    view7f090316 = null;
  }
}
