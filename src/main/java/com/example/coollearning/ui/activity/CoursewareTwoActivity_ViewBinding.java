/*
 * Connects CoursewareTwoActivity's views to its fields through ButterKnife and sends taps on
 * twenty of them to the single onViewClicked method, which must tell the sources apart by the View
 * it receives. The constructor looks up each view by id, casts it to the field's type and attaches
 * a debouncing listener. Views without a tap handler are only assigned. unbind reverses this: it
 * clears every field, then detaches each listener through the binding's own references, and it
 * refuses a second call.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.view.MyDrawerLayout;
import com.example.coollearning.view.SwipeRecyclerView;

public class CoursewareTwoActivity_ViewBinding implements Unbinder {
  /**
   * This is the bound activity, which unbind sets to null. A null here marks the binding as
   * already released.
   */
  private CoursewareTwoActivity target;

  /**
   * Each *ClickView field keeps the view that got a listener. unbind clears the activity's fields
   * before it detaches listeners, so it could no longer reach the views through those fields.
   */
  private View backClickView;

  private View lastBackClickView;

  private View nextBackClickView;

  private View xuekeClickView;

  private View nianjiClickView;

  private View numeClickView;

  /**
   * There is one reference per RadioButton, line2_text1 to line2_text7, kept for the listener
   * cleanup in unbind.
   */
  private View line2Text1ClickView;

  private View line2Text2ClickView;

  private View line2Text3ClickView;

  private View line2Text4ClickView;

  private View line2Text5ClickView;

  private View line2Text6ClickView;

  private View line2Text7ClickView;

  /**
   * The fields from soosuo to qd each match one setOnClickListener(null) call in unbind.
   */
  private View soosuoClickView;

  private View saveClickView;

  private View imgGnClickView;

  private View text1ClickView;

  private View nume1ClickView;

  private View gnUplouaClickView;

  private View qdClickView;

  public CoursewareTwoActivity_ViewBinding(CoursewareTwoActivity target) {
    // The decor view is the search root, so this form needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public CoursewareTwoActivity_ViewBinding(final CoursewareTwoActivity target, View source) {
    this.target = target;

    // This variable is reused for each view that gets both a field and a listener.
    View view;
    // This throws an IllegalStateException naming the field and method if the layout has no view
    // with this id. Views bound before it stay bound, because nothing is rolled back.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws here if the found view is not an ImageView, rather than failing later at
    // first use.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    // The anonymous listener captures target, which is why unbind must remove it to stop the view
    // holding the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across listeners and
        // re-enables it by posting to the view. Taps that arrive before that post runs, on this or
        // any other bound view, are dropped.
        target.onViewClicked(p0);
      }
    });
    // last_back and next_back bind exactly like back: each gets an ImageView field plus a tap
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.last_back, "field 'lastBack' and method 'onViewClicked'");
    target.lastBack = Utils.castView(view, R.id.last_back, "field 'lastBack'", ImageView.class);
    lastBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_back, "field 'nextBack' and method 'onViewClicked'");
    target.nextBack = Utils.castView(view, R.id.next_back, "field 'nextBack'", ImageView.class);
    nextBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xueke, nianji and nume are TextViews that are both stored and clickable.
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
    view = Utils.findRequiredView(source, R.id.nume, "field 'nume' and method 'onViewClicked'");
    target.nume = Utils.castView(view, R.id.nume, "field 'nume'", TextView.class);
    numeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line_gn and line2 are stored without a listener, so they need no entry in unbind's listener
    // cleanup.
    target.lineGn = Utils.findRequiredViewAsType(source, R.id.line_gn, "field 'lineGn'", LinearLayout.class);
    // The field name line2Text differs from the id line2. The string only feeds error messages,
    // and the id decides the lookup.
    target.line2Text = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2Text'", LinearLayout.class);
    // The seven RadioButtons line2_text1 to line2_text7 all report to onViewClicked. That method
    // gets the pressed button as its View argument and must tell them apart from it.
    view = Utils.findRequiredView(source, R.id.line2_text1, "field 'line2Text1' and method 'onViewClicked'");
    // The view is cast to RadioButton, so a different widget type under this id throws here.
    target.line2Text1 = Utils.castView(view, R.id.line2_text1, "field 'line2Text1'", RadioButton.class);
    line2Text1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_text2, "field 'line2Text2' and method 'onViewClicked'");
    target.line2Text2 = Utils.castView(view, R.id.line2_text2, "field 'line2Text2'", RadioButton.class);
    line2Text2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_text3, "field 'line2Text3' and method 'onViewClicked'");
    target.line2Text3 = Utils.castView(view, R.id.line2_text3, "field 'line2Text3'", RadioButton.class);
    line2Text3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_text4, "field 'line2Text4' and method 'onViewClicked'");
    target.line2Text4 = Utils.castView(view, R.id.line2_text4, "field 'line2Text4'", RadioButton.class);
    line2Text4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_text5, "field 'line2Text5' and method 'onViewClicked'");
    target.line2Text5 = Utils.castView(view, R.id.line2_text5, "field 'line2Text5'", RadioButton.class);
    line2Text5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_text6, "field 'line2Text6' and method 'onViewClicked'");
    target.line2Text6 = Utils.castView(view, R.id.line2_text6, "field 'line2Text6'", RadioButton.class);
    line2Text6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2_text7, "field 'line2Text7' and method 'onViewClicked'");
    target.line2Text7 = Utils.castView(view, R.id.line2_text7, "field 'line2Text7'", RadioButton.class);
    line2Text7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This run of views, through recyclerViewDrawer4, is looked up and cast in one call each and
    // gets no listener.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    // The view is cast to the project's MyDrawerLayout, so the layout must use that class at
    // drawer_layout. A base drawer layout would fail the cast.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.recyclerViewDrawer1 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer1, "field 'recyclerViewDrawer1'", RecyclerView.class);
    target.recyclerViewDrawer2 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer2, "field 'recyclerViewDrawer2'", RecyclerView.class);
    target.recyclerViewDrawer3 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer3, "field 'recyclerViewDrawer3'", RecyclerView.class);
    target.recyclerViewDrawer4 = Utils.findRequiredViewAsType(source, R.id.recyclerViewDrawer4, "field 'recyclerViewDrawer4'", RecyclerView.class);
    // soosuo, save, img_gn, text1, nume1 and gn_uploua return to the field-plus-listener pattern.
    view = Utils.findRequiredView(source, R.id.soosuo, "field 'soosuo' and method 'onViewClicked'");
    target.soosuo = Utils.castView(view, R.id.soosuo, "field 'soosuo'", ImageView.class);
    soosuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_gn, "field 'imgGn' and method 'onViewClicked'");
    target.imgGn = Utils.castView(view, R.id.img_gn, "field 'imgGn'", ImageView.class);
    imgGnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // nume1 is a separate TextView from nume, with its own id and listener.
    view = Utils.findRequiredView(source, R.id.nume1, "field 'nume1' and method 'onViewClicked'");
    target.nume1 = Utils.castView(view, R.id.nume1, "field 'nume1'", TextView.class);
    nume1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id must match the layout exactly as spelled for the lookup to succeed.
    view = Utils.findRequiredView(source, R.id.gn_uploua, "field 'gnUploua' and method 'onViewClicked'");
    target.gnUploua = Utils.castView(view, R.id.gn_uploua, "field 'gnUploua'", ImageView.class);
    gnUplouaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView is bound as the project's SwipeRecyclerView, distinct from recyclerView1 above.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeRecyclerView.class);
    // qd is the last clickable view. Any missing id above would have thrown before this point.
    view = Utils.findRequiredView(source, R.id.qd, "field 'qd' and method 'onViewClicked'");
    target.qd = Utils.castView(view, R.id.qd, "field 'qd'", TextView.class);
    qdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the final lookup. If it throws, every listener above is already attached, but the
    // constructor fails, so there is no binding object to call unbind on.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local so the field can be cleared first and a second call hits the
    // null check.
    CoursewareTwoActivity target = this.target;
    // Without this check, a second call would fail with a NullPointerException on the already
    // cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets the views be collected even if the activity
    // object outlives its layout.
    target.back = null;
    target.lastBack = null;
    target.nextBack = null;
    target.xueke = null;
    target.nianji = null;
    target.nume = null;
    target.lineGn = null;
    target.line2Text = null;
    target.line2Text1 = null;
    target.line2Text2 = null;
    target.line2Text3 = null;
    target.line2Text4 = null;
    target.line2Text5 = null;
    target.line2Text6 = null;
    target.line2Text7 = null;
    target.recyclerView1 = null;
    target.drawerLayout = null;
    target.frameLayout = null;
    target.expandableListView = null;
    target.recyclerViewDrawer1 = null;
    target.recyclerViewDrawer2 = null;
    target.recyclerViewDrawer3 = null;
    target.recyclerViewDrawer4 = null;
    target.soosuo = null;
    target.save = null;
    target.imgGn = null;
    target.text1 = null;
    target.nume1 = null;
    target.gnUploua = null;
    target.recyclerView = null;
    target.qd = null;
    target.cardView = null;

    // Listeners are detached through the binding's own references because the activity fields were
    // just cleared. The order within this block does not matter.
    backClickView.setOnClickListener(null);
    backClickView = null;
    lastBackClickView.setOnClickListener(null);
    lastBackClickView = null;
    nextBackClickView.setOnClickListener(null);
    nextBackClickView = null;
    xuekeClickView.setOnClickListener(null);
    xuekeClickView = null;
    nianjiClickView.setOnClickListener(null);
    nianjiClickView = null;
    numeClickView.setOnClickListener(null);
    numeClickView = null;
    line2Text1ClickView.setOnClickListener(null);
    line2Text1ClickView = null;
    line2Text2ClickView.setOnClickListener(null);
    line2Text2ClickView = null;
    line2Text3ClickView.setOnClickListener(null);
    line2Text3ClickView = null;
    line2Text4ClickView.setOnClickListener(null);
    line2Text4ClickView = null;
    line2Text5ClickView.setOnClickListener(null);
    line2Text5ClickView = null;
    line2Text6ClickView.setOnClickListener(null);
    line2Text6ClickView = null;
    line2Text7ClickView.setOnClickListener(null);
    line2Text7ClickView = null;
    soosuoClickView.setOnClickListener(null);
    soosuoClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    imgGnClickView.setOnClickListener(null);
    imgGnClickView = null;
    text1ClickView.setOnClickListener(null);
    text1ClickView = null;
    nume1ClickView.setOnClickListener(null);
    nume1ClickView = null;
    gnUplouaClickView.setOnClickListener(null);
    gnUplouaClickView = null;
    qdClickView.setOnClickListener(null);
    // After this, the binding holds no views or activity, and a further unbind throws.
    qdClickView = null;
  }
}
