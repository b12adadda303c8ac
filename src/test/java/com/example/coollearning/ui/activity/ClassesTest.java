/*
 * Tests the class screens: creating a class in AddClassActivity, listing and deleting in
 * ClassActivity, the student list, student card and QR dialog of ClassActivityDetails, and pushing
 * courseware or materials through the share dialog and SelectClassActivity. Each test signs in,
 * sets up server data directly with call (create, join, addV2, pushToClass), and then drives the
 * UI with click and waitFor. It checks the outcome both in the adapters' data and on the server.
 * The helpers create classes, read the titles pushed to a class, answer the avatar picker with an
 * activity result, and push the first item of a share screen.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.bean.ClassBean;
import com.example.coollearning.bean.ClassRvBean;
import com.example.coollearning.bean.PushListInfoBean;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.utils.AliyunUploadFile;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassesTest extends AppTest {
    @Test
    public void aCreatedClassIsListedAndItsPageShowsTheQrCodeAndStudents() throws Exception {
        String token = signIn();
        ClassActivity.start(0);
        // Kept as a controller so that the list screen can be paused and resumed after the class
        // is added.
        ActivityController<ClassActivity> classes = Robolectric.buildActivity(ClassActivity.class, awaitStarted()).setup();
        waitFor(() -> classes.get().findViewById(R.id.line1).getVisibility() == View.VISIBLE);
        click(classes.get().findViewById(R.id.text_login));
        AddClassActivity add = (AddClassActivity) follow(awaitStarted());
        String avatar = pickAvatar(add);
        ((EditText) add.findViewById(R.id.edit_name)).setText("三年级一班");
        click(add.findViewById(R.id.text_login1));
        waitFor(add::isFinishing);
        // After the pause and resume, the test waits for the list to hold the new class.
        classes.pause().resume();
        RecyclerView list = classes.get().findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 1);
        ClassBean.DataBean made = (ClassBean.DataBean) data(list).get(0);
        assertEquals("三年级一班", made.getName());
        assertEquals(avatar, made.getAvatar());
        // A student joins with no token, and the page should then list that student.
        call("/api/majorClass/join", null, "majorClassId", made.getId(), "name", "小明");
        click(row(list, 0));
        Activity details = follow(awaitStarted());
        // The adapter holds one entry more than there are students, so one student gives two
        // entries and the student sits at index 1.
        waitFor(() -> data(details.findViewById(R.id.recyclerView)).size() == 2);
        assertEquals("三年级一班", text(details, R.id.text_name));
        assertEquals("共1人", text(details, R.id.text_number));
        assertEquals("小明", ((ClassRvBean) data(details.findViewById(R.id.recyclerView)).get(1)).getName());
        // The class page's QR image is expected to be 360 pixels wide.
        assertEquals(360, ((BitmapDrawable) ((ImageView) details.findViewById(R.id.img_setup)).getDrawable()).getBitmap().getWidth());
        click(details.findViewById(R.id.img_setup));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("“三年级一班”入班邀请码\n扫码立即加入班级", ((TextView) qr.findViewById(R.id.text_name)).getText().toString());
        assertNotNull(((ImageView) qr.findViewById(R.id.qr_img)).getDrawable());
        assertEquals(1, call("/api/majorClass/getList", token).getAsJsonArray("data").size());
    }

    @Test
    public void aNewClassNeedsANameNotYetUsedAndAnAvatar() throws Exception {
        String token = signIn();
        // A class named "一班" already exists, so after the empty-name and no-avatar toasts the
        // third tap must fail on the server with the duplicate-name toast and leave the screen
        // open.
        call("/api/majorClass/create", token, "name", "一班");
        AddClassActivity.start();
        AddClassActivity add = (AddClassActivity) follow(awaitStarted());
        click(add.findViewById(R.id.text_login1));
        assertEquals("请先输入班级名称", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_name)).setText("一班");
        click(add.findViewById(R.id.text_login1));
        assertEquals("请先选择班级头像", ShadowToast.getTextOfLatestToast());
        pickAvatar(add);
        click(add.findViewById(R.id.text_login1));
        waitFor(() -> "班级名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The failed attempt must not create a second class.
        assertEquals(1, call("/api/majorClass/getList", token).getAsJsonArray("data").size());
    }

    @Test
    public void removingAStudentUpdatesTheCount() throws Exception {
        String token = signIn();
        String id = newClass(token, "二班");
        call("/api/majorClass/join", null, "majorClassId", id, "name", "小红");
        call("/api/majorClass/join", null, "majorClassId", id, "name", "小刚");
        ClassActivityDetails.start(id);
        Activity details = follow(awaitStarted());
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Two students give three adapter entries, and the count text reads 共2人.
        waitFor(() -> data(list).size() == 3);
        assertEquals("共2人", text(details, R.id.text_number));
        click(details.findViewById(R.id.detele));
        // After tapping detele, each student row shows a check mark; row 1 is the first student,
        // 小红.
        View mark = row(list, 1).findViewById(R.id.check);
        assertEquals(View.VISIBLE, mark.getVisibility());
        click(mark);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qx));
        // Cancelling with qx must leave the count unchanged; settle lets pending work finish
        // before the check.
        settle();
        assertEquals("共2人", text(details, R.id.text_number));
        click(mark);
        // Confirming with qd removes 小红, so 小刚 moves up to index 1 and the list drops to two
        // entries.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
        waitFor(() -> text(details, R.id.text_number).equals("共1人"));
        assertEquals(2, data(list).size());
        assertEquals("小刚", ((ClassRvBean) data(list).get(1)).getName());
    }

    @Test
    public void aStudentsCardListsWhatWasPushedToTheClassAndOpensIt() throws Exception {
        String token = signIn();
        String id = newClass(token, "九班");
        call("/api/majorClass/join", null, "majorClassId", id, "name", "小华");
        String material = call("/back/materialLibrary/addV2", token, "type", "0", "title", "梯形", "videoUrl", "http://img.example/trap.png")
                .getAsJsonObject("data").get("id").getAsString();
        call("/back/materialLibrary/pushToClass", token, "classId", id, "id", material);
        ClassActivityDetails.start(id);
        Activity details = follow(awaitStarted());
        RecyclerView students = details.findViewById(R.id.recyclerView);
        waitFor(() -> data(students).size() == 2);
        click(row(students, 1));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("所属班级：九班", ((TextView) card.findViewById(R.id.text_nj)).getText().toString());
        RecyclerView pushes = card.findViewById(R.id.recyclerView);
        waitFor(() -> !data(pushes).isEmpty());
        // Settles after the first entry arrives so that a late second load would show up as an
        // extra entry before the size is checked.
        settle();
        assertEquals(1, data(pushes).size());
        assertEquals("梯形", ((PushListInfoBean.DataBean) data(pushes).get(0)).getTitle());
        click(row(pushes, 0));
        assertEquals(ImageActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void deletingAClassRemovesItFromTheList() throws Exception {
        String token = signIn();
        newClass(token, "三班");
        newClass(token, "四班");
        ClassActivity.start(0);
        Activity classes = follow(awaitStarted());
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 2);
        // The class created last, 四班, is listed first.
        assertEquals("四班", ((ClassBean.DataBean) data(list).get(0)).getName());
        // A long press on a row opens the delete confirmation, which names the class.
        row(list, 0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除班级“四班”吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        click(confirm.findViewById(R.id.qd));
        waitFor(() -> data(list).size() == 1);
        assertEquals("三班", ((ClassBean.DataBean) data(list).get(0)).getName());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingPushesCoursewareAndMaterialsToTheChosenClasses() throws Exception {
        String token = signIn();
        String one = newClass(token, "五班");
        String two = newClass(token, "六班");
        String material = call("/back/materialLibrary/addV2", token, "type", "0", "title", "圆的面积", "videoUrl", "http://img.example/circle.png")
                .getAsJsonObject("data").get("id").getAsString();
        call("/api/course/add", token, "title", "圆的复习", "materialIds", material);
        ClassActivity.start(0);
        Activity classes = follow(awaitStarted());
        RecyclerView list = classes.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 2);
        // text1 switches the list into selection mode; sending with nothing ticked only shows a
        // toast.
        click(classes.findViewById(R.id.text1));
        click(classes.findViewById(R.id.text_login1));
        assertEquals("请先选择班级", ShadowToast.getTextOfLatestToast());
        click(row(list, 0).findViewById(R.id.check));
        click(row(list, 1).findViewById(R.id.check));
        click(classes.findViewById(R.id.text_login1));
        Dialog share = ShadowDialog.getLatestDialog();
        // Tapping text_share2 before text1 makes this first round push the course 圆的复习; the second
        // round taps only text1 and pushes the material.
        click(share.findViewById(R.id.text_share2));
        click(share.findViewById(R.id.text1));
        Intent pick = awaitStarted();
        // The id extra joins the ticked classes in list order, newest first, so the second class
        // comes before the first.
        assertEquals(two + "," + one, pick.getStringExtra("id"));
        push(follow(pick));
        assertEquals(Arrays.asList("圆的复习"), pushed(token, one));
        assertEquals(Arrays.asList("圆的复习"), pushed(token, two));
        click(classes.findViewById(R.id.text_login1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text1));
        push(follow(awaitStarted()));
        // After the second push, class one lists the material before the course, the later push
        // first.
        assertEquals(Arrays.asList("圆的面积", "圆的复习"), pushed(token, one));
    }

    @Test
    public void oneItemGoesToTheClassesTickedInSelectClass() throws Exception {
        String token = signIn();
        String one = newClass(token, "七班");
        newClass(token, "八班");
        String material = call("/back/materialLibrary/addV2", token, "type", "0", "title", "三角形", "videoUrl", "http://img.example/tri.png")
                .getAsJsonObject("data").get("id").getAsString();
        SelectClassActivity.start(material, 1);
        Activity select = follow(awaitStarted());
        RecyclerView list = select.findViewById(R.id.recyclerView);
        waitFor(() -> data(list).size() == 2);
        click(select.findViewById(R.id.send));
        assertEquals("请先选择班级", ShadowToast.getTextOfLatestToast());
        // Row 1 is 七班, the class created first, so only that class gets the item.
        click(row(list, 1));
        click(select.findViewById(R.id.send));
        waitFor(select::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("三角形"), pushed(token, one));
    }

    /** Ticks the first item of a ClassShare screen and sends it, answering when the screen is done. */
    private static void push(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> !data(list).isEmpty());
        // Ticks only the first row, so each push sends exactly one item.
        click(row(list, 0).findViewById(R.id.check));
        click(screen.findViewById(R.id.text_login1));
        waitFor(screen::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    private static List<String> pushed(String token, String classId) throws Exception {
        return titles(call("/api/majorClass/getPushListInfo", token, "majorClassId", classId).getAsJsonArray("data"));
    }

    private static String newClass(String token, String name) throws Exception {
        return call("/api/majorClass/create", token, "name", name).getAsJsonObject("data").get("id").getAsString();
    }

    /** Answers the avatar picker with a cropped picture and waits for its upload; returns its URL. */
    private static String pickAvatar(AddClassActivity add) throws Exception {
        click(add.findViewById(R.id.img_line1));
        // nanoTime keeps the file name different on each call.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar" + System.nanoTime() + ".png");
        // Only the first four bytes of the PNG signature are written.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        media.setFileName("avatar.png");
        // Delivers the pick as an activity result with request code 188, so no picker screen has
        // to run.
        shadowOf(add).callOnActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(media))));
        // url_img is read by reflection; it holds "" until the upload ends and is then set to the
        // uploaded URL, which the loop below polls for.
        Field url = AddClassActivity.class.getDeclaredField("url_img");
        url.setAccessible(true);
        waitFor(() -> {
            try {
                return !url.get(add).equals("");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        String uploaded = (String) url.get(add);
        // The URL must start with AliyunUploadFile.OBJECT_URL_PREFIX.
        assertTrue(uploaded.startsWith(AliyunUploadFile.OBJECT_URL_PREFIX));
        return uploaded;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
