package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.ImageViewPlus;

public class FragmentMy_ViewBinding implements Unbinder {
  private FragmentMy target;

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

    View view;
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageViewPlus.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textSubject = Utils.findRequiredViewAsType(source, R.id.text_subject, "field 'textSubject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_user, "field 'lineUser' and method 'onViewClicked'");
    target.lineUser = Utils.castView(view, R.id.line_user, "field 'lineUser'", LinearLayout.class);
    lineUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_material, "field 'lineMaterial' and method 'onViewClicked'");
    target.lineMaterial = Utils.castView(view, R.id.line_material, "field 'lineMaterial'", LinearLayout.class);
    lineMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_collection, "field 'lineCollection' and method 'onViewClicked'");
    target.lineCollection = Utils.castView(view, R.id.line_collection, "field 'lineCollection'", LinearLayout.class);
    lineCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_history, "field 'lineHistory' and method 'onViewClicked'");
    target.lineHistory = Utils.castView(view, R.id.line_history, "field 'lineHistory'", LinearLayout.class);
    lineHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_class, "field 'lineClass' and method 'onViewClicked'");
    target.lineClass = Utils.castView(view, R.id.line_class, "field 'lineClass'", LinearLayout.class);
    lineClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_catalogue, "field 'lineCatalogue' and method 'onViewClicked'");
    target.lineCatalogue = Utils.castView(view, R.id.line_catalogue, "field 'lineCatalogue'", LinearLayout.class);
    lineCatalogueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_complaints, "field 'lineComplaints' and method 'onViewClicked'");
    target.lineComplaints = Utils.castView(view, R.id.line_complaints, "field 'lineComplaints'", LinearLayout.class);
    lineComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_setup, "field 'lineSetup' and method 'onViewClicked'");
    target.lineSetup = Utils.castView(view, R.id.line_setup, "field 'lineSetup'", LinearLayout.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.textName = null;
    target.textSubject = null;
    target.lineUser = null;
    target.lineMaterial = null;
    target.lineCollection = null;
    target.lineHistory = null;
    target.lineClass = null;
    target.lineCatalogue = null;
    target.lineComplaints = null;
    target.lineSetup = null;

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
