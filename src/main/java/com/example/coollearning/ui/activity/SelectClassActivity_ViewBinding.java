/*
 * Finds SelectClassActivity's views by id under a source view and fails at once if a required one
 * is missing. Clicks on back and send are routed to onViewClicked through debouncing listeners.
 * Those two clickable views are kept in fields so that unbind can remove their listeners. unbind
 * then clears the activity's view fields and may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

public class SelectClassActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SelectClassActivity target;

  private View view7f090063;

  private View view7f0902b4;

  public SelectClassActivity_ViewBinding(SelectClassActivity target) {
    // With no source given, the window's decor view is searched, so every bound id must be
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectClassActivity_ViewBinding(final SelectClassActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090063 = view;
    // The debouncing listener drops clicks that arrive close together, which keeps a double tap on
    // send from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectClassActivity target = this.target;
    // A second call throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.send = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
