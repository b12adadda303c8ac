/*
 * Checks the two search screens against the server. For SearchActivity it covers hot words,
 * results by type, collecting, history and empty states. For SckSearchActivity it covers the type
 * tabs and the basket panel. Each test compares what a screen lists with what the same endpoint
 * returns when called directly with the signed-in token, so the expected lists come from the
 * server and are not fixed data. Helpers turn adapter data or row views into plain string lists
 * that waitFor compares until they match.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.bean.HomeSearchBean;
import com.example.coollearning.bean.Subject;
import com.example.coollearning.host.AppTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ysxsoft.common_base.base.frame.list.ListManager;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppTest {
    @Test
    public void searchOffersHotWordsFindsByTypeCollectsAndOpensAResult() throws Exception {
        String token = signIn();
        SearchActivity.start();
        SearchActivity search = (SearchActivity) follow(awaitStarted());
        // The hot words come from the first page of ten, and the screen must show them in exactly
        // this order.
        List<String> hot = strings(call("/api/hotKeyword/get", token, "pageNum", "1", "pageSize", "10").getAsJsonArray("data"));
        waitFor(() -> texts(search.recyclerView2).equals(hot));
        // Tapping a hot word fills the query box and runs a search, whose list must equal the
        // server's type 0 page for that word.
        click(item(search.recyclerView2, 0));
        assertEquals(hot.get(0), search.editQuery.getText().toString());
        List<String> videos = found(token, hot.get(0), "0");
        waitFor(() -> titles(search.manager).equals(videos));

        search.editQuery.setText("小数");
        // Selecting tab 2 reruns the search for the text already in the box under type 2, without
        // pressing the search button.
        search.tabLayout.getTabAt(2).select();
        List<String> slides = found(token, "小数", "2");
        waitFor(() -> titles(search.manager).equals(slides));
        // The row is found by the title's index in the server's list, which holds because the
        // screen's titles were just shown to equal that list in order.
        View row = item(search.recyclerView, slides.indexOf("小数乘小数 课堂PPT"));
        // After the collect control in the row is tapped, the server's collection list must
        // contain the title.
        guardedClick(row.findViewById(R.id.text_collection));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(call("/back/materialLibrary/getCollectionListByTime", token, "pageNum", "1", "pageSize", "10").toString().contains("小数乘小数 课堂PPT"));
        click(row);
        Intent ppt = awaitStarted();
        assertEquals(SckPPTActivity.class.getName(), ppt.getComponent().getClassName());
        // The slide screen receives the material id as a string extra.
        assertEquals("102", ppt.getStringExtra("id"));
    }

    @Test
    public void librarySearchFindsByTypeAndItsBasketPanelDeletesAndOpensTheEditor() throws Exception {
        String token = signIn();
        // Two materials go into the basket through the API before the screen opens, so its counter
        // starts at 2.
        call("/api/tempMaterial/addByMaterialList", token, "id", "101");
        call("/api/tempMaterial/addByMaterialList", token, "id", "121");
        SckSearchActivity.start();
        SckSearchActivity search = (SckSearchActivity) follow(awaitStarted());
        waitFor(() -> "2".equals(search.number.getText().toString()) && !titles(search.manager).isEmpty());
        search.editQuery.setText("白鹭");
        click(search.textSs);
        List<String> videos = found(token, "白鹭", "0");
        waitFor(() -> titles(search.manager).equals(videos));
        search.tabLayout.getTabAt(1).select();
        List<String> courses = found(token, "白鹭", "1");
        waitFor(() -> titles(search.manager).equals(courses));
        assertTrue(courses.contains("《白鹭》第一课时"));

        // Tapping the frame shows line4, the basket panel, at once, while its list fills only
        // after a load.
        click(search.framelayout);
        assertEquals(View.VISIBLE, search.line4.getVisibility());
        waitFor(() -> texts(search.recyclerView4).equals(List.of("小数乘整数——微课讲解", "《白鹭》朗读示范")));
        click(item(search.recyclerView4, 0).findViewById(R.id.delete));
        waitFor(() -> texts(search.recyclerView4).equals(List.of("《白鹭》朗读示范")));
        // Deleting a row also removes it on the server, leaving one basket entry.
        assertEquals(1, call("/api/tempMaterial/getList", token).getAsJsonArray("data").size());
        click(search.go);
        Intent editor = awaitStarted();
        assertEquals(CoursewareTwoActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the remaining basket as a serializable list under the key anInt, and
        // its single entry has type 0.
        @SuppressWarnings("unchecked")
        List<Subject> passed = (List<Subject>) editor.getSerializableExtra("anInt");
        assertEquals(1, passed.size());
        assertEquals(0, passed.get(0).getType());
        click(search.allDelete);
        waitFor(() -> texts(search.recyclerView4).isEmpty());
        assertEquals("emptying the basket closes its panel over the results", View.GONE, search.line4.getVisibility());
        assertEquals(View.VISIBLE, search.line2.getVisibility());
    }

    @Test
    public void eachSearchIsRecordedInTheHistoryWhichTheDialogClears() throws Exception {
        String token = signIn();
        SearchActivity search = launch(SearchActivity.class, new Intent());
        // Two searches run in a row, and the history list afterwards shows the newer word first.
        search.editQuery.setText("小数");
        click(search.textSs);
        waitFor(() -> !titles(search.manager).isEmpty());
        search.editQuery.setText("白鹭");
        click(search.textSs);
        waitFor(() -> titles(search.manager).contains("《白鹭》朗读示范"));
        // Clearing the query brings back line1 with the history in place of results.
        search.editQuery.setText("");
        assertEquals(View.VISIBLE, search.line1.getVisibility());
        waitFor(() -> texts(search.recyclerView1).equals(List.of("白鹭", "小数")));
        // Outstanding calls are awaited first, so the delete does not interleave with requests
        // from the searches.
        awaitCalls();

        click(search.delete);
        // The delete asks for confirmation in a dialog whose qd button confirms, and the server's
        // history is empty afterwards.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.qd));
        waitFor(() -> "历史记录已清除".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(search.recyclerView1).isEmpty());
        assertEquals(0, call("/api/searchHistory/getList", token).getAsJsonArray("data").size());
    }

    @Test
    public void anEmptyWordIsRefusedAndASearchWithoutHitsShowsTheEmptyState() throws Exception {
        signIn();
        SearchActivity search = launch(SearchActivity.class, new Intent());
        // With an empty box the search is refused by a toast, and line2 stays hidden.
        click(search.textSs);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.line2.getVisibility());
        search.editQuery.setText("小数");
        click(search.textSs);
        waitFor(() -> !titles(search.manager).isEmpty());
        assertEquals(MultipleStatusView.STATUS_CONTENT, search.multipleStatusView.getViewStatus());
        // A word with no hits empties the list and switches the status view from content to empty.
        search.editQuery.setText("没有这样的素材");
        click(search.textSs);
        waitFor(() -> titles(search.manager).isEmpty());
        assertEquals(MultipleStatusView.STATUS_EMPTY, search.multipleStatusView.getViewStatus());
    }

    /** The server's first page for the word and type. */
    private static List<String> found(String token, String word, String type) throws IOException {
        // pageNum 1 and pageSize 10 limit this to the first ten hits, so equality also needs the
        // screen to hold only its first page.
        return titles(call("/api/index/search", token, "searchStr", word, "type", type, "pageNum", "1", "pageSize", "10").getAsJsonArray("data"));
    }

    /**
     * Each element is read with getAsString, so the array must hold only primitives such as
     * strings.
     */
    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    /**
     * Reads the manager's adapter data, so titles can be compared before any view is bound.
     */
    private static List<String> titles(ListManager<HomeSearchBean.DataBean> manager) {
        List<String> titles = new ArrayList<>();
        for (HomeSearchBean.DataBean row : manager.getAdapter().getData()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /** The first text of each row of a list (a word list or the basket). */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // A null adapter means nothing has loaded yet, and it yields an empty list instead of
        // failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            // Word-list rows carry text_bane and basket rows carry title, and whichever is present
            // is read.
            TextView text = row.findViewById(R.id.text_bane) != null ? row.findViewById(R.id.text_bane) : row.findViewById(R.id.title);
            texts.add(text.getText().toString());
        }
        return texts;
    }
}
