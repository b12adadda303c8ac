/*
 * Binds a caller-held list to rows built from one item layout, leaving filling and the reported
 * view type to subclasses. The view type only reaches RecyclerView's recycling: onCreateViewHolder
 * ignores it and always inflates the same layout.
 */
package com.ysxsoft.common_base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class RBaseAdapter<T> extends RecyclerView.Adapter<RViewHolder> {

    private final Context mAdapterContext;
    private final int mItemLayoutId;
    private final List<T> mItems;

    public RBaseAdapter(Context context, @LayoutRes int itemLayoutId, List<T> data) {
        this.mAdapterContext = context;
        this.mItemLayoutId = itemLayoutId;
        this.mItems = data;
    }

    protected abstract void fillItem(RViewHolder holder, T item, int position);

    protected abstract int getViewType(T item, int position);

    @NonNull
    @Override
    public RViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new RViewHolder(LayoutInflater.from(mAdapterContext).inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RViewHolder holder, int position) {
        fillItem(holder, mItems.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never asked for it.
        return mItems == null ? 0 : mItems.size();
    }
}
