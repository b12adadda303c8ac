/*
 * Binds MainActivity's views to its fields and sends taps on seven of them to its single
 * onViewClicked handler. The expandable list, drawer, two RecyclerViews, two LinearLayouts and the
 * FrameLayout are field bindings only. The qd, xueke and nianji text views and the four radio
 * buttons are both fields and tap targets, so each is looked up once, cast to its type and kept in
 * a private field for later listener removal. unbind clears all fourteen activity fields and all
 * seven listeners, and it throws if called again.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.MyDrawerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is what the double-unbind check tests.
   */
  private MainActivity target;

  /**
   * These seven fields each keep one tap target, so unbind can remove its listener without a new
   * lookup.
   */
  private View qdClickView;

  private View xuekeClickView;

  private View nianjiClickView;

  private View rbHomeClickView;

  private View imgAddClickView;

  private View rbJobClickView;

  private View rbMyClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    // The quoted text names the field and method in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    // castView throws if the view is not a TextView.
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    qdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the app's MyDrawerLayout class, so the layout must use that type for this id.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line3, "field 'line3'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.xueke, "field 'xueke' and method 'onViewClicked'");
    target.xueke = Utils.castView(view, R.id.xueke, "field 'xueke'", TextView.class);
    xuekeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nianji, "field 'nianji' and method 'onViewClicked'");
    target.nianji = Utils.castView(view, R.id.nianji, "field 'nianji'", TextView.class);
    nianjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'onViewClicked'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rb_add id is bound to the field imgAdd. The id and the field name differ, so a search
    // for one will not find the other.
    view = Utils.findRequiredView(source, R.id.rb_add, "field 'imgAdd' and method 'onViewClicked'");
    // castView throws if the view with this id is not a RadioButton.
    target.imgAdd = Utils.castView(view, R.id.rb_add, "field 'imgAdd'", RadioButton.class);
    imgAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_job, "field 'rbJob' and method 'onViewClicked'");
    target.rbJob = Utils.castView(view, R.id.rb_job, "field 'rbJob'", RadioButton.class);
    rbJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_my, "field 'rbMy' and method 'onViewClicked'");
    target.rbMy = Utils.castView(view, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    rbMyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field binding only, with no click listener; unbind nulls it with the other thirteen fields.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here instead of reaching the tap-target fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.qd = null;
    target.drawerLayout = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.line3 = null;
    target.line1 = null;
    target.xueke = null;
    target.nianji = null;
    target.rbHome = null;
    target.imgAdd = null;
    target.rbJob = null;
    target.rbMy = null;
    target.framelayout = null;

    // Each listener is cleared before its field is nulled, because that field is the only
    // reference kept to the view.
    qdClickView.setOnClickListener(null);
    qdClickView = null;
    xuekeClickView.setOnClickListener(null);
    xuekeClickView = null;
    nianjiClickView.setOnClickListener(null);
    nianjiClickView = null;
    rbHomeClickView.setOnClickListener(null);
    rbHomeClickView = null;
    imgAddClickView.setOnClickListener(null);
    imgAddClickView = null;
    rbJobClickView.setOnClickListener(null);
    rbJobClickView = null;
    rbMyClickView.setOnClickListener(null);
    rbMyClickView = null;
  }
}
