/*
 * Adapts chapters with their sections for an ExpandableListView and borrows row building and label
 * joining from MainExtendableListViewAdapter's static helpers, so both catalogues look alike. One
 * section at a time is highlighted, tracked by selectedGroup and selectedChild. A tap updates
 * both, redraws and hands the section id to the OnDeleteListener if set. Unlike its sibling,
 * nothing outside can set the selection, and only the id is reported.
 */
package com.example.coollearning.adepter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.coollearning.bean.CatalogueBean;

import java.util.List;

/**
 * The subject catalogue (学科目录): chapters with their sections. Tapping a section highlights it
 * and reports its id, whose materials the screen then lists.
 */
public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CatalogueBean.DataBean> data;
    /**
     * Positions, not ids, are kept, so if the data list changes order the highlight stays at the
     * old position; -1 means no section is highlighted.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;
    private OnDeleteListener mOnDeleteListener;

    public MyExtendableListViewAdapter(Context context, List<CatalogueBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null childList counts as no sections.
        List<CatalogueBean.DataBean.ChildListBean> children = data.get(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public CatalogueBean.DataBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public CatalogueBean.DataBean.ChildListBean getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids restart at 0 in each chapter; with stable ids the list pairs them with the group
     * id.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a TextView row when one is passed in, else builds one.
        return MainExtendableListViewAdapter.groupRow(context, convertView, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CatalogueBean.DataBean.ChildListBean child = getChild(groupPosition, childPosition);
        // The label joins name and title; the row is highlighted only when both stored indices
        // match this position.
        TextView textView = MainExtendableListViewAdapter.childRow(context, convertView,
                MainExtendableListViewAdapter.sectionName(child.getName(), child.getTitle()),
                groupPosition == selectedGroup && childPosition == selectedChild);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is stored before notifyDataSetChanged so the redraw moves the
                // highlight to this row.
                selectedGroup = groupPosition;
                selectedChild = childPosition;
                notifyDataSetChanged();
                if (mOnDeleteListener != null) {
                    // Only the section id leaves the adapter; the listener gets no chapter data.
                    mOnDeleteListener.delete(child.getId());
                }
            }
        });
        return textView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces any earlier listener; null turns the callback off.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mOnDeleteListener = listener;
    }

    public interface OnDeleteListener {
        /**
         * @param id 小节id
         */
        void delete(String id);
    }
}
