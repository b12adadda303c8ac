/*
 * Offers whiteboard recording or material recording, where each picked picture becomes one page
 * previewed in a vertical pager. Subclasses supply pickPictures, and the chosen addresses arrive
 * as an EvenBusString event that replaces mlist and rebuilds the pages. showPages turns mlist into
 * pager views, count labels and the empty or filled layout; it runs at start and after each
 * accepted event. The activity registers with EventBus in doWork and unregisters in onDestroy.
 */
package com.example.coollearning.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MyPagerAdapter;
import com.example.coollearning.bean.EvenBusString;
import com.example.coollearning.view.VerticalViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录制设置(横屏 HorizontalScreenActivity、竖屏 VerticalScreenActivity 共用): 从我的上传选图片作为录制页, 或直接白板录制
 */
public abstract class RecordSetUpActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.vvp_back_play)
    VerticalViewPager2 vvpBackPlay;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.text6)
    TextView text6;
    @BindView(R.id.text7)
    TextView text7;
    @BindView(R.id.line4)
    LinearLayout line4;
    @BindView(R.id.text8)
    TextView text8;
    //选中的素材图片, 每张一页
    private ArrayList<String> mlist = new ArrayList<>();

    /**
     * 打开我的上传选图片, 选好后发来EvenBusString
     */
    protected abstract void pickPictures();

    @Override
    public void doWork() {
        super.doWork();
        EventBus.getDefault().register(this);
        //分页预览只靠上下滑动
        srlPage.setEnabled(false);
        // The counter is 1-based: selecting position 2 of 5 pages shows "3/5".
        vvpBackPlay.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                textNumber.setText((position + 1) + "/" + mlist.size());
            }
        });
        showPages();
    }

    @OnClick({R.id.back, R.id.text1, R.id.text2, R.id.line1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                backToActivity();
                break;
            case R.id.line1:
            case R.id.line5://竖屏另有line5
                pickPictures();
                break;
            case R.id.text1:
                //白板录制
                HorizontalChoiceActivity.start(1, new ArrayList<String>());
                break;
            case R.id.text2:
                //素材录制, 每张图片一页
                if (mlist.size() == 0) {
                    ToastUtils.shortToast(this, "请先添加素材");
                } else {
                    HorizontalChoiceActivity.start(2, mlist);
                }
                break;
        }
    }

    /**
     * 我的上传选好后发来逗号分隔的图片地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EvenBusString evenBusString) {
        // Events with a type other than 0, or with a null id, are ignored here.
        if (evenBusString.getType() != 0 || evenBusString.getId() == null) {
            return;
        }
        mlist.clear();
        // Empty pieces are skipped, so "a.jpg,,b.jpg" gives two pages; each event replaces the
        // selection rather than extending it.
        for (String s : evenBusString.getId().split(",")) {
            if (!s.equals("")) {
                mlist.add(s);
            }
        }
        showPages();
    }

    private void showPages() {
        List<View> views = new ArrayList<>();
        for (String url : mlist) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this).load(url).placeholder(R.mipmap.zanwei).into(imageView);
            views.add(imageView);
        }
        // A new adapter is set on every call, so the pager matches the current mlist.
        vvpBackPlay.setAdapter(new MyPagerAdapter(views));
        text6.setText("已选" + mlist.size() + "页");
        // With no pages, the line4 hint shows and the pager, counter and text7 hide. Otherwise the
        // reverse applies and the counter restarts at "1/n", for example "1/3" for three pictures.
        if (mlist.size() == 0) {
            line4.setVisibility(View.VISIBLE);
            srlPage.setVisibility(View.GONE);
            textNumber.setVisibility(View.GONE);
            text7.setVisibility(View.GONE);
        } else {
            line4.setVisibility(View.GONE);
            srlPage.setVisibility(View.VISIBLE);
            textNumber.setVisibility(View.VISIBLE);
            text7.setVisibility(View.VISIBLE);
            textNumber.setText("1/" + mlist.size());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doWork; without it EventBus would keep delivering events
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
