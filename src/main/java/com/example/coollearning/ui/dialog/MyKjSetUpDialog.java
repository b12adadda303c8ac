/*
 * A bottom-anchored dialog of actions for one course item, headed by the saved user name and
 * avatar, with rename, share, public/hidden switch, delete and close actions. The static show
 * method assigns id, title, status, material list, bean and the initial switch state, then calls
 * showDialog, whose first show() runs onCreate and init, so those fields are already set when the
 * views are built. Each server action reads the saved token from SPUtils and sends a form request
 * through OkHttpUtils with the token in a header. On code 0 the dialog updates its views or
 * notifies the listener; on code 11005 it clears the token and restarts at LoginActivity.
 */
package com.example.coollearning.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.BeanBeanCata;
import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.bean.MyCourseBean;
import com.example.coollearning.bean.MykJBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.SelectClassActivity;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.view.ImageViewPlus;
import com.example.coollearning.wxapi.WXShare;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class MyKjSetUpDialog extends Dialog {
    /**
     * The constructor's context, used for toasts, starting activities, the WeChat helper and
     * opening the child dialogs.
     */
    private Context mContext;
    private WXShare wxShare;
    /**
     * Course id, sent as form field "id" (rename, open/hide) or "ids" (delete) and appended to the
     * share link.
     */
    private String id;
    /**
     * Initial checked state of the switch; the true default is replaced by whatever show passes
     * in.
     */
    private boolean aBoolean=true;
    /**
     * Read only when status is "0" or "3", where its item ids are joined into a comma-separated
     * string for MyKjSetUpSwitchDialog.
     */
    private List<MyCourseBean.DataBean.MaterialListBean> materialList;
    /**
     * Compared with "0", "3" and "1" in the switch handler to choose between opening the switch
     * dialog, refusing, or calling the open/hide endpoint.
     */
    private String status;
    /**
     * Prefills the rename dialog; the ""+title concatenation turns a null title into the text
     * "null".
     */
    private String title;
    /**
     * Passed unchanged to MyKjSetUpSwitchDialog.
     */
    private MykJBean bean;


    /**
     * Stores only the context; all course data arrives through the static show method.
     */
    public MyKjSetUpDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Kept as fields, unlike the other views, because the network callbacks change text2 and
     * tool_switch after init has returned.
     */
    private TextView text2,text3;
    private Switch tool_switch;

    /**
     * Inflates the layout, fills the header and wires every click handler, returning the root view
     * for setContentView. It reads id, title, status, materialList and aBoolean, so it must run
     * after show has assigned them.
     */
    private View init() {
        final View root = View.inflate(mContext, R.layout.dialog_mykj_setup, null);
        wxShare = new WXShare(mContext);
        ImageViewPlus img=root.findViewById(R.id.img);
        text2=root.findViewById(R.id.text2);
        TextView text4=root.findViewById(R.id.text4);
        TextView text9=root.findViewById(R.id.text9);
        TextView share_text=root.findViewById(R.id.share_text);
        TextView text5=root.findViewById(R.id.text5);
        TextView text7=root.findViewById(R.id.text7);
        tool_switch=root.findViewById(R.id.tool_switch);
        text3=root.findViewById(R.id.text3);

        //隐藏编辑课件
        text5.setVisibility(View.GONE);
        //隐藏上传封面图
        text9.setVisibility(View.GONE);

        // SPUtils.get with a "" default, so a missing name shows as empty text; the same name
        // later becomes the share title.
        Object data= SPUtils.get(getContext(),"Name","");
        String name=data.toString();

        Object Avatar= SPUtils.get(getContext(),"Avatar","");
        String Avatar_img=Avatar.toString();
        // Loads the saved avatar URL into the round image view; with the "" default there is
        // nothing to load.
        Glide.with(getContext())
                .load(Avatar_img)
                .into(img);
        String text_2="" +
                ""+ name;
        text2.setText(text_2);
        // Starts the switch at the state passed to show.
        tool_switch.setChecked(aBoolean);
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename: the text confirmed in MyUploadDialog becomes the new title, sent
                // together with the course id by PUT to the edit endpoint.
                MyUploadDialog.show(mContext,null,""+title)
                        .setListener(new MyUploadDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String msg) {
                                FormBody.Builder params = new FormBody.Builder();
                                params.add("id",id);
                                params.add("title",msg);
                                String url="http://api.backend.example:9507/api/course/edit";
                                initSetEdit(url,msg,params);

                            }
                        });
            }
        });
        //编辑课件
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the "编辑课件" tag to the caller, which does the actual editing; this view is
                // hidden above, so it fires only if its visibility is restored.
                listener.onPositiveClick("编辑课件");
                dismiss();
            }
        });
        share_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result from ShareDialog does nothing. "1" opens SelectClassActivity
                // with the id and 2; any other value shares the classid link through WeChat,
                // titled with the user name and with 0 as the last argument.
                ShareDialog.show(mContext,null)
                        .setListener(new ShareDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String msg) {
                                if (!msg.equals("")){
                                    if (msg.equals("1")){
                                        SelectClassActivity.start(id,2);
                                    }else {
                                        Log.e("TAG", "http://share.backend.example?classid="+id+"    ");
                                        wxShare.share("http://share.backend.example?classid="+id, ""+name, "", mContext,0);
                                    }
                                }
                            }
                        });
            }
        });
        tool_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick fires, the Switch has already toggled itself. For status "0" or "3"
                // it is forced back off, and ids 5 and 8 are built as "5,8," with the trailing
                // comma cut to give "5,8", or "" for an empty list. The switch dialog then opens
                // and this dialog closes.
                if (status.equals("0")||status.equals("3")){
                    tool_switch.setChecked(false);
                    StringBuilder stringBuilder=new StringBuilder();
                    for (int i = 0; i <materialList.size() ; i++) {
                        stringBuilder.append(materialList.get(i).getId()+",");
                    }
                    MyKjSetUpSwitchDialog.show(mContext,null,id,stringBuilder.length()>0?stringBuilder.substring(0,stringBuilder.length()-1):"",bean)
                            .setListener(new MyKjSetUpSwitchDialog.OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(String msg) {
                                    tool_switch.setChecked(false);
                                }
                            });
                    dismiss();
                }else if (status.equals("1")){
                    // Status "1": the switch is turned back off and a toast says the item can only
                    // be made public after review approval.
                    tool_switch.setChecked(false);
                    ToastUtils.shortToast(mContext,"审核通过后方能公开");
                }else {
                    // Any other status sends the toggled state as isOpen, "1" if now checked and
                    // "0" if not; initCheckKj then settles the switch from the reply.
                    String url="http://api.backend.example:9507/api/course/openOrHide";
                    initCheckKj(url,tool_switch.isChecked()?"1":"0");
                }
            }
        });
        text7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes only after DeteleDialog returns a non-empty result.
                DeteleDialog.show(mContext,null)
                        .setListener(new DeteleDialog.OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(String msg) {
                                if (!msg.equals("")){
                                    String url="http://api.backend.example:9507/api/course/delete";
                                    initDelete(url);
                                }
                            }
                        });
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without calling the listener.
                dismiss();
            }
        });
        //上传封面
        text9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the "上传封面图" tag to the caller; this view is also hidden in init.
                listener.onPositiveClick("上传封面图");
                dismiss();
            }
        });
        return root;
    }

    /**
     * PUTs a caller-built form with the token header. Code 0 toasts the server message and closes
     * the dialog, 11005 goes to login, and any other code only toasts.
     */
    private void initSetEditswitch(String url, FormBody.Builder params) {
        // A missing token gives "", so the request is still sent with an empty token header.
        Object token = SPUtils.get(mContext, "Token", "");
        String Token = token.toString();
        OkHttpUtils.put().url(url).addHeader("token",""+Token).requestBody(params.build()).tag(this).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","素材重命名Exception~~~~~~~~    "+e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG","素材重命名onResponse~~~~~~~~    "+response);
                BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                if (bean.getCode()==0){
                    ToastUtils.shortToast(mContext,bean.getMsg());
                    dismiss();
                }else if (bean.getCode()==11005){
                    SPUtils.put(getContext(),"Token","");
                    // NEW_TASK lets the login screen start from a non-Activity context, and with
                    // CLEAR_TASK it empties the existing task so the back stack holds only login.
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }else {
                    ToastUtils.shortToast(mContext,bean.getMsg());
                }
            }
        });

    }

    /**
     * Sends a DELETE whose body has "ids" set to the trimmed course id; the token is trimmed as
     * well.
     */
    private void initDelete(String url) {
        Object token = SPUtils.get(mContext, "Token", "");
        String Token = token.toString().trim();

        FormBody.Builder params = new FormBody.Builder();
        params.add("ids",id.trim());
        OkHttpUtils.delete().url(url).addHeader("token",""+Token).requestBody(params.build()).tag(this).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","课件删除Exception~~~~~~~~    "+e.getMessage());
                // Network failure shows "删除失败" (delete failed) and leaves the dialog open.
                ToastUtils.shortToast(mContext,"删除失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG","课件删除onResponse~~~~~~~~    "+response);
                // An empty body closes the dialog without notifying the listener; only a non-empty
                // body is parsed.
                if (!response.equals("")){
                    FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                    if (bean.getCode()==0){
                        ToastUtils.shortToast(mContext,"删除成功");
                        // On success the listener gets "delete" before the dialog closes, so the
                        // caller can refresh its list.
                        listener.onPositiveClick("delete");
                        dismiss();
                    }else if (bean.getCode()==11005){
                        SPUtils.put(getContext(),"Token","");
                        Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                    }else {
                        ToastUtils.shortToast(mContext,bean.getMsg());
                    }
                }else {
                    dismiss();
                }
            }
        });
    }

    /**
     * PUTs the new title. On code 0 the header text shows msg, the server message is toasted, the
     * listener receives "delete" (the same tag as a delete), and the dialog closes.
     */
    private void initSetEdit(String url, String msg, FormBody.Builder params) {
        Object token = SPUtils.get(mContext, "Token", "");
        String Token = token.toString();
        OkHttpUtils.put().url(url).addHeader("token",""+Token).requestBody(params.build()).tag(this).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","素材重命名Exception~~~~~~~~    "+e.getMessage());
                // Network failure keeps the dialog open and asks the user to check the network and
                // retry.
                ToastUtils.shortToast(mContext,"修改失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG","素材重命名onResponse~~~~~~~~    "+response);
                BeanBeanCata bean = JsonUtils.parseObject(response, BeanBeanCata.class);
                if (bean.getCode()==0){
                    text2.setText(""+msg);
                    ToastUtils.shortToast(mContext,bean.getMsg());
                    listener.onPositiveClick("delete");
                    dismiss();
                }else if (bean.getCode()==11005){
                    SPUtils.put(getContext(),"Token","");
                    Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mContext.startActivity(intent);
                }else {
                    ToastUtils.shortToast(mContext,bean.getMsg());
                }
            }
        });
    }
    /**
     * Sends the id and isOpen ("1" public, "0" hidden) by PUT, then sets the switch from the
     * outcome.
     */
    private void initCheckKj(String url, String isOpen) {
        Object token = SPUtils.get(mContext, "Token", "");
        String Token = token.toString();
        FormBody.Builder params = new FormBody.Builder();
        params.add("id",id);
        params.add("isOpen",isOpen);
        OkHttpUtils.put().url(url).addHeader("token",""+Token).requestBody(params.build()).tag(this).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG","课件开放Exception~~~~~~~~    "+e.getMessage());
                // After a network error the switch returns to the state before the toggle, so
                // isOpen "1" leaves it unchecked.
                tool_switch.setChecked(!isOpen.equals("1"));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG","课件开放onResponse~~~~~~~~    "+response);
                // An empty body leaves the switch in whatever state it already has.
                if (response.equals("")){
                    if (tool_switch.isChecked()){
                        tool_switch.setChecked(true);
                    }else {
                        tool_switch.setChecked(false);
                    }
                }else if (!response.equals("")){
                    FragmentMyUploadBean bean = JsonUtils.parseObject(response, FragmentMyUploadBean.class);
                    // Code 0 sets the switch to the requested state, "1" checked and "0"
                    // unchecked.
                    if (bean.getCode()==0){
                        if (isOpen.equals("1")){
                            tool_switch.setChecked(true);
                        }else {
                            tool_switch.setChecked(false);
                        }
                    }else if (bean.getCode()==11005){
                        SPUtils.put(getContext(),"Token","");
                        Intent intent = new Intent(getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                    }else {
                        // Other codes toast the server message, and then the switch is set to
                        // match isOpen, the same as in the code 0 branch.
                        ToastUtils.shortToast(mContext,bean.getMsg());
                        if (isOpen.equals("0")){
                            tool_switch.setChecked(false);
                        }else{
                            tool_switch.setChecked(true);
                        }

                    }
                }else {
                    if (isOpen.equals("0")){
                        tool_switch.setChecked(false);
                    }else {
                        tool_switch.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * The callback receives a string tag naming the action: "编辑课件", "上传封面图" or "delete".
     */
    public interface OnDialogClickListener {
        void onPositiveClick(String msg);
    }

    private OnDialogClickListener listener;

    public OnDialogClickListener getListener() {
        return listener;
    }

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window closes the dialog.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Does nothing if the dialog is already showing. Window attributes are changed after show(),
     * which is what first creates the dialog: full display width (×10/10), content height,
     * anchored to the bottom.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
            ViewGroup.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = (DisplayUtils.getDisplayWidth(mContext) * 10) / 10;
            getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Builds the dialog with CenterDialogStyle, copies every argument into its fields, then shows
     * it. The assignments must come before showDialog, because the first show() runs onCreate and
     * init, which read them.
     */
    public static MyKjSetUpDialog show(Context context, OnDialogClickListener listener, String title, String id, boolean aBoolean, List<MyCourseBean.DataBean.MaterialListBean> materialList, String status, MykJBean s) {
        MyKjSetUpDialog Dialog = new MyKjSetUpDialog(context, R.style.CenterDialogStyle);
        Dialog.setListener(listener);
        Dialog.title=title;
        Dialog.id=id;
        Dialog.aBoolean=aBoolean;
        Dialog.materialList=materialList;
        Dialog.status=status;
        Dialog.bean=s;
        Dialog.showDialog();
        return Dialog;
    }
}
