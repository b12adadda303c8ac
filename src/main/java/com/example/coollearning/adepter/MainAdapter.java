/*
 * Fills each list row with a courseware item's title, cover image, like count and collection icon,
 * and turns row interactions into calls on two host-supplied listeners. The cover comes from the
 * cover URL when there is one. Otherwise it is a video frame or a placeholder, chosen by whether
 * the video URL looks like a video file and by the item type. Collect and like clicks do no
 * network work here; they pass the item id and an endpoint to OnDeleteListener.delete. Raw touches
 * go to OnTouchItemListener, and single taps open the item through OnDeleteListener, which must be
 * set before any click or tap because those handlers call it directly.
 */
package com.example.coollearning.adepter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.utils.FileUtil;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.view.ExLinearLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;

import java.util.List;
import java.util.Timer;

public class MainAdapter extends BaseQuickAdapter<CoursewareContentBean, BaseViewHolder> {
    //是否长按模式
    private static boolean isLongClickModule = false;
    private Context context;
    private long time;

    public MainAdapter(int layoutResId, List<CoursewareContentBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    Timer timer = null;
    /**
     * Runs on every bind, recycled rows included, so the image, icon, texts and listeners are all
     * set again here for the current item.
     */
    @Override
    protected void convert(BaseViewHolder helper, CoursewareContentBean item) {
        helper.setText(R.id.review_tv, item.getTitle());
        final ExLinearLayout layout = helper.getView(R.id.item_linear);
        final RoundImageView coverImg = helper.getView(R.id.img);

        TextView collectView = helper.getView(R.id.text_sc);
        TextView text_zan = helper.getView(R.id.text_zan);

        // Concatenating with "" turns a null cover URL into the text "null", which is why the
        // checks below compare against both "null" and the empty string.
        String cover = "" + item.getCoverUrl();
        if (FileUtil.isVideoFileType("" + item.getVideoUrl())) {
            if (cover.equals("null") || cover.equals("")) {
                // 没有封面时取视频帧作为封面
                Glide.with(context)
                        .load(item.getVideoUrl())
                        .apply(new RequestOptions()
                                .frame(1000000)
                                .centerCrop()
                                .placeholder(R.mipmap.zanwei)
                        )
                        .into(coverImg);
            } else {
                Glide.with(context)
                        .load(item.getCoverUrl())
                        .placeholder(R.mipmap.zanwei)
                        .into(coverImg);
            }
        } else {
            if (cover.equals("null") || cover.equals("")) {
                // A type 0 item whose URL failed the video-extension check is still treated as a
                // video and gets a frame cover; other types show the placeholder.
                if(item.getType()==0){
                    Glide.with(context)
                            .load(item.getVideoUrl())
                            .apply(new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                                    .placeholder(R.mipmap.zanwei)
                            )
                            .into(coverImg);
                } else {
                    // Clearing first cancels any load still pending for this recycled view, so an
                    // older request cannot later replace the placeholder.
                    Glide.with(context).clear(coverImg);
                    coverImg.setImageResource(R.mipmap.zanwei);
                }

            } else{
                Glide.with(context)
                        .load(item.getCoverUrl())
                        .placeholder(R.mipmap.zanwei)
                        .into(coverImg);
            }
        }
        collectView.setText("收藏 ");
        text_zan.setText("点赞 " + item.getLikeNum());
        // An ifCollection of 1 shows the filled icon to the right of the text; any other value
        // shows the empty one.
        if (item.getIfCollection() == 1) {
            ViewUtils.setRight(context, collectView, R.mipmap.slice_yes);
        } else {
            ViewUtils.setRight(context, collectView, R.mipmap.slice_no);
        }

        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Utils.isFastClick()){
                    ToastUtils.shortToast(mContext,"禁止连续点击");
                    return;
                }

                // The current flag picks the request, 0 sending collect and anything else
                // un-collect; the adapter does not flip the flag or icon itself, so the row
                // changes only when the host updates the item and rebinds.
                if (item.getIfCollection() == 0) {
                    mOnDeleteListener.delete(item.getId(), "http://api.server.example:9507/back/materialLibrary/collection");
                } else {
                    mOnDeleteListener.delete(item.getId(), "http://api.server.example:9507/back/materialLibrary/notCollection");
                }
            }
        });
        text_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same choice for likes, driven by ifLike: 0 sends the like endpoint, anything
                // else the unlike endpoint.
                if (item.getIfLike() == 0) {
                    mOnDeleteListener.delete(item.getId(), "http://api.server.example:9507/back/materialLibrary/likeIt");
                } else {
                    mOnDeleteListener.delete(item.getId(), "http://api.server.example:9507/back/materialLibrary/notLikeIt");
                }
            }
        });

        layout.setListener(new ExLinearLayout.OnTouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                // Passes each raw touch on with the row's current layout position rather than a
                // position captured at bind time.
                if (onTouchItemListener != null)
                    onTouchItemListener.onTouchItem(helper.getLayoutPosition(), MainAdapter.this, layout, event);
            }

            @Override
            public void onSingleTapUp(MotionEvent event) {
                boolean isVideo = FileUtil.isVideoFileType("" + item.getVideoUrl());
                String screenType = "" + item.getScreenType();
                // A missing or empty screen type defaults to "0"; any other value is parsed by
                // Integer.valueOf below, which throws NumberFormatException if it is not numeric.
                if (screenType.equals("null") || item.getScreenType().equals("")) {
                    screenType = "0";
                }else{
                    screenType = item.getScreenType();
                }
                if (isVideo) {
                    // The like count is read back from the label by stripping its prefix, so a
                    // label of "点赞 12" yields "12".
                    mOnDeleteListener.video(item.getTitle(), item.getVideoUrl(), 0, item.getCollectionNum(), item.getId(), text_zan.getText().toString().replace("点赞 ", ""), "" + item.getIfCollection(), "" + item.getIfLike(), Integer.valueOf(screenType));
                } else {
                    // A type 0 item opens in the player even when its URL is not a video file,
                    // matching the cover rule above; every other type opens as an image using the
                    // cover URL.
                    if (item.getType() == 0) {
                        mOnDeleteListener.video(item.getTitle(), item.getVideoUrl(), 0, item.getCollectionNum(), item.getId(), text_zan.getText().toString().replace("点赞 ", ""), "" + item.getIfCollection(), "" + item.getIfLike(), Integer.valueOf(screenType));
                    } else {
                        mOnDeleteListener.img(item.getId(), item.getCoverUrl(), 1);
                    }
                }
            }
        });
    }
    /**
     * Called with position, this adapter, the row layout and the event; touches are dropped while
     * it is null.
     */
    private OnTouchItemListener onTouchItemListener;//长按模式选中监听器
    public void setOnTouchItemListener(OnTouchItemListener onTouchItemListener) {
        this.onTouchItemListener = onTouchItemListener;
    }
    private OnDeleteListener mOnDeleteListener;
    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.mOnDeleteListener = onDeleteListener;
    }

    /**
     * Callbacks the host implements to do the actual playback, image viewing and collect/like
     * requests that this adapter only triggers.
     */
    public interface OnDeleteListener {
        void video(String videoPath, String id, long time, String collectionNum, String shareId, String likeNum, String ifcollection, String ifLike, int screenType);

        void img(String imgPath, String shareID, int screenType);

        void delete(String id, String link);
    }


}
