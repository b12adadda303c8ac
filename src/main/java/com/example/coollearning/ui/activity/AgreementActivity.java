/*
 * Shows one of three agreement texts from the server, chosen by the integer `type` that `start`
 * passes through ARouter. `doWork` injects `type`, wires the back button and calls one of three
 * loaders. Each loader GETs its endpoint, parses an `AgreementBean` and, when the code is 0, sets
 * the title and passes the HTML body to `showContent`. `showContent` converts the HTML on a worker
 * thread, because `imgGet` downloads each embedded image, then posts the result to the content
 * view on the UI thread.
 */
package com.example.coollearning.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.bean.AgreementBean;
import com.ysxsoft.common_base.base.BaseActivity;
import com.ysxsoft.common_base.utils.JsonUtils;
import com.ysxsoft.common_base.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.URL;

import okhttp3.Call;

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView textViewcontent;
    @Autowired(name = "type")
    int type;

    // Loads images referenced in the agreement HTML
    Html.ImageGetter imgGet = new Html.ImageGetter() {
        // Called by `Html.fromHtml` once for each image tag, on whatever thread runs the
        // conversion. It opens the source URL and decodes the stream into a drawable. If the URL
        // is malformed or the download fails, it returns null. Otherwise it sets the bounds to the
        // image's intrinsic size; without bounds the image span would take no space.
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    // imgGet reads the images over the network, so the HTML is turned into text off the main thread
    private void showContent(final String html) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // `fromHtml` calls `imgGet` synchronously for every image, so this line blocks
                // until all images have been fetched.
                final Spanned content = Html.fromHtml(html, imgGet, null);
                // Views may only be changed on the UI thread, so the finished `Spanned` is handed
                // back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textViewcontent.setText(content);
                    }
                });
            }
        }).start();
    }

    /**
     * `type` selects the text. 0 is the use agreement, 1 is the `getContent` endpoint and 2 is the
     * upload agreement. Any other value opens the screen with nothing loaded.
     */
    public static void start(int type) {
        ARouter.getInstance().build(ARouterPath.getAgreementActivity()).withInt("type", type).navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection has to run before the branch below, since it fills `type` from the intent
        // extras.
        ARouter.getInstance().inject(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToActivity();
            }
        });

        // Each value starts exactly one request. The three loaders differ only in their URL and
        // log text.
        if (type == 0) {
            initAgreement();
        } else if (type == 1) {
            initContent();
        } else if (type == 2) {
            initUpContent();
        }

    }

    /**
     * Loads the upload agreement. A network error is only logged, so the screen stays blank and no
     * message is shown. A non-zero code shows the server's message as a toast.
     */
    private void initUpContent() {
        OkHttpUtils.get().url("http://api.learnapp.example:9507/api/agreement/getUploadAgreement")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "上传协议Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "上传协议onResponse~~~~~~~~    " + response);
                AgreementBean agreementBean = JsonUtils.parseObject(response, AgreementBean.class);
                if (agreementBean.getCode() == 0) {
                    title.setText(agreementBean.getData().getTitle());
                    showContent(agreementBean.getData().getContent());
                } else {
                    ToastUtils.shortToast(AgreementActivity.this, agreementBean.getMsg());
                }
            }
        });
    }

    /**
     * Loads the use agreement, with the same success and error handling as `initUpContent`.
     */
    private void initAgreement() {
        OkHttpUtils.get().url("http://api.learnapp.example:9507/api/agreement/getUseAgreement")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "使用协议Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "使用协议onResponse~~~~~~~~    " + response);
                AgreementBean agreementBean = JsonUtils.parseObject(response, AgreementBean.class);
                if (agreementBean.getCode() == 0) {
                    title.setText(agreementBean.getData().getTitle());
                    showContent(agreementBean.getData().getContent());
                } else {
                    ToastUtils.shortToast(AgreementActivity.this, agreementBean.getMsg());
                }
            }
        });
    }

    /**
     * Loads the text from the `getContent` endpoint, with the same handling as the other two
     * loaders.
     */
    private void initContent() {
        OkHttpUtils.get().url("http://api.learnapp.example:9507/api/agreement/getContent")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "隐私协议Exception~~~~~~~~    " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("TAG", "隐私协议onResponse~~~~~~~~    " + response);
                AgreementBean agreementBean = JsonUtils.parseObject(response, AgreementBean.class);
                if (agreementBean.getCode() == 0) {
                    title.setText(agreementBean.getData().getTitle());
                    showContent(agreementBean.getData().getContent());
                } else {
                    ToastUtils.shortToast(AgreementActivity.this, agreementBean.getMsg());
                }
            }
        });
    }
}
