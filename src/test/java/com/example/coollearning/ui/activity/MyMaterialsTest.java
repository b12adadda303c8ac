/*
 * Drives the "my materials" screens end to end against a live backend. Each test signs in through
 * inherited helpers and opens `MaterialActivity` or `PreservationScActivity`. It then clicks
 * through the upload, settings, review and deletion dialogs and checks two things: what the screen
 * shows (toasts, list titles, next activity) and what the server recorded, read back through
 * `call` or `myUploads`. Navigation is chained: the intent from `awaitStarted` is handed to
 * `follow` to get the running activity the next step acts on. The private helpers seed an upload
 * and open the list, open the review form, read the uploads list, and PUT raw bytes to the object
 * store.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.dialog.DeteleDialog;
import com.example.coollearning.ui.dialog.MaterialSetUpDialog;
import com.example.coollearning.ui.dialog.MaterialSetUpTwoDialog;
import com.example.coollearning.ui.dialog.MyRecordimgDialog;
import com.example.coollearning.ui.dialog.MyScSetUpSwitchDialog;
import com.example.coollearning.ui.dialog.MyUploadDialog;
import com.example.coollearning.ui.dialog.SubjectSingeDialog;
import com.example.coollearning.ui.dialog.SubjectSingeTwoDialog;
import com.example.coollearning.ui.dialog.UploadDialog;
import com.example.coollearning.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.entity.LocalMedia;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyMaterialsTest extends AppTest {
    /**
     * Base of the object-store URLs: `put` writes files under it, and `myUploadsWith` seeds
     * records whose file lives under it.
     */
    private static final String OSS = "http://coollearning.oss.coollearning.example:9507/app/";

    @Test
    public void uploadFromMyUploadsStoresTheFileAndListsIt() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        // Argument 0 is the same one `myUploadsWith` uses to reach the list of the user's own
        // uploads.
        MaterialActivity.start(0);
        Activity mine = follow(awaitStarted());
        click(mine.findViewById(R.id.add));
        // The first option of the upload sheet leads to a local file pick, which `pick` then
        // answers with the prepared media.
        click(shown(UploadDialog.class).findViewById(R.id.text1));
        byte[] bytes = "an image".getBytes();
        // The picked file's Android Q path holding these bytes is what the save screen reads when
        // uploading.
        LocalMedia picked = media(bytes, "image/jpeg", ".jpg");
        pick(mine, picked);
        PreservationScActivity save = (PreservationScActivity) follow(awaitStarted());
        ((EditText) save.findViewById(R.id.edit_title)).setText("春天的图片");
        // The picked file is deleted before saving so the missing-file branch runs: it must toast
        // and create nothing on the server, as checked just below.
        File file = new File(picked.getAndroidQToPath());
        assertTrue(file.delete());
        click(save.findViewById(R.id.text_login));
        waitFor(() -> "上传失败，文件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, myUploads(token).size());
        // Restore the same bytes so the later save attempts find the file again.
        Files.write(file.toPath(), bytes);
        ((EditText) save.findViewById(R.id.edit_title)).setText("春天的图片春天的图片春天的图片春天的图片春天的图片春天的图片春");
        click(save.findViewById(R.id.text_login));
        waitFor(() -> "标题不能超过30个字".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) save.findViewById(R.id.edit_title)).setText("春天的图片");
        click(save.findViewById(R.id.text_login));
        // A successful save leaves the form and starts `MaterialActivity` again, whose list must
        // then contain the new title.
        Intent next = awaitStarted();
        assertEquals(MaterialActivity.class.getName(), next.getComponent().getClassName());
        JsonObject upload = myUploads(token).get(0).getAsJsonObject();
        assertEquals("春天的图片", upload.get("title").getAsString());
        // The stored `videoUrl` must download to exactly the picked bytes, proving the upload
        // reached the object store intact.
        assertArrayEquals(bytes, get(upload.get("videoUrl").getAsString()));
        Activity list = follow(next);
        waitFor(() -> texts(list, R.id.title).contains("春天的图片"));
        click(itemWith(list, "春天的图片"));
        // An image upload opens `ImageActivity` when tapped.
        assertEquals(ImageActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void pptAndPdfUploadsAreSavedAsOnePicturePerPage() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        File ppt = File.createTempFile("slides", ".ppt"), pdf = File.createTempFile("handout", ".pdf");
        try (HSLFSlideShow show = new HSLFSlideShow(); java.io.OutputStream out = Files.newOutputStream(ppt.toPath())) {
            for (int i = 1; i <= 2; i++) {
                HSLFTextBox box = show.createSlide().createTextBox();
                box.setText("Page " + i);
                // Each slide's text box is anchored near the top-left (x 20, y 20, 600×60), so its
                // rendered text lies in the left half of the page image.
                box.setAnchor(new Rectangle(20, 20, 600, 60));
            }
            show.write(out);
        }
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 3; i++) doc.addPage(new PDPage());
            doc.save(pdf);
        }
        // Both document paths go in the third argument; the two empty lists and the trailing 0
        // carry nothing for this case.
        PreservationScActivity.start(1, new ArrayList<>(), new ArrayList<>(java.util.Arrays.asList(ppt.getPath(), pdf.getPath())), 0);
        PreservationScActivity save = (PreservationScActivity) follow(awaitStarted());
        ((EditText) save.findViewById(R.id.edit_title)).setText("讲义");
        click(save.findViewById(R.id.text_login));
        // The lambda cannot throw `IOException`, so it is rethrown as an `AssertionError`. The
        // wait ends once both files have become uploads.
        waitFor(() -> { try { return myUploads(token).size() == 2; } catch (IOException e) { throw new AssertionError(e); } });
        List<Integer> pages = new ArrayList<>();
        for (JsonElement upload : myUploads(token)) {
            // `videoUrl` holds the page images as a comma-separated URL list, one URL per page.
            String[] urls = upload.getAsJsonObject().get("videoUrl").getAsString().split(",");
            for (String url : urls) {
                byte[] png = get(url);
                assertEquals("\u0089PNG", new String(png, 0, 4, java.nio.charset.StandardCharsets.ISO_8859_1));
                // Only the PPT produced two pages, so the orientation check runs on slide images
                // alone.
                if (urls.length == 2) {
                    // 幻灯片左上角的文字应留在页面左半边，倒转的文字会落到右半边
                    BufferedImage page = ImageIO.read(new ByteArrayInputStream(png));
                    int left = 0, right = 0;
                    for (int x = 0; x < page.getWidth(); x++)
                        for (int y = 0; y < page.getHeight(); y++)
                            if ((page.getRGB(x, y) & 0xff) < 128) { if (x < page.getWidth() / 2) left++; else right++; }
                    assertTrue(left > 0);
                    assertEquals(0, right);
                }
            }
            // The server's `type` must be 2 for the two-page upload and 3 for the three-page one.
            assertEquals(urls.length == 2 ? 2 : 3, upload.getAsJsonObject().get("type").getAsInt());
            pages.add(urls.length);
        }
        // The order in which the server lists the two uploads is not fixed, so page counts are
        // sorted before comparison.
        Collections.sort(pages);
        assertEquals(java.util.Arrays.asList(2, 3), pages);
    }

    @Test
    public void submittingForReviewChecksTheFormThenShowsInReview() throws Exception {
        String token = signIn();
        Dialog form = reviewForm(token, "课堂照片");
        // The form opens with an empty title, so the first check to fail is the title.
        assertToastOnSave(form, "标题不能为空");
        ((EditText) form.findViewById(R.id.title)).setText("课堂照片");
        assertToastOnSave(form, "请在阅读协议后，勾选确定按钮");
        ((CheckBox) form.findViewById(R.id.check)).setChecked(true);
        assertToastOnSave(form, "关键字不能为空");
        ((EditText) form.findViewById(R.id.edit)).setText("小数");
        click(form.findViewById(R.id.text6));
        waitFor(() -> "感谢您的参与\n我们会在1~3个工作日内审核完毕".equals(ShadowToast.getTextOfLatestToast()));
        // After submission the server record carries status "1" and the entered keywords.
        JsonObject upload = myUploads(token).get(0).getAsJsonObject();
        assertEquals("1", upload.get("status").getAsString());
        assertEquals("小数", upload.get("keywords").getAsString());
        // A null title seeds nothing; the list is simply reopened so the item's new state label is
        // read fresh.
        Activity again = myUploadsWith(token, null);
        View item = itemWith(again, "课堂照片");
        assertEquals("审核中", ((TextView) item.findViewById(R.id.text_type)).getText().toString());
        click(item.findViewById(R.id.text_setup));
        // Once an upload is under review, its switch only toasts instead of opening the form
        // again.
        click(shown(MaterialSetUpTwoDialog.class).findViewById(R.id.tool_switch));
        assertEquals("审核通过后即刻开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingChapterOrSubjectInTheReviewFormClearsWhatDependsOnIt() throws Exception {
        Dialog form = reviewForm(signIn(), "课堂照片");
        click(form.findViewById(R.id.text3));
        Dialog chapters = shown(SubjectSingeTwoDialog.class);
        // The picker's rows load asynchronously, so the test waits until at least one row text
        // view exists before picking a row by its text.
        waitFor(() -> !views(chapters.getWindow().getDecorView(), R.id.text).isEmpty());
        click(rowWith(chapters.getWindow().getDecorView(), R.id.text, "第三单元 小数除法"));
        click(chapters.findViewById(R.id.qd));
        assertEquals("第三单元 小数除法", ((TextView) form.findViewById(R.id.text3)).getText().toString());
        // Changing the chapter empties `text4`.
        assertEquals("", ((TextView) form.findViewById(R.id.text4)).getText().toString());
        click(form.findViewById(R.id.text1));
        Dialog subjects = shown(SubjectSingeDialog.class);
        waitFor(() -> !views(subjects.getWindow().getDecorView(), R.id.text).isEmpty());
        click(rowWith(subjects.getWindow().getDecorView(), R.id.text, "语文"));
        click(subjects.findViewById(R.id.qd));
        assertEquals("语文", ((TextView) form.findViewById(R.id.text1)).getText().toString());
        // Changing the subject empties `text2` and `text4` alike.
        assertEquals("", ((TextView) form.findViewById(R.id.text2)).getText().toString());
        assertEquals("", ((TextView) form.findViewById(R.id.text4)).getText().toString());
    }

    @Test
    public void settingsSheetRenamesThenDeletesMyUpload() throws Exception {
        String token = signIn();
        Activity mine = myUploadsWith(token, "旧的名字");
        // This settings view is kept and clicked again for the delete step, after the rename has
        // refreshed the list.
        View setup = itemWith(mine, "旧的名字").findViewById(R.id.text_setup);
        click(setup);
        click(shown(MaterialSetUpTwoDialog.class).findViewById(R.id.text4));
        Dialog name = shown(MyUploadDialog.class);
        ((EditText) name.findViewById(R.id.edit1)).setText(" ");
        click(name.findViewById(R.id.qd));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) name.findViewById(R.id.edit1)).setText("新的名字");
        click(name.findViewById(R.id.qd));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新的名字", myUploads(token).get(0).getAsJsonObject().get("title").getAsString());
        waitFor(() -> texts(mine, R.id.title).contains("新的名字"));
        click(setup);
        click(shown(MaterialSetUpTwoDialog.class).findViewById(R.id.text7));
        click(shown(DeteleDialog.class).findViewById(R.id.qd));
        waitFor(() -> texts(mine, R.id.title).isEmpty());
        assertEquals(0, myUploads(token).size());
    }

    @Test
    public void recordingDownloadsAndDeletes() throws Exception {
        String token = signIn();
        byte[] bytes = "a recording".getBytes();
        // `nanoTime` in the object name keeps each run's file distinct on the shared store.
        String url = put("rec-" + System.nanoTime() + ".mp4", bytes);
        call("/api/userRecording/add", token, "url", url);
        MaterialActivity.start(1);
        Activity mine = follow(awaitStarted());
        waitFor(() -> views(mine.getWindow().getDecorView(), R.id.text_setup).size() == 1);
        click(views(mine.getWindow().getDecorView(), R.id.text_setup).get(0));
        Dialog sheet = shown(MyRecordimgDialog.class);
        click(sheet.findViewById(R.id.text6));
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The download lands under external storage in the app's folder, named after the URL's
        // last path segment. For example, `…/rec-42.mp4` becomes
        // `com.example.coollearning/rec-42.mp4`.
        File saved = new File(Environment.getExternalStorageDirectory(), "com.example.coollearning/" + url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        click(views(mine.getWindow().getDecorView(), R.id.text_setup).get(0));
        click(shown(MyRecordimgDialog.class).findViewById(R.id.text7));
        click(shown(DeteleDialog.class).findViewById(R.id.qd));
        waitFor(() -> views(mine.getWindow().getDecorView(), R.id.text_setup).isEmpty());
        assertEquals(0, call("/api/userRecording/getList", token).getAsJsonArray("data").size());
    }

    @Test
    public void hidingAndOpeningMyApprovedWorkTogglesItInTheLibrary() throws Exception {
        String phone = "13800138001"; // 王晓梅 of the seed, who owns the approved courseware 502 and image 109
        call("/api/verifiCode/send", null, "phone", phone, "type", "1");
        String token = call("/api/sign/loginByPhone", null, "phone", phone, "code", smsCode(phone)).getAsJsonObject("data").get("token").getAsString();
        // The token is stored under "Token" so the app's own requests run as this account.
        SPUtils.put(RuntimeEnvironment.getApplication(), "Token", token);
        try {
            MaterialActivity.start(2);
            Activity mine = follow(awaitStarted());
            waitFor(() -> texts(mine, R.id.title).contains("多边形的面积 探究课"));
            click(itemWith(mine, "多边形的面积 探究课").findViewById(R.id.text_setup));
            View open = shown(MaterialSetUpDialog.class).findViewById(R.id.tool_switch);
            // The first click hides the item from library search, and the second makes it visible
            // again.
            click(open);
            waitFor(() -> !inLibrary(token, "1", "502"));
            click(open);
            waitFor(() -> inLibrary(token, "1", "502"));
            ((TabLayout) mine.findViewById(R.id.tabLayout)).getTabAt(0).select();
            waitFor(() -> texts(mine, R.id.title).contains("梯形面积 知识导图"));
            click(itemWith(mine, "梯形面积 知识导图").findViewById(R.id.text_setup));
            View hide = shown(MaterialSetUpTwoDialog.class).findViewById(R.id.tool_switch);
            click(hide);
            waitFor(() -> !inLibrary(token, "4", "109"));
            click(hide);
            waitFor(() -> inLibrary(token, "4", "109"));
        } finally {
            call("/api/course/openOrHide", token, "id", "502", "isOpen", "1");
            call("/back/materialLibrary/openOrHide", token, "id", "109", "isOpen", "1");
        }
    }

    /**
     * Reports whether an id appears among the first 100 search results of a library type.
     * `IOException` becomes an `AssertionError` so the method can be used inside wait lambdas.
     */
    private static boolean inLibrary(String token, String type, String id) {
        try {
            for (JsonElement e : call("/api/index/search", token, "type", type, "pageSize", "100").getAsJsonArray("data")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) return true;
            }
            return false;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With a non-null title, first creates an upload record through the API, so no file needs
     * uploading. It then opens the uploads list and returns once at least one title is shown, so
     * with null the list must already hold something.
     */
    private static Activity myUploadsWith(String token, String title) throws Exception {
        if (title != null) {
            call("/back/materialLibrary/addV2", token, "title", title, "type", "0", "videoUrl", OSS + "none.jpg",
                    "subjectId", "2", "gradeId", "5", "catalogueId", "2050101");
        }
        MaterialActivity.start(0);
        Activity mine = follow(awaitStarted());
        waitFor(() -> !texts(mine, R.id.title).isEmpty());
        return mine;
    }

    /** The review form (MyScSetUpSwitchDialog) of a new upload, once it has filled in the upload's subject, grade and section. */
    private static Dialog reviewForm(String token, String title) throws Exception {
        Activity mine = myUploadsWith(token, title);
        click(itemWith(mine, title).findViewById(R.id.text_setup));
        // For an upload not yet under review, the switch opens the review form rather than
        // toasting.
        click(shown(MaterialSetUpTwoDialog.class).findViewById(R.id.tool_switch));
        Dialog form = shown(MyScSetUpSwitchDialog.class);
        // The form fills in the upload's subject, grade and section asynchronously; returning only
        // after `filled` lets callers check validation against a complete form.
        waitFor(() -> filled(form));
        return form;
    }

    /**
     * The server groups uploads by day; only the first group's content is returned. When there are
     * no groups at all, an empty array is returned.
     */
    private static JsonArray myUploads(String token) throws IOException {
        JsonArray days = call("/back/materialLibrary/getListByTime", token).getAsJsonArray("data");
        return days.size() == 0 ? new JsonArray() : days.get(0).getAsJsonObject().getAsJsonArray("content");
    }

    /**
     * The toast is read right after the click, so this fits only validation failures that toast
     * before any network call.
     */
    private static void assertToastOnSave(Dialog form, String toast) {
        click(form.findViewById(R.id.text6));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * PUTs the bytes to the object store as `video/mp4`, asserts a 2xx reply and returns the
     * object's public URL.
     */
    private static String put(String name, byte[] bytes) throws IOException {
        Request request = new Request.Builder().url(OSS + name).put(RequestBody.create(MediaType.parse("video/mp4"), bytes)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
        return OSS + name;
    }
}
