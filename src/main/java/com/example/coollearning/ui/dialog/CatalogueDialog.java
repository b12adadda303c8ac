/*
 * Shows StringBean items in a three-column grid, with the dialog anchored to the bottom of the
 * screen. Tapping an item passes its name and id to the listener and closes the dialog; the cancel
 * view only closes it. The static show fills mlist before calling showDialog, so the list is in
 * place when onCreate builds the adapter during the first show. showDialog then stretches the
 * window to the full display width with wrapped height.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.bean.StringBean;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科目录：在我的学科之间切换
 */
public class CatalogueDialog extends Dialog {

    private Context mContext;
    private OnDialogClickListener listener;
    /**
     * Backing list for the grid, filled only by the static show; it starts empty, so a null list
     * gives an empty grid.
     */
    private List<StringBean> mlist = new ArrayList<>();

    public CatalogueDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_catalogue, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist) {
            @Override
            protected void fillItem(RViewHolder holder, final StringBean item, int position) {
                TextView text = holder.getView(R.id.text);
                // Concatenating with an empty string shows "null" instead of failing when the name
                // is null.
                text.setText("" + item.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the item's name and id, and the dialog closes whether
                        // or not a listener is set.
                        if (listener != null) {
                            listener.onPositiveClick(item.getName(), item.getId());
                        }
                        dismiss();
                    }
                });
            }

            @Override
            protected int getViewType(StringBean item, int position) {
                // Every item uses the same single view type.
                return 0;
            }
        });
        return view;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    public void showDialog() {
        // Skips a second call while the dialog is showing, so it is not shown or resized again.
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Multiplying by 10 and then dividing by 10 leaves the full width, e.g. 1080 * 10 / 10
            // = 1080.
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String name, String id);
    }

    public static CatalogueDialog show(Context context, OnDialogClickListener listener, List<StringBean> list) {
        CatalogueDialog dialog = new CatalogueDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        // A null list is skipped and the grid stays empty.
        if (list != null) {
            dialog.mlist.addAll(list);
        }
        dialog.showDialog();
        return dialog;
    }
}
