/*
 * Bottom-sheet dialog of actions for one uploaded item: renaming, editing keywords, sharing,
 * collecting, downloading, opening or hiding, submitting for review, deleting, and asking for a
 * new cover image. The static show factory fills the item fields and then calls showDialog. The
 * first show runs onCreate, which calls init to inflate the layout, load the preview and wire each
 * button from those fields. Each button calls one private request method that sends a token-headed
 * OkHttpUtils request and updates the shared views (switch, labels, collection icon) from the
 * reply. type_my 1 selects the material-library endpoints and 2 the course endpoints; any other
 * value leaves most buttons sending nothing.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.SelectClassActivity;
import com.example.coollearning.utils.DownloadUtil;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.example.coollearning.view.ImageViewPlus;
import com.example.coollearning.wxapi.WXShare;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.FormBody;

/**
 * Every field is read by init during onCreate, so all must be set before the first show(); the
 * static show factory does this in that order.
 */
public class MaterialSetUpDialog extends Dialog {

    private Context mContext;
    /**
     * Collection flag: 0 means not collected and any other value means collected. It picks the add
     * or remove endpoint and the star icon, and initShouCang flips it after a successful reply.
     */
    private int ifCollection;
    /**
     * 1 routes requests to the material-library endpoints and 2 to the course endpoints; it also
     * decides which buttons stay visible.
     */
    private int type_my;
    private WXShare wxShare;
    private String id;
    /**
     * Review state compared as a string in the switch handler: "0", "1" and "2" each take a
     * different branch, and any other value makes the switch do nothing.
     */
    private String type;
    private String url;
    private Switch tool_switch;
    /**
     * "0" starts the switch unchecked, with the closed label and text8 hidden; any other value
     * starts it checked, with the open label and text8 shown. A null value would throw in init.
     */
    private String isopen;
    private TextView sw_texr;
    private TextView text3;
    private TextView text5;
    private String title;
    private TextView text8;
    private EditText edit1;
    private TextView text2;
    /**
     * "1" loads url straight into the preview and hides text9; any other value loads a frame from
     * url, and for type_my 1 with "0" sharing goes through the video path.
     */
    private String url_type;

    public MaterialSetUpDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Receives "delete" after a successful delete or edit, and the cover-upload string when text9
     * is tapped. It is called without a null check, so callers of show should pass one.
     */
    private OnDialogClickListener listener;

    /**
     * Builds the content view and attaches every click handler. It runs once from onCreate, so the
     * handlers capture field values as they stand at that point, and later changes to fields like
     * type are still seen because the handlers read the fields on each click.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_material_setup, null);
        wxShare = new WXShare(mContext);
        TextView share_text = view.findViewById(R.id.share_text);
        ImageViewPlus img = view.findViewById(R.id.img);
        // String comparison on url_type, so a null url_type throws here before any view is wired.
        if (url_type.equals("1")) { //图片
            Glide.with(getContext()).load(url).into(img);
        } else {
            // Glide's frame option takes microseconds, so 1000000 asks for the frame one second
            // into the media, center-cropped into the preview.
            Glide.with(getContext())
                    .load(url)
                    .apply(
                            new RequestOptions()
                                    .frame(1000000)
                                    .centerCrop()
                    )
                    .into(img);
        }
        tool_switch = view.findViewById(R.id.tool_switch);
        sw_texr = view.findViewById(R.id.sw_texr);
        text5 = view.findViewById(R.id.text5);
        TextView text4 = view.findViewById(R.id.text4);
        text2 = view.findViewById(R.id.text2);
        text3 = view.findViewById(R.id.text3);
        LinearLayout line1 = view.findViewById(R.id.line1);
        edit1 = view.findViewById(R.id.edit1);
        TextView text6 = view.findViewById(R.id.text6);
        TextView text7 = view.findViewById(R.id.text7);
        TextView text9 = view.findViewById(R.id.text9);
        // Appending an empty string shows a null title as the text "null" instead of throwing.
        text2.setText(title + "");
        text8 = view.findViewById(R.id.text8);

        ImageView delete = view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Rename: MyUploadDialog returns the new name. type_my 1 also sends url_type as "type",
        // while type_my 2 sends only id and title; initSetEdit writes the name into text2 once the
        // server accepts it.
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUploadDialog.show(mContext, null, "")
                        .setListener(new MyUploadDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name) {
                                if (type_my == 1) {
                                    FormBody.Builder builder = new FormBody.Builder();
                                    builder.add("id", id);
                                    builder.add("title", name);
                                    builder.add("type", url_type);
                                    initSetEdit("http://api.learnhub.example:9507/back/materialLibrary/edit", name, builder);
                                } else if (type_my == 2) {
                                    FormBody.Builder builder = new FormBody.Builder();
                                    builder.add("id", id);
                                    builder.add("title", name);
                                    initSetEdit("http://api.learnhub.example:9507/api/course/edit", name, builder);
                                }
                            }
                        });
            }
        });

        //分享
        share_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty choice is ignored. "1" opens SelectClassActivity with the id and
                // type_my, and any other choice shares through WXShare with a final argument of 0.
                ShareHorizontalvideoDialog.show(mContext, null)
                        .setListener(new ShareHorizontalvideoDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String name) {
                                if (!name.equals("")) {
                                    if (name.equals("1")) {
                                        SelectClassActivity.start(id, type_my);
                                    } else {
                                        if (type_my == 1) {
                                            if (url_type.equals("0")) {
                                                //视频分享
                                                String myurl = url + "";
                                                // Drops one trailing comma before sharing, so
                                                // "a.mp4," becomes "a.mp4". This takes the last
                                                // character, which assumes url is non-empty.
                                                String substring = myurl.substring(myurl.length() - 1, myurl.length());
                                                if (substring.equals(",")) {
                                                    myurl = myurl.substring(0, myurl.length() - 1);
                                                }
                                                wxShare.WxvideoUrlShare(mContext, myurl, title, 0);
                                            } else {
                                                //图片分享
                                                wxShare.WxBitmapShare(mContext, url, title, 0);
                                            }
                                        } else {
                                            //课件分享
                                            Log.e("TAG", "http://share.learnhub.example?classid=" + id + "    ");
                                            // Non-material items (any type_my other than 1) are
                                            // shared as a page link built from the item id, with
                                            // an empty description.
                                            wxShare.share("http://share.learnhub.example?classid=" + id, title, "", mContext, 0);

                                        }
                                    }
                                }
                            }
                        });
            }
        });
        //收藏
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.isFastClick reports true, the click only shows a toast, so rapid taps
                // do not send overlapping collect and uncollect requests.
                if (Utils.isFastClick()) {
                    ToastUtils.shortToast(mContext, "禁止连续点击");
                    return;
                }
                // ifCollection picks the endpoint: 0 sends an add request and any other value
                // sends a remove. The flag itself changes only in initShouCang after code 0.
                if (type_my == 1) {
                    if (ifCollection == 0) {
                        //收藏
                        initShouCang("http://api.learnhub.example:9507/back/materialLibrary/collection");
                    } else {
                        //取消收藏
                        initShouCang("http://api.learnhub.example:9507/back/materialLibrary/notCollection");
                    }
                } else if (type_my == 2) {
                    if (ifCollection == 0) {
                        //收藏
                        initShouCang("http://api.learnhub.example:9507/api/course/collection");
                    } else {
                        //取消收藏
                        initShouCang("http://api.learnhub.example:9507/api/course/notCollection");
                    }
                }
            }
        });


        text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //下载
                String downloadUrl = url;
                // Same single trailing-comma trim as the share path; a null url skips the trim and
                // is passed to DownloadUtil as is.
                if (downloadUrl != null && downloadUrl.endsWith(",")) {
                    downloadUrl = downloadUrl.substring(0, downloadUrl.length() - 1);
                }
                DownloadUtil.get().download(downloadUrl, "com.example.coollearning", new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess() {
                        Log.e("注意", "下载成功");
                        // The toast is posted to the main looper so it runs on the UI thread,
                        // whatever thread DownloadUtil calls back on; progress is only logged.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.shortToast(mContext, "下载成功");
                            }
                        });
                    }

                    @Override
                    public void onDownloading(int progress) {
                        Log.e("注意", progress + "%");
                    }

                    @Override
                    public void onDownloadFailed() {
                        Log.e("注意", "下载失败");
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.shortToast(mContext, "下载失败");
                            }
                        });
                    }
                });
            }
        });


        //收藏
        if (ifCollection == 0) {
            // Sets the initial star icon from ifCollection; initShouCang swaps it later on
            // success.
            ViewUtils.setLeft(mContext, text5, R.mipmap.icon_set_up_sc);
        } else {
            ViewUtils.setLeft(mContext, text5, R.mipmap.icon_set_up_ffda42);
        }

        // A Switch toggles its checked state before its click listener runs, so isChecked here
        // already reflects the user's new choice.
        tool_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (type.equals("0")) {
                    // State "0" asks for confirmation, and only a "1" reply submits for review.
                    // The switch is set back to unchecked straight away, so it never shows open
                    // while the request is pending or after it is declined.
                    ArraignmentDialog.show(mContext, null)
                            .setListener(new ArraignmentDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String name) {
                                    if (name.equals("1")) {
                                        if (type_my == 1) {
                                            //提交开放请求
                                            initCommit("http://api.learnhub.example:9507/back/materialLibrary/commitAudit");
                                        } else if (type_my == 2) {
                                            //提交开放请求
                                            initCommit("http://api.learnhub.example:9507/api/course/commitAudit");
                                        }
                                    }
                                }
                            });
                    //待审核
                    tool_switch.setChecked(false);
                } else if (type.equals("1")) {
                    // State "1" never sends a request; the switch is forced back to unchecked
                    // after the toast.
                    ToastUtils.shortToast(mContext, "审核通过后方能公开");
                    tool_switch.setChecked(false);
                } else if (type.equals("2")) {
                    // Only state "2" sends a change. The label is updated optimistically from the
                    // new checked state, and the request callbacks confirm or revert it; "1" means
                    // open and "0" means hide.
                    if (tool_switch.isChecked()) {
                        sw_texr.setText("开放");
                        if (type_my == 1) {
                            //开放
                            initCheck("http://api.learnhub.example:9507/back/materialLibrary/openOrHide", "1");
                        } else if (type_my == 2) {
                            //开放
                            initCheckKj("http://api.learnhub.example:9507/api/course/openOrHide", "1");
                        }
                    } else {
                        sw_texr.setText("关闭");
                        if (type_my == 1) {
                            //关闭
                            initCheck("http://api.learnhub.example:9507/back/materialLibrary/openOrHide", "0");
                        } else if (type_my == 2) {
                            //关闭
                            initCheckKj("http://api.learnhub.example:9507/api/course/openOrHide", "0");
                        }
                    }
                }

            }
        });

        //删除
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type_my == 1) {
                    //删除素材库
                    initDelete("http://api.learnhub.example:9507/back/materialLibrary/delete");
                } else if (type_my == 2) {
                    //删除课件
                    initDelete("http://api.learnhub.example:9507/api/course/delete");
                }
            }
        });


        // Reflects the server's open state in the switch, the label and text8, which is shown only
        // while the item is open. This must run after the switch listener is attached and before
        // the dialog is seen.
        if (type_my == 1) {
            if (isopen.equals("0")) {
                sw_texr.setText("关闭");
                tool_switch.setChecked(false);
                text8.setVisibility(View.GONE);
            } else {
                sw_texr.setText("开放");
                tool_switch.setChecked(true);
                text8.setVisibility(View.VISIBLE);
            }

            // Items with url_type "1" in the material library hide text9.
            if (url_type.equals("1")){
                text9.setVisibility(View.GONE);
            }

        } else if (type_my == 2) {
            // Course items hide the download button; their open-state display follows the same
            // isopen rule as materials.
            text6.setVisibility(View.GONE);
            if (isopen.equals("0")) {
                sw_texr.setText("关闭");
                tool_switch.setChecked(false);
                text8.setVisibility(View.GONE);
            } else {
                sw_texr.setText("开放");
                tool_switch.setChecked(true);
                text8.setVisibility(View.VISIBLE);
            }
        }


        //编辑关键字
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty keyword box only shows a toast. Otherwise the current text2 value is
                // sent as the title for type_my 1, so keywords are saved without renaming.
                if (edit1.getText().toString().equals("")) {
                    ToastUtils.shortToast(mContext, "关键词不能为空");
                } else {
                    if (type_my == 1) {
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("id", id);
                        builder.add("title", text2.getText().toString());
                        builder.add("type", url_type);
                        builder.add("keywords", edit1.getText().toString());
                        initSetEdit("http://api.learnhub.example:9507/back/materialLibrary/edit", text2.getText().toString(), builder);
                    } else if (type_my == 2) {
                        // For type_my 2 only id and keywords are sent; text2's text is still
                        // passed so initSetEdit re-sets the same title on success.
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("id", id);

                        builder.add("keywords", edit1.getText().toString());
                        initSetEdit("http://api.learnhub.example:9507/api/course/edit", text2.getText().toString(), builder);
                    }
                }
            }
        });


        //上传封面图
        text9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a fixed request string to the listener and closes the dialog; the caller
                // does the cover upload.
                listener.onPositiveClick("上传封面图");
                dismiss();

            }
        });

        return view;
    }

    //提交审核请求
    private void initCommit(String url) {
        // Submits the item id for review with a PUT carrying the stored token. An empty body or
        // code 0 counts as success and closes the dialog.
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.put().url(url).addHeader("token", token + "")
                .requestBody(builder.build()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提审Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "提审onResponse~~~~~~~~    " + response);
                // Inside these callbacks the int parameter id shadows the item id field, so the
                // field must not be referenced by that name here.
                if (response.equals("")) {
                    ToastUtils.shortToast(mContext, "操作成功");
                    dismiss();
                } else {
                    BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                    if (bean.getCode() == 0) {
                        ToastUtils.shortToast(mContext, bean.getMsg());
                        dismiss();
                    } else if (bean.getCode() == 11005) {
                        // Code 11005 clears the stored token and starts LoginActivity in a fresh
                        // task, clearing the existing one; the dialog stays open. The same
                        // handling recurs in every request method below.
                        SPUtils.put(getContext(), "Token", "");
                        Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.shortToast(mContext, bean.getMsg());
                    }
                }
            }
        });
    }

    //删除素材或课件
    private void initDelete(String url) {
        // Sends the item id under the form key "ids" in a DELETE body. An empty reply or code 0
        // both notify the listener with "delete" and close the dialog; any other code shows the
        // server message.
        String token = SPUtils.get(mContext, "Token", "").toString();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ids", id);
        OkHttpUtils.delete().url(url).addHeader("token", token + "")
                .requestBody(builder.build()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "素材删除Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "素材删除onResponse~~~~~~~~    " + response);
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
     * 修改名称或关键词
     */
    private void initSetEdit(String url, String name, FormBody.Builder builder) {
        // Shared by rename and keyword edits: the caller builds the form, and name is what text2
        // shows after success. Network errors show a retry toast, and the dialog stays open.
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.put().url(url).addHeader("token", token + "")
                .requestBody(builder.build()).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "素材重命名Exception~~~~~~~~    " + e.getMessage());
                ToastUtils.shortToast(mContext, "修改失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "素材重命名onResponse~~~~~~~~    " + response);
                // The body is parsed without an empty check, unlike initCommit and initDelete.
                BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                if (bean.getCode() == 0) {
                    text2.setText(name + "");
                    ToastUtils.shortToast(mContext, bean.getMsg());
                    // On success the listener also gets "delete", the same signal a delete sends,
                    // before the dialog closes.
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
     * 控制素材库是否开放
     */
    private void initCheck(String url, String isOpen) {
        // Material-library open or hide, sent as POST params id and isOpen with isOpen "1" or "0".
        // On success the views mirror the switch's current checked state; on failure they flip
        // back.
        String token = SPUtils.get(mContext, "Token", "").toString();

        OkHttpUtils.post().url(url).addHeader("token", token + "")
                .addParams("id", id)
                .addParams("isOpen", isOpen)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材开放Exception~~~~~~~~    " + e.getMessage());
                        // On a network error the views revert to the opposite of the requested
                        // state, for example a failed "1" leaves the switch unchecked and text8
                        // hidden.
                        if (isOpen.equals("1")) {
                            sw_texr.setText("关闭");
                            tool_switch.setChecked(false);
                            text8.setVisibility(View.GONE);
                        } else {
                            sw_texr.setText("开放");
                            tool_switch.setChecked(true);
                            text8.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材开放onResponse~~~~~~~~    " + response);
                        // An empty body is treated as success, keeping whatever the switch already
                        // shows and syncing the label and text8 to it.
                        if (response.equals("")) {
                            if (tool_switch.isChecked()) {
                                sw_texr.setText("开放");
                                tool_switch.setChecked(true);
                                text8.setVisibility(View.VISIBLE);
                            } else {
                                sw_texr.setText("关闭");
                                tool_switch.setChecked(false);
                                text8.setVisibility(View.GONE);
                            }
                        } else {
                            if (!response.equals("")) {
                                BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                                if (bean.getCode() == 0) {
                                    if (tool_switch.isChecked()) {
                                        sw_texr.setText("开放");
                                        tool_switch.setChecked(true);
                                        text8.setVisibility(View.VISIBLE);
                                    } else {
                                        sw_texr.setText("关闭");
                                        tool_switch.setChecked(false);
                                        text8.setVisibility(View.GONE);
                                    }
                                } else if (bean.getCode() == 11005) {
                                    SPUtils.put(getContext(), "Token", "");
                                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mContext.startActivity(intent);
                                } else {
                                    // Any code other than 0 or 11005 toasts the message and
                                    // inverts the switch, undoing the optimistic toggle made in
                                    // the click handler.
                                    ToastUtils.shortToast(mContext, bean.getMsg());
                                    // 请求失败，开关恢复到之前的状态
                                    if (!tool_switch.isChecked()) {
                                        sw_texr.setText("开放");
                                        tool_switch.setChecked(true);
                                        text8.setVisibility(View.VISIBLE);
                                    } else {
                                        sw_texr.setText("关闭");
                                        tool_switch.setChecked(false);
                                        text8.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (tool_switch.isChecked()) {
                                    sw_texr.setText("关闭");
                                    tool_switch.setChecked(false);
                                    text8.setVisibility(View.GONE);
                                } else {
                                    sw_texr.setText("开放");
                                    tool_switch.setChecked(true);
                                    text8.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 开放关闭课件夹
     */
    private void initCheckKj(String url, String isOpen) {
        // Course open or hide, sent as a PUT form of id and isOpen. Unlike initCheck, a code-0
        // reply sets the switch from the requested isOpen rather than from the switch's current
        // state.
        String token = SPUtils.get(mContext, "Token", "").toString();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("isOpen", isOpen);
        OkHttpUtils.put().url(url).addHeader("token", token + "")
                .requestBody(builder.build())
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "课件开放Exception~~~~~~~~    " + e.getMessage());
                        // Reverts only the label and switch here; text8 is left as it was.
                        if (isOpen.equals("1")) {
                            sw_texr.setText("关闭");
                            tool_switch.setChecked(false);
                        } else {
                            sw_texr.setText("开放");
                            tool_switch.setChecked(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "课件开放onResponse~~~~~~~~    " + response);
                        if (response.equals("")) {
                            if (tool_switch.isChecked()) {
                                sw_texr.setText("开放");
                                tool_switch.setChecked(true);
                                text8.setVisibility(View.VISIBLE);
                            } else {
                                sw_texr.setText("关闭");
                                tool_switch.setChecked(false);
                                text8.setVisibility(View.GONE);
                            }
                        } else {
                            if (!response.equals("")) {
                                FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                                if (bean.getCode() == 0) {
                                    // Setting the switch to match isOpen is a no-op in the normal
                                    // case, since the click already toggled it to that value.
                                    if (isOpen.equals("1")) {
                                        sw_texr.setText("开放");
                                        tool_switch.setChecked(true);
                                    } else {
                                        sw_texr.setText("关闭");
                                        tool_switch.setChecked(false);
                                    }
                                } else if (bean.getCode() == 11005) {
                                    SPUtils.put(getContext(), "Token", "");
                                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    mContext.startActivity(intent);
                                } else {
                                    ToastUtils.shortToast(mContext, bean.getMsg());
                                    // A rejected request restores the opposite of isOpen, for
                                    // example a rejected "0" leaves the switch checked with the
                                    // open label.
                                    if (isOpen.equals("0")) {
                                        sw_texr.setText("开放");
                                        tool_switch.setChecked(true);
                                    } else {
                                        sw_texr.setText("关闭");
                                        tool_switch.setChecked(false);
                                    }
                                }
                            } else {
                                if (isOpen.equals("0")) {
                                    sw_texr.setText("关闭");
                                    tool_switch.setChecked(false);
                                } else {
                                    sw_texr.setText("开放");
                                    tool_switch.setChecked(true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 收藏和取消收藏
     */
    private void initShouCang(String url) {
        // Sends the item id as a POST param to the add or remove endpoint chosen by the caller.
        // Only code 0 flips ifCollection and the icon, so the next tap picks the other endpoint.
        String token = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post().url(url).addHeader("token", token + "")
                .addParams("id", id + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "素材收藏Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "素材收藏onResponse~~~~~~~~    " + response);
                        // The body is parsed without an empty check; only the code and msg fields
                        // of the bean are used.
                        FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                        if (bean.getCode() == 0) {
                            // Flips the flag and icon together, so an item that was 0 becomes 1
                            // with the highlighted star, and the reverse.
                            if (ifCollection == 0) {
                                ViewUtils.setLeft(mContext, text5, R.mipmap.icon_set_up_ffda42);
                                ifCollection = 1;
                            } else {
                                ifCollection = 0;
                                ViewUtils.setLeft(mContext, text5, R.mipmap.icon_set_up_sc);
                            }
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

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the first show(); the dialog closes on an outside touch. init needs every field set
     * by the factory before this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        View dialogContent = init();
        setContentView(dialogContent);
    }


    /**
     * Window attributes are set after show(), so the layout applies to the created window; a
     * second call while the dialog is showing does nothing.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Multiplying by 10 and dividing by 10 leaves the full display width, for example 1080
            // stays 1080.
            attributes.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(attributes);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Creates the dialog with CenterDialogStyle, assigns every item field, then shows it. The
     * fields must be set before showDialog, because showing runs onCreate, which reads them.
     */
    public static MaterialSetUpDialog show(Context mContext, OnDialogClickListener listener, int type_my, String id, String type, int ifCollection, String url, String isopen, String title, String url_type) {
        MaterialSetUpDialog photoDialog = new MaterialSetUpDialog(mContext, R.style.CenterDialogStyle);
        photoDialog.setListener(listener);
        photoDialog.type_my = type_my;
        photoDialog.id = id;
        photoDialog.type = type;
        photoDialog.ifCollection = ifCollection;
        photoDialog.url = url;
        photoDialog.isopen = isopen;
        photoDialog.title = title;
        photoDialog.url_type = url_type;
        photoDialog.showDialog();
        return photoDialog;
    }

    /**
     * Single callback the dialog uses to report results to its caller as a string.
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String name);
    }
}
