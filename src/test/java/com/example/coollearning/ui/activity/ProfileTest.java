/*
 * Tests profile editing through `UserMessageActivity` and the screens and dialogs it opens: name,
 * signature, location, sex, birth date, subject and grade, and avatar. The first test makes every
 * change, then checks the server's `/api/user/info` and the screen after a pause and resume. The
 * second feeds empty, overlong and future values and checks that each is refused with a toast and
 * the server keeps the old value. `pickDate` relies on `dialog` and the depth-first `find` to
 * reach the date picker's wheels and confirm button.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.dialog.SexDialog;
import com.example.coollearning.ui.dialog.SubjectDialog;
import com.example.coollearning.utils.AliyunUploadFile;
import com.example.coollearning.utils.SPUtils;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.function.Predicate;

public class ProfileTest extends AppTest {

    @Test
    public void profileChangesGoToTheServerAndShowAfterReload() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        // A section id is preset so the test can check that opening the profile keeps it and
        // changing the subject clears it.
        SPUtils.put(RuntimeEnvironment.getApplication(), "xjid", "2050101");
        ActivityController<UserMessageActivity> controller = Robolectric.buildActivity(UserMessageActivity.class).setup();
        UserMessageActivity profile = controller.get();
        String name = info(token).get("name").getAsString();
        waitFor(() -> profile.text1.getText().toString().equals(name));
        // Any requests started while loading must finish before the stored section is read.
        awaitCalls();
        assertEquals("opening the profile keeps the section picked", "2050101", SPUtils.get(profile, "xjid", ""));
        // The avatar URL from the server must serve a PNG.
        try (okhttp3.Response avatar = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(info(token).get("avatar").getAsString()).build()).execute()) {
            assertEquals("image/png", avatar.header("Content-Type"));
        }

        click(profile.setUpName);
        Intent rename = awaitStarted();
        // The rename screen receives the current name in the "title" extra.
        assertEquals(name, rename.getStringExtra("title"));
        ModifyNameActivity modify = (ModifyNameActivity) follow(rename);
        modify.edit1.setText("张老师");
        click(modify.findViewById(R.id.text_login));
        waitFor(modify::isFinishing);

        // Each sub-screen finishing after save is the signal that its change was accepted.
        click(profile.lineAutograph);
        AutographActivity autograph = (AutographActivity) follow(awaitStarted());
        autograph.edit1.setText("教学相长");
        click(autograph.textLogin);
        waitFor(autograph::isFinishing);

        click(profile.lineLocation);
        LocationActivity location = (LocationActivity) follow(awaitStarted());
        location.editProvince.setText("浙江省");
        location.editCity.setText("杭州市");
        location.editArea.setText("西湖区");
        location.editSchool.setText("学军小学");
        click(location.findViewById(R.id.text_login));
        waitFor(location::isFinishing);

        click(profile.lineSex);
        click(shown(SexDialog.class).findViewById(R.id.text_woman));
        waitFor(() -> profile.textSex.getText().toString().equals("女"));
        click(profile.lineDate);
        pickDate(1988, Calendar.MAY, 6);
        waitFor(() -> profile.textDate.getText().toString().equals("1988-05-06"));

        click(profile.lineSubject);
        Dialog subjects = shown(SubjectDialog.class);
        RecyclerView grades = subjects.findViewById(R.id.recyclerView);
        waitFor(() -> grades.getAdapter() != null);
        // Picking the fourth subject row reloads the grade list, whose first row must become 八年级
        // before confirming.
        click(item(subjects.findViewById(R.id.recyclerView1), 3));
        waitFor(() -> ((TextView) item(grades, 0).findViewById(R.id.text)).getText().toString().equals("八年级"));
        click(subjects.findViewById(R.id.qd));
        // Confirming shows "grade/subject", stores the new subject and grade ids, and clears the
        // preset section id.
        waitFor(() -> profile.subjectIds.getText().toString().equals("八年级/物理"));
        assertEquals("4", SPUtils.get(profile, "subjectId", ""));
        assertEquals("8", SPUtils.get(profile, "gradeId", ""));
        assertEquals("", SPUtils.get(profile, "xjid", ""));

        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(photo.getPath());
        media.setFileName("face.jpg");
        click(profile.img1);
        // The avatar pick is answered as an activity result carrying a `LocalMedia` whose
        // compressed path points at the temporary photo.
        shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The server's avatar switches to an uploaded object under the uploader's "app/" prefix.
        waitFor(() -> info(token).get("avatar").getAsString().startsWith(AliyunUploadFile.OBJECT_URL_PREFIX + "app/"));

        // After pause and resume the screen must show the saved name and the location joined with
        // slashes.
        controller.pause().resume();
        waitFor(() -> profile.text1.getText().toString().equals("张老师"));
        waitFor(() -> profile.province.getText().toString().equals("浙江省/杭州市/西湖区/学军小学"));
        assertEquals("教学相长", profile.autograph.getText().toString());
        JsonObject saved = info(token);
        assertEquals("张老师", saved.get("name").getAsString());
        assertEquals("女", saved.get("sex").getAsString());
        assertEquals("1988-05-06", saved.get("birth").getAsString());
        assertEquals("学军小学", saved.get("school").getAsString());
        assertEquals("教学相长", saved.get("autograph").getAsString());
    }

    @Test
    public void emptyOrRefusedChangesLeaveTheProfileAsItWas() throws Exception {
        String token = signIn();
        String name = info(token).get("name").getAsString();
        ModifyNameActivity modify = launch(ModifyNameActivity.class, new Intent().putExtra("title", name));
        assertEquals(name, modify.edit1.getText().toString());
        // Two spaces count as empty.
        modify.edit1.setText("  ");
        click(modify.findViewById(R.id.text_login));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertEquals(name, info(token).get("name").getAsString());

        AutographActivity autograph = launch(AutographActivity.class, new Intent());
        click(autograph.textLogin);
        assertEquals("个性签名不能为空", ShadowToast.getTextOfLatestToast());
        // Sixty-one characters, one over the 60-character limit.
        autograph.edit1.setText(String.join("", Collections.nCopies(61, "字")));
        click(autograph.textLogin);
        waitFor(() -> "个性签名不能超过60个字".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(autograph.isFinishing());
        assertEquals("", info(token).get("autograph").getAsString());

        UserMessageActivity profile = launch(UserMessageActivity.class, new Intent());
        waitFor(() -> profile.text1.length() > 0);
        assertEquals("", profile.province.getText().toString());
        click(profile.lineDate);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow's date is later than today, so it is refused with a toast.
        pickDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("选择不能大于今天", ShadowToast.getTextOfLatestToast());
        // Lets any pending work finish so a stray request for the refused date would already show
        // on the server.
        settle();
        assertEquals("", info(token).get("birth").getAsString());
        assertEquals("", profile.textDate.getText().toString());
    }

    /**
     * Wraps `IOException` in an `AssertionError` so the info lookup can be used inside wait
     * lambdas.
     */
    private static JsonObject info(String token) {
        try {
            return call("/api/user/info", token).getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first dialog Robolectric has seen shown that is still showing and matches the
     * predicate. Fails when no such dialog exists.
     */
    private static Dialog dialog(Predicate<Dialog> which) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && which.test(d)) {
                return d;
            }
        }
        throw new AssertionError("no such dialog");
    }

    /** Sets the date picker's wheels and confirms with 确定. */
    private static void pickDate(int year, int month, int day) {
        // The date dialog is found as the showing dialog whose view tree contains a `DatePicker`.
        View root = dialog(d -> find(d.getWindow().getDecorView(), v -> v instanceof DatePicker) != null).getWindow().getDecorView();
        ((DatePicker) find(root, v -> v instanceof DatePicker)).updateDate(year, month, day);
        // The confirm button is located by its text, not by an id.
        click(find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定")));
    }

    /**
     * Depth-first pre-order search that returns the first match, the given view included. Returns
     * null when nothing matches.
     */
    private static View find(View view, Predicate<View> which) {
        if (which.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), which);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
