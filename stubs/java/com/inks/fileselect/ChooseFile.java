// Stand-in for inks fileselect (ChooseFile): a popup listing device storage, handing back the one file tapped.
package com.inks.fileselect;

import java.io.File;

public class ChooseFile extends FileListPopup {
    private onChooseFileBack chooseFileBack;

    public interface onChooseFileBack {
        void onChooseBack(String path, String name);
    }

    public void setOnChooseFileBack(onChooseFileBack chooseFileBack) {
        this.chooseFileBack = chooseFileBack;
    }

    @Override
    protected void onFile(File file) {
        popupWindow.dismiss();
        if (chooseFileBack != null) {
            chooseFileBack.onChooseBack(file.getAbsolutePath(), file.getName());
        }
    }

    @Override
    protected boolean isChosen(File file) {
        return false;
    }
}
