/*
 * Connects SelectLabelActivity's six annotated fields to views from its layout, and routes clicks
 * on back and qd to onViewClicked through debouncing listeners; unbind undoes all of it.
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

public class SelectLabelActivity_ViewBinding implements Unbinder {
  private SelectLabelActivity target;

  private View backView;

  private View qdView;

  /**
   * Uses the activity window's decor view as the root in which every view id is looked up.
   */
  public SelectLabelActivity_ViewBinding(SelectLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectLabelActivity_ViewBinding(final SelectLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // layout without back or qd fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener passes a click to doClick only if no other click was handled just
    // before it, which keeps a fast double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    qdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLabelActivity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.text2 = null;
    target.recyclerView1 = null;
    target.text1 = null;
    target.recyclerView = null;
    target.qd = null;

    // The listeners are removed from the saved views, so those views no longer call back into the
    // activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    qdView.setOnClickListener(null);
    qdView = null;
  }
}
