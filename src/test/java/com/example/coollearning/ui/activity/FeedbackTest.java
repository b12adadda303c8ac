/*
 * Checks that the complaint screen refuses empty content both in the UI and on the server, and
 * that the web screen reached by its route loads the given url and closes on back.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.coollearning.R;
import com.example.coollearning.application.ARouterPath;
import com.example.coollearning.host.AppTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {
    @Test
    public void aComplaintIsSentAndTheScreenCloses() throws Exception {
        String token = signIn();
        MakeComplaintsActivity.start();
        MakeComplaintsActivity screen = (MakeComplaintsActivity) follow(awaitStarted());
        click(screen.findViewById(R.id.text_login));
        assertEquals("投诉内容不能为空", ShadowToast.getTextOfLatestToast());
        // The empty-content toast leaves the screen open.
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.edit1)).setText("课件加载太慢");
        click(screen.findViewById(R.id.text_login));
        waitFor(screen::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // A blank content sent straight to the server with the token must be rejected with a
        // nonzero code and the same message.
        JsonObject empty = call("/api/complaint/add", token, "content", " ");
        assertNotEquals(0, empty.get("code").getAsInt());
        assertEquals("投诉内容不能为空", empty.get("msg").getAsString());
    }

    @Test
    public void aWebPageShowsItsAddressAndBackCloses() throws Exception {
        String url = SERVER + "/files/help.html";
        // The web screen is reached through ARouter by path with a url extra, and the launched
        // Intent is then followed.
        ARouter.getInstance().build(ARouterPath.getWebActivity()).withString("url", url).navigation();
        WebActivity screen = (WebActivity) follow(awaitStarted());
        // The shadow WebView records the last url loaded, which must equal SERVER plus the file
        // path.
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
        click(screen.findViewById(R.id.back));
        assertTrue(screen.isFinishing());
    }
}
