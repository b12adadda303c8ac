/*
 * Connects FragmentMy to its layout: it fills the three header view fields and attaches a click
 * listener to each of the eight menu rows, and every listener forwards to onViewClicked. The row
 * views are kept in fields so that unbind can remove their listeners and release both the views
 * and the fragment.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.ImageViewPlus;

public class FragmentMy_ViewBinding implements Unbinder {
  private FragmentMy target;

  /**
   * Each row view is stored here only so unbind can detach its listener; the same pattern repeats
   * for the seven fields below.
   */
  private View lineUserView;

  private View lineMaterialView;

  private View lineCollectionView;

  private View lineHistoryView;

  private View lineClassView;

  private View lineCatalogueView;

  private View lineComplaintsView;

  private View lineSetupView;

  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    // One local is reused for every row: each lookup, field store and listener setup finishes
    // before it is overwritten.
    View view;
    // Required lookups throw IllegalStateException if an id is missing or the view has another
    // class, so the layout must contain all of these views.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageViewPlus.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textSubject = Utils.findRequiredViewAsType(source, R.id.text_subject, "field 'textSubject'", TextView.class);
    // Rows are only looked up as plain Views, since they are used only for clicks; the description
    // string names the handler method in the exception text.
    view = Utils.findRequiredView(source, R.id.line_user, "method 'onViewClicked'");
    lineUserView = view;
    // The debouncing listener filters rapid repeat clicks across the bound views before forwarding
    // the clicked view, whose id selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_material, "method 'onViewClicked'");
    lineMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_collection, "method 'onViewClicked'");
    lineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_history, "method 'onViewClicked'");
    lineHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_class, "method 'onViewClicked'");
    lineClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_catalogue, "method 'onViewClicked'");
    lineCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_complaints, "method 'onViewClicked'");
    lineComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setup, "method 'onViewClicked'");
    lineSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentMy target = this.target;
    // Guards against a second unbind; target is then nulled before anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.textName = null;
    target.textSubject = null;

    // Each listener is removed before its field is cleared, so the views no longer hold a listener
    // that refers to the fragment.
    lineUserView.setOnClickListener(null);
    lineUserView = null;
    lineMaterialView.setOnClickListener(null);
    lineMaterialView = null;
    lineCollectionView.setOnClickListener(null);
    lineCollectionView = null;
    lineHistoryView.setOnClickListener(null);
    lineHistoryView = null;
    lineClassView.setOnClickListener(null);
    lineClassView = null;
    lineCatalogueView.setOnClickListener(null);
    lineCatalogueView = null;
    lineComplaintsView.setOnClickListener(null);
    lineComplaintsView = null;
    lineSetupView.setOnClickListener(null);
    lineSetupView = null;
  }
}
