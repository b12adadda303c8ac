/*
 * Runs a landscape whiteboard screen where the user pages through images or blank sheets, draws on
 * a per-page overlay, and screen-records the session for up to ten minutes. doWork builds the
 * pages into a non-swipeable ViewPager and binds TalScreenRecordService, whose instance is handed
 * to TalScreenUtils; every recording call then goes through TalScreenUtils. Tapping play runs a
 * three-second countdown, after which recordState chooses between a fresh start, which asks for
 * capture permission and continues in onActivityResult, and a resume. A main-thread Handler
 * message repeats about once a second to show the remaining time and ends recording at 600
 * seconds, opening ChoiceVideoActivity with the file path. Pen colour and size live in activity
 * fields and are pushed to every page's palette on each change.
 */
package com.example.coollearning.ui.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.coollearning.R;
import com.example.coollearning.adepter.MyPagerAdapter;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.tal.TalScreenParams;
import com.example.coollearning.tal.TalScreenRecordService;
import com.example.coollearning.tal.TalScreenUtils;
import com.example.coollearning.ui.dialog.StopChoiceDialog;
import com.example.coollearning.utils.FileUtils;
import com.example.coollearning.utils.NoSlidingViewPager;
import com.example.coollearning.view.TaletteViews;
import com.ysxsoft.common_base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Implements Handler.Callback so this same instance receives the once-a-second countdown messages
 * posted to mHandler.
 */
public class HorizontalChoiceActivity extends BaseActivity implements Handler.Callback {
    /**
     * Injected by ARouter from the "type" extra in doWork. A value of 1 starts with one blank page
     * that img_next can extend; any other value builds one image page per URL in arrayList and
     * never adds more.
     */
    @Autowired
    int type;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.img_last)
    ImageView imgLast;
    @BindView(R.id.img_bj)
    ImageView imgBj;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.stop)
    TextView stop;
    @BindView(R.id.redo)
    ImageView redo;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.view_pager)
    NoSlidingViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * True means the next tap on text_color or text_size opens that panel, and false means it
     * closes it. Each label's case resets the other flag because only one panel is visible at a
     * time.
     */
    private boolean colorPanelShown = true, sizePanelShown = true;
    /**
     * Index of the shown page, moved only by img_last and img_next and kept within 0 to
     * viewList.size() - 1. The ViewPager is driven from this value because swiping is disabled.
     */
    private int pos = 0;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line_number)
    LinearLayout lineNumber;
    @BindView(R.id.line_redo)
    LinearLayout lineRedo;
    /**
     * Shared scratch reference: addPage, the colour, size and chrome loops, and redo each reassign
     * it. Code that reads it without assigning it first, such as the countdown finish and
     * onActivityResult, therefore acts on whichever page's palette was assigned last.
     */
    TaletteViews palette;
    @BindView(R.id.color1)
    TextView color1;
    @BindView(R.id.color2)
    TextView color2;
    @BindView(R.id.color3)
    TextView color3;
    @BindView(R.id.color4)
    TextView color4;
    @BindView(R.id.color5)
    TextView color5;
    @BindView(R.id.line_color)
    LinearLayout lineColor;
    @BindView(R.id.size1)
    TextView size1;
    @BindView(R.id.size2)
    TextView size2;
    @BindView(R.id.size3)
    TextView size3;
    @BindView(R.id.size4)
    TextView size4;
    @BindView(R.id.size5)
    TextView size5;
    @BindView(R.id.line_size)
    LinearLayout lineSize;
    @BindView(R.id.text_color)
    TextView textColor;
    @BindView(R.id.text_size)
    TextView textSize;
    @BindView(R.id.title)
    TextView title;
    /**
     * Image URLs injected from the "arrayList" extra. They are read only when type is not 1, and
     * must then be non-null, because doWork calls size() on the list.
     */
    @Autowired
    ArrayList<String> arrayList;
    @BindView(R.id.text_number1)
    TextView textNumber1;
    @BindView(R.id.ling_luzhi)
    LinearLayout lingLuzhi;
    /**
     * Request code passed to startScreenRecord; onActivityResult matches it to tell the
     * capture-permission reply apart from other results.
     */
    private final int REQUEST_ALLOW = 100;

    /**
     * Seconds recorded so far against the 600-second limit. It is reset only when a fresh
     * recording is granted, so a paused and resumed recording keeps counting against the same
     * budget.
     */
    private int elapsedSeconds = 0;
    private boolean isRecord = false;
    private List<View> viewList = new ArrayList<>();
    private static final long CLICK_INTERVAL_TIME = 300;
    private static long lastClickTime;
    private Handler mHandler;
    /**
     * The only message `what` that handleMessage acts on; each tick schedules the next one with
     * this same code.
     */
    private static final int MSG_TYPE_COUNT_DOWN = 120;
    /**
     * Blocks a second play tap from starting another three-second countdown while one is running;
     * cleared in the countdown's onFinish.
     */
    private boolean countdownStarted;
    /**
     * Page index reported by onPageSelected, so undo acts on the page actually on screen.
     */
    private int currentPosition = 0;
    /**
     * Handles the binding made in startService. On connect it unwraps the binder and passes the
     * service to TalScreenUtils, which every later recording call depends on.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            TalScreenRecordService.RecordBinder binder = (TalScreenRecordService.RecordBinder) service;
            TalScreenRecordService recordService = binder.getRecordService();
            //初始化Service
            TalScreenUtils.setScreenService(recordService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_horizontal_choice;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public static void start(int type, ArrayList<String> arrayList) {
        ARouter.getInstance().build(ARouterPath.getHorizontalChoiceActivity()).withInt("type", type).withStringArrayList("arrayList", arrayList).navigation();
    }

    private int playState = 1;

    @Override
    public void doWork() {
        super.doWork();
        // Injection must run before type and arrayList are read below.
        ARouter.getInstance().inject(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Bound to the main looper with this activity as callback, so the ticks can update views
        // directly.
        mHandler = new Handler(Looper.getMainLooper(), this);
        // The adapter must exist and be attached before any addPage call, because addPage calls
        // notifyDataSetChanged on it.
        myPagerAdapter = new MyPagerAdapter(viewList);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setNoScroll(true);
        // Field type 1 calls addPage(0), which adds a blank page. Any other type calls addPage(1)
        // once per URL, and each call loads arrayList at the current list size, so three URLs
        // produce pages 0, 1 and 2 in order.
        if (type == 1) {
            Glide.with(this).load(R.mipmap.ye_play).into(imgPlay);
            addPage(0);
        } else {
            Glide.with(this).load(R.mipmap.ye_play).into(imgPlay);
            for (int i = 0; i < arrayList.size(); i++) {
                addPage(1);
            }
        }
        // In blank-page mode, the next button shows an add icon when the last page is showing,
        // because tapping it there appends a page. With one page and pos 0, 0 + 1 == 1 selects the
        // add icon.
        if (type == 1) {
            if (pos + 1 == viewList.size()) {
                Glide.with(HorizontalChoiceActivity.this).load(R.mipmap.choice_add).into(imgNext);
            } else {
                Glide.with(this).load(R.mipmap.choice_next).into(imgNext);
            }
        }
        viewPager.setCurrentItem(pos);
        // The counter is stacked vertically; with pos 0 and three pages it reads "1", "/", "3" on
        // separate lines.
        textNumber.setText((pos + 1) + "\n" + "/" + "\n" + viewList.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter and icon below are rebuilt from pos, which img_last and img_next
                // update before calling setCurrentItem.
                currentPosition = position;
                textNumber.setText((pos + 1) + "\n" + "/" + "\n" + viewList.size());
                if (type == 1) {
                    if (pos + 1 == viewList.size()) {
                        Glide.with(HorizontalChoiceActivity.this).load(R.mipmap.choice_add).into(imgNext);
                    } else {
                        Glide.with(HorizontalChoiceActivity.this).load(R.mipmap.choice_next).into(imgNext);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Screen parameters are initialised before binding the service, so they are ready before
        // any recording starts.
        TalScreenParams.init(this);
        startService();
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed; the matching unbindService runs in
     * onDestroy.
     */
    private void startService() {
        Intent intentService = new Intent(this, TalScreenRecordService.class);
        bindService(intentService, mConnection, Service.BIND_AUTO_CREATE);
    }

    //边框是否隐藏
    private boolean chromeHidden = false;
    /**
     * Code of the current pen colour, always one of the five strings set by the colour cases. The
     * size cases map it back to a color resource, so a new code needs a branch in each size case.
     */
    private String color = "FD0423";
    /**
     * Raw stroke width passed to setPenRawSize; the size buttons set 4, 6, 8, 10 or 12.
     */
    private int size = 4;


    /**
     * One handler for every toolbar and panel button, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.img_last, R.id.img_bj, R.id.img_play, R.id.stop, R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.color5, R.id.size1, R.id.size2, R.id.size3, R.id.size4, R.id.size5, R.id.redo, R.id.img_next, R.id.text_color, R.id.text_size, R.id.text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // backToActivity runs only when the dialog reports a non-empty string; any other
                // reply leaves the screen open.
                StopChoiceDialog.show(HorizontalChoiceActivity.this, null).setListener(new StopChoiceDialog.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(String type) {
                        if (!type.equals("")) {
                            backToActivity();
                        }
                    }
                });
                break;
            case R.id.img_last:
                // Stops at the first page; it never wraps around.
                if (pos != 0) {
                    pos--;
                    viewPager.setCurrentItem(pos);
                    textNumber.setText((pos + 1) + "\n" + "/" + "\n" + viewList.size());
                }

                break;
            case R.id.img_bj:
                // Toggling the drawing chrome only works while recording. The new flag is pushed
                // to the palette on every page, not just the visible one, so pages stay consistent
                // when paging.
                if (!TalScreenUtils.isCurrentRecording()) {
                    return;
                }
                if (!chromeHidden) {
                    chromeHidden = true;
                    toolbar.setVisibility(View.GONE);
                    lineNumber.setVisibility(View.GONE);
                    Glide.with(this).load(R.mipmap.write).into(imgBj);
                } else {
                    chromeHidden = false;
                    toolbar.setVisibility(View.VISIBLE);
                    lineNumber.setVisibility(View.VISIBLE);
                    Glide.with(this).load(R.mipmap.choice_bj).into(imgBj);
                }
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    palette.settr(chromeHidden);
                }


                break;
            case R.id.img_play:
                // Hides the play button and shows the countdown digits; showGetCode then decides
                // whether to start or resume recording.
                playState = 1;
                imgPlay.setVisibility(View.GONE);
                textNumber1.setVisibility(View.VISIBLE);
                showGetCode();
                break;
            case R.id.stop:
                // The label already reads the paused text, so a second tap does nothing instead of
                // pausing twice.
                if (stop.getText().toString().trim().equals("已暂停")) {
                    return;
                }
                // Cancels any pending auto-hide of the toolbar so it does not vanish while paused.
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
                stop.setVisibility(View.VISIBLE);
                playState = 2;
                // Checked before pausing: if a recording is in progress, the next play resumes it
                // (2); otherwise the next play starts a fresh one (1).
                recordState = TalScreenUtils.isCurrentRecording() ? 2 : 1;
                mHandler.removeMessages(MSG_TYPE_COUNT_DOWN);
                TalScreenUtils.PauseScreenRecord(HorizontalChoiceActivity.this);
                isRecord = false;
                imgPlay.setVisibility(View.VISIBLE);
                stop.setText("已暂停");
                lineRedo.setVisibility(View.GONE);
                break;
            case R.id.redo:
                // Undo applies only to the page on screen, taken from currentPosition.
                palette = viewList.get(currentPosition).findViewById(R.id.palette);
                palette.undo();
                break;
            case R.id.img_next:
                // In blank-page mode, tapping next on the last page first appends a blank page, so
                // the check below passes and the pager moves onto it. Example: one page, pos 0,
                // then addPage makes two pages and pos becomes 1.
                if (type == 1) {
                    if (pos == viewList.size() - 1) {
                        addPage(0);
                    }
                }
                if (pos < viewList.size() - 1) {
                    pos++;
                    viewPager.setCurrentItem(pos);
                    textNumber.setText((pos + 1) + "\n" + "/" + "\n" + viewList.size());
                }

                break;
            case R.id.text_color:
                // Opening the colour panel closes the size panel, so the size toggle is reset to
                // open on its next tap.
                sizePanelShown = true;
                if (colorPanelShown) {
                    lineColor.setVisibility(View.VISIBLE);
                    lineSize.setVisibility(View.GONE);
                    colorPanelShown = false;
                } else {
                    lineColor.setVisibility(View.GONE);
                    lineSize.setVisibility(View.GONE);
                    colorPanelShown = true;
                }
                break;
            case R.id.text_size:
                colorPanelShown = true;
                if (sizePanelShown) {
                    lineSize.setVisibility(View.VISIBLE);
                    lineColor.setVisibility(View.GONE);
                    sizePanelShown = false;
                } else {
                    lineColor.setVisibility(View.GONE);
                    lineSize.setVisibility(View.GONE);
                    sizePanelShown = true;
                }
                break;
            case R.id.color1:
                // Picking a colour closes the panel, so the flag is reset to open on the next tap.
                colorPanelShown = true;
                color = "FD0423";
                // Size is applied together with the colour so every page, including ones added
                // since the last change, gets both settings.
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    palette.setPenRawSize(size);
                    palette.setPenColor(getResources().getColor(R.color.color_FD0423));
                }
                lineColor.setVisibility(View.GONE);
                textColor.setBackground(getResources().getDrawable(R.drawable.white_choice));
                break;
            case R.id.color2:
                colorPanelShown = true;
                color = "ffffff";
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    palette.setPenRawSize(size);
                    palette.setPenColor(getResources().getColor(R.color.colorWhite));
                }
                lineColor.setVisibility(View.GONE);
                textColor.setBackground(getResources().getDrawable(R.drawable.ffffff_choice));
                break;
            case R.id.color3:
                colorPanelShown = true;
                color = "70B603";
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    palette.setPenRawSize(size);
                    palette.setPenColor(getResources().getColor(R.color.color_70B603));
                }
                lineColor.setVisibility(View.GONE);
                textColor.setBackground(getResources().getDrawable(R.drawable.f70b603_choice));
                break;
            case R.id.color4:
                colorPanelShown = true;
                color = "02A7F0";
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    palette.setPenRawSize(size);
                    palette.setPenColor(getResources().getColor(R.color.color_02A7F0));
                }
                lineColor.setVisibility(View.GONE);
                textColor.setBackground(getResources().getDrawable(R.drawable.f02a7f0_choice));
                break;
            case R.id.color5:
                colorPanelShown = true;
                color = "000000";
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    palette.setPenRawSize(size);
                    palette.setPenColor(getResources().getColor(R.color.baseColorBlack));
                }
                lineColor.setVisibility(View.GONE);
                textColor.setBackground(getResources().getDrawable(R.drawable.basecoloeblack_choice));
                break;
            case R.id.size1:
                // Picking a size closes the size panel, so the flag is reset to open on the next
                // tap.
                sizePanelShown = true;
                size = 4;
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    // Maps the stored colour code back to its resource so each page's pen colour
                    // is refreshed along with the new size. The same mapping is repeated in every
                    // size case.
                    if (color.equals("FD0423")) {
                        palette.setPenColor(getResources().getColor(R.color.color_FD0423));
                    } else if (color.equals("ffffff")) {
                        palette.setPenColor(getResources().getColor(R.color.colorWhite));
                    } else if (color.equals("70B603")) {
                        palette.setPenColor(getResources().getColor(R.color.color_70B603));
                    } else if (color.equals("02A7F0")) {
                        palette.setPenColor(getResources().getColor(R.color.color_02A7F0));
                    } else if (color.equals("000000")) {
                        palette.setPenColor(getResources().getColor(R.color.baseColorBlack));
                    }
                    palette.setPenRawSize(size);

                }

                lineSize.setVisibility(View.GONE);
                break;
            case R.id.size2:
                sizePanelShown = true;
                size = 6;
                lineSize.setVisibility(View.GONE);
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    if (color.equals("FD0423")) {
                        palette.setPenColor(getResources().getColor(R.color.color_FD0423));
                    } else if (color.equals("ffffff")) {
                        palette.setPenColor(getResources().getColor(R.color.colorWhite));
                    } else if (color.equals("70B603")) {
                        palette.setPenColor(getResources().getColor(R.color.color_70B603));
                    } else if (color.equals("02A7F0")) {
                        palette.setPenColor(getResources().getColor(R.color.color_02A7F0));
                    } else if (color.equals("000000")) {
                        palette.setPenColor(getResources().getColor(R.color.baseColorBlack));
                    }
                    palette.setPenRawSize(size);
                }

                break;
            case R.id.size3:
                sizePanelShown = true;
                size = 8;
                lineSize.setVisibility(View.GONE);
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    if (color.equals("FD0423")) {
                        palette.setPenColor(getResources().getColor(R.color.color_FD0423));
                    } else if (color.equals("ffffff")) {
                        palette.setPenColor(getResources().getColor(R.color.colorWhite));
                    } else if (color.equals("70B603")) {
                        palette.setPenColor(getResources().getColor(R.color.color_70B603));
                    } else if (color.equals("02A7F0")) {
                        palette.setPenColor(getResources().getColor(R.color.color_02A7F0));
                    } else if (color.equals("000000")) {
                        palette.setPenColor(getResources().getColor(R.color.baseColorBlack));
                    }
                    palette.setPenRawSize(size);
                }

                break;
            case R.id.size4:
                sizePanelShown = true;
                size = 10;
                lineSize.setVisibility(View.GONE);
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    if (color.equals("FD0423")) {
                        palette.setPenColor(getResources().getColor(R.color.color_FD0423));
                    } else if (color.equals("ffffff")) {
                        palette.setPenColor(getResources().getColor(R.color.colorWhite));
                    } else if (color.equals("70B603")) {
                        palette.setPenColor(getResources().getColor(R.color.color_70B603));
                    } else if (color.equals("02A7F0")) {
                        palette.setPenColor(getResources().getColor(R.color.color_02A7F0));
                    } else if (color.equals("000000")) {
                        palette.setPenColor(getResources().getColor(R.color.baseColorBlack));
                    }
                    palette.setPenRawSize(size);
                }

                break;
            case R.id.size5:
                sizePanelShown = true;
                size = 12;
                lineSize.setVisibility(View.GONE);
                for (int i = 0; i < viewList.size(); i++) {
                    palette = viewList.get(i).findViewById(R.id.palette);
                    if (color.equals("FD0423")) {
                        palette.setPenColor(getResources().getColor(R.color.color_FD0423));
                    } else if (color.equals("ffffff")) {
                        palette.setPenColor(getResources().getColor(R.color.colorWhite));
                    } else if (color.equals("70B603")) {
                        palette.setPenColor(getResources().getColor(R.color.color_70B603));
                    } else if (color.equals("02A7F0")) {
                        palette.setPenColor(getResources().getColor(R.color.color_02A7F0));
                    } else if (color.equals("000000")) {
                        palette.setPenColor(getResources().getColor(R.color.baseColorBlack));
                    }
                    palette.setPenRawSize(size);
                }
                break;
            // Finishing only works while recording. The tick messages are removed so no further
            // countdown fires, and the recorded file path is passed to ChoiceVideoActivity before
            // leaving this screen.
            case R.id.text1:
                if (!TalScreenUtils.isCurrentRecording()) {
                    return;
                }
                TalScreenUtils.stopScreenRecord(HorizontalChoiceActivity.this);
                mHandler.removeMessages(MSG_TYPE_COUNT_DOWN);
                Log.e("TAG", TalScreenUtils.getScreenRecordFilePath() + "   ");
                ChoiceVideoActivity.start(TalScreenUtils.getScreenRecordFilePath());
                backToActivity();
                break;
        }
    }


    /**
     * Inflates one page with an image view and a drawing overlay, wires both to reopen the chrome,
     * then appends the page and refreshes the pager. The parameter shadows the field: here 1 means
     * load an image, while field type 1 means blank pages.
     */
    public void addPage(final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.viewpager_view, null);
        PhotoView photoView = view.findViewById(R.id.img);
        palette = view.findViewById(R.id.palette);
        if (type == 1) {
            // the page being added gets the image at its own index
            String url = arrayList.get(viewList.size());
            Glide.with(this).load(url).into(photoView);
        }
        // The tap listener is attached only if the chrome was visible when the page was created;
        // later toggles do not add or remove it.
        if (!chromeHidden) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inittime();
                }
            });
        }

        // New pages inherit the current chrome state so they match the existing ones.
        palette.settr(chromeHidden);
        // The overlay reports "1" through this listener to show the toolbar again for another
        // three seconds; other values are ignored.
        palette.setOnDeleteListener(new TaletteViews.OnDeleteListener() {
            @Override
            public void delete(String tv) {
                if (tv.equals("1")) {
                    inittime();
                }
            }
        });
        // The view is added to the same list the adapter holds, then notifyDataSetChanged makes
        // the pager show it.
        viewList.add(view);
        myPagerAdapter.notifyDataSetChanged();

    }

    /**
     * Each tick counts one second, shows the time left as m:ss with leading zeros, and either ends
     * recording at 600 seconds or schedules the next tick.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TYPE_COUNT_DOWN) {
            Log.e("TAG", " 123 ");
            elapsedSeconds++;
            // Remaining time is 600 minus elapsed. Example: elapsed 1 gives 599, so minutes 9 and
            // seconds 59, shown as "09:59"; elapsed 595 gives 5, so "00:05". Elapsed is
            // incremented before formatting, so minutes never exceed 9 and the fixed "0" prefix
            // always yields two digits.
            int seconds = (60 * 10 - elapsedSeconds) % 60;
            int minutes = (60 * 10 - elapsedSeconds) / 60 % 60;
            if (seconds < 10) {
                title.setText("0" + minutes + ":" + "0" + seconds);
            } else {
                title.setText("0" + minutes + ":" + seconds);
            }
            // At exactly 600 no new tick is scheduled, so the countdown stops here.
            if (elapsedSeconds == 600) {
                mHandler.removeMessages(MSG_TYPE_COUNT_DOWN);
                TalScreenUtils.stopScreenRecord(HorizontalChoiceActivity.this);
                TalScreenUtils.getScreenRecordFilePath();
                Toast.makeText(HorizontalChoiceActivity.this, "录制已到限定时长10分钟", Toast.LENGTH_SHORT).show();
                ChoiceVideoActivity.start(TalScreenUtils.getScreenRecordFilePath());

            } else {
                // Rescheduled 999 ms after this tick is handled, so each displayed second takes
                // about one second.
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_COUNT_DOWN, 999);
            }
        }


        // Returning true marks every message as handled, including ones with another `what`.
        return true;
    }

    /**
     * 1 means the next play starts a fresh recording that needs permission; 2 means it resumes a
     * paused one. Set to 2 by the pause button and onPause when recording, and back to 1 when
     * permission is not granted.
     */
    private int recordState = 1;

    /**
     * Shows a three-second countdown, then hides the chrome and begins recording. It starts fresh
     * through the permission request or resumes by restarting the tick and resuming capture,
     * depending on recordState.
     */
    private void showGetCode() {
        if (countdownStarted) {
            return;
        }
        countdownStarted = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Three seconds in one-second ticks. The digit shown is the whole seconds left plus one,
        // so a tick with about 2,990 ms left shows 3, then 2, then 1.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textNumber1.setText((millisUntilFinished / 1000 + 1) + "");
            }

            @Override
            public void onFinish() {
                toolbar.setVisibility(View.GONE);
                lineNumber.setVisibility(View.GONE);
                isRecord = true;
                countdownStarted = false;
                textNumber1.setVisibility(View.GONE);
                // Uses the shared palette reference, so the flag reaches whichever page's palette
                // was assigned last rather than every page.
                palette.settr(true);
                lingLuzhi.setEnabled(false);
                imgPlay.setVisibility(View.GONE);
                stop.setVisibility(View.VISIBLE);
                stop.setText("暂停");
                lineRedo.setVisibility(View.VISIBLE);
                // A fresh start only requests capture; the tick begins in onActivityResult once
                // permission is granted. A resume starts the tick here without resetting
                // elapsedSeconds.
                if (recordState == 1) {
                    TalScreenUtils.startScreenRecord(HorizontalChoiceActivity.this, REQUEST_ALLOW);
                } else if (recordState == 2) {
                    mHandler.sendEmptyMessageDelayed(MSG_TYPE_COUNT_DOWN, 1000);
                    TalScreenUtils.ResumeScreenRecord(HorizontalChoiceActivity.this);
                }
            }
        }.start();
    }


    /**
     * Handles the reply to the capture-permission request started in the countdown's onFinish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permission granted: hands the result to TalScreenUtils, resets the ten-minute budget to
        // zero and starts the first tick one second later. An exception is only logged, leaving
        // the UI in recording mode.
        if (requestCode == REQUEST_ALLOW && data != null) {
            try {
                chromeHidden = false;
                palette.settr(chromeHidden);
                lingLuzhi.setEnabled(false);
                TalScreenUtils.setUpData(resultCode, data);
                elapsedSeconds = 0;
                mHandler.sendEmptyMessageDelayed(MSG_TYPE_COUNT_DOWN, 1000);
                lineRedo.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Log.e("TAG", e.getMessage() + "  异常");
                e.printStackTrace();
            }
        } else {
            // Reached for a refused permission (null data) and also for any other request code. It
            // returns the screen to idle so the next play starts fresh.
            chromeHidden = false;
            palette.settr(chromeHidden);
            isRecord = false;
            recordState = 1;
            lingLuzhi.setEnabled(true);
            playState = 1;
            imgPlay.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
            lineNumber.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Cancels both timers so neither fires on views of a destroyed activity, then stops any
     * recording and unbinds the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        // Only acts if a recording file path exists. isCurrentRecording is read before
        // stopScreenRecord, and the file is deleted only when that earlier read was true.
        if (TalScreenUtils.getScreenRecordFilePath() != null) {
            mHandler.removeMessages(MSG_TYPE_COUNT_DOWN);
            boolean currentRecording = TalScreenUtils.isCurrentRecording();
            TalScreenUtils.stopScreenRecord(HorizontalChoiceActivity.this);
            if (currentRecording) {
                FileUtils.delete(TalScreenUtils.getScreenRecordFilePath());
            }
        }
        // Matches the bindService in startService.
        unbindService(mConnection);

    }

    /**
     * timer runs the pre-recording countdown; timer1 hides the toolbar and page counter three
     * seconds after they were last shown.
     */
    CountDownTimer timer, timer1;

    /**
     * 操作界面显示时间
     */
    private void inittime() {
        // Shows the toolbar and page counter, then hides them after three seconds. Each call
        // restarts the window, so repeated taps keep them visible.
        toolbar.setVisibility(View.VISIBLE);
        lineNumber.setVisibility(View.VISIBLE);
        // Cancelling the old timer first stops an earlier, shorter window from hiding the chrome
        // early.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        timer1 = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                toolbar.setVisibility(View.GONE);
                lineNumber.setVisibility(View.GONE);
                // Clears the reference once finished, so the pause button and onDestroy see that
                // no hide is pending.
                if (timer1 != null) {
                    timer1.cancel();
                    timer1 = null;
                }
            }
        };
        timer1.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen while recording pauses capture and stops the tick. recordState 2
        // makes the next play resume the same recording rather than start a new one.
        if (TalScreenUtils.isCurrentRecording()) {
            recordState = 2;
            mHandler.removeMessages(MSG_TYPE_COUNT_DOWN);
            TalScreenUtils.PauseScreenRecord(HorizontalChoiceActivity.this);
            isRecord = false;
            imgPlay.setVisibility(View.VISIBLE);
        }
    }
}
