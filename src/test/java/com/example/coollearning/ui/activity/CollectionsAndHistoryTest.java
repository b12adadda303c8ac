/*
 * Drives the collection and play-history screens end to end. Each test signs in, uses the returned
 * token in server calls that collect or view items, then opens a screen and reads titles out of
 * its tab fragments' lists. The collections and view helpers both start an activity and follow the
 * launched Intent, so screens are reached in the order a user would reach them.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.fragment.CollectionKjFragment;
import com.example.coollearning.ui.fragment.CollectionScFragment;
import com.example.coollearning.ui.fragment.PlayHistoryScFragment;
import com.ysxsoft.common_base.view.widgets.MultipleStatusView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

public class CollectionsAndHistoryTest extends AppTest {
    @Test
    public void collectionsListTheUsersMaterialsAndCourseware() throws Exception {
        // The token ties the collection calls to the same user whose collections screen opens
        // next.
        String token = signIn();
        // Collecting material 102 and course 501 before the screen opens gives each tab exactly
        // one row on its first load.
        call("/back/materialLibrary/collection", token, "id", "102");
        call("/api/course/collection", token, "id", "501");
        CollectionActivity screen = collections();
        RecyclerView materials = list(fragment(screen, CollectionScFragment.class));
        assertEquals(Collections.singletonList("小数乘小数 课堂PPT"), texts(materials, R.id.text));
        click(row(materials, 0));
        Intent details = awaitStarted();
        assertEquals(SckPPTActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("id"));
        // text5 switches to the courseware tab, and that tab's fragment list is read only after
        // this click.
        click(screen.findViewById(R.id.text5));
        assertEquals(Collections.singletonList("小数乘法 单元复习"), texts(list(fragment(screen, CollectionKjFragment.class)), R.id.text));
    }

    @Test
    public void uncollectingTakesTheItemOffTheCollections() throws Exception {
        String token = signIn();
        call("/back/materialLibrary/collection", token, "id", "103");
        call("/api/course/collection", token, "id", "502");
        CollectionActivity screen = collections();
        click(screen.findViewById(R.id.text5));
        for (Class<? extends Fragment> tab : Arrays.asList(CollectionScFragment.class, CollectionKjFragment.class)) {
            RecyclerView list = list(fragment(screen, tab));
            // The row is looked up once before awaitCalls and again after it, so the star count is
            // read from the row shown once pending calls are done.
            row(list, 0);
            awaitCalls();
            TextView star = row(list, 0).findViewById(R.id.text_sc);
            int count = Integer.parseInt(star.getText().toString());
            // Advancing the main looper clock one second keeps this click from falling within a
            // second of the previous one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            click(star);
            // The count must drop by exactly one, e.g. a star showing 5 must come to read 4,
            // before the toast is checked.
            waitFor(() -> star.getText().toString().equals(String.valueOf(count - 1)));
            assertEquals("收藏取消", ShadowToast.getTextOfLatestToast());
        }
        // A fresh CollectionActivity loads both tabs again, so reaching the empty status shows the
        // uncollects were stored and not just shown.
        CollectionActivity again = collections();
        click(again.findViewById(R.id.text5));
        for (Class<? extends Fragment> tab : Arrays.asList(CollectionScFragment.class, CollectionKjFragment.class)) {
            MultipleStatusView status = fragment(again, tab).getView().findViewById(R.id.multipleStatusView);
            waitFor(() -> status.getViewStatus() == MultipleStatusView.STATUS_EMPTY);
        }
    }

    @Test
    public void viewedMaterialsShowInPlayHistoryUnderTheDayNewestFirst() throws Exception {
        signIn();
        // Material 110 is viewed twice with 102 in between, so the expected list (110 once, then
        // 102) checks both single entries per item and newest first.
        view("110", "解简易方程 PPT");
        view("102", "小数乘小数 课堂PPT");
        view("110", "解简易方程 PPT");
        PlayHistoryActivity.start();
        PlayHistoryActivity screen = (PlayHistoryActivity) follow(awaitStarted());
        RecyclerView days = list(fragment(screen, PlayHistoryScFragment.class));
        // The day header must equal today's date in yyyy-MM-dd in the default time zone, with all
        // three views under that one day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(Collections.singletonList(today), texts(days, R.id.text_date));
        // Each day row holds its own nested list, recyclerViewc, of the items viewed that day.
        RecyclerView items = row(days, 0).findViewById(R.id.recyclerViewc);
        assertEquals(Arrays.asList("解简易方程 PPT", "小数乘小数 课堂PPT"), texts(items, R.id.text_title));
    }

    private static CollectionActivity collections() throws Exception {
        CollectionActivity.start();
        return (CollectionActivity) follow(awaitStarted());
    }

    /**
     * Waiting until the title view shows the expected title marks this view as loaded before the
     * next one starts.
     */
    private static void view(String id, String title) throws Exception {
        SckPPTActivity.start(id);
        Activity details = follow(awaitStarted());
        TextView shown = details.findViewById(R.id.title);
        waitFor(() -> title.equals(shown.getText().toString()));
    }
}
