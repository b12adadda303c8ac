/*
 * Walks the micro-lesson flow under Robolectric with legacy graphics. It covers picking uploaded
 * pictures as pages and driving the recorder screen's pen, pages and clock. It also covers saving,
 * uploading or discarding a finished recording file. Tests that need the server sign in and add
 * material through call(). Screens are entered through their static start, and each started intent
 * is followed into its activity so the next step can tap it. The recorder binds to
 * TalScreenRecordService, so recorder() registers that service's binder before the activity
 * starts. Screen capture is never granted: its request (code 100) is left pending or cancelled.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.bean.ContentBean;
import com.example.coollearning.bean.GetListBean;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.tal.TalScreenRecordService;
import com.example.coollearning.ui.dialog.SubjectSingeTwoDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * strokes() extracts a ShadowLegacyCanvas, which is the Canvas shadow only in LEGACY graphics
 * mode.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MicroLessonTest extends AppTest {
    @Test
    public void uploadedPicturesBecomeThePagesOfALandscapeRecording() throws Exception {
        String token = signIn();
        // One image of type 0 and one video of type 1 with its own cover.
        call("/back/materialLibrary/addV2", token, "type", "0", "title", "板书", "videoUrl", "http://img.example/board.png");
        call("/back/materialLibrary/addV2", token, "type", "1", "title", "实验", "videoUrl", "http://img.example/lab.mp4", "coverUrl", "http://img.example/lab.png");
        // a first page of pictures alone: the picker, which lists videos, reads on
        for (int i = 0; i < 10; i++) call("/back/materialLibrary/addV2", token, "type", "0", "title", "板书" + i, "videoUrl", "http://img.example/board.png");
        MicroClassActivity.start();
        // The started intent is followed into a live activity so its views can be tapped.
        Activity hub = follow(awaitStarted());
        // frame1 opens a dialog whose text_horizontal choice leads to the landscape set-up screen.
        click(hub.findViewById(R.id.frame1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_horizontal));
        Activity setUp = follow(awaitStarted());
        assertEquals(HorizontalScreenActivity.class, setUp.getClass());
        click(setUp.findViewById(R.id.line1));
        Activity picker = follow(awaitStarted());
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitFor(() -> !data(list).isEmpty());
        // The expected page is the cover URL of the first row, read before the row is ticked.
        String page = ((ContentBean) data(list).get(0)).getCoverUrl();
        row(list, 0).findViewById(R.id.check).performClick();
        click(picker.findViewById(R.id.text1));
        // Confirming finishes the picker and hands the choice back, so the set-up screen counts
        // one page.
        assertTrue(picker.isFinishing());
        assertEquals("已选1页", ((TextView) setUp.findViewById(R.id.text6)).getText().toString());
        click(setUp.findViewById(R.id.text2));
        Intent recorder = awaitStarted();
        // The recorder intent carries the picked page URLs in the arrayList extra, here exactly
        // one.
        assertEquals(Arrays.asList(page), recorder.getStringArrayListExtra("arrayList"));
        Activity choice = recorder(recorder);
        click(choice.findViewById(R.id.img_next));
        assertEquals("1\n/\n1", ((TextView) choice.findViewById(R.id.text_number)).getText().toString());
    }

    @Test
    public void portraitSetUpWantsPicturesFromMyUploadsBeforeRecordingThem() throws Exception {
        String token = signIn();
        call("/back/materialLibrary/addV2", token, "type", "0", "title", "板书", "videoUrl", "http://img.example/board.png");
        // With ten videos and one image, the first row of the picture picker is still expected to
        // be the image.
        for (int i = 0; i < 10; i++) call("/back/materialLibrary/addV2", token, "type", "1", "title", "实验" + i, "videoUrl", "http://img.example/lab.mp4");
        VerticalScreenActivity.start();
        Activity setUp = follow(awaitStarted());
        // Recording before any page is chosen only toasts; nextStarted being null checks that no
        // screen was started.
        click(setUp.findViewById(R.id.text2));
        assertEquals("请先添加素材", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(setUp.findViewById(R.id.line5));
        Activity picker = follow(awaitStarted());
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitFor(() -> !data(list).isEmpty());
        row(list, 0).findViewById(R.id.check).performClick();
        click(picker.findViewById(R.id.text1));
        assertEquals("已选1页", ((TextView) setUp.findViewById(R.id.text6)).getText().toString());
        click(setUp.findViewById(R.id.text2));
        // The picked image's own URL becomes the single page.
        assertEquals(Arrays.asList("http://img.example/board.png"), awaitStarted().getStringArrayListExtra("arrayList"));
    }

    @Test
    public void penWritesOnlyWhileRecordingInThePickedColourAndUndoes() throws Exception {
        // An empty page list gives a blank board, and no sign-in is needed since the recorder
        // makes no request here.
        HorizontalChoiceActivity.start(1, new ArrayList<>());
        Activity rec = recorder(awaitStarted());
        View palette = rec.findViewById(R.id.palette);
        // A stroke before play leaves nothing drawn: the pen writes only while recording.
        stroke(palette);
        assertEquals(0, strokes(palette).size());
        click(rec.findViewById(R.id.img_play));
        // Idling 4 s lets delayed main-thread work run; by then a capture request with code 100
        // has been started for a result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ShadowActivity.IntentForResult capture = shadowOf(rec).getNextStartedActivityForResult();
        assertEquals(100, capture.requestCode);
        // The same request is also the next plain started intent; filterEquals compares action,
        // data, type, component and categories but not extras.
        assertTrue(capture.intent.filterEquals(nextStarted()));
        int red = rec.getResources().getColor(R.color.color_FD0423);
        int green = rec.getResources().getColor(R.color.color_70B603);
        // Drawn in the default colour, expected to be red.
        stroke(palette);
        click(rec.findViewById(R.id.text_color));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.line_color).getVisibility());
        // color3 picks green and closes the colour panel again.
        click(rec.findViewById(R.id.color3));
        assertEquals(View.GONE, rec.findViewById(R.id.line_color).getVisibility());
        stroke(palette);
        // Paints are listed in drawing order, one per path, so two strokes give red then green.
        assertEquals(Arrays.asList(red, green), strokes(palette));
        // The redo view removes the most recent stroke, leaving only the red one.
        click(rec.findViewById(R.id.redo));
        assertEquals(Arrays.asList(red), strokes(palette));
        // Cancelling the capture request brings back play and the toolbar, and a stroke after it
        // draws nothing.
        shadowOf(rec).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.img_play).getVisibility());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.toolbar).getVisibility());
        stroke(palette);
        assertEquals(Arrays.asList(red), strokes(palette));
        // text1 with no recording made starts no screen.
        click(rec.findViewById(R.id.text1));
        assertNull(nextStarted());
    }

    @Test
    public void blankBoardGrowsAPageAtATimeAndPauseHoldsTheClock() throws Exception {
        HorizontalChoiceActivity.start(1, new ArrayList<>());
        Activity rec = recorder(awaitStarted());
        TextView counter = rec.findViewById(R.id.text_number);
        TextView clock = rec.findViewById(R.id.title);
        TextView stop = rec.findViewById(R.id.stop);
        // On a blank board, next on the last page adds a page: 1 of 1 becomes 2 of 2. last goes
        // back to 1 of 2, next then only moves to 2 of 2, and next on that last page grows it to 3
        // of 3.
        click(rec.findViewById(R.id.img_next));
        assertEquals("2\n/\n2", counter.getText().toString());
        click(rec.findViewById(R.id.img_last));
        assertEquals("1\n/\n2", counter.getText().toString());
        click(rec.findViewById(R.id.img_next));
        assertEquals("2\n/\n2", counter.getText().toString());
        click(rec.findViewById(R.id.img_next));
        assertEquals("3\n/\n3", counter.getText().toString());
        click(rec.findViewById(R.id.img_play));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After play the stop view reads 暂停, and tapping it switches it to 已暂停 and shows play
        // again.
        assertEquals("暂停", stop.getText().toString());
        click(stop);
        assertEquals("已暂停", stop.getText().toString());
        assertEquals(View.VISIBLE, rec.findViewById(R.id.img_play).getVisibility());
        // The clock text is kept to compare after the second play.
        String held = clock.getText().toString();
        // Takes the first play's capture request, so the check below sees only the request made by
        // the second play.
        assertEquals(100, shadowOf(rec).getNextStartedActivityForResult().requestCode);
        // capture was never allowed, so no recording is paused: play asks for capture again and the clock holds
        click(rec.findViewById(R.id.img_play));
        // If the clock kept running during this 4.1 s wait, its text would no longer match held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(100, shadowOf(rec).getNextStartedActivityForResult().requestCode);
        assertEquals(held, clock.getText().toString());
    }

    @Test
    public void aSavedRecordingIsUploadedAndListedInMyRecordings() throws Exception {
        String token = signIn();
        // A uniquely named file in the cache directory is used as the finished recording.
        File file = recording();
        ChoiceVideoActivity.start(file.getPath());
        Activity preview = follow(awaitStarted());
        // text_save leads from the preview to the save form.
        click(preview.findViewById(R.id.text_save));
        Activity save = follow(awaitStarted());
        ((EditText) save.findViewById(R.id.edit_title)).setText("分数的意义");
        click(save.findViewById(R.id.text_login));
        // Saving starts the my recordings screen on position 1 and removes the local file.
        Intent mine = awaitStarted();
        assertEquals(1, mine.getIntExtra("pos", -1));
        assertFalse(file.exists());
        JsonObject saved = call("/api/userRecording/getList", token).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("分数的意义", saved.get("title").getAsString());
        String url = saved.get("url").getAsString();
        // The stored URL starts with AliyunUploadFile.OBJECT_URL_PREFIX, so it points at the
        // upload and not at the local path.
        assertTrue(url.startsWith(AliyunUploadFile.OBJECT_URL_PREFIX));
        RecyclerView list = follow(mine).findViewById(R.id.recyclerView);
        waitFor(() -> !data(list).isEmpty());
        // The newest recording is listed first and is compared by URL.
        assertEquals(url, ((GetListBean.DataBean) data(list).get(0)).getUrl());
    }

    @Test
    public void savingNeedsATitleWithoutEmojiAndAnExistingFile() throws Exception {
        signIn();
        // Points at a cache file that is never written, so the upload must fail on a missing file.
        PreservationChoiceActivity.start(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath());
        Activity save = follow(awaitStarted());
        EditText title = save.findViewById(R.id.edit_title);
        // The title is given a surrogate pair forming an emoji; the field refuses it with a toast
        // and clears itself.
        title.setText("好课\ud83d\ude00");
        assertEquals("不支持输入表情", ShadowToast.getTextOfLatestToast());
        assertEquals("", title.getText().toString());
        // An empty title is refused with a toast before any file check.
        click(save.findViewById(R.id.text_login));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        title.setText("好课");
        click(save.findViewById(R.id.text_login));
        // The missing-file failure arrives asynchronously, so its toast is awaited; the form then
        // stays open and starts nothing.
        waitFor(() -> "上传失败，文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(save.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void changingTheChapterOfARecordingClearsTheSectionItSavesUnder() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        Application app = RuntimeEnvironment.getApplication();
        // Seeds chapter 20501 and section 2050101 in SPUtils as the context the save form opens
        // with.
        SPUtils.put(app, "zj", "第一单元 小数乘法");
        SPUtils.put(app, "zjid", "20501");
        SPUtils.put(app, "xj", "第1节 小数乘整数");
        SPUtils.put(app, "xjid", "2050101");
        PreservationChoiceActivity.start("http://img.example/lesson.mp4");
        Activity save = follow(awaitStarted());
        click(save.findViewById(R.id.text3));
        // shown() gives the dialog of that class on screen; its rows fill asynchronously, hence
        // the wait.
        Dialog chapters = shown(SubjectSingeTwoDialog.class);
        waitFor(() -> !views(chapters.getWindow().getDecorView(), R.id.text).isEmpty());
        // Picking a chapter other than the saved one must clear the section label text4.
        click(rowWith(chapters.getWindow().getDecorView(), R.id.text, "第三单元 小数除法"));
        click(chapters.findViewById(R.id.qd));
        assertEquals("", ((TextView) save.findViewById(R.id.text4)).getText().toString());
        ((EditText) save.findViewById(R.id.edit_title)).setText("小数除法");
        click(save.findViewById(R.id.text_login));
        awaitStarted();
        JsonObject saved = call("/api/userRecording/getList", token).getAsJsonArray("data").get(0).getAsJsonObject();
        // The saved record has an empty catalogueChildId, so the old section 2050101 was not sent
        // under the new chapter.
        assertEquals("", saved.get("catalogueChildId").getAsString());
    }

    @Test
    public void discardingARecordingAsksFirstThenDeletesTheFile() throws Exception {
        File file = recording();
        ChoiceVideoActivity.start(file.getPath());
        Activity preview = follow(awaitStarted());
        click(preview.findViewById(R.id.text_delete));
        // qx cancels the discard: the file stays and the preview stays open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qx));
        assertTrue(file.exists());
        assertFalse(preview.isFinishing());
        click(preview.findViewById(R.id.text_delete));
        // qd confirms: the file is deleted and the preview finishes.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
        assertFalse(file.exists());
        assertTrue(preview.isFinishing());
    }

    /** Starts the recorder screen, its bindService answered by the record service as Android does. */
    private static Activity recorder(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the service and takes the binder its onBind returns for the recorder intent.
        IBinder binder = Robolectric.buildService(TalScreenRecordService.class).create().get().onBind(intent);
        // Registering the binder for the service's component makes a later bindService from the
        // activity receive it; this must happen before follow starts the activity.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TalScreenRecordService.class), binder);
        return follow(intent);
    }

    private static File recording() throws Exception {
        // nanoTime keeps file names distinct between tests, since saving and discarding delete the
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record_" + System.nanoTime() + ".mp4");
        // The content is ten bytes of text; only the file's existence and deletion are checked.
        Files.write(file.toPath(), "mp4 frames".getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void stroke(View palette) {
        // One stroke is a down, move and up sharing one downTime, going from (10,10) through
        // (80,80) to (150,150) over 20 ms.
        long t = SystemClock.uptimeMillis();
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 80, 0));
        palette.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150, 150, 0));
    }

    /** The colours of the strokes the palette draws. */
    private static List<Integer> strokes(View palette) {
        // Draws the palette onto a fresh Canvas with no bitmap; in legacy mode the shadow records
        // each drawn path with its paint.
        Canvas canvas = new Canvas();
        palette.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<Integer> colours = new ArrayList<>();
        // One colour per recorded path, so a stroke drawn as several paths would add several
        // entries.
        for (int i = 0; i < drawn.getPathPaintHistoryCount(); i++) {
            colours.add(drawn.getDrawnPathPaint(i).getColor());
        }
        return colours;
    }
}
