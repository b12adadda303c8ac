/*
 * Runs a paged list for an IListAdapter owner: it builds the adapter from the owner's layouts,
 * finds the list, refresh and status views by id name, and turns refresh and retry into
 * request(1). setData shows an answer and closes the load-more round. releaseRefresh stops the
 * spinner and, one main-loop turn later, rolls back a page that got no answer and shows the error
 * state if loading was never replaced.
 */
package com.ysxsoft.common_base.base.frame.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.ysxsoft.common_base.adapter.BaseViewHolder;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：owner 布局中的 recyclerView / smartRefresh / multipleStatusView，下拉刷新请求第 1 页，滑到底部请求下一页。
 */
public class ListManager<T> {

    private final IListAdapter<T> owner;
    private final BaseQuickAdapter<T, BaseViewHolder> adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefresh;
    private MultipleStatusView multipleStatusView;
    /**
     * The page last requested: nextPage raises it before a load-more, while refresh and retry
     * reset it to 1.
     */
    private int page = 1;
    private int shownCount;
    private boolean pendingMore;
    // the owner calls resetPage() before each first-page answer, and has since the last answer
    private boolean resets, reset;

    public ListManager(IListAdapter<T> owner) {
        this.owner = owner;
        final boolean mute = owner.isMuteAdapter();
        final int[] types = owner.getMuteTypes();
        final int[] layouts = owner.getMuteLayouts();
        // Type mode passes layout 0, so every type shown needs a registered layout; types and
        // layouts pair by index, up to the shorter array.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(mute ? 0 : owner.getItemLayoutId(), new ArrayList<T>()) {
            {
                if (mute) {
                    for (int i = 0; i < types.length && i < layouts.length; i++) {
                        addItemType(types[i], layouts[i]);
                    }
                }
            }

            @Override
            protected void convert(BaseViewHolder helper, T item) {
                if (mute) {
                    ListManager.this.owner.fillMuteView(helper, item);
                } else {
                    ListManager.this.owner.fillView(helper, item);
                }
            }
        };
    }

    public void init(View root) {
        Context context = root.getContext();
        // The owner's layout must contain an id named recyclerView; the other two views are
        // optional.
        recyclerView = root.findViewById(idOf(context, "recyclerView"));
        smartRefresh = root.findViewById(idOf(context, "smartRefresh"));
        multipleStatusView = root.findViewById(idOf(context, "multipleStatusView"));
        recyclerView.setLayoutManager(owner.getLayoutManager());
        recyclerView.setAdapter(adapter);
        if (smartRefresh != null) {
            smartRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh during an open load-more is ended at once instead of racing it.
                    if (adapter.isLoading()) {
                        smartRefresh.finishRefresh();
                        return;
                    }
                    adapter.setEnableLoadMore(false);
                    page = 1;
                    owner.request(1);
                }
            });
        }
        if (multipleStatusView != null) {
            multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    multipleStatusView.showLoading();
                    page = 1;
                    owner.request(1);
                }
            });
            multipleStatusView.showLoading();
        }
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public int nextPage() {
        return ++page;
    }

    public void resetPage() {
        page = 1;
        resets = reset = true;
    }

    public void setData(List<T> data) {
        // Drops a late load-more: page rose to 2, then a refresh's resetPage and answer set it to
        // 1 and cleared reset, so the page-2 answer is ignored rather than replacing the list.
        if (resets && !reset && page <= 1) {
            return; // the answer of a load-more that a first-page answer overtook
        }
        reset = false;
        if (data == null) {
            data = new ArrayList<>();
        }
        // An answer arrived, so releaseRefresh's deferred check must not roll the page back.
        pendingMore = false;
        int added;
        if (page <= 1) {
            added = data.size();
            adapter.setNewData(data);
        } else if (data == adapter.getData()) {
            added = data.size() - shownCount;
            adapter.notifyDataSetChanged();
        } else {
            added = data.size();
            adapter.addData(data);
        }
        shownCount = adapter.getData().size();
        // Zero new rows ends load-more until a first page comes again.
        if (added <= 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        if (multipleStatusView != null) {
            if (shownCount == 0) {
                multipleStatusView.showEmpty();
            } else {
                multipleStatusView.showContent();
            }
        }
    }

    public void releaseRefresh() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        adapter.setEnableLoadMore(true);
        // A load-more that no setData closed, e.g. a failed one, is closed here so scrolling can
        // ask again.
        if (adapter.isLoading()) {
            pendingMore = true;
            adapter.loadMoreComplete();
        }
        // Posted so a setData in the same main-loop turn can first clear pendingMore and leave the
        // loading state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pendingMore) {
                    pendingMore = false;
                    // Example: page 3 got no answer, so page returns to 2 and the next nextPage
                    // asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                }
                if (multipleStatusView != null && multipleStatusView.getViewStatus() == MultipleStatusView.STATUS_LOADING) {
                    multipleStatusView.showError();
                }
            }
        });
    }

    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
