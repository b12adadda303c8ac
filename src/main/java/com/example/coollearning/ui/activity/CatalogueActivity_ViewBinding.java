/*
 * Connects CatalogueActivity's fields to nine views by id, including two LinearLayouts, a
 * RecyclerView and an ExpandableListView. It routes clicks on back, title, relation, upload and
 * perfect to the activity's single onViewClicked. Views with a click handler are found untyped,
 * cast, stored in a private field and given a debounced listener; the other views are only looked
 * up and typed. unbind reverses both steps: it sets every bound field to null and removes the five
 * listeners, and it may run only once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class CatalogueActivity_ViewBinding implements Unbinder {
  private CatalogueActivity target;

  /**
   * Each ClickView field keeps its view after the activity's matching field is cleared, so unbind
   * can still reach it.
   */
  private View backClickView;

  private View titleClickView;

  private View relationClickView;

  private View uploadClickView;

  private View perfectClickView;

  /**
   * The decor view spans the whole window, so ids anywhere in the activity's content are found.
   */
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CatalogueActivity_ViewBinding(final CatalogueActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // All five listeners call the same onViewClicked with the clicked view, so the activity has to
    // tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relation, "field 'relation' and method 'onViewClicked'");
    target.relation = Utils.castView(view, R.id.relation, "field 'relation'", TextView.class);
    relationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onViewClicked'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", TextView.class);
    uploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line2, recyclerView, line1 and expandableListView only have their fields set; this binding
    // attaches no listener to them.
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.perfect, "field 'perfect' and method 'onViewClicked'");
    target.perfect = Utils.castView(view, R.id.perfect, "field 'perfect'", TextView.class);
    perfectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    CatalogueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.back = null;
    target.title = null;
    target.relation = null;
    target.upload = null;
    target.line2 = null;
    target.recyclerView = null;
    target.perfect = null;
    target.line1 = null;
    target.expandableListView = null;

    // Removing the listeners frees the views from the anonymous listeners, each of which captures
    // the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    relationClickView.setOnClickListener(null);
    relationClickView = null;
    uploadClickView.setOnClickListener(null);
    uploadClickView = null;
    perfectClickView.setOnClickListener(null);
    perfectClickView = null;
  }
}
