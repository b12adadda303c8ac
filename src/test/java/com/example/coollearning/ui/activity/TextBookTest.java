/*
 * Exercises the textbook screens for a user signed in with subject id "2" and grade id "5". The
 * list must match the server's first search page. A book's pages are browsed and one page is added
 * to the basket, and a repeated add is refused. The catalogue picker stores the chosen ids, and
 * the search screen filters and opens books. Expected values are fetched from the same API with
 * the sign-in token, so the assertions follow server data rather than fixed lists.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.coollearning.R;
import com.example.coollearning.bean.CoursewareContentBean;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.utils.SPUtils;
import com.google.gson.JsonArray;
import com.ysxsoft.common_base.base.frame.list.ListManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class TextBookTest extends AppTest {
    @Test
    public void textbooksOfTheContextAreReadPageByPageAndAPageGoesToTheBasketOnce() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        TextBookActivity.start();
        TextBookActivity books = (TextBookActivity) follow(awaitStarted());
        // This is the query the list is expected to make: type "3", an empty search, no catalogue,
        // page 1 of 10. The titles must match in order.
        List<String> expected = titles(call("/api/index/search", token, "type", "3", "searchStr", "", "catalogueId", "", "subjectId", "2",
                "gradeId", "5", "pageNum", "1", "pageSize", "10").getAsJsonArray("data"));
        waitFor(() -> titles(books.manager).equals(expected));
        // The row is found by its title's index in the expected list, so the test does not depend
        // on the book's position.
        click(item(books.recyclerView, expected.indexOf("人教版五年级数学上册 第一单元")));
        Intent opened = awaitStarted();
        assertEquals("105", opened.getStringExtra("id"));
        TextBookDetailsActivity book = (TextBookDetailsActivity) follow(opened);
        // "1/5" means the first of five pages.
        waitFor(() -> "1/5".equals(book.textNumber.getText().toString()));
        assertEquals("人教版五年级数学上册 第一单元", book.title.getText().toString());
        // On the first page, last stays at 1. The two nexts then go 1 → 2 → 3, which gives "3/5".
        click(book.last);
        click(book.next);
        click(book.next);
        assertEquals("3/5", book.textNumber.getText().toString());
        click(book.add);
        // The first add sets the button text to 已加入 and shows a toast. The second add is refused,
        // and the server keeps exactly one entry, titled with the page 3 suffix.
        waitFor(() -> "已加入".equals(book.add.getText().toString()));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        click(book.add);
        waitFor(() -> "添加失败，请重新添加".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray basket = call("/api/tempMaterial/getList", token).getAsJsonArray("data");
        assertEquals(1, basket.size());
        assertEquals("人教版五年级数学上册 第一单元 第3页", basket.get(0).getAsJsonObject().get("title").getAsString());

        // line1 opens the catalogue. Group 1 is the second group and child 0 its first section.
        // After qd, the preferences hold subjectId "2" and xjid "2050201".
        click(books.line1);
        waitFor(() -> books.expandableListView.getExpandableListAdapter() != null);
        books.expandableListView.expandGroup(1);
        click(books.expandableListView.getExpandableListAdapter().getChildView(1, 0, true, null, books.expandableListView));
        click(books.qd);
        assertEquals("2", SPUtils.get(books, "subjectId", ""));
        assertEquals("2050201", SPUtils.get(books, "xjid", ""));

        click(books.sousuo);
        TextBookSearchActivity search = (TextBookSearchActivity) follow(awaitStarted());
        // Before a query is entered, the search list shows the 人教版 book. The query "部编版五年级"
        // removes it, and the 部编版 row then opens id "124".
        waitFor(() -> titles(search.manager).contains("人教版五年级数学上册 第一单元"));
        search.editQuery.setText("部编版五年级");
        click(search.textSs);
        waitFor(() -> !titles(search.manager).contains("人教版五年级数学上册 第一单元"));
        click(item(search.recyclerView, titles(search.manager).indexOf("部编版五年级语文上册 第一单元")));
        assertEquals("124", awaitStarted().getStringExtra("id"));
    }

    @Test
    public void theAuthorCardOpensFromATextbookFoundInTheSearch() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        TextBookActivity.start();
        click(((TextBookActivity) follow(awaitStarted())).sousuo);
        TextBookSearchActivity search = (TextBookSearchActivity) follow(awaitStarted());
        waitFor(() -> titles(search.manager).contains("人教版五年级数学上册 第一单元"));
        // The logo view inside the row, not the row itself, opens the author card. Its name must
        // match getAuthor for id "105", the same book opened above.
        click(item(search.recyclerView, titles(search.manager).indexOf("人教版五年级数学上册 第一单元")).findViewById(R.id.logo));
        Activity card = follow(awaitStarted());
        TextView name = card.findViewById(R.id.name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals(call("/api/course/getAuthor", token, "id", "105").getAsJsonObject("data").get("name").getAsString(), name.getText().toString());
    }

    /**
     * Reads the adapter's current rows in order; the result is an empty list while nothing is
     * loaded.
     */
    private static List<String> titles(ListManager<CoursewareContentBean> manager) {
        List<String> titles = new ArrayList<>();
        for (CoursewareContentBean row : manager.getAdapter().getData()) {
            titles.add(row.getTitle());
        }
        return titles;
    }
}
