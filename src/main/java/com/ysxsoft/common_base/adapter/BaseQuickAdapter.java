/*
 * Adapts a list of items to RecyclerView rows, inflating one layout or, once type layouts are
 * registered, a layout per item type, and hands each row to the subclass's convert. Item clicks
 * reach one listener with the row's current position. Load-more runs from a scroll listener:
 * reaching the bottom sets a loading flag and calls the request listener once. The caller ends
 * that round with addData, setNewData, loadMoreComplete or loadMoreEnd, each of which clears the
 * flag.
 */
package com.ysxsoft.common_base.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ysxsoft.common_base.adapter.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first row is created.
     */
    protected Context mContext;
    private final int mLayoutResId;
    /**
     * Maps a view type to its layout; while empty, every row uses mLayoutResId.
     */
    private final SparseIntArray mLayouts = new SparseIntArray();
    /**
     * Held by reference: setNewData keeps the caller's list and addData appends into it.
     */
    private List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoading;
    private boolean mLoadMoreEnd;
    private boolean mLoadMoreEnable = true;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        int start = mData.size();
        // The inserted range starts at the old size: 10 items plus 5 notifies positions 10 to 14.
        mData.addAll(data);
        mLoading = false;
        notifyItemRangeInserted(start, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                autoLoadMore(rv);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                autoLoadMore(rv);
            }
        });
    }

    private void autoLoadMore(RecyclerView rv) {
        // canScrollVertically(1) being false means the list cannot move further down, so its end
        // is on screen; an empty list never asks, and a RecyclerView showing another adapter is
        // ignored.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mLoading || mLoadMoreEnd
                || mData.isEmpty() || rv.getAdapter() != this || rv.canScrollVertically(1)) {
            return;
        }
        // Set before calling out, so a listener that answers at once and clears the flag is not
        // overwritten, and scroll events during the request return early.
        mLoading = true;
        mRequestLoadMoreListener.onLoadMoreRequested();
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void loadMoreComplete() {
        mLoading = false;
    }

    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mData.get(position);
        if (mLayouts.size() > 0 && item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Unregistered types fall back to the single layout: with {1 → layoutA}, a MultiItemEntity
        // of type 1 inflates layoutA, while type 2 or a plain item (type 0) inflates mLayoutResId.
        int layoutId = mLayouts.get(viewType, mLayoutResId);
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because the holder may since have been rebound; clicks with
                // no position are dropped.
                int position = holder.getBindingAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
