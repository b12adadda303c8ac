/*
 * Shows a two-column grid of six tool tiles and sends each tap to its own screen. The first tile
 * handles phone casting through a QR scan. The icon array and the two text lists run in parallel,
 * so index N of images_img, mlist and mlist1 describes the same tile. Each resume or hidden-state
 * change calls InitReceive, which stores the server's loginStatuss. That value decides whether
 * tile 0 opens the scanner or the controller. A scanned code's token goes to initSca; initSca and
 * InitReceive both clear the saved token and restart at LoginActivity on code 11005.
 */
package com.example.coollearning.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.bean.MyfragmentBean;
import com.example.coollearning.bean.SanMaBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.bean.TpBean;
import com.example.coollearning.model.Jsonmodel;
import com.example.coollearning.ui.activity.CoursewareTwoActivity;
import com.example.coollearning.ui.activity.DraftsActivity;
import com.example.coollearning.ui.activity.LaunchActivity;
import com.example.coollearning.ui.activity.LoginActivity;
import com.example.coollearning.ui.activity.MaterialActivity;
import com.example.coollearning.ui.activity.MicroClassActivity;
import com.example.coollearning.ui.activity.MykJActivity;
import com.example.coollearning.ui.activity.TPControllerActivity;
import com.example.coollearning.ui.activity.TpInActivity;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.zxing.android.CaptureActivity;
import com.google.gson.Gson;
import com.ysxsoft.common_base.base.BaseFragment;
import com.ysxsoft.common_base.base.RBaseAdapter;
import com.ysxsoft.common_base.base.RViewHolder;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class FragmentJob extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown only when the server reports loginStatus "1". Tapping it opens TpInActivity.
     */
    @BindView(R.id.loginStatus)
    TextView loginStatus;

    /**
     * Tile titles; each index must match the same index in images_img and mlist1.
     */
    List<String> mlist = new ArrayList<>();
    /**
     * Subtitle under each tile, indexed the same way as mlist.
     */
    List<String> mlist1 = new ArrayList<>();
    /**
     * Tile icons in mlist order. fillItem reads this array by adapter position, so a seventh title
     * without a seventh icon would throw ArrayIndexOutOfBoundsException.
     */
    private int[] images_img = {R.mipmap.icon_phone_tp,R.mipmap.icon_job_kjzz,R.mipmap.icon_job_cgx,R.mipmap.icon_job_wklz,R.mipmap.icon_job_mylj,R.mipmap.icon_mysc};
    /**
     * Last login status from receiveAction. "0", the value before any reply, makes tile 0 send a
     * link action and open the scanner; any other value opens TPControllerActivity directly.
     */
    private String loginStatuss = "0";
    /**
     * Read once in doWork and reused by InitReceive and InitSend; initSca reads the stored value
     * again instead.
     */
    private String token = "";

    @Override
    protected void doWork(View view) {
        token = SPUtils.get(getContext(), "Token", "").toString();

        // initInfo appends to the lists, so it must run only once per view; a second call would
        // double the titles and run past the six icons.
        initInfo();
        loginStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TpInActivity.start();
            }
        });
    }

    private void initInfo() {
        mlist.add("手机投屏");
        mlist.add("课件制作");
        mlist.add("草稿箱");
        mlist.add("微课录制");
        mlist.add("我的课件");
        mlist.add("我的素材");

        mlist1.add("大小屏实时互动");
        mlist1.add("视频微课在线制作");
        mlist1.add("随时修改及时保存");
        mlist1.add("随时随地录制微课");
        mlist1.add("云端课件永久保存");
        mlist1.add("海量素材随时使用");

        // Two columns, so the six tiles form three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        RBaseAdapter<String> adapter = new RBaseAdapter<String>(getContext(),R.layout.item_job_list,mlist){
            @Override
            protected void fillItem(RViewHolder viewHolder, String item, final int position) {
                ImageView img = viewHolder.getView(R.id.img);
                TextView text1 = viewHolder.getView(R.id.text1);
                TextView text2 = viewHolder.getView(R.id.text2);

                // position is both the adapter index and the key into all three parallel arrays.
                Glide.with(getContext()).load(images_img[position]).into(img);
                text1.setText(""+mlist.get(position));
                text2.setText(""+mlist1.get(position));

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: tapping the third tile gives position 2, which opens
                        // DraftsActivity with argument 0.
                        if (position == 0){
                            if (loginStatuss.equals("0")){
                                // The link action is sent before the camera check, so it goes out
                                // whether or not permission is later granted.
                                initsendLink();

                                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    // Request code 1 is matched in onRequestPermissionsResult,
                                    // which opens the scanner once the user grants it.
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                                } else {
                                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                                    // The scan result comes back in onActivityResult, tagged with
                                    // REQUEST_CODE_SCAN.
                                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                                }
                            }else{
                                TPControllerActivity.start("","");
                            }
                        }else if (position == 1){
                            CoursewareTwoActivity.start(new ArrayList<Subject>(),0,"");

                        }else if (position == 2){
                            DraftsActivity.start(0);

                        }else if (position == 3){
                            MicroClassActivity.start();

                        }else if (position == 4){
                            MykJActivity.start();
                        }else if (position == 5){
                            MaterialActivity.start(0);
                        }
                    }
                });
            }

            @Override
            protected int getViewType(String string, int position) {
                // Every tile uses the one item_job_list layout.
                return 0;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_job;
    }

    /**
     * Tags the scanner launch so onActivityResult can pick out its result.
     */
    private static final int REQUEST_CODE_SCAN = 1013;
    /**
     * Extra key read from the scanner's result intent to get the decoded text.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is denied, or the result array is empty because the request was cancelled,
        // the scanner stays closed and no message is shown.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);

                // The decoded text is treated as JSON. A parse failure is only logged and leaves
                // SanMaBean null, so a non-JSON code is quietly ignored.
                if (content != null && !content.equals("")) {
                    SanMaBean SanMaBean = null;
                    try {
                        SanMaBean = JsonUtils.parseObject(content, SanMaBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (SanMaBean != null) {
                        // The token field of the scanned payload, not the user's own token, is
                        // what initSca sends.
                        String msg_id = SanMaBean.getToken();
                        initSca(msg_id);
                    }
                }
            }
        }
    }

    //账号登录
    private void initSca(final String content) {
        // The saved user token goes in a header and the scanned token in a form field; both are
        // named token.
        String token = SPUtils.get(getContext(), "Token", "").toString();

        OkHttpUtils.post()
                .url("http://api.classroom.example:9507/api/user/scanQrCode")
                .addHeader("token", token)
                .addParams("token", content + "")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "个人展示信息Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "个人展示信息onResponse~~~~~~~~    " + response);
                        MyfragmentBean myfragmentBean = JsonUtils.parseObject(response, MyfragmentBean.class);
                        if (myfragmentBean.getCode() == 0) {
                            // On code 0 the scanned token is saved under TokenLaunch before
                            // LaunchActivity starts.
                            SPUtils.put(getContext(), "TokenLaunch", content + "");
                            LaunchActivity.start();
                        } else if (myfragmentBean.getCode() == 11005) {
                            // Code 11005 clears the saved token and starts LoginActivity in a new
                            // task, dropping the back stack.
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's message as a toast.
                            ToastUtils.shortToast(getContext(), myfragmentBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polled on every resume so loginStatuss and the status view match the server before tile
        // 0 is tapped.
        InitReceive();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, since the hidden flag is not checked.
        InitReceive();
    }

    private void InitReceive() {
        OkHttpUtils.post()
                .url("http://api.classroom.example:9507/api/link/receiveAction")
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "接收指令Exception~~~~~~~~    " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "接收指令onResponse~~~~~~~~    " + response);
                        TpBean tpBean = JsonUtils.parseObject(response, TpBean.class);
                        // A null loginStatus leaves the previous value and visibility unchanged.
                        if (tpBean.getCode() == 0) {
                            TpBean.DataBean data = tpBean.getData();
                            if (data.getLoginStatus() != null) {
                                Log.e("TAG", data.getLoginStatus() + "  ");
                                loginStatuss = data.getLoginStatus();
                                // Only "1" shows the status view; for example, "0" or "2" hides
                                // it.
                                if (data.getLoginStatus().equals("1")){
                                    loginStatus.setVisibility(View.VISIBLE);
                                }else{
                                    loginStatus.setVisibility(View.GONE);
                                }
                            }
                        } else if (tpBean.getCode() == 11005) {
                            SPUtils.put(getContext(), "Token", "");
                            Intent intent = new Intent(getContext(), LoginActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }
                });
    }

    private void initsendLink() {
        // The current time in milliseconds becomes the message id; for example, 12345 becomes
        // "12345".
        long l = Calendar.getInstance().getTimeInMillis();
        String s = l + "";
        Jsonmodel jsonmodel = new Jsonmodel();
        // The fixed fields are actionType "6" and loginStatus "1", with a detail whose four fields
        // are all empty strings.
        jsonmodel.setActionType("6");
        jsonmodel.setLoginStatus("1");
        jsonmodel.setMsgID("" + s);
        Jsonmodel.DetailBean detailBean = new Jsonmodel.DetailBean();
        detailBean.setId("");
        detailBean.setPage("");
        detailBean.setType("");
        detailBean.setCoverUrl("");
        jsonmodel.setDetail(detailBean);

        Gson gson = new Gson();
        String json = gson.toJson(jsonmodel);
        InitSend("action", "" + json);
    }

    private void InitSend(String actionc, String actionContent) {
        String urlEncoder = actionContent;

        try {
            String utf8 = new String(urlEncoder.getBytes("UTF-8"), "UTF-8");

            // The JSON is URL-encoded because it travels in the query string, not the form body.
            // If encoding throws, the raw JSON is sent.
            urlEncoder = URLEncoder.encode(utf8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        OkHttpUtils.post()
                .url("http://api.classroom.example:9507/api/link/sendAction?action=" + urlEncoder)
                .addHeader("token", "" + token)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "action发送指令Exception~~~~~~~~    " + e.getMessage());
                        // Only transport failures reach the user. A reply is logged but not
                        // parsed, so a server error code is not shown.
                        ToastUtils.shortToast(getContext(), "发送指令失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "action发送指令onResponse~~~~~~~~    " + response);
                    }
                });
    }
}
