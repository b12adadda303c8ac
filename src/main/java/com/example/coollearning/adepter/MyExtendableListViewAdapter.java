package com.example.coollearning.adepter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.coollearning.R;
import com.example.coollearning.bean.CatalogueBean;

import java.util.List;

/**
 * The subject catalogue (学科目录): chapters with their sections. Tapping a section highlights it
 * and reports its id, whose materials the screen then lists.
 */
public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CatalogueBean.DataBean> data;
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
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(40, 15);
        textView.setText(getGroup(groupPosition).getName());
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        return textView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(56, 14);
        final CatalogueBean.DataBean.ChildListBean child = getChild(groupPosition, childPosition);
        textView.setText(MainExtendableListViewAdapter.sectionName(child.getName(), child.getTitle()));
        boolean selected = groupPosition == selectedGroup && childPosition == selectedChild;
        textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_FFB742 : R.color.color_666666));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGroup = groupPosition;
                selectedChild = childPosition;
                notifyDataSetChanged();
                if (mOnDeleteListener != null) {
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

    private TextView newRow(int paddingLeftDp, int textSizeSp) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int vertical = (int) (12 * density);
        textView.setPadding((int) (paddingLeftDp * density), vertical, (int) (15 * density), vertical);
        return textView;
    }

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
