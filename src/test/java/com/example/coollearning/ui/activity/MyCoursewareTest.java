/*
 * Covers the user's own courseware screens under Robolectric. These are opening and editing a
 * courseware, the collected tab and adding a picture from a courseware to the basket. They also
 * cover review submission, the open or hide switch, and renaming, deleting and setting keywords
 * and covers from two screens. Most tests first make a courseware through course(), which puts
 * seed material 103 in the basket and builds the courseware from it. They then drive the screens
 * and check the result by calling the same endpoints directly. firstCourse and isOpen read the
 * user's course list and turn IOException into AssertionError, so they can be used inside waitFor
 * lambdas.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.utils.SPUtils;
import com.example.coollearning.ui.dialog.DeteleDialog;
import com.example.coollearning.ui.dialog.MaterialSetUpDialog;
import com.example.coollearning.ui.dialog.MyKjSetUpDialog;
import com.example.coollearning.ui.dialog.MyKjSetUpSwitchDialog;
import com.example.coollearning.ui.dialog.MyUploadDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyCoursewareTest extends AppTest {
    @Test
    public void myCoursewareOpensACoursewareAndEditsIt() throws Exception {
        String token = signIn();
        String id = course(token, "分数的意义");
        MykJActivity.start();
        Activity mine = follow(awaitStarted());
        // The list fills asynchronously; the title appearing is the sign that it has loaded.
        waitFor(() -> texts(mine, R.id.title).contains("分数的意义"));
        click(itemWith(mine, "分数的意义"));
        Intent open = awaitStarted();
        // The tapped item passes its courseware id to the detail screen as ids.
        assertEquals(id, open.getStringExtra("ids"));
        Activity course = follow(open);
        waitFor(() -> ((TextView) course.findViewById(R.id.title)).getText().toString().equals("分数的意义"));
        // Lets the detail screen's loading calls finish, so the calls checked below are those set
        // off by the tap.
        awaitCalls();
        click(course.findViewById(R.id.text_login));
        List<String> sent = new ArrayList<>();
        // Lists the paths of every call the shared OkHttp dispatcher is running or has queued
        // right after the tap.
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (okhttp3.Call call : calls.runningCalls()) sent.add(call.request().url().encodedPath());
        for (okhttp3.Call call : calls.queuedCalls()) sent.add(call.request().url().encodedPath());
        // The basket fill must not be in flight yet; as the message says, it runs once the basket
        // has been cleared.
        assertFalse("the basket is filled once it has been cleared", sent.contains("/api/tempMaterial/addByCourseList"));
        assertEquals(CoursewareTwoActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The basket ends with one item, the single material the courseware was made from.
        assertEquals(1, call("/api/tempMaterial/getList", token).getAsJsonArray("data").size());
    }

    @Test
    public void collectedTabListsCollectedCoursewareAndUncollectsIt() throws Exception {
        String token = signIn();
        // Submits the new courseware for review and collects seed courseware 501 before the screen
        // opens.
        call("/api/course/commitAudit", token, "id", course(token, "分数的意义"));
        call("/api/course/collection", token, "id", "501");
        MykJActivity.start();
        Activity mine = follow(awaitStarted());
        waitFor(() -> texts(mine, R.id.title).contains("分数的意义"));
        ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 holds the collected courseware, which includes seed courseware 501.
        waitFor(() -> texts(mine, R.id.title).contains("小数乘法 单元复习"));
        assertEquals("a collected courseware shows no review state", View.GONE, itemWith(mine, "小数乘法 单元复习").findViewById(R.id.text_type).getVisibility());
        TextView count = itemWith(mine, "小数乘法 单元复习").findViewById(R.id.text);
        // The count view holds a number; tapping it uncollects, so the number must drop by exactly
        // one.
        int before = Integer.parseInt(count.getText().toString());
        click(count);
        waitFor(() -> count.getText().toString().equals(String.valueOf(before - 1)));
        // The server's collection list is empty afterwards.
        assertEquals(0, call("/api/course/getCollectionListByTime", token).getAsJsonArray("data").size());
    }

    @Test
    public void aPictureInACoursewareOpensAsItsMaterialAndAddsThatItemToTheBasket() throws Exception {
        String token = signIn();
        // Opens seed courseware 501 directly; its row 4 is expected to be a picture whose material
        // id is 103.
        MyTitleTwoActivity.start("501", "小数乘法 单元复习", 0, "");
        Activity course = follow(awaitStarted());
        click(row(course.findViewById(R.id.recyclerView), 4));
        Activity picture = follow(awaitStarted());
        waitFor(() -> ((TextView) picture.findViewById(R.id.title)).getText().toString().equals("积的近似数 板书设计"));
        click(picture.findViewById(R.id.add));
        // The add button's text changes once the item is in the basket.
        waitFor(() -> "已加入".equals(((TextView) picture.findViewById(R.id.add)).getText().toString()));
        JsonElement added = call("/api/tempMaterial/getList", token).getAsJsonArray("data").get(0);
        assertEquals("103", added.getAsJsonObject().get("materialId").getAsString());
    }

    @Test
    public void submittingCoursewareForReviewChecksTheFormThenShowsInReview() throws Exception {
        String token = signIn();
        course(token, "分数的意义");
        Activity mine = myCourseware();
        click(itemWith(mine, "分数的意义").findViewById(R.id.text_setup));
        // On a courseware not yet reviewed, tool_switch opens the review form instead of
        // switching.
        click(shown(MyKjSetUpDialog.class).findViewById(R.id.tool_switch));
        Dialog form = shown(MyKjSetUpSwitchDialog.class);
        waitFor(() -> filled(form));
        assertEquals("分数的意义", ((TextView) form.findViewById(R.id.title)).getText().toString());
        // Three submits show the form's check order: the agreement box, then the keywords, and
        // only then the request.
        click(form.findViewById(R.id.text6));
        assertEquals("请在阅读协议后，勾选确定按钮", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        click(form.findViewById(R.id.text6));
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit)).setText("分数");
        click(form.findViewById(R.id.text6));
        waitFor(() -> "感谢您的参与\n我们会在1~3个工作日内审核完毕".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject held = firstCourse(token);
        // After submitting, the server holds status 1 and the keywords as typed.
        assertEquals("1", held.get("status").getAsString());
        assertEquals("分数", held.get("keywords").getAsString());
        View item = itemWith(myCourseware(), "分数的意义");
        // A fresh list shows the review label that collected courseware never shows.
        assertEquals(View.VISIBLE, item.findViewById(R.id.text_type).getVisibility());
        click(item.findViewById(R.id.text_setup));
        click(shown(MyKjSetUpDialog.class).findViewById(R.id.tool_switch));
        // Once submitted, the switch only toasts and opens no form.
        assertEquals("审核通过后方能公开", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSwitchHidesMyApprovedCoursewareAndOpensItAgain() throws Exception {
        String phone = "13800138001"; // 王晓梅 of the seed, who owns the approved courseware 502
        // Signs in by SMS code as the seed owner of approved courseware 502 and stores the token
        // under the Token key in SPUtils.
        call("/api/verifiCode/send", null, "phone", phone, "type", "1");
        String token = call("/api/sign/loginByPhone", null, "phone", phone, "code", smsCode(phone)).getAsJsonObject("data").get("token").getAsString();
        SPUtils.put(RuntimeEnvironment.getApplication(), "Token", token);
        try {
            Activity mine = myCourseware();
            waitFor(() -> texts(mine, R.id.title).contains("多边形的面积 探究课"));
            click(itemWith(mine, "多边形的面积 探究课").findViewById(R.id.text_setup));
            View open = shown(MyKjSetUpDialog.class).findViewById(R.id.tool_switch);
            click(open);
            // The first tap hides 502, turning isOpen to 0; the second opens it again, back to 1.
            waitFor(() -> "0".equals(isOpen(token, "502")));
            click(open);
            waitFor(() -> "1".equals(isOpen(token, "502")));
        } finally {
            // Reopens 502 even when an assertion fails, so the seed courseware is left open.
            call("/api/course/openOrHide", token, "id", "502", "isOpen", "1");
        }
    }

    @Test
    public void settingsSheetRenamesThenDeletesMyCourseware() throws Exception {
        String token = signIn();
        course(token, "分数的意义");
        Activity mine = myCourseware();
        View setup = itemWith(mine, "分数的意义").findViewById(R.id.text_setup);
        click(setup);
        // text4 in the settings sheet opens the name dialog.
        click(shown(MyKjSetUpDialog.class).findViewById(R.id.text4));
        Dialog name = shown(MyUploadDialog.class);
        ((EditText) name.findViewById(R.id.edit1)).setText("分数的初步认识");
        click(name.findViewById(R.id.qd));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds the new title before the list is checked for it.
        assertEquals("分数的初步认识", firstCourse(token).get("title").getAsString());
        waitFor(() -> texts(mine, R.id.title).contains("分数的初步认识"));
        click(setup);
        // text7 asks for deletion through DeteleDialog, and qd confirms it.
        click(shown(MyKjSetUpDialog.class).findViewById(R.id.text7));
        click(shown(DeteleDialog.class).findViewById(R.id.qd));
        waitFor(() -> texts(mine, R.id.title).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The server list is empty as well, not only the screen.
        assertEquals(0, call("/api/course/getMyCourseList", token).getAsJsonArray("data").size());
    }

    @Test
    public void coverKeywordsAndNameSetFromTheMyCoursewareTab() throws Exception {
        String token = signIn();
        course(token, "分数的意义");
        // MaterialActivity on position 2 lists my courseware too, but its sheet is
        // MaterialSetUpDialog.
        MaterialActivity.start(2);
        Activity mine = follow(awaitStarted());
        waitFor(() -> texts(mine, R.id.title).contains("分数的意义"));
        View setup = itemWith(mine, "分数的意义").findViewById(R.id.text_setup);
        click(setup);
        Dialog sheet = shown(MaterialSetUpDialog.class);
        // Saving with empty keywords is refused with a toast.
        click(sheet.findViewById(R.id.text3));
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.edit1)).setText("分数,图形");
        // Keywords are saved as typed, comma and all, and the sheet closes on success.
        click(sheet.findViewById(R.id.text3));
        waitFor(() -> !sheet.isShowing());
        click(setup);
        click(shown(MaterialSetUpDialog.class).findViewById(R.id.text9));
        byte[] bytes = "a cover".getBytes();
        // Hands the screen a PNG of known bytes, so the stored cover can be fetched back and
        // compared byte for byte.
        pick(mine, media(bytes, "image/png", ".png"));
        // The cover URL contains /app/ once the upload is saved; until then waitFor retries.
        waitFor(() -> firstCourse(token).get("coverUrl").getAsString().contains("/app/"));
        JsonObject held = firstCourse(token);
        assertEquals("分数,图形", held.get("keywords").getAsString());
        assertArrayEquals(bytes, get(held.get("coverUrl").getAsString()));
        click(itemWith(mine, "分数的意义").findViewById(R.id.text_setup));
        click(shown(MaterialSetUpDialog.class).findViewById(R.id.text4));
        Dialog name = shown(MyUploadDialog.class);
        ((EditText) name.findViewById(R.id.edit1)).setText("分数的初步认识");
        click(name.findViewById(R.id.qd));
        waitFor(() -> texts(mine, R.id.title).contains("分数的初步认识"));
    }

    /** A courseware of the user made from a seed image, placed in 数学 五年级 第1节 小数乘整数. */
    private static String course(String token, String title) throws IOException {
        // Puts material 103 in the basket; the first basket item is the one built into the
        // courseware.
        call("/api/tempMaterial/addByMaterialList", token, "id", "103");
        String item = call("/api/tempMaterial/getList", token).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Places the courseware under subject 2, grade 5 and section 2050101 and returns its new
        // id.
        return call("/api/course/addV2", token, "title", title, "tempMaterialIds", item, "subjectId", "2", "gradeId", "5",
                "catalogueId", "2050101").getAsJsonObject("data").get("id").getAsString();
    }

    private static JsonObject firstCourse(String token) {
        try {
            // Takes the first entry of the user's course list; callers make a single courseware,
            // so that is the one they made.
            return call("/api/course/getMyCourseList", token).getAsJsonArray("data").get(0).getAsJsonObject();
        } catch (IOException e) {
            // Turns IOException into AssertionError, so lambdas calling this need not handle a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static String isOpen(String token, String id) {
        try {
            // Asks for up to 100 courses so 502 is found among them.
            for (JsonElement e : call("/api/course/getMyCourseList", token, "pageSize", "100").getAsJsonArray("data")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject().get("isOpen").getAsString();
            }
            // Returns null when the id is not listed, which never equals 0 or 1 in the waits
            // above.
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity myCourseware() throws Exception {
        MykJActivity.start();
        Activity mine = follow(awaitStarted());
        // Waits for at least one title, so it is used only after the user has a courseware.
        waitFor(() -> !texts(mine, R.id.title).isEmpty());
        return mine;
    }
}
