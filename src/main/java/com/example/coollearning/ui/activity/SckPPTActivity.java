/*
 * Shows one material as a sequence of images that the user pages through, and can add a single
 * page of it to their materials. doWork injects the id extra through ARouter and then loads the
 * details. The reply's comma-separated videoUrl becomes mlist, with a fixed resize query appended
 * to each entry. pos is a 1-based page index shared by the paging buttons, the counter text and
 * initadd. initadd sends the material id and pos and, on success, posts the id on the EventBus.
 */
package com.example.coollearning.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.BeanBean;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.bean.TitleTwoBean;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.ysxsoft.common_base.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**素材详情*/
public class SckPPTActivity extends BaseActivity {
    /**
     * Opens the details screen through ARouter with the material id as the string extra id.
     */
    public static void start(String id) {
        ARouter.getInstance()
                .build(ARouterPath.getSckPPTActivity())
                .withString("id",id)
                .navigation();
    }
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.last)
    TextView last;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.add)
    TextView add;
    /**
     * Filled by ARouter.inject in doWork from the extra set in start, and null before that.
     */
    @Autowired
    String id; //id  材料Id
    @BindView(R.id.title)
    TextView title;
    /**
     * 1-based, so page pos is mlist.get(pos - 1). Only the last and next buttons change it.
     */
    private  int pos=1;//flag=1。  进入第一个  标记数据的第一位
    /**
     * Image URLs in display order. Empty until the detail request returns, and stays empty if
     * videoUrl is null or holds only commas.
     */
    private List<String> mlist=new ArrayList<>();
    @Override
    public void doWork() {
        super.doWork();
        // inject must run before initInfo, because initInfo reads id for the request.
        ARouter.getInstance().inject(this);
        initInfo();
    }

    private void initInfo() {
        // A missing token yields an empty string, which is sent as an empty token header.
        String taken = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.get()
                .url("http://api.learning.example:9507/back/materialLibrary/getDetailsById")
                .addHeader("token", "" + taken)
                .addParams("id",""+id)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "ppt详情Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToast(mContext, "加载失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "ppt详情onResponse~~~~~~~~    " + response);
                        // Code 0 fills mlist and the title, 11005 clears the token and restarts at
                        // login, and any other code shows the server's msg.
                        TitleTwoBean bean = JsonUtils.parseObject(response, TitleTwoBean.class);
                        if (bean.getCode() == 0) {
                            if (bean.getData()!=null){
                                TitleTwoBean.DataBean bean1 = bean.getData();
                                if (bean1.getVideoUrl()!=null){
                                    String s = bean1.getVideoUrl();
                                    // Example: a.png,,b.png splits into three parts. The empty
                                    // part is skipped, so mlist holds two URLs and the counter
                                    // reads 1/2.
                                    String[] split = s.split(",");
                                    for (int i = 0; i < split.length; i++) {
                                        if (!split[i].equals("")) {
                                            mlist.add( split[i] + "?x-oss-process=image/resize,m_lfit,h_800,w_800");
                                        }
                                    }
                                }
                                // Only a non-empty list shows the first image and the counter;
                                // otherwise img and textNumber keep their layout values.
                                if (mlist.size()!=0){
                                    Glide.with(mContext).load(mlist.get(0)).into(img);
                                    textNumber.setText(pos+"/"+mlist.size());
                                }
                                title.setText(bean1.getTitle());
                            }
                        } else if(bean.getCode()==11005){
                            SPUtils.put(mContext, "Token", "");
                            Intent intent=new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }else {
                            ToastUtils.shortToast(mContext, bean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.back, R.id.last, R.id.next,R.id.add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.last:
                // On page 1 the previous button does nothing, so pos never drops below 1.
                if (pos==1){
                    return;
                }
                pos--;
                Glide.with(mContext).load(mlist.get(pos-1)).into(img);
                textNumber.setText(pos+"/"+mlist.size());
                break;
            case R.id.next:
                // Stops at the last page. With an empty mlist, size is 0 and pos is 1, so next
                // does nothing and no index is read. Example: on page 2 of 3, pos becomes 3,
                // mlist.get(2) loads and the counter reads 3/3.
                if (pos>=mlist.size()){
                    return;
                }
                pos++;
                Glide.with(mContext).load(mlist.get(pos-1)).into(img);
                textNumber.setText(pos+"/"+mlist.size()+"");
                break;
            case R.id.add:
                initadd();
                break;
        }
    }
    /**
     * Adds the page currently shown; index is the 1-based pos, so the third image sends index 3.
     */
    private void initadd() {
        String taken = SPUtils.get(mContext, "Token", "").toString();
        OkHttpUtils.post()
                .url("http://api.learning.example:9507/api/tempMaterial/addByDetailsOfMaterial")
                .addHeader("token", "" + taken)
                .addParams("id",""+id)
                .addParams("index",""+pos)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "添加素材包Exception~~~~~~~~    " + e.getMessage());
                        ToastUtils.shortToastfour(mContext, "添加失败，请重新添加");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "添加素材包onResponse~~~~~~~~    " + response);
                        BeanBean bean = JsonUtils.parseObject(response, BeanBean.class);
                        // On success the add button gets the icon_subject_add top drawable and the
                        // 已加入 label, and the material id is posted as an EvenBusString.
                        if (bean.getCode() == 0) {
                            ToastUtils.shortToast(mContext, "添加成功");
                            ViewUtils.setTop(mContext,add,R.mipmap.icon_subject_add);
                            EvenBusString  evenBusString=new EvenBusString();
                            // The callback's int parameter id hides the material id field, so the
                            // field is reached through SckPPTActivity.this.
                            evenBusString.setId(""+SckPPTActivity.this.id);
                            EventBus.getDefault().post(evenBusString);
                            add.setText("已加入");
                        } else if(bean.getCode()==11005){
                            // Same handling as in initInfo: clear the saved token and start
                            // LoginActivity in a fresh task.
                            SPUtils.put(mContext, "Token", "");
                            Intent intent=new Intent(mContext, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }else {
                            ToastUtils.shortToastfour(mContext, "添加失败，请重新添加");
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sck_p_p_t;
    }

}
