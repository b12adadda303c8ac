// Stand-in for inks fileselect (the popup behind ChooseFile / ChooseFileMultiple): browses device storage in a PopupWindow.
package com.inks.fileselect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

abstract class FileListPopup {
    protected PopupWindow popupWindow;
    protected TextView title;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();
    private File root;
    private File current;

    public void popupChoose(Context context, View view, final Window window, LayoutInflater inflater, final boolean backgroundAlpha) {
        root = Environment.getExternalStorageDirectory();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, "取消", 0xFF999999);
        title = text(context, "", 0xFF333333);
        title.setSingleLine(true);
        title.setEllipsize(android.text.TextUtils.TruncateAt.START);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        View confirm = confirmView(context);
        if (confirm != null) bar.addView(confirm);
        layout.addView(bar);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels * 2 / 3, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                File file = entries.get(position);
                if (file == null) {
                    open(current.getParentFile());
                } else if (file.isDirectory()) {
                    open(file);
                } else {
                    onFile(file);
                    refresh();
                }
            }
        });
        if (backgroundAlpha) setAlpha(window, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (backgroundAlpha) setAlpha(window, 1f);
            }
        });
        open(root);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    protected abstract void onFile(File file);

    protected abstract boolean isChosen(File file);

    protected View confirmView(Context context) {
        return null;
    }

    protected String titleText(File dir) {
        return dir.getAbsolutePath();
    }

    protected void refresh() {
        adapter.clear();
        for (File f : entries) {
            adapter.add(f == null ? "../ 返回上一级" : f.isDirectory() ? f.getName() + "/" : (isChosen(f) ? "✓ " : "") + f.getName());
        }
        adapter.notifyDataSetChanged();
        title.setText(titleText(current));
    }

    private void open(File dir) {
        current = dir;
        entries.clear();
        if (!dir.equals(root) && dir.getParentFile() != null) entries.add(null);
        File[] files = dir.listFiles();
        if (files != null) {
            List<File> list = new ArrayList<>(Arrays.asList(files));
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) return a.isDirectory() ? -1 : 1;
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File f : list) {
                if (!f.getName().startsWith(".")) entries.add(f);
            }
        }
        refresh();
    }

    protected static TextView text(Context context, String text, int color) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return view;
    }

    private static void setAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
