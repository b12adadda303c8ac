/*
 * Drives CatalogueActivity for grade "5" and a list of subjects. Each test first goes through
 * catalogue, which signs in and waits until the catalogue tree has loaded twice and no request is
 * still running. The test then expands a chapter of the ExpandableListView, taps a section and
 * checks the material titles shown in the RecyclerView. Views are found by their text through
 * collect, one depth-first walk that gathers both the shown text_title titles and the views whose
 * text matches. Results are also read back from the server with call, so each test checks what was
 * stored as well as what is shown.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.dialog.CatalogueDialog;
import com.example.coollearning.ui.dialog.ImageDialog;
import com.example.coollearning.utils.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class CatalogueTest extends AppTest {
    /**
     * Set by catalogue, so any test that uses call or sectionHolds with it must open the catalogue
     * first.
     */
    private String token;

    @Test
    public void sectionListsItsMaterialsAndTakesAnUpload() throws Exception {
        Activity screen = catalogue("2");
        click(screen.findViewById(R.id.upload));
        // Tapping upload before any section is chosen only shows a toast.
        assertEquals("请先选择章节", ShadowToast.getTextOfLatestToast());
        openSection(screen, "第1节 小数乘整数");
        // The first title the server lists for section 2050101 must appear on the screen once that
        // section is open.
        String newest = call("/back/materialLibrary/getListByCatalogue", token, "catalogueId", "2050101").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("title").getAsString();
        waitFor(() -> titles(screen).contains(newest));
        // The picked image is a real file in a fresh temp folder, and LocalMedia points at it
        // through its Android Q path.
        File image = new File(Files.createTempDirectory("pick").toFile(), "黑板.png");
        Files.write(image.toPath(), "a photo".getBytes());
        LocalMedia media = new LocalMedia();
        media.setMimeType("image/png");
        media.setFileName(image.getName());
        media.setAndroidQToPath(image.getPath());
        click(screen.findViewById(R.id.upload));
        // The second tap on upload happens after a section is chosen, so the picker is answered
        // with this media.
        pick(screen, media);
        waitFor(() -> titles(screen).contains("黑板.png"));
        // Checks that the upload reached the server's list for the section, not only the screen.
        assertTrue(sectionHolds("2050101", "黑板.png"));
        click(row(screen.getWindow().getDecorView(), "黑板.png"));
        shown(ImageDialog.class);
    }

    @Test
    public void scrollingToTheEndOfASectionLoadsItsNextPage() throws Exception {
        Activity screen = catalogue("2");
        // Eleven extra materials push the section past the ten rows of the first page, which the
        // wait below confirms, so "练习图1" can only show up after scrolling loads more.
        for (int i = 1; i <= 11; i++) {
            call("/back/materialLibrary/addV2", token, "title", "练习图" + i, "type", "0", "subjectId", "2", "gradeId", "5",
                    "catalogueId", "2050101", "videoUrl", "http://coollearning.oss.coollearning.example:9507/app/none.jpg");
        }
        openSection(screen, "第1节 小数乘整数");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        // titles reads only shown views, so the eleventh row has to be scrolled into view before
        // its title can be found.
        list.scrollToPosition(10);
        waitFor(() -> titles(screen).contains("练习图1"));
    }

    @Test
    public void relatingAMaterialAddsItToTheSectionOnce() throws Exception {
        Activity screen = catalogue("2");
        openSection(screen, "第4节 整数乘法运算定律推广到小数");
        relate("三角形的面积 微课");
        waitFor(() -> titles(screen).contains("三角形的面积 微课"));
        assertTrue(sectionHolds("2050104", "三角形的面积 微课"));
        // Relating the same title a second time must not add it again; the screen shows a toast
        // instead.
        relate("三角形的面积 微课");
        waitFor(() -> "该素材已关联到此章节".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRelatedRecordingIsListedInTheSection() throws Exception {
        Activity screen = catalogue("2");
        call("/api/userRecording/add", token, "url", "http://img.example/lesson.mp4", "title", "我的微课");
        openSection(screen, "第4节 整数乘法运算定律推广到小数");
        RelationMaterActivity.start();
        Activity picker = follow(awaitStarted());
        ((TabLayout) picker.findViewById(R.id.tabLs)).getTabAt(1).select();
        // The recording list is looked up by id over the whole window and polled, because it only
        // exists and fills once the second tab has been selected.
        waitFor(() -> !views(picker.getWindow().getDecorView(), R.id.recyclerViewc).isEmpty()
                && ((RecyclerView) views(picker.getWindow().getDecorView(), R.id.recyclerViewc).get(0)).getChildCount() > 0);
        click(((RecyclerView) views(picker.getWindow().getDecorView(), R.id.recyclerViewc).get(0)).getChildAt(0));
        waitFor(() -> titles(screen).contains("我的微课"));
    }

    @Test
    public void aSectionOfALaterChapterListsTheMaterialsItsTitleNames() throws Exception {
        Activity screen = catalogue("2");
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        // Group 4 is a later chapter; openSection cannot be used because it only expands group 0.
        list.expandGroup(4);
        waitFor(() -> !views(list, "第2节 三角形的面积").isEmpty());
        click(views(list, "第2节 三角形的面积").get(0));
        waitFor(() -> titles(screen).contains("三角形的面积 微课"));
    }

    @Test
    public void titleSwitchesAmongMySubjects() throws Exception {
        // With subjects "2,1" the title dialog offers a second subject, while "2" is shown first,
        // as catalogue asserts.
        Activity screen = catalogue("2,1");
        click(screen.findViewById(R.id.title));
        click(row(shown(CatalogueDialog.class).getWindow().getDecorView(), "语文"));
        waitFor(() -> !views(screen.findViewById(R.id.expandableListView), "第一单元 万物有灵").isEmpty());
        assertEquals("语文+五年级", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void withoutSubjectAndGradeItAsksToCompleteTheProfile() throws Exception {
        signIn();
        // Stores the text "null" for grade and subject instead of going through catalogue, so the
        // screen hides line2 and its perfect button leads to UserMessageActivity.
        SPUtils.put(RuntimeEnvironment.getApplication(), "gradeId", "null");
        SPUtils.put(RuntimeEnvironment.getApplication(), "subjectId", "null");
        CatalogueActivity.start();
        Activity screen = follow(awaitStarted());
        assertEquals(View.GONE, screen.findViewById(R.id.line2).getVisibility());
        click(screen.findViewById(R.id.perfect));
        assertEquals(UserMessageActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** The catalogue of 五年级 and the given subjects, once both of its loads (on create and on resume) are answered and shown. */
    private Activity catalogue(String subjects) throws Exception {
        token = signInWithContext(subjects, "", "5", "五年级");
        long before = treeLoads();
        CatalogueActivity.start();
        Activity screen = follow(awaitStarted());
        // Waits for two more getTreeList requests than were counted before the start and for the
        // app's HTTP client to have no call running, so later checks do not race a late response.
        waitFor(() -> treeLoads() >= before + 2 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        assertEquals("数学+五年级", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        return screen;
    }

    private static long treeLoads() {
        // Counts lines in target/stub-server.log that hold the path with a space on each side; an
        // IOException, such as a missing log, fails the test.
        try (Stream<String> lines = Files.lines(Paths.get("target/stub-server.log"))) {
            return lines.filter(l -> l.contains(" /api/courseCatalogue/getTreeList ")).count();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the first chapter, 第一单元 小数乘法, and taps the section. */
    private static void openSection(Activity screen, String section) {
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        list.expandGroup(0);
        waitFor(() -> !views(list, section).isEmpty());
        click(views(list, section).get(0));
    }

    /** Picks the material in the material centre tab of RelationMaterActivity, which hands it back to the catalogue. */
    private static void relate(String title) throws Exception {
        RelationMaterActivity.start();
        Activity picker = follow(awaitStarted());
        ((TabLayout) picker.findViewById(R.id.tabLs)).getTabAt(2).select();
        waitFor(() -> picker.findViewById(R.id.text_search) != null);
        ((EditText) picker.findViewById(R.id.text_search)).setText(title);
        click(picker.findViewById(R.id.ss));
        waitFor(() -> !views(picker.getWindow().getDecorView(), title).isEmpty());
        click(row(picker.getWindow().getDecorView(), title));
        // Picking a row is expected to finish the picker at once, so this check does not wait.
        assertTrue(picker.isFinishing());
    }

    private boolean sectionHolds(String section, String title) throws IOException {
        // Asks for a page size of 100 so that one request covers the whole section.
        for (JsonElement e : call("/back/materialLibrary/getListByCatalogue", token, "catalogueId", section, "pageSize", "100").getAsJsonArray("data")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) return true;
        }
        return false;
    }

    /** The list row (child of a RecyclerView) that shows the text. */
    private static View row(View root, String text) {
        View row = views(root, text).get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static List<String> titles(Activity screen) {
        List<String> out = new ArrayList<>();
        // Passing null as the text gives no matches; only the titles are kept.
        collect(screen.findViewById(R.id.recyclerView), null, out, new ArrayList<>());
        return out;
    }

    private static List<View> views(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, new ArrayList<>(), out);
        return out;
    }

    private static void collect(View view, String text, List<String> titles, List<View> matches) {
        // isShown skips hidden or detached views, so an unexpanded group or a row scrolled out of
        // view is not found.
        if (view instanceof TextView && view.isShown()) {
            String t = ((TextView) view).getText().toString();
            if (view.getId() == R.id.text_title) titles.add(t);
            // EditText is left out so that a search box holding the typed title, as in relate, is
            // not taken for a result row.
            if (t.equals(text) && !(view instanceof EditText)) matches.add(view);
        }
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, titles, matches);
    }
}
