/*
 * Drives the library tab of the main screen for subject id "2" and grade id "5". Per-type and
 * per-section lists must match the server's first search page. Add buttons fill the basket and its
 * count, and the basket panel deletes items, hands its contents to the editor and clears them all.
 * The section arrows step across chapters in both directions. Server-side values come from the
 * same API under the sign-in token, so every comparison is against live data.
 */
package com.example.coollearning.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.coollearning.R;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.activity.CoursewareTwoActivity;
import com.example.coollearning.ui.activity.MainActivity;
import com.example.coollearning.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

public class LibraryBasketTest extends AppTest {
    @Test
    public void libraryTabFillsTheBasketByTypeAndTheBasketDeletesClearsAndOpensTheEditor() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        FragmentSck sck = libraryTab();
        // Section 2050101 is the one the tab is expected to open on when no section is stored.
        List<String> videos = section(token, "0", "2050101");
        waitFor(() -> titles(sck).equals(videos));
        click(add(sck, "小数乘整数——微课讲解"));
        // The video adds one entry. The textbook adds five entries, one per page, so the count
        // goes from 1 to 6.
        waitFor(() -> "1".equals(sck.number.getText().toString()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // Tab index 3 shows the textbooks, matching search type "3" below.
        sck.tabLayout.getTabAt(3).select();
        List<String> books = section(token, "3", "2050101");
        waitFor(() -> titles(sck).equals(books));
        click(add(sck, "人教版五年级数学上册 第一单元"));
        waitFor(() -> "6".equals(sck.number.getText().toString()));

        // framelayout opens the basket panel, line2. Index 1 is the book's first page, which shows
        // the video stays first.
        click(sck.framelayout);
        assertEquals(View.VISIBLE, sck.line2.getVisibility());
        waitFor(() -> basketTitles(sck).equals(serverBasket(token)));
        assertEquals("人教版五年级数学上册 第一单元 第1页", basketTitles(sck).get(1));
        // Deleting index 1 removes one page, which leaves 5 entries on both the screen and the
        // server and sets number1 to "5".
        click(item(sck.recyclerView4, 1).findViewById(R.id.delete));
        waitFor(() -> basketTitles(sck).size() == 5);
        assertEquals(serverBasket(token), basketTitles(sck));
        assertEquals("5", sck.number1.getText().toString());

        click(sck.go1);
        Intent editor = awaitStarted();
        assertEquals(CoursewareTwoActivity.class.getName(), editor.getComponent().getClassName());
        // go1 passes the basket as a list of Subject under the extra "anInt". The video keeps type
        // 0, and the next entry has type 1.
        @SuppressWarnings("unchecked")
        ArrayList<Subject> passed = (ArrayList<Subject>) editor.getSerializableExtra("anInt");
        assertEquals(5, passed.size());
        assertEquals(0, passed.get(0).getType());
        assertEquals(1, passed.get(1).getType());

        // allDelete empties both the panel and the server basket and hides line2.
        click(sck.allDelete);
        waitFor(() -> basketTitles(sck).isEmpty());
        assertEquals(List.of(), serverBasket(token));
        assertEquals(View.GONE, sck.line2.getVisibility());
    }

    @Test
    public void addingAnItemAnotherScreenPutInTheBasketShowsTheServersRefusal() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        FragmentSck sck = libraryTab();
        waitFor(() -> titles(sck).contains("小数乘整数——微课讲解"));
        // The basket gets id "101" through the API, so the tab still shows it as addable. The tap
        // is refused with a toast, and the server keeps the single entry.
        call("/api/tempMaterial/addByMaterialList", token, "id", "101");
        click(add(sck, "小数乘整数——微课讲解"));
        waitFor(() -> "已在素材包中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("小数乘整数——微课讲解"), serverBasket(token));
    }

    @Test
    public void sectionArrowsCrossChaptersBothWaysAndStopAtTheFirstSection() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        // Stored chapter 20502 and section 2050201 make the tab open on that section.
        SPUtils.put(RuntimeEnvironment.getApplication(), "zjid", "20502");
        SPUtils.put(RuntimeEnvironment.getApplication(), "xjid", "2050201");
        FragmentSck sck = libraryTab();
        // The labels are read only after the catalogue request and any it triggers have finished.
        settleNetwork();
        assertEquals("第1节 用数对确定位置", sck.textNumber.getText().toString());
        // Left from the first section of a chapter goes to the last section of the chapter before,
        // 2050104. Right then comes back to 2050201.
        click(sck.imgLeft);
        assertEquals("数学 五年级 第一单元 小数乘法", sck.nume.getText().toString());
        assertEquals("第4节 整数乘法运算定律推广到小数", sck.textNumber.getText().toString());
        List<String> last = section(token, "0", "2050104");
        waitFor(() -> titles(sck).equals(last));
        click(sck.imgRight);
        assertEquals("2050201", SPUtils.get(sck.getContext(), "xjid", ""));
        List<String> first = section(token, "0", "2050201");
        waitFor(() -> titles(sck).equals(first));
        // Four lefts trace 2050201 → 2050104 → 2050103 → 2050102 → 2050101. One more left at the
        // first section only gives a toast.
        for (int i = 0; i < 4; i++) {
            click(sck.imgLeft);
        }
        assertEquals("2050101", SPUtils.get(sck.getContext(), "xjid", ""));
        click(sck.imgLeft);
        assertEquals("已是第一章，第一节", ShadowToast.getTextOfLatestToast());
    }

    /** Lets the app's calls, and the calls their answers make, finish and arrive. */
    private static void settleNetwork() {
        Dispatcher network = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // awaitCalls runs at least once. The loop repeats while the dispatcher still has running
        // calls, because a finished call's answer can enqueue another.
        do {
            awaitCalls();
        } while (network.runningCallsCount() > 0);
    }

    private static FragmentSck libraryTab() {
        return fragment(launch(MainActivity.class, new Intent().putExtra("pos", 1)), FragmentSck.class);
    }

    private static View add(FragmentSck sck, String title) {
        // Finds the row by its title and returns its img_type view, which the tests click to add
        // that row.
        return item(sck.recyclerView, titles(sck).indexOf(title)).findViewById(R.id.img_type);
    }

    /** The server's first page of the type in a section of 数学 五年级. */
    private static List<String> section(String token, String type, String section) throws IOException {
        return titles(call("/api/index/search", token, "type", type, "searchStr", "", "catalogueId", section,
                "subjectId", "2", "gradeId", "5", "pageNum", "1", "pageSize", "10").getAsJsonArray("data"));
    }

    private static List<String> titles(FragmentSck sck) {
        List<String> titles = new ArrayList<>();
        for (HomeSearchBean.DataBean row : sck.manager.getAdapter().getData()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    private static List<String> basketTitles(FragmentSck sck) {
        return titles(sck.recyclerView4);
    }

    /**
     * The checked IOException is rethrown unchecked, so this can be called inside waitFor
     * conditions.
     */
    private static List<String> serverBasket(String token) {
        try {
            return titles(call("/api/tempMaterial/getList", token).getAsJsonArray("data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
