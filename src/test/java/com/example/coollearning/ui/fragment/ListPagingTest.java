/*
 * Eleven uploads are created, so the first page of 10 fills and a second page holds one item. A
 * scroll made while failingRequests holds the client back sends one request that fails and leaves
 * the list unchanged. A later scroll asks again and appends the eleventh item. Once a page comes
 * back empty, a further scroll sends no request at all. failingRequests counts calls by capping
 * the dispatcher at one running call and filling that slot with a request to a local socket that
 * never answers.
 */
package com.example.coollearning.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.bean.FragmentMyUploadBean;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.activity.MaterialActivity;
import com.ysxsoft.common_base.adapter.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** ListManager's paging, through the my-uploads list (pages of 10, grouped by day). */
public class ListPagingTest extends AppTest {
    @Test
    public void scrollingAppendsPagesUntilAnEmptyOneAndAFailedPageIsAskedForAgain() throws Exception {
        String token = signIn();
        List<String> uploaded = new ArrayList<>();
        // Eleven is one more than the page size, so exactly one item spills onto page 2.
        for (int i = 1; i <= 11; i++) {
            uploaded.add("分页素材" + i);
            call("/back/materialLibrary/addV2", token, "title", "分页素材" + i, "type", "0", "videoUrl", "http://files.example/" + i + ".jpg");
        }
        FragmentMyUpload uploads = myUploads();
        BaseQuickAdapter<FragmentMyUploadBean.DataBean, ?> list = uploads.manager.getAdapter();
        // Items are counted across all day groups, not by rows in the adapter.
        waitFor(() -> titles(list).size() == 10);

        // Exactly one next-page request must be made for the scroll.
        assertEquals(1, failingRequests(() -> scrollToEnd(uploads.recyclerView)));
        awaitCalls();
        // The cancelled page must leave the first 10 items in place.
        assertEquals(10, titles(list).size());
        scrollToEnd(uploads.recyclerView);
        waitFor(() -> titles(list).size() == 11);
        // getData counts day groups, not items, so the 11 items here sit in 2 groups.
        assertEquals(2, list.getData().size());
        assertEquals(new HashSet<>(uploaded), new HashSet<>(titles(list)));

        // This scroll's request returns an empty page, after which another scroll must enqueue
        // nothing.
        scrollToEnd(uploads.recyclerView);
        awaitCalls();
        assertEquals(0, failingRequests(() -> scrollToEnd(uploads.recyclerView)));
        assertEquals(11, titles(list).size());
    }

    private static FragmentMyUpload myUploads() {
        return fragment(launch(MaterialActivity.class, new Intent().putExtra("pos", 0)), FragmentMyUpload.class);
    }

    private static List<String> titles(BaseQuickAdapter<FragmentMyUploadBean.DataBean, ?> list) {
        List<String> titles = new ArrayList<>();
        for (FragmentMyUploadBean.DataBean day : list.getData()) {
            for (FragmentMyUploadBean.DataBean.ContentBean item : day.getContent()) {
                titles.add(item.getTitle());
            }
        }
        return titles;
    }

    /** Flings the list to its end as a finger would, and lets the fling finish. */
    private static void scrollToEnd(RecyclerView list) {
        // 100000 pixels exceeds the list's length, so the fling reaches the end. Idling the paused
        // main looper for 3 seconds lets the animation and any load-more trigger run.
        list.smoothScrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Runs the action while the app's HTTP client holds back its calls, then cancels them so that they fail; answers how many the action made. */
    private static int failingRequests(Runnable action) throws IOException {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        Dispatcher dispatcher = client.dispatcher();
        // The original limit is restored in finally, so later calls run normally.
        int max = dispatcher.getMaxRequests();
        // Port 0 picks a free port. The socket accepts connections at the operating-system level
        // but is never read from, so the call to it hangs and keeps the single running slot busy.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dispatcher.setMaxRequests(1);
            // The outcome of this blocking call is ignored; onResponse only closes the body.
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
            action.run();
            // The action's calls all wait behind the blocking call, so the queue length is the
            // number it made. cancelAll then fails them together with the blocking call.
            int made = dispatcher.queuedCallsCount();
            dispatcher.cancelAll();
            return made;
        } finally {
            dispatcher.setMaxRequests(max);
        }
    }
}
