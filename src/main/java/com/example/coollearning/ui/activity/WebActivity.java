/*
 * Shows a page from the injected url in a WebView and puts the page's title into the title bar.
 * Back steps go through the WebView's history before the screen is left.
 */
package com.example.coollearning.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.ysxsoft.common_base.base.BaseActivity;

/*
 * 网页
 * */
@Route(path = "/main/WebActivity")
public class WebActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    @Autowired
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void doWork() {
        super.doWork();
        // Injection must run before the url check below; otherwise url is still null and nothing
        // loads.
        ARouter.getInstance().inject(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                title.setText(t);
            }
        });
        // With no url extra, the WebView stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history, and only when none is left does the screen leave
        // through backToActivity.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            backToActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown.
        webview.destroy();
        super.onDestroy();
    }
}
