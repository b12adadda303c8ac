/*
 * Checks the material viewers against server state. It covers collecting, basket adds and sharing
 * on the video screen, paging and adding a PPT page, toggling collection on the image dialog, like
 * counts, and collecting after a swipe in the video feed. Each on-screen assertion is paired with
 * a read through getDetailsById or the basket list under the same token. icon tells on and off
 * states apart by the resource each compound drawable was created from.
 */
package com.example.coollearning.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.coollearning.R;
import com.example.coollearning.host.AppTest;
import com.example.coollearning.ui.dialog.AddSuccessDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class ViewMaterialTest extends AppTest {
    /**
     * Server material ids, one for each kind of viewer the tests open.
     */
    private static final String VIDEO = "101", PPT = "102", IMAGE = "103";

    @Test
    public void aVideoIsCollectedAddedToTheBasketAndSharedAndAPptPageIsAdded() throws Exception {
        String token = signIn();
        VerticalvideoTwoActivity.start("小数乘整数", "", VIDEO, "0", false, 0, "", 0, 0);
        VerticalvideoTwoActivity video = (VerticalvideoTwoActivity) follow(awaitStarted());
        TextView title = video.findViewById(R.id.title), collect = video.findViewById(R.id.text4);
        // The title is filled in from the server, so the test waits for it before clicking.
        waitFor(() -> title.getText().toString().equals("小数乘整数——微课讲解"));
        guardedClick(collect);
        // Index 1 of getCompoundDrawables is the top drawable, where this view shows its collect
        // state.
        waitFor(() -> icon(collect, 1) == R.mipmap.video_yes);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JsonObject server = details(token, VIDEO);
        assertEquals(1, server.get("ifCollection").getAsInt());
        // The displayed count must equal the server's collectionNum as a string.
        assertEquals(server.get("collectionNum").getAsString(), collect.getText().toString());

        // text3 adds to the basket. The first add shows AddSuccessDialog, and a repeated add gives
        // a refusal toast. The server then holds one entry, with materialId VIDEO.
        click(video.findViewById(R.id.text3));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddSuccessDialog);
        click(video.findViewById(R.id.text3));
        waitFor(() -> "添加失败，请重新添加".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray basket = call("/api/tempMaterial/getList", token).getAsJsonArray("data");
        assertEquals(1, basket.size());
        assertEquals(VIDEO, basket.get(0).getAsJsonObject().get("materialId").getAsString());

        // text2 opens the share dialog. ling_wx answers with a toast. line_bj starts
        // SelectClassActivity, passing the material id and type 1.
        click(video.findViewById(R.id.text2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ling_wx));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        click(video.findViewById(R.id.text2));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.line_bj));
        Intent share = awaitStarted();
        assertEquals(SelectClassActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(VIDEO, share.getStringExtra("id"));
        assertEquals(1, share.getIntExtra("type", 0));

        SckPPTActivity.start(PPT);
        SckPPTActivity ppt = (SckPPTActivity) follow(awaitStarted());
        TextView page = ppt.findViewById(R.id.text_number), add = ppt.findViewById(R.id.add);
        // The PPT viewer starts at "1/6", and next moves it to "2/6".
        waitFor(() -> page.getText().toString().equals("1/6"));
        click(ppt.findViewById(R.id.next));
        assertEquals("2/6", page.getText().toString());
        click(add);
        waitFor(() -> add.getText().toString().equals("已加入"));
        basket = call("/api/tempMaterial/getList", token).getAsJsonArray("data");
        // The last basket entry is read on the expectation that the newest addition comes last.
        // Its url ending in page_2 shows that the page added is the one on screen.
        JsonObject item = basket.get(basket.size() - 1).getAsJsonObject();
        assertEquals(PPT, item.get("materialId").getAsString());
        assertTrue(item.get("url").getAsString().endsWith("/102/page_2.jpg"));
    }

    @Test
    public void collectThenUncollectTogglesTheIconAndTheServerAndARepeatedCollectIsRefused() throws Exception {
        String token = signIn();
        TitleTwoActivity.start(IMAGE);
        TitleTwoActivity screen = (TitleTwoActivity) follow(awaitStarted());
        // The test waits until img has a click listener, because the dialog can only be opened
        // once the screen has wired it.
        waitFor(() -> screen.findViewById(R.id.img).hasOnClickListeners());
        click(screen.findViewById(R.id.img));
        Dialog image = ShadowDialog.getLatestDialog();
        TextView collect = image.findViewById(R.id.text4);
        waitFor(collect::hasOnClickListeners);
        guardedClick(collect);
        waitFor(() -> icon(collect, 1) == R.mipmap.video_yes);
        // awaitCalls lets the app's outstanding requests finish before the server is queried, so
        // the server reflects the toggle.
        awaitCalls();
        assertEquals(1, details(token, IMAGE).get("ifCollection").getAsInt());
        guardedClick(collect);
        waitFor(() -> icon(collect, 1) == R.mipmap.video_no);
        awaitCalls();
        assertEquals(0, details(token, IMAGE).get("ifCollection").getAsInt());

        // Collecting through the API behind the screen's back leaves the screen showing
        // uncollected. The next tap is refused with a toast, and the icon stays video_no.
        call("/back/materialLibrary/collection", token, "id", IMAGE);
        guardedClick(collect);
        waitFor(() -> "您已收藏过".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.video_no, icon(collect, 1));
    }

    @Test
    public void likeCountsShownFollowTheServersAnswer() throws Exception {
        String token = signIn();
        TitleTwoActivity.start(IMAGE);
        TitleTwoActivity screen = (TitleTwoActivity) follow(awaitStarted());
        TextView like = screen.findViewById(R.id.text_zan);
        waitFor(like::hasOnClickListeners);
        int before = details(token, IMAGE).get("likeNum").getAsInt();
        // The like count starts equal to the server's count. For example, with before 3 the first
        // tap shows 4 on both the screen and the server, and the second tap shows 3 again.
        assertEquals("" + before, like.getText().toString());
        click(like);
        // Index 0 of getCompoundDrawables is the left drawable, where the like icon sits.
        waitFor(() -> icon(like, 0) == R.mipmap.icon_zan_yes);
        assertEquals(before + 1, details(token, IMAGE).get("likeNum").getAsInt());
        assertEquals("" + (before + 1), like.getText().toString());
        click(like);
        waitFor(() -> icon(like, 0) == R.mipmap.icon_zan_no);
        assertEquals("" + before, like.getText().toString());

        // The video is liked through the API first. The play screen is started with "7", and that
        // text stays after the refused tap.
        call("/back/materialLibrary/likeIt", token, "id", VIDEO);
        VerticalvideoPlayActivity.start("小数乘整数", "", 0L, VIDEO, "5", "7", false, false);
        VerticalvideoPlayActivity play = (VerticalvideoPlayActivity) follow(awaitStarted());
        TextView playLike = play.findViewById(R.id.text3);
        guardedClick(playLike);
        waitFor(() -> "您已点过赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", playLike.getText().toString());
        assertEquals(R.mipmap.video_zan_no, icon(playLike, 1));

        // Opened with the video id, TitleTwoActivity shows a player whose full-screen button
        // starts VerticalvideoActivity.
        TitleTwoActivity.start(VIDEO);
        TitleTwoActivity clip = (TitleTwoActivity) follow(awaitStarted());
        android.view.View fullScreen = clip.findViewById(R.id.exo_fullscreen_button);
        waitFor(fullScreen::hasOnClickListeners);
        click(fullScreen);
        assertEquals(VerticalvideoActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void collectingInTheVideoFeedAfterASwipeCollectsTheVideoShown() throws Exception {
        String token = signInWithContext("2", "数学", "5", "五年级");
        DouYinActivity.start(1, 0);
        DouYinActivity feed = (DouYinActivity) follow(awaitStarted());
        RecyclerView pages = feed.findViewById(R.id.recyclerView_dy);
        // At least two feed pages must be loaded so that position 1 exists to scroll to.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 1);
        pages.smoothScrollToPosition(1);
        // A one-slot array lets the lambda below store the title view, since a lambda cannot
        // assign a local variable.
        TextView[] title = new TextView[1];
        // The test waits until the scroll has stopped and page 1 is laid out with a non-empty
        // title, so the collect tap applies to that page.
        waitFor(() -> pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && pages.getLayoutManager().findViewByPosition(1) != null
                && (title[0] = pages.getLayoutManager().findViewByPosition(1).findViewById(R.id.title)).length() > 0);
        String shown = title[0].getText().toString();
        guardedClick(feed.findViewById(R.id.text4));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray videos = call("/api/index/search", token, "type", "0", "subjectId", "2", "gradeId", "5").getAsJsonArray("data");
        // Server result index 1 must carry the title shown and ifCollection 1. This proves the
        // collect went to the swiped-to video and not the first one.
        assertEquals(shown, videos.get(1).getAsJsonObject().get("title").getAsString());
        assertEquals(1, videos.get(1).getAsJsonObject().get("ifCollection").getAsInt());
    }

    private static int icon(TextView view, int side) {
        Drawable drawable = view.getCompoundDrawables()[side];
        // Returns 0 when that side has no drawable; otherwise it returns the resource id
        // Robolectric recorded when the drawable was created.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static JsonObject details(String token, String id) throws IOException {
        return call("/back/materialLibrary/getDetailsById", token, "id", id).getAsJsonObject("data");
    }
}
