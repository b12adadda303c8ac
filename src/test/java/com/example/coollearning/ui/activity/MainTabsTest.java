/*
 * Drives the main screen's tabs under Robolectric and checks them against what call() gets from
 * the same endpoints with the same token and teaching context. It also checks that taps on those
 * tabs start the expected screens. Each test signs in with subject id 2 and grade id 5 and
 * launches MainActivity on the tab given in the "pos" extra. It waits for the lists to fill, then
 * compares their titles with a direct request. The drawer tests pick a new subject, grade or
 * section and confirm with qd. They then check that SPUtils keeps the chosen ids and that the
 * lists are fetched again for them.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.ui.fragment.FragmentHome;
import com.example.coollearning.ui.fragment.FragmentMy;
import com.example.coollearning.ui.fragment.FragmentSck;
import com.example.coollearning.utils.SPUtils;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MainTabsTest extends AppTest {

    @Test
    public void homeShowsTheIndexOfTheTeachingContextAndItsShortcutsOpenTheirScreens() throws Exception {
        // Subject id 2 carries the name 数学 and grade id 5 the name 五年级; the home header is later
        // expected to join the two names with a space.
        String token = signInWithContext("2", "数学", "5", "五年级");
        // Collects material 101 beforehand so the hot video opened below is a collected one; its
        // ifTempMaterial extra must still be 0, since collecting is not the same as adding to the
        // basket.
        call("/back/materialLibrary/collection", token, "id", "101");
        MainActivity main = main(0);
        View home = fragment(main, FragmentHome.class).getView();
        RecyclerView hot = home.findViewById(R.id.recyclerView1), courses = home.findViewById(R.id.recyclerView2);
        // The course list getting an adapter is the sign that the index answer has been bound, so
        // both lists are read only after it.
        waitFor(() -> courses.getAdapter() != null);
        // Fetches the same index with grade 5 and subject 2, so the expected titles come from the
        // server's answer and not from fixed data.
        JsonObject index = call("/api/index/info", token, "gradeId", "5", "subjectId", "2").getAsJsonObject("data");
        assertEquals("数学 五年级", text(home, R.id.text_cela));
        assertEquals(3, banners(home));
        assertFalse(titles(hot).isEmpty());
        // List equality checks order too: the hot row titles must follow the server's
        // hotMaterialLibraryList order exactly.
        assertEquals(titles(index.getAsJsonObject("hotMaterialLibraryList")), titles(hot));
        assertEquals(titles(index.getAsJsonObject("hotCourseList")), titles(courses));
        // Finds the row by its title rather than by position, so the collected video is the one
        // opened whatever its place in the hot list.
        click(item(hot, titles(hot).indexOf("小数乘整数——微课讲解")));
        Intent video = awaitStarted();
        assertEquals(VerticalvideoTwoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("a collected video is not in the basket", 0, video.getIntExtra("ifTempMaterial", -1));

        click(item(courses, 0));
        Intent course = awaitStarted();
        assertEquals(MyTitleTwoActivity.class.getName(), course.getComponent().getClassName());
        // The first course row must pass the id of the first hotCourseList entry as the ids extra
        // of the course screen.
        assertEquals(index.getAsJsonObject("hotCourseList").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString(),
                course.getStringExtra("ids"));
        RecyclerView shortcuts = home.findViewById(R.id.recyclerView);
        // The shortcut at position 6 is expected to open the textbook screen.
        click(item(shortcuts, 6));
        assertEquals(TextBookActivity.class.getName(), awaitStarted().getComponent().getClassName());
        click(home.findViewById(R.id.text_search));
        assertEquals(SearchActivity.class.getName(), awaitStarted().getComponent().getClassName());
        // The first shortcut starts no screen: it switches MainActivity to the tab behind imgAdd,
        // which checks that button and hides the home fragment.
        click(item(shortcuts, 0));
        assertTrue(main.imgAdd.isChecked());
        assertTrue(fragment(main, FragmentHome.class).isHidden());
    }

    @Test
    public void drawerSubjectAndGradeAreKeptAndDriveTheHomeIndex() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        MainActivity main = main(0);
        View home = fragment(main, FragmentHome.class).getView();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.recyclerView2)).getAdapter() != null);
        // Tapping the header opens the drawer, and xueke then shows the subject list, expected to
        // hold 10 entries.
        click(home.findViewById(R.id.text_cela));
        click(main.xueke);
        waitFor(() -> main.recyclerView1.getAdapter() != null && main.recyclerView1.getAdapter().getItemCount() == 10);
        // Lets outstanding requests settle before the tap, so the row tapped belongs to a fully
        // loaded list.
        awaitCalls();
        // The row at index 3 is, by the checks below, subject id 4 shown as 物理; picking it moves
        // the grade label to 八年级, which is grade id 8.
        click(item(main.recyclerView1, 3));
        waitFor(() -> main.nianji.getText().toString().equals("八年级"));
        // qd confirms the drawer choice: the names appear on the home header and the ids are
        // written to SPUtils under subjectId and gradeId.
        click(main.qd);
        assertEquals("物理 八年级", text(home, R.id.text_cela));
        assertEquals("4", SPUtils.get(main, "subjectId", ""));
        assertEquals("8", SPUtils.get(main, "gradeId", ""));
        // Expected titles for grade 8 and subject 4; matching them proves the home index was
        // requested again for the new context, not just relabelled.
        List<String> physics = titles(call("/api/index/info", token, "gradeId", "8", "subjectId", "4").getAsJsonObject("data").getAsJsonObject("hotMaterialLibraryList"));
        waitFor(() -> titles((RecyclerView) home.findViewById(R.id.recyclerView1)).equals(physics));
        assertEquals(3, banners(home));

        click(main.rbMy);
        assertTrue(fragment(main, FragmentHome.class).isHidden());
        assertFalse(fragment(main, FragmentMy.class).isHidden());
        // A new MainActivity on tab 0 gets no drawer input, so the physics header and list it
        // shows must come from the values kept in SPUtils.
        View next = fragment(main(0), FragmentHome.class).getView();
        assertEquals("物理 八年级", text(next, R.id.text_cela));
        waitFor(() -> ((RecyclerView) next.findViewById(R.id.recyclerView1)).getAdapter() != null);
        assertEquals(physics, titles((RecyclerView) next.findViewById(R.id.recyclerView1)));
    }

    @Test
    public void drawerChapterAndSectionAreNeededAndDriveTheLibraryList() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        // Tab 1 holds FragmentSck, whose list is filled before the drawer is opened from its nume
        // header.
        MainActivity main = main(1);
        View sck = fragment(main, FragmentSck.class).getView();
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) sck.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> !list.getData().isEmpty());
        click(sck.findViewById(R.id.nume));
        waitFor(() -> main.expandableListView.getExpandableListAdapter() != null);
        // Confirming before any chapter is picked must raise the chapter toast instead of applying
        // the drawer.
        click(main.qd);
        assertEquals("请选择章节", ShadowToast.getTextOfLatestToast());

        ExpandableListAdapter tree = main.expandableListView.getExpandableListAdapter();
        // Group 1 is the second unit of the chapter tree; expanding it and tapping its first child
        // picks section 2050201 under chapter 20502.
        assertEquals("第二单元 位置", ((TextView) tree.getGroupView(1, false, null, main.expandableListView)).getText().toString());
        main.expandableListView.expandGroup(1);
        click(tree.getChildView(1, 0, true, null, main.expandableListView));
        click(main.qd);
        assertEquals("20502", SPUtils.get(main, "zjid", ""));
        assertEquals("2050201", SPUtils.get(main, "xjid", ""));
        // The expected rows come from the search endpoint with type 0, an empty search string and
        // the section id as catalogueId, in the current subject 2 and grade 5.
        List<String> expected = titles(call("/api/index/search", token, "type", "0", "searchStr", "", "catalogueId", "2050201",
                "subjectId", "2", "gradeId", "5"));
        // A non-empty answer keeps the equality below from passing on two empty lists.
        assertFalse(expected.isEmpty());
        // titlesOf reads the adapter's data beans rather than row views, so rows not yet laid out
        // are counted too.
        waitFor(() -> titlesOf(list).equals(expected));
        // The library header joins subject, grade and chapter name with single spaces.
        assertEquals("数学 五年级 第二单元 位置", text(sck, R.id.nume));
    }

    @Test
    public void homeShownAgainFollowsTheContextPickedInTheLibraryDrawer() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        MainActivity main = main(0);
        View home = fragment(main, FragmentHome.class).getView();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.recyclerView2)).getAdapter() != null);
        click(main.imgAdd);
        // Opens the drawer from the library tab instead of the home header, so the context is
        // changed while home is hidden.
        click(fragment(main, FragmentSck.class).getView().findViewById(R.id.nume));
        click(main.xueke);
        waitFor(() -> main.recyclerView1.getAdapter() != null && main.recyclerView1.getAdapter().getItemCount() == 10);
        awaitCalls();
        click(item(main.recyclerView1, 3));
        waitFor(() -> main.nianji.getText().toString().equals("八年级"));
        // Settles the requests set off by the subject and grade change before the chapter tree is
        // read and its first child picked.
        awaitCalls();
        ExpandableListAdapter tree = main.expandableListView.getExpandableListAdapter();
        main.expandableListView.expandGroup(0);
        click(tree.getChildView(0, 0, true, null, main.expandableListView));
        click(main.qd);
        // Returning to home must pick up the context confirmed in the library drawer, both on the
        // header and in the hot list below.
        click(main.rbHome);
        assertEquals("物理 八年级", text(home, R.id.text_cela));
        List<String> physics = titles(call("/api/index/info", token, "gradeId", "8", "subjectId", "4").getAsJsonObject("data").getAsJsonObject("hotMaterialLibraryList"));
        waitFor(() -> titles((RecyclerView) home.findViewById(R.id.recyclerView1)).equals(physics));
    }

    @Test
    public void myTabShowsTheUserAndOpensItsScreens() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        // The user's own record supplies the expected name and phone.
        JsonObject user = call("/api/user/info", token).getAsJsonObject("data");
        View my = fragment(main(3), FragmentMy.class).getView();
        // The my tab shows grade first, then subject, split by a slash; this is the reverse order
        // of the home header.
        waitFor(() -> text(my, R.id.text_subject).equals("五年级/数学"));
        assertEquals(user.get("name").getAsString(), text(my, R.id.text_name));
        click(my.findViewById(R.id.line_setup));
        Intent setUp = awaitStarted();
        assertEquals(SetUpActivity.class.getName(), setUp.getComponent().getClassName());
        // The current phone is handed to the settings screen as oldPhone.
        assertEquals(user.get("phone").getAsString(), setUp.getStringExtra("oldPhone"));
        // lines and screens are parallel arrays: the i-th row must start the i-th screen, so both
        // must keep the same length and order.
        int[] lines = {R.id.line_user, R.id.line_material, R.id.line_collection, R.id.line_history, R.id.line_class,
                R.id.line_catalogue, R.id.line_complaints};
        Class<?>[] screens = {UserMessageActivity.class, MaterialActivity.class, CollectionActivity.class, PlayHistoryActivity.class,
                ClassActivity.class, CatalogueActivity.class, MakeComplaintsActivity.class};
        for (int i = 0; i < lines.length; i++) {
            click(my.findViewById(lines[i]));
            assertEquals(screens[i].getName(), awaitStarted().getComponent().getClassName());
        }
    }

    private static MainActivity main(int tab) {
        // The tab index travels in the pos extra; the tests use 0 for home, 1 for the library and
        // 3 for my.
        return launch(MainActivity.class, new Intent().putExtra("pos", tab));
    }

    private static String text(View root, int id) {
        // The found view is cast to TextView, so an id of another view type throws
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int banners(View home) {
        // Counts banner pages through the adapter of the Banner's first child, cast to ViewPager,
        // rather than counting views drawn.
        return ((ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount();
    }

    private static List<String> titlesOf(BaseQuickAdapter<?, ?> list) {
        List<String> titles = new ArrayList<>();
        for (Object row : list.getData()) {
            // Each data row is cast to HomeSearchBean.DataBean, so the adapter must hold only that
            // bean type.
            titles.add(((HomeSearchBean.DataBean) row).getTitle());
        }
        return titles;
    }

    /** The titles of a list the server answered, as a page ({list: [...]}) or as the data array. */
    private static List<String> titles(JsonObject answer) {
        // A page such as hotMaterialLibraryList has a list key, while the search answer keeps its
        // rows in data. With neither key, getAsJsonArray yields null and null is passed on.
        return titles(answer.has("list") ? answer.getAsJsonArray("list") : answer.getAsJsonArray("data"));
    }
}
