/*
 * Binds a list of Subject items into RecyclerView rows. Each row shows a thumbnail, a
 * "position/total" label, a play icon for type 0 items and a delete button. onBindViewHolder picks
 * the thumbnail URL from the item's cover, coverUrl or videoUrl, depending on its type and on
 * which query suffix the URL already carries, and loads it with Glide into the row's
 * RoundImageView. Row taps and delete taps are passed by position to the OnDeleteListener set
 * through setOnDeleteListener. The constructor keeps the given list reference rather than copying
 * it, so later changes to that list show up once the adapter is notified.
 */
package com.example.coollearning.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.utils.Utils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.view.custom.image.RoundImageView;

import java.util.List;

public class MyAdapterTwo extends RecyclerView.Adapter<MyAdapterTwo.ViewHolder>{
    private List<Subject> datas;
    private Context mContext;
    private LayoutInflater mLiLayoutInflater;
    private OnDeleteListener mOnDeleteListener;

    /**
     * The inflater is built once from the given context and reused for every row created in
     * onCreateViewHolder.
     */
    public MyAdapterTwo(List<Subject> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
        mLiLayoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to add the view itself.
        return new ViewHolder(mLiLayoutInflater.inflate(R.layout.item_recycler_view_two, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Glide.with(mContext)
                .load(datas.get(position).getCoverUrl());
        RoundImageView img=holder.itemView.findViewById(R.id.img);
        TextView text=holder.itemView.findViewById(R.id.text1);
        ImageView img_play=holder.itemView.findViewById(R.id.img_play);
        ImageView img_delete=holder.itemView.findViewById(R.id.zhiz_delete);
        // getCoverUrl already turns a null field into "", so the check at the cover branch catches
        // either an empty value or the literal text "null".
        String cover=datas.get(position).getCoverUrl()+"";
        // Type 0 items take their thumbnail from cover. Every other type uses coverUrl, and falls
        // back to videoUrl when coverUrl is empty.
        if (datas.get(position).getType()==0){
            // A URL that already holds the snapshot or resize query is loaded as is; otherwise the
            // resize suffix is appended, so the suffix is never added twice.
            if (datas.get(position).getCover().contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                Glide.with(mContext)
                        .load(datas.get(position).getCover())
                        .placeholder(R.mipmap.zanwei)
                        .into(img);
            }else {
                if (datas.get(position).getCover().contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                    Glide.with(mContext)
                            .load(datas.get(position).getCover())
                            .placeholder(R.mipmap.zanwei)
                            .into(img);
                }else {
                    Glide.with(mContext)
                            .load(datas.get(position).getCover()+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(img);
                }
            }
        }else {
            if (cover.equals("null")||cover.equals("")){
                // A comma-terminated videoUrl is treated as a list: for "a.jpg,b.jpg," split gives
                // ["a.jpg","b.jpg"], and only "a.jpg" plus the resize suffix is loaded.
                if (datas.get(position).getVideoUrl().endsWith(",")){
                    Glide.with(mContext)
                            .load(datas.get(position).getVideoUrl().split(",")[0]+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(img);
                }else {
                    Glide.with(mContext)
                            .load(datas.get(position).getVideoUrl()+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                            .placeholder(R.mipmap.zanwei)
                            .into(img);
                }
            }else {
                if(cover.contains("x-oss-process=video/snapshot,t_3000,m_fast")){
                    Glide.with(mContext)
                            .load(cover)
                            .placeholder(R.mipmap.zanwei)
                            .into(img);
                }else {
                    if (cover.contains("?x-oss-process=image/resize,m_lfit,h_350,w_350")) {
                        Glide.with(mContext)
                                .load(cover)
                                .placeholder(R.mipmap.zanwei)
                                .into(img);
                    }else {
                        Glide.with(mContext)
                                .load(cover+"?x-oss-process=image/resize,m_lfit,h_350,w_350")
                                .placeholder(R.mipmap.zanwei)
                                .into(img);
                    }
                }
            }
        }
        // The play icon is shown only for type 0, the same case that reads cover above.
        if (datas.get(position).getType()==0){
            img_play.setVisibility(View.VISIBLE);
        }else {
            img_play.setVisibility(View.GONE);
        }
        // Positions are zero-based, so the third of ten rows reads "3/10".
        text.setText((position+1)+"/"+datas.size());
        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastClick reports as too quick only show a toast. Other taps
                // call delete with the position this row was bound at.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                }else {
                    mOnDeleteListener.delete(position);
                }
            }
        });
        // A tap anywhere on the row calls play with the same bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnDeleteListener.play(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (datas != null) {
            return datas.size();
        } else {
            return 0;
        }
    }
    /**
     * The holder caches img, but onBindViewHolder looks up its views again through itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        RoundImageView img;
        public ViewHolder(View itemView) {
            super(itemView);
            img=itemView.findViewById(R.id.img);
        }
    }
    public interface OnDeleteListener{
        void delete(int position);
        void play(int position);
    }
    /**
     * The listener has to be set before any row is tapped, since both click handlers call it
     * directly.
     */
    public void setOnDeleteListener(OnDeleteListener listener){
        this.mOnDeleteListener=listener;
    }
}
