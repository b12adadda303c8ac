// Stand-in for inks fileselect (ChooseFileMultiple): a popup listing device storage, handing back the files ticked on 确定.
package com.inks.fileselect;

import android.content.Context;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

public class ChooseFileMultiple extends FileListPopup {
    private onChooseFileBack chooseFileBack;
    private final ArrayList<String> paths = new ArrayList<>();

    public interface onChooseFileBack {
        void onChooseBack(ArrayList<String> paths);
    }

    public void setOnChooseFileBack(onChooseFileBack chooseFileBack) {
        this.chooseFileBack = chooseFileBack;
    }

    @Override
    protected View confirmView(Context context) {
        paths.clear();
        View confirm = text(context, "确定", 0xFF057dff);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (chooseFileBack != null && !paths.isEmpty()) {
                    chooseFileBack.onChooseBack(new ArrayList<>(paths));
                }
            }
        });
        return confirm;
    }

    @Override
    protected void onFile(File file) {
        if (!paths.remove(file.getAbsolutePath())) {
            paths.add(file.getAbsolutePath());
        }
    }

    @Override
    protected boolean isChosen(File file) {
        return paths.contains(file.getAbsolutePath());
    }

    @Override
    protected String titleText(File dir) {
        return paths.isEmpty() ? dir.getAbsolutePath() : "已选 " + paths.size() + " 个";
    }
}
