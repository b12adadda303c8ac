/*
 * Gives FragmentJob its recyclerView and loginStatus views, found by id in the inflated view, and
 * sets both back to null in unbind, which works only once per binding.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.coollearning.R;

public class FragmentJob_ViewBinding implements Unbinder {
  private FragmentJob target;

  public FragmentJob_ViewBinding(FragmentJob target, View source) {
    this.target = target;

    // Throws IllegalStateException when the layout lacks this id or the view is not of the
    // requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loginStatus = Utils.findRequiredViewAsType(source, R.id.loginStatus, "field 'loginStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentJob target = this.target;
    // Once cleared, the binding refuses a second unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loginStatus = null;
  }
}
