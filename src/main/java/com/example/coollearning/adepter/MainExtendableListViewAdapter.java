/*
 * Adapts a two-level list of chapters and their sections for an ExpandableListView, drawing every
 * row as a plain TextView built by static helpers that MyExtendableListViewAdapter also calls. The
 * highlighted section is the pair expandedGroup and selectedChild. A tap in getChildView sets the
 * pair, and so does MainExtendableListViewAdapterpos, which pairs an index with the chapter
 * onGroupExpanded saw last. Each change calls notifyDataSetChanged so the rows redraw and
 * recolour. A tap also hands the chapter id and name, the section id and the joined section label
 * to the OnDeleteListener, if one is set.
 */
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
import com.example.coollearning.bean.CatalogueTwoBean;

import java.util.List;

/**
 * The chapter (章) / section (节) tree of a grade and subject. Tapping a section highlights it and
 * reports chapter id, chapter name, section id and section name ("name title").
 */
public class MainExtendableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Context used both for building rows and for resolving colour and density; rows are built
     * lazily in the view getters.
     */
    private final Context context;
    /**
     * Held by reference, not copied; getGroupCount reads null as no chapters, so the list never
     * asks for a group of a null list.
     */
    private final List<CatalogueTwoBean.DataBean> data;
    // 选中的小节：第 expandedGroup 章中的第 selectedChild 个
    private int expandedGroup = -1;
    // 最近展开的章
    private int lastExpandedGroup = -1;
    /**
     * Starts at -1 like expandedGroup; no real position is -1, so nothing is highlighted until one
     * of them is set.
     */
    private int selectedChild = -1;
    private OnDeleteListener mOnDeleteListener;

    public MainExtendableListViewAdapter(Context context, List<CatalogueTwoBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Highlights the section at this index in the chapter expanded last.
     */
    public void MainExtendableListViewAdapterpos(int pos) {
        // Takes the chapter expanded last, not the one tapped last, so calling this before any
        // chapter was opened keeps the chapter at -1 and nothing lights up.
        expandedGroup = lastExpandedGroup;
        selectedChild = pos;
        notifyDataSetChanged();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // Only the latest expansion is kept and collapsing never resets it, so it still names that
        // chapter after the chapter is closed.
        lastExpandedGroup = groupPosition;
    }

    @Override
    public int getGroupCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A chapter whose childList is null counts as having no sections, so the list never asks
        // for its children.
        List<CatalogueTwoBean.DataBean.ChildListBean> children = data.get(groupPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    @Override
    public CatalogueTwoBean.DataBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public CatalogueTwoBean.DataBean.ChildListBean getChild(int groupPosition, int childPosition) {
        // No null check is needed while callers stay within getChildrenCount, which already counts
        // a null childList as zero.
        return data.get(groupPosition).getChildList().get(childPosition);
    }

    /**
     * Ids are plain positions; with hasStableIds true the list combines the group id with the
     * child id, so a child id may repeat across chapters.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Restarts at 0 in each chapter, e.g. the first section of chapter 0 and of chapter 3 both
        // return 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return groupRow(context, convertView, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CatalogueTwoBean.DataBean group = getGroup(groupPosition);
        final CatalogueTwoBean.DataBean.ChildListBean child = getChild(groupPosition, childPosition);
        final String name = sectionName(child.getName(), child.getTitle());
        // Highlight needs both indices to match, e.g. expandedGroup 2 and selectedChild 0 colour
        // only the first section of the third chapter.
        TextView textView = childRow(context, convertView, name, groupPosition == expandedGroup && childPosition == selectedChild);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before notifyDataSetChanged so the redraw already shows
                // the new highlight, and before the callback so the listener sees it set.
                expandedGroup = groupPosition;
                selectedChild = childPosition;
                notifyDataSetChanged();
                if (mOnDeleteListener != null) {
                    mOnDeleteListener.delete(group.getId(), group.getName(), child.getId(), name);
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
     * Joins with one space and drops what is null: (null, "A") gives "A", ("N", null) or ("N", "")
     * gives "N", (null, null) gives "". An empty but non-null name still adds the space: ("", "A")
     * gives " A".
     */
    static String sectionName(String name, String title) {
        if (title == null || title.isEmpty()) {
            return name == null ? "" : name;
        }
        return (name == null ? "" : name + " ") + title;
    }

    /**
     * A chapter row, here and in MyExtendableListViewAdapter; convertView is reused when it is a row.
     */
    static TextView groupRow(Context context, View convertView, String name) {
        // Only text and colour are set on a reused view, so it keeps the padding and text size it
        // was first built with.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(context, 40, 15);
        textView.setText(name);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        return textView;
    }

    /**
     * A section row, highlighted when selected, here and in MyExtendableListViewAdapter.
     */
    static TextView childRow(Context context, View convertView, String text, boolean selected) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newRow(context, 56, 14);
        textView.setText(text);
        // Both colours are set on every bind, because a recycled row may still carry the highlight
        // of the row it showed before.
        textView.setTextColor(ContextCompat.getColor(context, selected ? R.color.color_FFB742 : R.color.color_666666));
        return textView;
    }

    private static TextView newRow(Context context, int paddingLeftDp, int textSizeSp) {
        // Converts dp to pixels: at density 2.0 the 40dp indent becomes 80px and the 12dp vertical
        // padding 24px; at 1.5 they become 60px and 18px, the casts dropping any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        // AbsListView.LayoutParams because the row is added straight into the list.
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        int vertical = (int) (12 * density);
        textView.setPadding((int) (paddingLeftDp * density), vertical, (int) (15 * density), vertical);
        return textView;
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks, since the tap handler
     * checks for null.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.mOnDeleteListener = listener;
    }

    public interface OnDeleteListener {
        /**
         * @param zjid   章id
         * @param zjname 章名字
         * @param xjid   小节id
         * @param xjname 小节名字
         */
        void delete(String zjid, String zjname, String xjid, String xjname);
    }
}
