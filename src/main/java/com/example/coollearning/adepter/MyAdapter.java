/*
 * Binds a list of Subject items to rows inflated from item_recycler_view_two. Each row shows a
 * Glide-loaded image, a play icon for type 0, a position label and a delete button. The list is
 * held by reference, so whoever changes it must notify the adapter. The delete button only reports
 * the row's current position to the OnDeleteListener and leaves the removal to that listener.
 */
package com.example.coollearning.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.bean.Subject;

import java.util.List;

/**
 * The courseware being built: one thumbnail per material with its index, a play marker on videos
 * (type 0) and a delete button reported through OnDeleteListener. Rows are reordered by dragging.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private final List<Subject> datas;
    private final Context mContext;
    private OnDeleteListener mOnDeleteListener;

    public MyAdapter(List<Subject> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_view_two, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Subject item = datas.get(position);
        String cover = item.getCoverUrl();
        // coverUrl must not be null here, since equals is called on it. A type 0 item with an
        // empty cover gets a frame from its video at 1,000,000 microseconds, one second in.
        if (cover.equals("") && item.getType() == 0) {
            // 没有封面的视频取一帧作为封面
            Glide.with(mContext)
                    .load(item.getVideoUrl())
                    .apply(new RequestOptions().frame(1000000).centerCrop().placeholder(R.mipmap.zanwei))
                    .into(holder.img);
        } else {
            // Every other case, including a non-video item with an empty cover, loads the cover
            // string as given; the placeholder shows while it loads.
            Glide.with(mContext).load(cover).placeholder(R.mipmap.zanwei).into(holder.img);
        }
        holder.imgPlay.setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);
        // Shows e.g. "3/5" for the third of five; the label is set at bind time, so after an
        // insert or removal other rows show the new total only once they are rebound.
        holder.text.setText((position + 1) + "/" + datas.size());
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bind-time position, so
                // after a drag it still names the row's current index; NO_POSITION means the row
                // is leaving the list and no callback is made.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && mOnDeleteListener != null) {
                    mOnDeleteListener.delete(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Looks up its four views once per holder so rebinding only sets data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        ImageView imgPlay;
        ImageView imgDelete;
        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgPlay = itemView.findViewById(R.id.img_play);
            imgDelete = itemView.findViewById(R.id.zhiz_delete);
            text = itemView.findViewById(R.id.text1);
        }
    }

    /**
     * Replaces any earlier listener; null turns the delete callback off.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mOnDeleteListener = listener;
    }

    public interface OnDeleteListener {
        void delete(int position);
    }
}
