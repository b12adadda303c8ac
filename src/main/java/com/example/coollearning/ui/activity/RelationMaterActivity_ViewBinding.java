/*
 * Connects RelationMaterActivity's back and tabLs fields to the views with ids back and tabLs, and
 * clears them again on unbind.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.google.android.material.tabs.TabLayout;

public class RelationMaterActivity_ViewBinding implements Unbinder {
  private RelationMaterActivity target;

  @UiThread
  public RelationMaterActivity_ViewBinding(RelationMaterActivity target) {
    // Without a source view, the lookup starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelationMaterActivity_ViewBinding(RelationMaterActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tabLs = Utils.findRequiredViewAsType(source, R.id.tabLs, "field 'tabLs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RelationMaterActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLs = null;
  }
}
