/*
 * Contract a paged list screen fulfils for ListManager: it loads a page on request, supplies the
 * layout manager, and gives either one layout with fillView or index-paired types and layouts with
 * fillMuteView, chosen by isMuteAdapter.
 */
package com.ysxsoft.common_base.base.frame.list;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ysxsoft.common_base.adapter.BaseViewHolder;

public interface IListAdapter<T> {

    void request(int page);

    RecyclerView.LayoutManager getLayoutManager();

    int getItemLayoutId();

    void fillView(BaseViewHolder holder, T item);

    boolean isMuteAdapter();

    int[] getMuteTypes();

    int[] getMuteLayouts();

    void fillMuteView(BaseViewHolder holder, T item);

    void attachActivity(AppCompatActivity activity);

    void dettachActivity();
}
