/*
 * Binds SubjectADetailsActivity's title, recyclerView and edit fields and routes clicks on the
 * back view to onViewClicked; unbind undoes both once.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class SubjectADetailsActivity_ViewBinding implements Unbinder {
  private SubjectADetailsActivity target;

  /**
   * The back view has no field in the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View backClick;

  public SubjectADetailsActivity_ViewBinding(SubjectADetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectADetailsActivity_ViewBinding(final SubjectADetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // Found only for its click handler: the view is required but never cast into an activity
    // field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectADetailsActivity target = this.target;
    // Throws on a second unbind, since the first has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.edit = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
