/*
 * Wires a FragmentHome instance to its layout by looking up ten views in the source view and
 * storing them on the fragment. Six of them (line2, textSearch, textCela, text1, text2 and saoma)
 * also get a debouncing click listener that forwards to the fragment's single onViewClicked
 * method. The banner and the three recycler views are only assigned. The six clickable views are
 * also held in private fields, so unbind can remove their listeners after nulling the fragment's
 * fields. unbind may run only once; a second call throws.
 */
package com.example.coollearning.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.youth.banner.Banner;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * Each ...ClickView field mirrors one clickable view, so its listener can be detached in unbind
   * separately from the fragment's fields.
   */
  private View line2ClickView;

  private View textSearchClickView;

  private View textCelaClickView;

  private View text1ClickView;

  private View text2ClickView;

  private View saomaClickView;

  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    // One local variable is reused for each clickable lookup; it is saved into the matching
    // ClickView field before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.line2, "field 'line2' and method 'onViewClicked'");
    target.line2 = Utils.castView(view, R.id.line2, "field 'line2'", LinearLayout.class);
    line2ClickView = view;
    // DebouncingOnClickListener ignores repeat clicks on this or any other debounced view until
    // the main thread has run its queued re-enable, so a fast double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same handler, which receives the clicked view so it can
        // branch on which one was tapped.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'onViewClicked'");
    target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", TextView.class);
    textSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are assigned directly by type and have no entry in unbind's
    // listener cleanup.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_cela, "field 'textCela' and method 'onViewClicked'");
    target.textCela = Utils.castView(view, R.id.text_cela, "field 'textCela'", TextView.class);
    textCelaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text2, "field 'text2' and method 'onViewClicked'");
    target.text2 = Utils.castView(view, R.id.text2, "field 'text2'", TextView.class);
    text2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.saoma, "field 'saoma' and method 'onViewClicked'");
    target.saoma = Utils.castView(view, R.id.saoma, "field 'saoma'", ImageView.class);
    saomaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // Guards against a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line2 = null;
    target.textSearch = null;
    target.banner = null;
    target.recyclerView = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.textCela = null;
    target.text1 = null;
    target.text2 = null;
    target.saoma = null;

    // Listeners are removed through the stored views, because the fragment's own fields are
    // already null at this point.
    line2ClickView.setOnClickListener(null);
    line2ClickView = null;
    textSearchClickView.setOnClickListener(null);
    textSearchClickView = null;
    textCelaClickView.setOnClickListener(null);
    textCelaClickView = null;
    text1ClickView.setOnClickListener(null);
    text1ClickView = null;
    text2ClickView.setOnClickListener(null);
    text2ClickView = null;
    saomaClickView.setOnClickListener(null);
    saomaClickView = null;
  }
}
