/*
 * Bottom sheet that fetches a course catalogue tree for a grade and subject and lets the user pick
 * one entry from a two-column grid, either a top-level entry or a child entry of one chosen
 * parent. The static show factory stores type, gradeId, subjectId and zhangjieid before calling
 * showDialog, because the first show runs onCreate, which builds the view and starts the request
 * that reads them. The reply fills mlist, which the grid adapter and the confirm button share.
 * Item taps keep a single checked entry, and confirm passes that entry's label and id to the
 * listener before closing.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.bean.CatalogueTwoBean;
import com.example.coollearning.bean.StringBean;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.DisplayUtils;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SubjectSingeTwoDialog extends Dialog {

    /**
     * Receives the confirmed label and id; it is set through setListener or the static show
     * factory.
     */
    private OnDialogClickListener listener;
    private Context mContext;

    /**
     * Selects which catalogue level is listed: 2 for top-level entries, 3 for the children of the
     * entry whose id equals zhangjieid. Any other value makes no request, so the grid stays empty.
     */
    private int type = 2;
    private String gradeId = "";
    private String subjectId = "";
    private String zhangjieid = "";

    /**
     * Items shown in the grid, where a non-empty check string marks the selected one. Only the
     * response callback fills it, and it appends rather than replaces.
     */
    private List<StringBean> mlist = new ArrayList<>();

    public SubjectSingeTwoDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Inflates the layout, sets the heading, starts the catalogue request and wires the confirm
     * button; onCreate calls it once.
     */
    private View init() {
        View view = View.inflate(mContext, R.layout.dialog_subject_switch, null);

        TextView title = view.findViewById(R.id.title);


        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // type 2 lists chapters, type 3 lists the sections of chapter zhangjieid
        if (type == 2) {
            title.setText("章节");
            initzj(recyclerView);
        } else if (type == 3) {
            title.setText("小节");
            initzj(recyclerView);
        }

        TextView qd = view.findViewById(R.id.qd);
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = "";
                String id = "";
                // Scans every item and keeps the last one with a non-empty check. The item tap
                // handler leaves a single checked item; with none checked, the listener gets two
                // empty strings.
                for (int i = 0; i < mlist.size(); i++) {
                    if (!mlist.get(i).getCheck().equals("")) {
                        if (type == 3) {
                            // Concatenating with an empty string turns a null title into the text
                            // null, so an entry without a title is labelled with its name plus a
                            // trailing space. For example, name 1.2 with a null title gives 1.2
                            // followed by a space.
                            if ((mlist.get(i).getTitle() + "").equals("null")) {
                                name = mlist.get(i).getName() + " ";
                            } else {
                                name = mlist.get(i).getName() + " " + mlist.get(i).getTitle();
                            }
                        } else {
                            name = mlist.get(i).getName();
                        }
                        id = mlist.get(i).getId();
                    }

                }

                listener.onPositiveClick(name, id);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Requests the catalogue tree with the saved token and the grade and subject ids, then builds
     * the grid from the reply. The call is asynchronous, so the grid stays empty until onResponse
     * runs.
     */
    private void initzj(RecyclerView recyclerView) {
        // A missing token falls back to an empty string through the default value.
        String token = SPUtils.get(getContext(), "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.catalog.example:9507/api/courseCatalogue/getTreeList")
                .addHeader("token", token + "")
                .addParams("gradeId", gradeId + "")
                .addParams("subjectId", subjectId + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "目录Exception~~~~~~~~    " + e.getMessage());
                        // On a request failure the dialog closes without calling the listener.
                        SubjectSingeTwoDialog.this.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "目录onResponse~~~~~~~~    " + response);
                        CatalogueTwoBean bean = JsonUtils.parseObject(response, CatalogueTwoBean.class);
                        // Only code 0 fills the grid; any other code except 11005 leaves the grid
                        // empty and the dialog open.
                        if (bean.getCode() == 0) {

                            if (type == 2) {
                                // Top level: each catalogue entry becomes one item with its name
                                // and id.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    CatalogueTwoBean.DataBean data = bean.getData().get(i);
                                    StringBean en = new StringBean();
                                    en.setName(data.getName());
                                    en.setId(data.getId());
                                    mlist.add(en);
                                }
                                // Two-column grid; both branches use the same item layout and
                                // selection behaviour.
                                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                                RBaseAdapter<StringBean> adapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, StringBean pulicOkBean, int position) {
                                        TextView text = holder.getView(R.id.text);
                                        text.setText(pulicOkBean.getName());
                                        // Selected items get the highlighted background and the
                                        // others the neutral one. Both branches are needed because
                                        // recycled rows keep whatever background they had before.
                                        if (!pulicOkBean.getCheck().equals("")) {
                                            text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                        } else {
                                            text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                        }

                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Clearing every item first keeps the selection
                                                // single. Tapping item 3 after item 1 unchecks 1 and
                                                // checks 3, and notifyDataSetChanged rebinds all
                                                // rows so both backgrounds update.
                                                for (int i = 0; i < mlist.size(); i++) {
                                                    mlist.get(i).setCheck("");
                                                }
                                                mlist.get(position).setCheck("1");
                                                notifyDataSetChanged();
                                            }
                                        });

                                    }

                                    @Override
                                    protected int getViewType(StringBean bean, int position) {
                                        // One row type for every item.
                                        return 0;
                                    }

                                };
                                recyclerView.setAdapter(adapter);

                            } else {

                                // Second level: only the entry whose id string equals zhangjieid
                                // contributes, and its children become items that keep their title
                                // for the label. If no entry matches, or the match has no child
                                // list, the grid is empty. A null zhangjieid is compared as the
                                // text null.
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    CatalogueTwoBean.DataBean data = bean.getData().get(i);
                                    if (data.getId().equals("" + zhangjieid)) {
                                        if (data.getChildList() != null) {
                                            for (int j = 0; j < data.getChildList().size(); j++) {
                                                CatalogueTwoBean.DataBean.ChildListBean childListBean = data.getChildList().get(j);

                                                StringBean en = new StringBean();
                                                en.setName(childListBean.getName());
                                                en.setId(childListBean.getId());
                                                en.setTitle(childListBean.getTitle());
                                                mlist.add(en);
                                            }

                                        }
                                    }


                                }
                                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                                RBaseAdapter<StringBean> adapter = new RBaseAdapter<StringBean>(mContext, R.layout.item_main_snbject, mlist) {
                                    @Override
                                    protected void fillItem(RViewHolder holder, StringBean pulicOkBean, int position) {
                                        TextView text = holder.getView(R.id.text);

                                        // Same null-title rule as the confirm handler, so the
                                        // label shown is the label returned.
                                        if ((pulicOkBean.getTitle() + "").equals("null")) {
                                            text.setText(pulicOkBean.getName() + " ");
                                        } else {
                                            text.setText(pulicOkBean.getName() + " " + pulicOkBean.getTitle());
                                        }
                                        if (!pulicOkBean.getCheck().equals("")) {
                                            text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_ffda42));
                                        } else {
                                            text.setBackground(mContext.getResources().getDrawable(R.drawable.line_21_e2e2e2));
                                        }
                                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                for (int i = 0; i < mlist.size(); i++) {
                                                    mlist.get(i).setCheck("");
                                                }
                                                mlist.get(position).setCheck("1");
                                                notifyDataSetChanged();
                                            }
                                        });
                                    }

                                    @Override
                                    protected int getViewType(StringBean bean, int position) {
                                        return 0;
                                    }

                                };
                                recyclerView.setAdapter(adapter);

                            }

                        } else if (bean.getCode() == 11005) {
                            // Token rejected: clear it and return to login
                            SPUtils.put(mContext, "Token", "");
                            // Clearing the task leaves the login screen as the only activity.
                            // NEW_TASK is set because mContext need not be an activity.
                            Intent intent = new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside the sheet closes it without calling the listener.
        setCanceledOnTouchOutside(true);
        setContentView(init());
    }

    /**
     * Shows the dialog once and pins it to the bottom with height wrapping the content. The width
     * is the display width times 10 divided by 10, which is the full display width. A call while
     * the dialog is already showing does nothing.
     */
    public void showDialog() {
        //使Dialog充满父窗口
        if (!isShowing()) {
            show();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = DisplayUtils.getDisplayWidth(mContext) * 10 / 10;
            getWindow().setAttributes(lp);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public interface OnDialogClickListener {
        void onPositiveClick(String s, String id);
    }

    /**
     * Fields are assigned before showDialog because the first show runs onCreate, which reads them
     * to build the request. The returned dialog is already visible.
     */
    public static SubjectSingeTwoDialog show(Context context, SubjectSingeTwoDialog.OnDialogClickListener onDialogClickListener, int type, String gradeId, String subjectId, String zhangjieid) {
        SubjectSingeTwoDialog dialog = new SubjectSingeTwoDialog(context, R.style.CenterDialogStyle);
        dialog.setListener(onDialogClickListener);
        dialog.type = type;
        dialog.gradeId = gradeId;
        dialog.subjectId = subjectId;
        dialog.zhangjieid = zhangjieid;
        dialog.showDialog();
        return dialog;
    }

}
