/*
 * Tests projecting to a classroom screen. It covers linking by scanning the screen's QR code, QR
 * decoding from a synthetic camera frame, sending collected, recorded or searched items to the
 * screen, turning pages from the remote, and ending the class. The server's view of the link comes
 * from `/api/link/receiveAction` through `link` and `held`. Each activity opened through
 * `tab(int)` or `open` is kept in `opened` and paused, stopped and destroyed after the test, while
 * `linkedUser` links the screen through the API so most tests start already linked.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.fragment.FragmentHome;
import com.example.coollearning.ui.fragment.FragmentJob;
import com.example.coollearning.ui.fragment.FragmentLaunchCollection;
import com.example.coollearning.ui.fragment.LaunchKjFragment;
import com.example.coollearning.ui.fragment.LaunchScFragment;
import com.example.coollearning.ui.fragment.ScTFKjFragment;
import com.example.coollearning.ui.fragment.ScTFScFragment;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.zxing.android.CaptureActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectionTest extends AppTest {
    /**
     * Screen token put in the QR payloads and used by `linkedUser` to link without scanning.
     */
    private static final String SCREEN = "screen-bj-zgc1-0502";
    /**
     * Controllers of activities this test opened through `tab(int)` or `open`, torn down after
     * each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void scanningTheScreenCodeOnTheJobTabLinksTheScreen() throws Exception {
        String token = signIn();
        // The main screen is opened at position 2, where `FragmentJob` is found.
        ActivityController<MainActivity> main = tab(2);
        FragmentJob job = fragment(main.get(), FragmentJob.class);
        View badge = job.getView().findViewById(R.id.loginStatus);
        // Scanning from the job list's first row with a valid screen payload must start
        // `LaunchActivity`, store the token under "TokenLaunch" and mark the link as logged in.
        scan(main.get(), row(job.getView().findViewById(R.id.recyclerView), 0), "{\"token\":\"" + SCREEN + "\"}");
        assertEquals(LaunchActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals(SCREEN, SPUtils.get(main.get(), "TokenLaunch", ""));
        assertEquals("1", link(token).get("loginStatus").getAsString());
        // Pause and resume so the job tab re-reads the link state and shows its badge.
        main.pause().resume();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // Once linked, the same row opens the remote control instead of the scanner.
        click(row(job.getView().findViewById(R.id.recyclerView), 0));
        assertEquals(TPControllerActivity.class.getName(), awaitStarted().getComponent().getClassName());
        click(badge);
        assertEquals(TpInActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void aScreenCodeTheServerRefusesShowsItsMessageAndLinksNothing() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        ActivityController<MainActivity> main = tab(0);
        // A well-formed payload with a token the server refuses shows the server's message, starts
        // nothing and stores no token.
        scan(main.get(), fragment(main.get(), FragmentHome.class).getView().findViewById(R.id.saoma), "{\"token\":\"screen-xx-0000\"}");
        waitFor(() -> "无效的投屏二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());
        assertEquals("0", link(token).get("loginStatus").getAsString());
        assertEquals("", SPUtils.get(main.get(), "TokenLaunch", ""));
        // A payload that is not a screen JSON at all also starts nothing and links nothing.
        scan(main.get(), fragment(main.get(), FragmentHome.class).getView().findViewById(R.id.saoma), "http://example.org/not-a-screen");
        assertNull(nextStarted());
        assertEquals("0", link(token).get("loginStatus").getAsString());
    }

    @Test
    public void theScannerReturnsTheCodeItDecodesFromACameraFrame() throws Exception {
        CaptureActivity capture = open(new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class));
        SurfaceView preview = capture.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Callbacks are iterated over a copy so any that change the holder's callback list during
        // `surfaceCreated` do not disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is read from the activity's private `camera` field so a preview frame can be
        // pushed into it.
        Field field = CaptureActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        String code = "{\"token\":\"" + SCREEN + "\"}";
        // The frame is built at the camera's preview size so its byte layout matches what the
        // decoder expects.
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
        waitFor(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // A decoded code finishes the scanner with `RESULT_OK` and the text in "codedContent".
        assertEquals(code, shadowOf(capture).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void collectedCoursewareAndMaterialsGoStraightToTheScreenAndIntoTheRecord() throws Exception {
        String token = linkedUser();
        call("/api/course/collection", token, "id", "502");
        call("/back/materialLibrary/collection", token, "id", "103");
        LaunchActivity.start();
        LaunchActivity launch = open(awaitStarted());
        // Each list's first row is a group holding its own inner list, whose first item is
        // projected.
        RecyclerView day = row(list(fragment(launch, LaunchKjFragment.class)), 0).findViewById(R.id.recyclerViewc);
        confirm(row(day, 0));
        waitFor(() -> "502".equals(held(token, "id")));
        click(tab(launch, 1));
        day = row(list(fragment(launch, LaunchScFragment.class)), 0).findViewById(R.id.recyclerViewc);
        confirm(row(day, 0));
        waitFor(() -> "103".equals(held(token, "id")));
        click(tab(launch, 4));
        RecyclerView record = list(fragment(launch, FragmentLaunchCollection.class));
        // Material 103, projected last, is listed before courseware 502.
        assertEquals(Arrays.asList("积的近似数 板书设计", "多边形的面积 探究课"), texts(record, R.id.title));
        confirm(row(record, 0));
        Intent remote = awaitStarted();
        assertEquals(TPControllerActivity.class.getName(), remote.getComponent().getClassName());
        assertEquals("103", remote.getStringExtra("ids"));
    }

    @Test
    public void theRemoteTurnsThePagesOnTheScreenAndOpensTheShownPage() throws Exception {
        String token = linkedUser();
        call("/back/materialLibrary/collection", token, "id", "102");
        LaunchActivity.start();
        LaunchActivity launch = open(awaitStarted());
        click(tab(launch, 3));
        confirm(row(list(fragment(launch, ScTFScFragment.class)), 0));
        TPControllerActivity remote = open(awaitStarted());
        TextView number = remote.findViewById(R.id.text_number);
        waitFor(() -> "1/6".equals(number.getText().toString()));
        // The counter moves at once on the remote, while the server's page is waited for.
        click(remote.findViewById(R.id.next));
        assertEquals("2/6", number.getText().toString());
        waitFor(() -> "2".equals(held(token, "page")));
        click(remote.findViewById(R.id.last));
        waitFor(() -> "1".equals(held(token, "page")));
        assertEquals("102", held(token, "id"));
        // After going back to page 1, tapping the image opens that page's picture of item 102.
        click(remote.findViewById(R.id.img));
        Intent page = awaitStarted();
        assertTrue(page.getStringExtra("phth").endsWith("/102/page_1.jpg"));
        open(page);
    }

    @Test
    public void theRemoteOfCollectedCoursewareShowsItsMaterialsAsPages() throws Exception {
        String token = linkedUser();
        call("/api/course/collection", token, "id", "501");
        LaunchActivity.start();
        LaunchActivity launch = open(awaitStarted());
        click(tab(launch, 2));
        confirm(row(list(fragment(launch, ScTFKjFragment.class)), 0));
        TPControllerActivity remote = open(awaitStarted());
        waitFor(() -> "1/5".equals(((TextView) remote.findViewById(R.id.text_number)).getText().toString()));
        assertEquals("小数乘法 单元复习", ((TextView) remote.findViewById(R.id.title)).getText().toString());
        assertEquals("501", held(token, "id"));
    }

    @Test
    public void searchingFromTheRemoteSwitchesWhatTheScreenShows() throws Exception {
        String token = linkedUser();
        TpInActivity.start();
        TpInActivity menu = open(awaitStarted());
        click(menu.findViewById(R.id.text2));
        TPControllerActivity remote = open(awaitStarted());
        // With nothing projected, the remote shows 0/0.
        assertEquals("0/0", ((TextView) remote.findViewById(R.id.text_number)).getText().toString());
        click(remote.findViewById(R.id.line_search));
        TPControllerSearchActivity search = open(awaitStarted());
        ((EditText) search.findViewById(R.id.edit_query)).setText("三角形的面积");
        click(search.findViewById(R.id.text_ss));
        RecyclerView results = search.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("三角形的面积 微课"), texts(results, R.id.text));
        // Choosing a search result closes search, projects item 108 and shows it as a single page.
        click(row(results, 0));
        assertTrue(search.isFinishing());
        TextView title = remote.findViewById(R.id.title);
        waitFor(() -> "三角形的面积 微课".equals(title.getText().toString()));
        assertEquals("108", held(token, "id"));
        assertEquals("1/1", ((TextView) remote.findViewById(R.id.text_number)).getText().toString());
    }

    @Test
    public void coursewareFromTheRecordOrTheRemotesSearchIsProjectedWithItsPages() throws Exception {
        String token = linkedUser();
        call("/api/course/launch", token, "id", "501", "type", "0");
        LaunchActivity.start();
        LaunchActivity launch = open(awaitStarted());
        click(tab(launch, 4));
        confirm(row(list(fragment(launch, FragmentLaunchCollection.class)), 0));
        TPControllerActivity remote = open(awaitStarted());
        TextView number = remote.findViewById(R.id.text_number);
        waitFor(() -> "1/5".equals(number.getText().toString()));
        assertEquals("501", held(token, "id"));
        click(remote.findViewById(R.id.line_search));
        TPControllerSearchActivity search = open(awaitStarted());
        click(tab(search, 1));
        click(row(search.findViewById(R.id.recyclerView), 0));
        // The expected page count is taken from the server: the size of the first result's
        // `materialList`. For example, five materials give "1/5".
        String id = call("/api/index/search", token, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        int pages = call("/api/course/getCourseDetails", token, "id", id).getAsJsonObject("data").getAsJsonArray("materialList").size();
        waitFor(() -> ("1/" + pages).equals(number.getText().toString()) && id.equals(held(token, "id")));
        click(remote.findViewById(R.id.line_search));
        search = open(awaitStarted());
        click(tab(search, 1));
        guardedClick(row(search.findViewById(R.id.recyclerView), 0).findViewById(R.id.text_collection));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, call("/api/course/getCourseDetails", token, "id", id).getAsJsonObject("data").get("ifCollection").getAsInt());
    }

    @Test
    public void endingTheClassUnlinksTheScreen() throws Exception {
        String token = linkedUser();
        TpInActivity.start();
        TpInActivity menu = open(awaitStarted());
        click(menu.findViewById(R.id.text3));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
        assertTrue(menu.isFinishing());
        waitFor(() -> "0".equals(link(token).get("loginStatus").getAsString()));
    }

    /**
     * Grants the permissions `MainActivity` may request, opens it at the given "pos" extra and
     * records it for teardown.
     */
    private ActivityController<MainActivity> tab(int position) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pos", position)).setup();
        opened.add(main);
        return main;
    }

    /**
     * Taps the scanner, checks that `CaptureActivity` was started, and answers it as if the code
     * had been decoded, without running the camera.
     */
    private static void scan(MainActivity main, View scanner, String code) {
        click(scanner);
        Intent capture = awaitStarted();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
    }

    /**
     * Links `SCREEN` to a fresh user straight through the API.
     */
    private static String linkedUser() throws IOException {
        String token = signIn();
        call("/api/user/scanQrCode", token, "token", SCREEN);
        return token;
    }

    private static JsonObject link(String token) {
        try {
            return call("/api/link/receiveAction", token).getAsJsonObject("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of what the server holds as shown on the screen, or null. */
    private static String held(String token, String key) {
        JsonElement current = link(token).get("current");
        // Null when the server holds nothing on screen, whether the key is absent or JSON null;
        // otherwise the named field as a string.
        return current == null || current.isJsonNull() ? null : current.getAsJsonObject().get(key).getAsString();
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Taps an item and then the confirm button of the dialog that tap opened.
     */
    private static void confirm(View item) {
        click(item);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
    }

    private static View tab(FragmentActivity screen, int position) {
        // Returns a tab's own view so it can be clicked like any other view.
        return ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(position).view;
    }

    /** A camera preview frame (NV21) showing the text as a QR code on white. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        // An NV21 frame is a full-size luma plane followed by interleaved chroma at quarter
        // resolution, half as many bytes again. For example, 640×480 gives 307200 + 153600 =
        // 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // All luma set to 255 makes the frame white.
        Arrays.fill(frame, (byte) 255);
        // Chroma at 128 is neutral, so the frame carries no colour.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        // Centres the code. For example, width 640 with a 240-wide code gives left = 200.
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Each dark module sets its luma byte to 0, so the code appears black on
                    // white.
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }
}
