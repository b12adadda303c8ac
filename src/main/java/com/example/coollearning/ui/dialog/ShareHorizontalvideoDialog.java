/*
 * Reuses ShareDialog, adding only its own listener type, which extends ShareDialog's so it fits
 * the inherited setListener. show builds one with the center style, attaches the listener and
 * displays it, returning the instance to the caller.
 */
package com.example.coollearning.ui.dialog;

import android.content.Context;

import com.example.coollearning.R;

/**
 * 分享：班级返回"1"，微信返回"2"
 */
public class ShareHorizontalvideoDialog extends ShareDialog {

    public ShareHorizontalvideoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface OnDialogClickListener extends ShareDialog.OnDialogClickListener {
    }

    public static ShareHorizontalvideoDialog show(Context context, OnDialogClickListener listener) {
        ShareHorizontalvideoDialog dialog = new ShareHorizontalvideoDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.showDialog();
        return dialog;
    }
}
