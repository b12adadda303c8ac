/*
 * Fills ClassActivity's view fields from a layout root. Clicks on back, text1, text_login and
 * text_login1 are sent to its onViewClicked through debouncing listeners, while recyclerView,
 * multipleStatusView, smartRefresh, line1 and framelayout are bound without handlers. Binding from
 * the activity alone uses its decor view as the root. unbind nulls every field and listener, and a
 * second call throws.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class ClassActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private ClassActivity target;

  /**
   * One view is kept per clickable id, so unbind can detach its listener after the target's fields
   * are cleared.
   */
  private View backView;

  private View text1View;

  private View textLoginView;

  private View textLogin1View;

  public ClassActivity_ViewBinding(ClassActivity target) {
    // Uses the whole window's decor view, so ids anywhere in the activity's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ClassActivity_ViewBinding(final ClassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class fails here, naming the field, rather than causing a null
    // dereference later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // All four handlers share onViewClicked, and the clicked view is passed through so that method
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_login, "field 'textLogin' and method 'onViewClicked'");
    target.textLogin = Utils.castView(view, R.id.text_login, "field 'textLogin'", TextView.class);
    textLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // line1 sits between the clickable views in binding order but gets no listener.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_login1, "field 'textLogin1' and method 'onViewClicked'");
    target.textLogin1 = Utils.castView(view, R.id.text_login1, "field 'textLogin1'", TextView.class);
    textLogin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // framelayout, the last field bound, gets no listener either.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ClassActivity target = this.target;
    // Guards against unbinding twice or after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.text1 = null;
    target.textLogin = null;
    target.line1 = null;
    target.textLogin1 = null;
    target.framelayout = null;

    // Detaching each listener removes its reference to the activity, so the activity is no longer
    // held by these views.
    backView.setOnClickListener(null);
    backView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    textLoginView.setOnClickListener(null);
    textLoginView = null;
    textLogin1View.setOnClickListener(null);
    textLogin1View = null;
  }
}
