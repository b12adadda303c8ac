/*
 * Connects a HorizontalChoiceActivity to the views in its window. The constructor looks up each
 * view by id in the source view and casts it to the field's type before storing it on the
 * activity. Twenty of the views also get a click listener, and every one of those listeners calls
 * the activity's onViewClicked. Each clickable view is also kept in a field here, so unbind can
 * detach its listener later. Build the binding after the layout is in place, and call unbind only
 * once, because a second call throws.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.utils.NoSlidingViewPager;

public class HorizontalChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. The field being null is how unbind tells that the
   * bindings were already released.
   */
  private HorizontalChoiceActivity target;

  /**
   * This field and the other *View fields below keep the views that got a click listener. Only
   * unbind reads them, to remove those listeners. Views bound without a listener have no matching
   * field.
   */
  private View backView;

  private View text1View;

  private View textColorView;

  private View textSizeView;

  private View color1View;

  private View color2View;

  private View color3View;

  private View color4View;

  private View color5View;

  private View size1View;

  private View size2View;

  private View size3View;

  private View size4View;

  private View size5View;

  private View imgLastView;

  private View imgNextView;

  private View redoView;

  private View imgBjView;

  private View imgPlayView;

  private View stopView;

  public HorizontalChoiceActivity_ViewBinding(HorizontalChoiceActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    // The activity's content must already be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of the wrong class throws an
   * IllegalStateException. The quoted description names the field in that exception. The lookups
   * run in a fixed order, so the first missing view stops the rest from being bound.
   */
  public HorizontalChoiceActivity_ViewBinding(final HorizontalChoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so one fast double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view sends its clicks to this same method. The activity has to tell them
        // apart by v.getId(), so a view whose id has no case there does nothing when tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_color, "field 'textColor' and method 'onViewClicked'");
    target.textColor = Utils.castView(view, R.id.text_color, "field 'textColor'", TextView.class);
    textColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_size, "field 'textSize' and method 'onViewClicked'");
    target.textSize = Utils.castView(view, R.id.text_size, "field 'textSize'", TextView.class);
    textSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lineColor and lineSize are looked up and cast in one step. They get no listener and no field
    // of their own, so unbind only nulls them on the activity.
    target.lineColor = Utils.findRequiredViewAsType(source, R.id.line_color, "field 'lineColor'", LinearLayout.class);
    target.lineSize = Utils.findRequiredViewAsType(source, R.id.line_size, "field 'lineSize'", LinearLayout.class);
    // color1 to color5 and size1 to size5 all follow the same pattern: look up, cast to TextView,
    // keep the view, attach the listener.
    view = Utils.findRequiredView(source, R.id.color1, "field 'color1' and method 'onViewClicked'");
    target.color1 = Utils.castView(view, R.id.color1, "field 'color1'", TextView.class);
    color1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color2, "field 'color2' and method 'onViewClicked'");
    target.color2 = Utils.castView(view, R.id.color2, "field 'color2'", TextView.class);
    color2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color3, "field 'color3' and method 'onViewClicked'");
    target.color3 = Utils.castView(view, R.id.color3, "field 'color3'", TextView.class);
    color3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color4, "field 'color4' and method 'onViewClicked'");
    target.color4 = Utils.castView(view, R.id.color4, "field 'color4'", TextView.class);
    color4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.color5, "field 'color5' and method 'onViewClicked'");
    target.color5 = Utils.castView(view, R.id.color5, "field 'color5'", TextView.class);
    color5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.size1, "field 'size1' and method 'onViewClicked'");
    target.size1 = Utils.castView(view, R.id.size1, "field 'size1'", TextView.class);
    size1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.size2, "field 'size2' and method 'onViewClicked'");
    target.size2 = Utils.castView(view, R.id.size2, "field 'size2'", TextView.class);
    size2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.size3, "field 'size3' and method 'onViewClicked'");
    target.size3 = Utils.castView(view, R.id.size3, "field 'size3'", TextView.class);
    size3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.size4, "field 'size4' and method 'onViewClicked'");
    target.size4 = Utils.castView(view, R.id.size4, "field 'size4'", TextView.class);
    size4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.size5, "field 'size5' and method 'onViewClicked'");
    target.size5 = Utils.castView(view, R.id.size5, "field 'size5'", TextView.class);
    size5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // imgLast and imgNext are cast to ImageView, so in the layout these ids must be ImageViews or
    // their subclasses.
    view = Utils.findRequiredView(source, R.id.img_last, "field 'imgLast' and method 'onViewClicked'");
    target.imgLast = Utils.castView(view, R.id.img_last, "field 'imgLast'", ImageView.class);
    imgLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'imgNext' and method 'onViewClicked'");
    target.imgNext = Utils.castView(view, R.id.img_next, "field 'imgNext'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast needs the view under view_pager to be a NoSlidingViewPager or a subclass. A plain
    // ViewPager in the layout makes binding throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoSlidingViewPager.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.redo, "field 'redo' and method 'onViewClicked'");
    target.redo = Utils.castView(view, R.id.redo, "field 'redo'", ImageView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bj, "field 'imgBj' and method 'onViewClicked'");
    target.imgBj = Utils.castView(view, R.id.img_bj, "field 'imgBj'", ImageView.class);
    imgBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onViewClicked'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title, textNumber1, toolbar, lineNumber and lineRedo are display-only bindings, with no
    // click handling.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.textNumber1 = Utils.findRequiredViewAsType(source, R.id.text_number1, "field 'textNumber1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", LinearLayout.class);
    target.lineRedo = Utils.findRequiredViewAsType(source, R.id.line_redo, "field 'lineRedo'", LinearLayout.class);
    // stop is the last clickable view. Its listener is removed last in unbind as well.
    view = Utils.findRequiredView(source, R.id.stop, "field 'stop' and method 'onViewClicked'");
    target.stop = Utils.castView(view, R.id.stop, "field 'stop'", TextView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lingLuzhi is the final binding. If any earlier lookup throws, this field stays unset.
    target.lingLuzhi = Utils.findRequiredViewAsType(source, R.id.ling_luzhi, "field 'lingLuzhi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first, because the field is cleared before the activity's
    // fields are nulled.
    HorizontalChoiceActivity target = this.target;
    // Makes a repeated unbind fail fast instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the other steps means any later call hits the guard above, even
    // if the views below are already gone.
    this.target = null;

    // After these assignments the activity no longer refers to its views. Code in the activity
    // that touches them after unbind gets a NullPointerException.
    target.back = null;
    target.text1 = null;
    target.textColor = null;
    target.textSize = null;
    target.lineColor = null;
    target.lineSize = null;
    target.color1 = null;
    target.color2 = null;
    target.color3 = null;
    target.color4 = null;
    target.color5 = null;
    target.size1 = null;
    target.size2 = null;
    target.size3 = null;
    target.size4 = null;
    target.size5 = null;
    target.imgLast = null;
    target.imgNext = null;
    target.viewPager = null;
    target.textNumber = null;
    target.redo = null;
    target.imgBj = null;
    target.imgPlay = null;
    target.title = null;
    target.textNumber1 = null;
    target.toolbar = null;
    target.lineNumber = null;
    target.lineRedo = null;
    target.stop = null;
    target.lingLuzhi = null;

    // Each view drops its listener, because the anonymous listener holds the activity. Then the
    // stored view is dropped too. A listener set only through the activity's own fields would stay
    // in place.
    backView.setOnClickListener(null);
    backView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    textColorView.setOnClickListener(null);
    textColorView = null;
    textSizeView.setOnClickListener(null);
    textSizeView = null;
    color1View.setOnClickListener(null);
    color1View = null;
    color2View.setOnClickListener(null);
    color2View = null;
    color3View.setOnClickListener(null);
    color3View = null;
    color4View.setOnClickListener(null);
    color4View = null;
    color5View.setOnClickListener(null);
    color5View = null;
    size1View.setOnClickListener(null);
    size1View = null;
    size2View.setOnClickListener(null);
    size2View = null;
    size3View.setOnClickListener(null);
    size3View = null;
    size4View.setOnClickListener(null);
    size4View = null;
    size5View.setOnClickListener(null);
    size5View = null;
    imgLastView.setOnClickListener(null);
    imgLastView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    imgBjView.setOnClickListener(null);
    imgBjView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
