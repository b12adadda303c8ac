/*
 * Exercises the courseware editor and the older maker screen end to end. Materials are dragged or
 * added from a library list into a basket, then undone, redone or deleted, and saved through a
 * preview and save screen. The server's course, draft and temporary-basket lists are read back
 * afterwards. Helpers sign in with a fixed grade, subject, chapter and section, and synthesize
 * long-press drags and single taps. They also reset the static lastClickTime in Utils by
 * reflection so clicks are not swallowed. textsIn and rows idle the main looper before reading
 * views.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.adepter.MainAdapter;
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.dialog.ImageDialog;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.utils.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoursewareTest extends AppTest {
    @Test
    public void draggedAndSearchedMaterialsAreSavedAsACoursewareListedInMyCourseware() throws Exception {
        // The token is kept to read the server's course and basket lists after saving through the
        // UI.
        String token = signInInSection();
        Activity editor = openEditor();
        RecyclerView basket = editor.findViewById(R.id.recyclerView);
        // Dropping library row 0 onto the basket takes the basket from 0 to 1 row.
        drag(waitForRow(editor.findViewById(R.id.recyclerView1), 0));
        waitFor(() -> basket.getChildCount() == 1);
        click(editor.findViewById(R.id.soosuo));
        Activity search = follow(awaitStarted());
        ((EditText) search.findViewById(R.id.edit_query)).setText("三角形的面积");
        // text_ss runs the search, and the results are polled until they hold exactly one matching
        // title.
        click(search.findViewById(R.id.text_ss));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        waitFor(() -> textsIn(found, R.id.text).equals(Arrays.asList("三角形的面积 微课")));
        // The add icon is clicked right after the search click, so the click guard is reopened
        // first.
        allowClick();
        click(found.getChildAt(0).findViewById(R.id.img_add));
        waitFor(() -> basket.getChildCount() == 2);
        Activity save = previewAndOpenSave(editor);
        // Saving with an empty title must toast and start nothing, which nextStarted returning
        // null confirms.
        click(save.findViewById(R.id.text_login));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        ((EditText) save.findViewById(R.id.edit_title)).setText("面积复习");
        allowClick();
        click(save.findViewById(R.id.text_login));
        Activity mine = follow(awaitStarted());
        assertEquals(MykJActivity.class, mine.getClass());
        waitFor(() -> textsIn(mine.getWindow().getDecorView(), R.id.title).contains("面积复习"));
        JsonObject course = data(token, "/api/course/getMyCourseList").get(0).getAsJsonObject();
        // The saved course keeps basket order: the dragged library item first, then the searched
        // one.
        assertEquals(Arrays.asList("小数乘整数——微课讲解", "三角形的面积 微课"), titles(course.getAsJsonArray("materialList")));
        // Saving the course leaves the server-side basket empty.
        assertEquals(0, basketOf(token).size());
    }

    @Test
    public void undoAndRedoWalkTheBasketBackAndForthThroughAddsAndDeletes() throws Exception {
        String token = signInInSection();
        // Seeding the server basket with 103 and 109 makes the editor open with two rows.
        call("/api/tempMaterial/addByMaterialList", token, "id", "103");
        call("/api/tempMaterial/addByMaterialList", token, "id", "109");
        Activity editor = openEditor();
        RecyclerView basket = editor.findViewById(R.id.recyclerView);
        waitFor(() -> basket.getChildCount() == 2);
        drag(waitForRow(editor.findViewById(R.id.recyclerView1), 0));
        waitFor(() -> basket.getChildCount() == 3);
        // last_back undoes the drag (3 to 2 rows) and next_back redoes it; rows counts adapter
        // items, not attached views.
        click(editor.findViewById(R.id.last_back));
        assertEquals(2, rows(basket));
        click(editor.findViewById(R.id.next_back));
        assertEquals(3, rows(basket));
        allowClick();
        // Deleting row 0 leaves 2 rows; the undo that follows brings it back, and the page labels
        // 1/3 to 3/3 show three rows again.
        click(waitForRow(basket, 0).findViewById(R.id.zhiz_delete));
        waitFor(() -> rows(basket) == 2);
        click(editor.findViewById(R.id.last_back));
        assertEquals(Arrays.asList("1/3", "2/3", "3/3"), textsIn(basket, R.id.text1));
        Activity save = previewAndOpenSave(editor);
        ((EditText) save.findViewById(R.id.edit_title)).setText("撤销后的课件");
        allowClick();
        click(save.findViewById(R.id.text_login));
        assertEquals(MykJActivity.class.getName(), awaitStarted().getComponent().getClassName());
        JsonObject course = data(token, "/api/course/getMyCourseList").get(0).getAsJsonObject();
        // The undone delete puts the removed row back at the front, so the saved order matches the
        // order before the delete.
        assertEquals(Arrays.asList("积的近似数 板书设计", "梯形面积 知识导图", "小数乘整数——微课讲解"), titles(course.getAsJsonArray("materialList")));
    }

    @Test
    public void olderMakerSavesDraggedMaterialsWithTitleAndKeywords() throws Exception {
        String token = signInInSection();
        // Collecting 103 and 109 makes them the only two rows once the filter is chosen through
        // text_sp and the dialog's text4.
        call("/back/materialLibrary/collection", token, "id", "103");
        call("/back/materialLibrary/collection", token, "id", "109");
        CoursewareActivity.start();
        Activity maker = follow(awaitStarted());
        // Save with nothing chosen must toast instead of opening the title dialog.
        click(maker.findViewById(R.id.save));
        assertEquals("请先选择素材", ShadowToast.getTextOfLatestToast());
        RecyclerView list = maker.findViewById(R.id.recyclerView1);
        waitForRow(list, 0);
        List<String> library = new ArrayList<>();
        // The adapter's full data gives the item's position even when its row is off screen, so
        // the list can scroll to it.
        for (CoursewareContentBean row : ((MainAdapter) list.getAdapter()).getData()) library.add(row.getTitle());
        list.scrollToPosition(library.indexOf("《白鹭》朗读示范"));
        waitFor(() -> textsIn(list, R.id.review_tv).contains("《白鹭》朗读示范"));
        // The row is found among the views attached now, because child indexes stop matching
        // adapter positions after scrolling.
        tap(list.getChildAt(textsIn(list, R.id.review_tv).indexOf("《白鹭》朗读示范")));
        Intent portrait = awaitStarted();
        assertEquals(VerticalvideoActivity.class.getName(), portrait.getComponent().getClassName());
        // Tapping this item opens the portrait video screen with type 1.
        assertEquals(1, portrait.getIntExtra("type", 0));
        click(maker.findViewById(R.id.text_sp));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text4));
        waitFor(() -> textsIn(list, R.id.review_tv).equals(Arrays.asList("梯形面积 知识导图", "积的近似数 板书设计")));
        // Tapping a picture row opens an ImageDialog in place and starts no activity.
        tap(waitForRow(list, 1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        assertNull(nextStarted());
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView chosen = maker.findViewById(R.id.recyclerView);
        drag(waitForRow(list, 0));
        drag(waitForRow(list, 1));
        waitFor(() -> chosen.getChildCount() == 2);
        click(maker.findViewById(R.id.save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // qd confirms the dialog; with an empty title it toasts and the dialog stays open for
        // input.
        click(dialog.findViewById(R.id.qd));
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_title)).setText("我的收藏合集");
        ((EditText) dialog.findViewById(R.id.edit)).setText("合集,收藏");
        click(dialog.findViewById(R.id.qd));
        Intent next = awaitStarted();
        assertEquals(MaterialActivity.class.getName(), next.getComponent().getClassName());
        // A successful save opens MaterialActivity with pos 1.
        assertEquals(1, next.getIntExtra("pos", -1));
        JsonObject course = data(token, "/api/course/getMyCourseList").get(0).getAsJsonObject();
        assertEquals("我的收藏合集", course.get("title").getAsString());
        // The keywords are stored as typed, comma included.
        assertEquals("合集,收藏", course.get("keywords").getAsString());
        assertEquals(Arrays.asList("梯形面积 知识导图", "积的近似数 板书设计"), titles(course.getAsJsonArray("materialList")));
    }

    @Test
    public void leavingTheEditorParksTheBasketAsADraftThatReopensAndIsDeletedOnceSaved() throws Exception {
        String token = signInInSection();
        call("/api/tempMaterial/addByMaterialList", token, "id", "103");
        call("/api/tempMaterial/addByMaterialList", token, "id", "109");
        Activity editor = openEditor();
        waitFor(() -> ((RecyclerView) editor.findViewById(R.id.recyclerView)).getChildCount() == 2);
        // back asks through a dialog, and its text1 parks the basket as a draft and opens
        // DraftsActivity.
        click(editor.findViewById(R.id.back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text1));
        Activity drafts = follow(awaitStarted());
        assertEquals(DraftsActivity.class, drafts.getClass());
        // Parking the draft empties the server basket.
        waitFor(() -> basketOf(token).size() == 0);
        RecyclerView list = drafts.findViewById(R.id.recyclerView);
        View row = waitForRow(list, 0);
        assertTrue(((TextView) row.findViewById(R.id.title)).getText().toString().startsWith("未命名草稿"));
        // A draft made from two materials shows 共2页 (two pages) on its row.
        assertEquals("共2页", ((TextView) row.findViewById(R.id.number)).getText().toString());
        click(row);
        Intent reopen = awaitStarted();
        // The reopening Intent carries the draft's server id as foreignId.
        String draftId = data(token, "/api/drafts/getList").get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(draftId, reopen.getStringExtra("foreignId"));
        Activity again = follow(reopen);
        RecyclerView basket = again.findViewById(R.id.recyclerView);
        waitFor(() -> basket.getChildCount() == 2);
        Activity save = previewAndOpenSave(again);
        ((EditText) save.findViewById(R.id.edit_title)).setText("草稿里的课件");
        allowClick();
        click(save.findViewById(R.id.text_login));
        assertEquals(MykJActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // Saving a course from a reopened draft removes that draft on the server; the list is
        // polled until it is empty.
        waitFor(() -> data(token, "/api/drafts/getList").size() == 0);
        JsonObject course = data(token, "/api/course/getMyCourseList").get(0).getAsJsonObject();
        assertEquals(Arrays.asList("积的近似数 板书设计", "梯形面积 知识导图"), titles(course.getAsJsonArray("materialList")));
    }

    @Test
    public void leavingWithoutADraftKeepsTheBasketItHadAndDropsWhatWasAdded() throws Exception {
        String token = signInInSection();
        call("/api/tempMaterial/addByMaterialList", token, "id", "103");
        Activity editor = openEditor();
        RecyclerView basket = editor.findViewById(R.id.recyclerView);
        waitFor(() -> basket.getChildCount() == 1);
        drag(waitForRow(editor.findViewById(R.id.recyclerView1), 0));
        waitFor(() -> basket.getChildCount() == 2);
        click(editor.findViewById(R.id.back));
        // line1 leaves without a draft: the editor finishes and the server basket goes back to
        // just 103, dropping the dragged item.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.line1));
        assertTrue(editor.isFinishing());
        waitFor(() -> titles(basketOf(token)).equals(Arrays.asList("积的近似数 板书设计")));
    }

    @Test
    public void rowsOfTheCoursewareTabAndOfMyRecordingsCollectAddAndShowTheirAuthor() throws Exception {
        String token = signInInSection();
        // Adds a recording for this user, which the my-recordings filter shows at the end.
        call("/api/userRecording/add", token, "url", "http://img.example/lesson.mp4", "title", "我的微课");
        Activity editor = openEditor();
        RecyclerView library = editor.findViewById(R.id.recyclerView1);
        waitForRow(library, 0);
        // line2_text2 switches the library to course rows, polled until the collected course title
        // appears.
        click(editor.findViewById(R.id.line2_text2));
        waitFor(() -> textsIn(library, R.id.text).contains("小数乘法 单元复习"));
        View course = rowWith(library, R.id.text, "小数乘法 单元复习");
        // logo opens the course's details with id 501.
        click(course.findViewById(R.id.logo));
        assertEquals("501", awaitStarted().getStringExtra("id"));
        allowClick();
        // sc on a course row collects it, so the server's by-time collection list then holds one
        // entry.
        click(course.findViewById(R.id.sc));
        waitFor(() -> data(token, "/api/course/getCollectionListByTime").size() == 1);
        tap(course);
        // Row 4 must be the picture material, whose img_add puts it in the basket.
        View picture = row(library, 4);
        assertEquals("积的近似数 板书设计", ((TextView) picture.findViewById(R.id.text)).getText().toString());
        click(picture.findViewById(R.id.img_add));
        waitFor(() -> titles(basketOf(token)).equals(Arrays.asList("积的近似数 板书设计")));

        // nume1 opens the filter dialog; text3 in it lists my recordings, whose single row shows
        // an empty sc count.
        click(editor.findViewById(R.id.nume1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text3));
        waitFor(() -> textsIn(library, R.id.sc).equals(Arrays.asList("")));
        TextView count = library.getChildAt(0).findViewById(R.id.sc);
        allowClick();
        click(count);
        // Clicking the empty count collects the recording, and the count then reads 1.
        waitFor(() -> count.getText().toString().equals("1"));
    }

    private static String signInInSection() throws Exception {
        // Chapter keys (zjid, zj) and section keys (xjid, xj) are written to SPUtils after sign-in
        // and before any screen opens.
        String token = signInWithContext("2", "数学", "5", "五年级");
        android.content.Context context = RuntimeEnvironment.getApplication();
        SPUtils.put(context, "zjid", "20501");
        SPUtils.put(context, "zj", "第一单元 小数乘法");
        SPUtils.put(context, "xjid", "2050101");
        SPUtils.put(context, "xj", "小数乘整数");
        // Reopens the click guard so each test's first click is not dropped.
        allowClick();
        return token;
    }

    private static Activity openEditor() throws Exception {
        // Starts the editor with an empty starting list and position 0.
        CoursewareTwoActivity.start(new ArrayList<>(), 0, "");
        return follow(awaitStarted());
    }

    private static Activity previewAndOpenSave(Activity editor) throws Exception {
        // Saving from the editor goes through HjPreviewActivity, and its share button opens the
        // save screen that is returned.
        click(editor.findViewById(R.id.save));
        Activity preview = follow(awaitStarted());
        assertEquals(HjPreviewActivity.class, preview.getClass());
        click(preview.findViewById(R.id.share));
        return follow(awaitStarted());
    }

    /** Long-presses a library row and drags it 200 px left, onto the basket. */
    private static void drag(View row) {
        // Down at x 300, a wait past the long-press timeout, then move and up at x 100: a long
        // press dragged 200 px left.
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // idleFor advances the looper clock by the timeout plus 100 ms, so the long-press callback
        // runs before the move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a library row: a down and an up at one point, which its ExLinearLayout reads as a single tap. */
    private static void tap(View row) {
        // Down and up share one point with only 50 ms between them, under the long-press timeout,
        // so the row sees a tap.
        long now = SystemClock.uptimeMillis();
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the one-second guard against repeated clicks (Utils.isFastClick), whose last click may be on an earlier test's clock. */
    private static void allowClick() throws ReflectiveOperationException {
        // Setting the last click one second back makes the next click a full second later, e.g.
        // now 5000 gives 4000.
        lastClickAt(SystemClock.elapsedRealtime() - 1000);
    }

    @After
    public void forgetLastClick() throws ReflectiveOperationException {
        // With -1000, the next test's first click is over a second after the last one even if its
        // clock starts near zero.
        lastClickAt(-1000);
    }

    private static void lastClickAt(long time) throws ReflectiveOperationException {
        // lastClickTime is static, so setLong is given null in place of an instance.
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, time);
    }

    private static View waitForRow(RecyclerView list, int index) {
        // Polls until more children than index are attached, so getChildAt returns a row instead
        // of null.
        waitFor(() -> list.getChildCount() > index);
        return list.getChildAt(index);
    }

    private static int rows(RecyclerView list) {
        // Idling 100 ms lets pending layout and adapter updates run before counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The adapter count includes rows not attached to the list, unlike getChildCount.
        return list.getAdapter().getItemCount();
    }

    private static JsonArray basketOf(String token) {
        return data(token, "/api/tempMaterial/getList");
    }

    private static JsonArray data(String token, String path) {
        try {
            return call(path, token).getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Gathers the text of every TextView with this id under the view, in pre-order, e.g. row
     * titles from top to bottom.
     */
    private static List<String> textsIn(View view, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> out = new ArrayList<>();
        collect(view, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // A matching view is added before its children are visited, which keeps the output in
        // pre-order.
        if (view.getId() == id && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, out);
    }
}
