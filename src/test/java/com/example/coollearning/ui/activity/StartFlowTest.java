/*
 * Drives the app's start-up screens under Robolectric against the live server: the consent dialog
 * on the guide, the guide's skip into sign-in, the welcome screen's version check and the
 * invitation-code gate it can open. Two tests replace only the version-check answer by swapping
 * the client held inside the OkHttpUtils singleton. answerVersionCheck stores the client it
 * replaces in realClient, and restoreClient puts it back after each test so that later tests reach
 * the server again.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class StartFlowTest extends AppTest {
    /**
     * Holds the client that answerVersionCheck replaced. JUnit builds a new instance for each
     * test, so this stays null in any test that never swaps the client.
     */
    private OkHttpClient realClient;

    @Test
    public void firstStartAsksConsentShowsTheGuideAndChecksTheVersionBeforeSignIn() throws Exception {
        GuidePageActivity screen = launch(GuidePageActivity.class, new Intent());
        Dialog consent = ShadowDialog.getLatestDialog();
        // The expected title comes from the agreement endpoint rather than being written in, so
        // the check follows whatever the server serves.
        String privacy = call("/api/agreement/getContent", null).getAsJsonObject("data").get("title").getAsString();
        TextView title = consent.findViewById(R.id.title);
        // The dialog's title fills in after its content request returns, so the test waits for it
        // instead of reading it at once.
        waitFor(() -> title.getText().toString().equals(privacy));
        click(consent.findViewById(R.id.qd));
        // Accepting stores "1" under "guide"; the returning-user test seeds the same value to get
        // past the dialog.
        assertEquals("1", SPUtils.get(screen, "guide", ""));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
        View skip = screen.findViewById(R.id.text);
        assertEquals(View.VISIBLE, skip.getVisibility());
        click(skip);
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void decliningThePrivacyPolicyClosesTheAppAndAsksAgainNextTime() {
        GuidePageActivity screen = launch(GuidePageActivity.class, new Intent());
        // The qx view is clicked. The screen must finish and leave "guide" empty, so the dialog
        // shows again on the next launch.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qx));
        assertTrue(screen.isFinishing());
        assertEquals("", SPUtils.get(screen, "guide", ""));
        launch(GuidePageActivity.class, new Intent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No activity may start while consent is still missing.
        assertNull(nextStarted());
    }

    @Test
    public void aReturningSignedInUserGoesThroughWelcomeStraightToMain() throws Exception {
        signIn();
        Context app = RuntimeEnvironment.getApplication();
        // "guide" set to "1" is the value accepting consent stores, which keeps the dialog from
        // appearing.
        SPUtils.put(app, "guide", "1");
        SPUtils.put(app, "WebDialog", "2");
        launch(GuidePageActivity.class, new Intent());
        // follow turns the started intent into a live welcome activity so that its views can be
        // clicked.
        WelcomeActivity welcome = (WelcomeActivity) follow(awaitStarted());
        click(welcome.findViewById(R.id.text));
        Intent login = awaitStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With a signed-in session, the login screen is expected to pass on to the main screen
        // without any input.
        follow(login);
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void underReviewTheVersionCheckOpensTheInvitationGate() throws Exception {
        // The stubbed version answer carries androidCheck "1", which is the case this test expects
        // to route to the invitation screen.
        answerVersionCheck(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":0,\"msg\":\"\",\"data\":{\"androidCheck\":\"1\"}}")).build());
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        click(welcome.findViewById(R.id.text));
        InvitationCodeActivity gate = (InvitationCodeActivity) follow(awaitStarted());
        EditText code = (EditText) gate.numberet.getChildAt(0);
        // Only setting the text, with no submit click, triggers the check. "1234" gives a toast
        // and no navigation, while "2021" is expected to pass on to login.
        code.setText("1234");
        assertEquals("请输入正确邀请码", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        code.setText("2021");
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedVersionCheckStillLeadsToSignIn() throws Exception {
        // Throwing IOException makes the version call fail as a refused connection would. Sign-in
        // must still follow and the welcome screen must finish.
        answerVersionCheck(chain -> {
            throw new IOException("connection refused");
        });
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        click(welcome.findViewById(R.id.text));
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    /** Lets the given interceptor answer the version check in place of the server. */
    private void answerVersionCheck(Interceptor answer) throws Exception {
        // The client is saved before the swap so that restoreClient can put it back.
        realClient = OkHttpUtils.getInstance().getOkHttpClient();
        // Only a request whose encoded path equals the version-check path goes to the given
        // interceptor. Every other request proceeds down the chain, so sign-in and other calls
        // still reach the server.
        setClient(realClient.newBuilder().addInterceptor(chain -> chain.request().url().encodedPath().equals("/api/sign/versionControl")
                ? answer.intercept(chain) : chain.proceed(chain.request())).build());
    }

    /**
     * Writes the OkHttpUtils singleton's private field named client through reflection, so
     * requests made through the singleton use the given client.
     */
    private static void setClient(OkHttpClient client) throws Exception {
        Field field = OkHttpUtils.class.getDeclaredField("client");
        field.setAccessible(true);
        field.set(OkHttpUtils.getInstance(), client);
    }

    @After
    public void restoreClient() throws Exception {
        // A null value means this test never swapped the client, so there is nothing to restore.
        if (realClient != null) {
            setClient(realClient);
        }
    }
}
