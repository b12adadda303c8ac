/*
 * Binds SubjectASearchActivity's views by id and routes clicks on back, text_ss and delete to its
 * onViewClicked, then undoes all of it in unbind. The constructor fills every @BindView field and
 * keeps the three clickable views in fields of its own so unbind can detach their listeners.
 * unbind clears the target's fields and can run only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;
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

public class SubjectASearchActivity_ViewBinding implements Unbinder {
  private SubjectASearchActivity target;

  private View view7f090063;

  private View view7f090322;

  private View view7f0900c9;

  /**
   * The single-argument form looks the views up under the window's decor view.
   */
  public SubjectASearchActivity_ViewBinding(SubjectASearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectASearchActivity_ViewBinding(final SubjectASearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for the error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090063 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_ss, "field 'textSs' and method 'onViewClicked'");
    target.textSs = Utils.castView(view, R.id.text_ss, "field 'textSs'", TextView.class);
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editQuery = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editQuery'", EditText.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubjectASearchActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textSs = null;
    target.editQuery = null;
    target.recyclerView2 = null;
    target.delete = null;
    target.recyclerView1 = null;
    target.recyclerView = null;
    target.multipleStatusView = null;
    target.smartRefresh = null;
    target.line1 = null;

    // Listeners are removed from the stored views so those views no longer hold a path back to the
    // activity.
    view7f090063.setOnClickListener(null);
    view7f090063 = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
