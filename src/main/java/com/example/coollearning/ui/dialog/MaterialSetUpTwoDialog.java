/*
 * A bottom-anchored settings sheet for one uploaded material item, with controls to rename it,
 * open or hide it, and delete it. The static show factory stores the item's fields and then calls
 * showDialog, whose show() runs onCreate and init, so every field must be set before showing. init
 * reads the avatar and name from SPUtils, adjusts the controls by status and wires each click to a
 * request helper. Each helper sends the SPUtils "Token" as a header. Server code 0 means success,
 * 11005 clears the token and restarts at LoginActivity in a fresh task, and any other code toasts
 * the server message.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * 素材库设置
 */
public class MaterialSetUpTwoDialog extends Dialog {

    /**
     * Context given to the constructor, used for inflation, toasts, the child dialogs and starting
     * LoginActivity.
     */
    private Context mContext;
    /**
     * Current item title, passed to the rename dialog as its initial text.
     */
    private String title;
    /**
     * Item id, sent as "id" for rename and open/hide, and as "ids" for delete.
     */
    private String id;
    /**
     * Initial switch state from the caller; it decides the switch's starting position after the
     * status handling in init.
     */
    private boolean checked;
    /**
     * Sent as the "type" form field on rename and passed on to MyScSetUpSwitchDialog.
     */
    private String type_string;
    /**
     * Status code string read with equals in init and in the switch handler, so it must be
     * non-null before the dialog is created.
     */
    private String status;
    /**
     * Passed through unchanged to MyScSetUpSwitchDialog together with contentBean.
     */
    private String videoUrl;
    private FragmentMyUploadBean.DataBean.ContentBean contentBean;
    /**
     * Kept as fields because the network callbacks change their state after init returns.
     */
    private Switch tool_switch;
    private TextView text2;
    private TextView text3;

    /**
     * Callback to the caller; this class sends "delete" after a delete or a successful rename, and
     * "上传封面图" from the text9 handler.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String value);
    }

    private OnDialogClickListener listener;

    public MaterialSetUpTwoDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    /**
     * Inflates the layout, fills the header, applies the status rules and attaches the click
     * handlers; onCreate calls it once.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_material_setup_two, null);
        ImageViewPlus img = view.findViewById(R.id.img);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        TextView text7 = view.findViewById(R.id.text7);
        TextView text9 = view.findViewById(R.id.text9);
        tool_switch = view.findViewById(R.id.tool_switch);
        TextView text4 = view.findViewById(R.id.text4);
        LinearLayout line1 = view.findViewById(R.id.line1);

        // text9 starts hidden, so its handler below runs only if the view is made visible.
        text9.setVisibility(View.GONE);

        // Avatar URL and display name come from shared preferences, with empty strings as
        // defaults.
        Glide.with(getContext()).load(SPUtils.get(getContext(), "Avatar", "").toString()).into(img);
        text2.setText("" + SPUtils.get(getContext(), "Name", "").toString());

        if (status.equals("2")) {
            tool_switch.setChecked(false);
        } else if (status.equals("3")) {
            text4.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
        }

        tool_switch.setChecked(checked);

        // Rename flow: MyUploadDialog opens with the current title, and its confirmed text becomes
        // the new title in a form of id, title and type sent by PUT.
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUploadDialog.show(mContext, null, title).setListener(new MyUploadDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String result) {

                        FormBody.Builder formBody = new FormBody.Builder();
                        formBody.add("id", id);
                        formBody.add("title", result);
                        formBody.add("type", type_string + "");

                        initSetEdit("http://api.materials.example:9507/back/materialLibrary/edit", result, formBody);

                    }

                });
            }
        });

        // A Switch toggles itself before its click listener runs, so isChecked here is already the
        // state the user asked for.
        tool_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Statuses "0" and "3" hand off to MyScSetUpSwitchDialog and close this sheet; "1"
                // only shows a toast; any other status sends the new state directly.
                if (status.equals("0") || status.equals("3")) {
                    MyScSetUpSwitchDialog.show(mContext, null, id, type_string, videoUrl, contentBean).setListener(new MyScSetUpSwitchDialog.OnDialogClickListener() {
                        @Override
                        public void onPositiveClick(String result) {
                            // Either result leaves the switch unchecked.
                            if (result.equals("成功")) {
                                tool_switch.setChecked(false);
                            } else {
                                tool_switch.setChecked(false);
                            }
                        }
                    });
                    dismiss();
                } else if (status.equals("1")) {
                    ToastUtils.shortToast(mContext, "审核通过后即刻开放");
                } else {
                    // isOpen carries the toggled state, for example switching on sends "1" and
                    // switching off sends "0".
                    initCheck("http://api.materials.example:9507/back/materialLibrary/openOrHide", tool_switch.isChecked() ? "1" : "0");
                }

            }
        });


        // Delete flow: the delete request is sent only when the confirmation dialog returns a
        // non-empty result.
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeteleDialog.show(mContext, null).setListener(new DeteleDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String result) {

                        if (!result.equals("")) {
                            initDelete("http://api.materials.example:9507/back/materialLibrary/delete");
                        }

                    }
                });
            }
        });

        // text3 only closes the sheet.
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        text9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPositiveClick("上传封面图");
                dismiss();
            }
        });

        return view;
    }

    /**
     * PUT with a caller-built form. On code 0 it toasts and dismisses without notifying the
     * listener; on a failed call it only logs.
     */
    private void initSetEditswitch(String baseS1, FormBody.Builder formBody) {

        String token = SPUtils.get(mContext, "Token", "").toString();

        OkHttpUtils
                .put()
                .url(baseS1)
                .addHeader("token", token + "")
                .requestBody(formBody.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材重命名Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "素材重命名onResponse~~~~~~~~    " + response);

                        // The body is parsed without an empty check, unlike initDelete and
                        // initCheck.
                        BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                            dismiss();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }

                    }
                });

    }

    /**
     * Sends a DELETE with the id in the form field "ids".
     */
    private void initDelete(String s) {

        String token = SPUtils.get(mContext, "Token", "").toString();

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("ids", id + "");

        OkHttpUtils
                .delete()
                .url(s)
                .addHeader("token", token + "")
                .requestBody(formBody.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材删除Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "素材删除onResponse~~~~~~~~    " + response);
                        // An empty response body is handled like code 0, notifying the listener
                        // with "delete" and closing the sheet.
                        if (!response.equals("")) {
                            FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                            if (bean.getCode() == 0) {
                                listener.onPositiveClick("delete");
                                dismiss();
                            } else if (bean.getCode() == 11005) {
                                SPUtils.put(getContext(), "Token", "");
                                Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.shortToast(mContext, bean.getMsg());
                            }
                        } else {
                            listener.onPositiveClick("delete");
                            dismiss();
                        }

                    }
                });

    }

    /**
     * PUT of the rename form; result is the new title, used only to update the header after
     * success.
     */
    private void initSetEdit(String baseS1, String result, FormBody.Builder formBody) {

        String token = SPUtils.get(mContext, "Token", "").toString();

        OkHttpUtils
                .put()
                .url(baseS1)
                .addHeader("token", token + "")
                .requestBody(formBody.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材重命名Exception~~~~~~~~    " + e.getMessage());
                        // A network failure keeps the sheet open and shows a retry toast.
                        ToastUtils.shortToast(mContext, "修改失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "素材重命名onResponse~~~~~~~~    " + response);

                        BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                        if (bean.getCode() == 0) {
                            // On success the new title is written into text2, the listener gets
                            // "delete" so the caller can react to the change, and the sheet
                            // closes.
                            text2.setText("" + result);
                            ToastUtils.shortToast(mContext, bean.getMsg());
                            listener.onPositiveClick("delete");
                            dismiss();
                        } else if (bean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }

                    }
                });

    }

    /**
     * POSTs id and isOpen (s1). The switch has already moved, so each callback decides whether
     * that new position stays or is reverted.
     */
    private void initCheck(String s, String s1) {

        String token = SPUtils.get(mContext, "Token", "").toString();

        OkHttpUtils
                .post()
                .url(s)
                .addHeader("token", token + "")
                .addParams("id", id)
                .addParams("isOpen", s1)
                .tag(this)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材开放Exception~~~~~~~~    " + e.getMessage());
                        // A failed request flips the switch back to its state before the click.
                        tool_switch.setChecked(!tool_switch.isChecked());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("TAG", "素材开放onResponse~~~~~~~~    " + response);
                        // An empty body keeps the toggled position and stops here.
                        if (response.equals("")) {
                            if (tool_switch.isChecked()) {
                                tool_switch.setChecked(true);
                            } else {
                                tool_switch.setChecked(false);
                            }
                            return;
                        }
                        if (!response.equals("")) {
                            BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                            // Code 0 keeps the switch where the user left it.
                            if (bean.getCode() == 0) {

                                if (tool_switch.isChecked()) {
                                    tool_switch.setChecked(true);
                                } else {
                                    tool_switch.setChecked(false);
                                }

                            } else if (bean.getCode() == 11005) {
                                SPUtils.put(getContext(), "Token", "");
                                Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.shortToast(mContext, bean.getMsg());

                                // Any other code reverts the toggle: if the user switched on and
                                // the server refuses, the switch returns to off after the message
                                // toast.
                                if (!tool_switch.isChecked()) {
                                    tool_switch.setChecked(true);
                                } else {
                                    tool_switch.setChecked(false);
                                }
                            }

                        } else {
                            if (tool_switch.isChecked()) {
                                tool_switch.setChecked(false);
                            } else {
                                tool_switch.setChecked(true);
                            }
                        }

                    }
                });

    }

    public OnDialogClickListener getListener() {
        return listener;
    }

    /**
     * Stores the callback that the delete, rename and text9 handlers invoke.
     */
    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * The content view is built here, so the fields that init reads must be assigned before the
     * first show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the sheet cancels it.
        setCanceledOnTouchOutside(true);
        setContentView(init());

    }

    /**
     * The isShowing guard stops a second show() and a second layout pass while the sheet is
     * already up.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            // Window attributes are changed after show(), once the window exists. Width is the
            // full display width, for example 1080 * 10 / 10 = 1080 pixels, the height wraps the
            // content, and gravity pins the sheet to the bottom.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            int width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = width;
            getWindow().setAttributes(params);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Creates the dialog with CenterDialogStyle, copies each argument into its field, then shows
     * it. The assignments must come before showDialog because show() triggers onCreate and init,
     * which read status, checked and the rest.
     */
    public static MaterialSetUpTwoDialog show(Context context, MaterialSetUpTwoDialog.OnDialogClickListener listener, String titles, String ids, boolean checks, String type_strings, String statuss, String videoUrls, FragmentMyUploadBean.DataBean.ContentBean contentBeans) {
        MaterialSetUpTwoDialog dialog = new MaterialSetUpTwoDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(listener);
        dialog.title = titles;
        dialog.id = ids;
        dialog.checked = checks;
        dialog.type_string = type_strings;
        dialog.status = statuss;
        dialog.videoUrl = videoUrls;
        dialog.contentBean = contentBeans;
        dialog.showDialog();
        return dialog;
    }

}
