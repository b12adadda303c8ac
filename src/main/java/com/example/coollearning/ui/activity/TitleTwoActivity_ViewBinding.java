/*
 * Binds eleven view fields of TitleTwoActivity by resource id, among them the toolbar, a
 * MyPlayerView, the title and counter texts, and a frame and controller layout. It attaches no
 * click listeners, so unbind only nulls the fields.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.coollearning.R;
import com.example.coollearning.custon.MyPlayerView;

public class TitleTwoActivity_ViewBinding implements Unbinder {
  private TitleTwoActivity target;

  public TitleTwoActivity_ViewBinding(TitleTwoActivity target) {
    // The decor view serves as the search root, so the ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws if its id is absent or its view has another type, so
   * the layout must contain all eleven ids.
   */
  public TitleTwoActivity_ViewBinding(TitleTwoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgFx = Utils.findRequiredViewAsType(source, R.id.img_fx, "field 'imgFx'", ImageView.class);
    // The view is cast to the custom MyPlayerView type, so the layout must declare that type for
    // this id.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyPlayerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.text_sc = Utils.findRequiredViewAsType(source, R.id.text_sc, "field 'text_sc'", TextView.class);
    target.text_zan = Utils.findRequiredViewAsType(source, R.id.text_zan, "field 'text_zan'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.mainControllerLiner = Utils.findRequiredViewAsType(source, R.id.main_controller_liner, "field 'mainControllerLiner'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TitleTwoActivity target = this.target;
    // Once target is null, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toolbar = null;
    target.imgFx = null;
    target.videoView = null;
    target.img = null;
    target.text_title = null;
    target.text_sc = null;
    target.text_zan = null;
    target.frameLayout = null;
    target.mainControllerLiner = null;
  }
}
