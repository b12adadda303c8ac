/*
 * Injects eleven views of CoursewareActivity by id for ButterKnife and sets up no click bindings;
 * unbind nulls the same eleven fields. Each lookup is required, so the layout must contain every
 * id with a matching type or construction throws.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.SwipeRecyclerView;

public class CoursewareActivity_ViewBinding implements Unbinder {
  private CoursewareActivity target;

  public CoursewareActivity_ViewBinding(CoursewareActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CoursewareActivity_ViewBinding(CoursewareActivity target, View source) {
    this.target = target;

    // Cast to SwipeRecyclerView; a plain RecyclerView under this id would make the lookup throw,
    // and the same holds for recyclerView2.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.textSp = Utils.findRequiredViewAsType(source, R.id.text_sp, "field 'textSp'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", SwipeRecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    // view1 is bound as a bare View, so any view type under this id is accepted.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.textTimu = Utils.findRequiredViewAsType(source, R.id.text_timu, "field 'textTimu'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursewareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.back = null;
    target.textSp = null;
    target.save = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.frameLayout = null;
    target.recyclerView3 = null;
    target.view1 = null;
    target.textTimu = null;
  }
}
