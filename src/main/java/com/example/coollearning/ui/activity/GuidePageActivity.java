/*
 * Runs the first-launch guide: three swipeable pages, with a skip button on the last one that
 * counts down three seconds and then leaves on its own. doWork reads saved preferences to send the
 * user to WelcomeActivity when guide is "1". Until the user accepts it, doWork also shows a
 * WebDialog whose positive choice marks the guide as seen. Leaving, by tap or by countdown, goes
 * straight to LoginActivity when a token is stored. Otherwise it asks the versionControl endpoint
 * whether to open InvitationCodeActivity or LoginActivity. The page listener, the button, the
 * countdown and onDestroy all share the timer field and isClicked, and each path that stops the
 * timer also nulls it.
 */
package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.adepter.ViewPagerGuideAdatper;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.VersionControlBean;
import com.example.coollearning.ui.dialog.WebDialog;
import com.example.coollearning.utils.SPUtils;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 引导页
 * */
public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.text)
    TextView text;
    private List<View> mViewList;
    /**
     * True while a countdown is armed; it keeps showGetCode from starting a second timer during
     * the same visit to the last page.
     */
    private boolean isClicked = false;
    CountDownTimer timer;
    String token="";

    public static void start() {
        ARouter.getInstance().build(ARouterPath.getGuidePageActivity()).navigation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so that its onFinish cannot navigate after the activity is
        // destroyed.
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
        super.onDestroy();
    }

    @Override
    public void doWork() {
        super.doWork();
        //保证只在第一次打开时才显示引导页面。
        token= SPUtils.get(GuidePageActivity.this, "Token", "").toString();
        // guide becomes "1" only after the dialog's type "2" choice. No return follows, so the
        // dialog check and the page setup below still run.
        if (SPUtils.get(GuidePageActivity.this,"guide","").toString().equals("1")){
            WelcomeActivity.start();
            backToActivity();
        }
        // The dialog appears while WebDialog has never been saved. Type "2" stores both flags, so
        // the next launch skips the dialog and takes the WelcomeActivity branch; any other type
        // calls backToActivity.
        if ( SPUtils.get(GuidePageActivity.this,"WebDialog","").toString().equals("") ){
            WebDialog.show(this,null).setListener(new WebDialog.
                    OnDialogClickListener(){
                @Override
                public void onPositiveClick(String type) {
                    if ( type.equals("2") ){
                        SPUtils.put(GuidePageActivity.this,"WebDialog","2");
                        SPUtils.put(GuidePageActivity.this,"guide","1");
                    }else {
                        backToActivity();
                    }
                }
            });
        }

        mViewList = new ArrayList<View>();
        LayoutInflater mInflater = getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(GuidePageActivity.this);
        View v1 = inflater.inflate(R.layout.we_indicator1, null);
        View v2 = inflater.inflate(R.layout.we_indicator2, null);
        View v3 = inflater.inflate(R.layout.we_indicator3, null);
        mViewList.add(v1);
        mViewList.add(v2);
        mViewList.add(v3);
        viewpager.setAdapter(new ViewPagerGuideAdatper(mViewList));
        //监听页面切换显示按钮
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the third and last page, the only one that shows the skip button.
                if (position == 2) {
                    text.setVisibility(View.VISIBLE);
                    showGetCode();       
                } else {
                    text.setVisibility(View.GONE);
                    // Leaving the last page drops the timer and resets isClicked, so coming back
                    // restarts a full three-second count.
                    isClicked = false;
                    if (timer!=null){
                        timer.cancel();
                        timer=null;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //点击按钮跳转。
        text.setOnClickListener(v -> {
            // Stopping the timer first keeps onFinish from running the same navigation a second
            // time.
            if (timer!=null){
                timer.cancel();
                timer=null;
            }
                   // A stored token skips the version check and goes straight to LoginActivity.
                   if (!token.equals("")){
                    LoginActivity.start();
                    backToActivity();
                   }else {
                    initSign();
                   }

        });
    }

    private void initSign() {
        OkHttpUtils   //过审
                .get()
                .url("http://api.service.example:9507/api/sign/versionControl")
                .tag(GuidePageActivity.this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "过审Exception~~~~~~~~    " + e.getMessage());
                        LoginActivity.start();
                        backToActivity();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "过审onResponse~~~~~~~~    " + response);
                        VersionControlBean bean = JsonUtils.parseObject(response, VersionControlBean.class);
                        // Only androidCheck "1" in a code 0 reply opens InvitationCodeActivity. An
                        // error, any other code or any other value goes to LoginActivity, and
                        // every path ends with backToActivity.
                        if (bean.getCode()==0){
                            if (bean.getData().getAndroidCheck().equals("1")){
                                InvitationCodeActivity.start();
                            }else {
                                LoginActivity.start();
                            }
                            backToActivity();
                        }else {
                            LoginActivity.start();
                            backToActivity();
                        }
                    }
                });
    }

    /*
     * 启动页3秒
     * */
    private void showGetCode() {
        if (!isClicked) {
            isClicked = true;
            // Ticks once a second for three seconds. The label rounds up, so with about 2999 ms
            // left it shows 2999/1000+1 = 3, then 2 and 1.
            timer=new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    text.setText("跳过("+(millisUntilFinished/1000+1)+")");
                }
                @Override
                public void onFinish() {
                    // onFinish repeats the skip button's route. Clearing timer and isClicked first
                    // leaves nothing for onDestroy or the page listener to cancel.
                    if (timer!=null){
                        timer.cancel();
                        timer=null;
                    }
                    isClicked = false;
                    if (!token.equals("")){
                        LoginActivity.start();
                        backToActivity();
                    }else {
                        initSign();
                    }
                }
            };
            timer.start();
        }
    }
}
