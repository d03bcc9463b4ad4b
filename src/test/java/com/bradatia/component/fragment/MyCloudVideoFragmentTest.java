/*
 * Drives member 10001's cloud video page inside the main screen's video tab against the test
 * server. It covers the listing and playback, restoring an old video, keeping one due for deletion
 * and deleting another, the SVIP-only download, sharing, reloading on a tab switch and ordering a
 * recommendation slot. A VideoTab holds the session, the main activity and the helpers; a fresh
 * one is made before each case and stopped after it. Each case first calls openCloud, then works
 * on rows found by title in the on-screen list and on the VideoImage entries behind the page, and
 * reads the server's JSON records through reflection.
 */
package com.bradatia.component.fragment;

import static com.bradatia.component.fragment.VideoTab.lastToast;
import static com.bradatia.component.fragment.VideoTab.started;
import static com.bradatia.component.fragment.VideoTab.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.ActivityActivity;
import com.bradatia.component.activity.ShareActivity;
import com.bradatia.component.dialog.VideoSharePaymentDialog;
import com.bradatia.data.model.entity.VideoImage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 28: the cloud page lists the member's videos from the server; a video plays, an old one is restored first,
 * one the server is about to delete can be kept, a video is deleted, and a download is for SVIP members (the server
 * is asked before it starts); a video is shared from its row; the page reloads when its tab is shown. Job 28: 申请推荐位 orders the server's goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCloudVideoFragmentTest {

    private VideoTab tab;

    @Before
    public void setUp() throws Exception {
        // A new VideoTab for each case, stopped in tearDown even when an assertion fails.
        tab = new VideoTab();
    }

    @After
    public void tearDown() {
        tab.stop();
    }

    @Test
    public void listsTheMembersVideosAndPlaysOne() {
        openCloud("10001");
        // Only the entries with ad mold 0 count, in list order.
        assertEquals(List.of("第一次录屏", "旧版录屏", "过期的视频"), titles());
        // no ad filled: the row shows none of the ad kinds' views
        for (int ad : new int[]{R.id.mycloudvideo_ad_title, R.id.mycloudvideo_source_ad_title, R.id.hw_ad_title,
                R.id.app_download_btn, R.id.honor_ad_referrals}) {
            // isShown is false if the view or any of its parents is hidden.
            assertFalse(row("第一次录屏").findViewById(ad).isShown());
        }

        // Called before the tap so the started list read afterwards holds only what the cover tap
        // opened.
        started(null);
        Screen.tap(row("第一次录屏").findViewById(R.id.mycloudvideo_cover));
        // Exactly one player activity is expected, given the video's file address as its url
        // extra.
        List<Intent> played = started(ActivityActivity.class);
        assertEquals(1, played.size());
        // the address where the server serves the video's file
        assertEquals(tab.session.server.url() + "/files/video/10001/20001.mp4", played.get(0).getStringExtra("url"));
    }

    @Test
    public void anOldVideoIsRestoredBeforeItPlays() {
        openCloud("10001");
        // The old-video marker is visible before the restore and hidden after it.
        assertEquals(View.VISIBLE, row("旧版录屏").findViewById(R.id.id_old_video_layout).getVisibility());

        started(null);
        Screen.tap(row("旧版录屏").findViewById(R.id.mycloudvideo_cover));
        // A tap on an old video's cover asks first; agreeing restores it on the server instead of
        // playing it, so no player starts and the toast 视频已恢复 (video restored) shows.
        tapInDialog(R.id.id_agree_tv);
        // isPlayable turns true on the VideoImage once the restore answer is back, so it is
        // polled.
        assertTrue(ServerSession.until(() -> video("旧版录屏").isPlayable(), 5000));
        assertEquals("视频已恢复", lastToast());
        assertTrue(started(ActivityActivity.class).isEmpty());
        assertEquals(View.GONE, row("旧版录屏").findViewById(R.id.id_old_video_layout).getVisibility());
    }

    @Test
    public void aVideoAboutToBeDeletedIsKeptAndAnotherDeleted() {
        openCloud("10001");
        View notice = row("过期的视频").findViewById(R.id.id_delete_show);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("该视频已超过云端保存期限，即将删除，开通会员可长期保存",
                ((TextView) notice.findViewById(R.id.id_tv_delete_show)).getText().toString());

        Screen.tap(notice.findViewById(R.id.id_cancenl_delete_show));
        // The cancel in the notice sets is_pre_del to "0" on the video's delete tip, and the
        // notice is hidden.
        assertTrue(ServerSession.until(() -> "0".equals(video("过期的视频").getDeleteTip().getIs_pre_del()), 5000));
        assertEquals(View.GONE, row("过期的视频").findViewById(R.id.id_delete_show).getVisibility());

        Screen.tap(row("第一次录屏").findViewById(R.id.mycloudvideo_delete));
        // A delete goes through a confirm dialog; the list then loses that title and keeps the
        // other two in order.
        tapInDialog(R.id.videomanagerdelete_confirm);
        assertTrue(ServerSession.until(() -> !titles().contains("第一次录屏"), 5000));
        assertEquals(List.of("旧版录屏", "过期的视频"), titles());
    }

    @Test
    public void aDownloadIsForSvipAndAskedOfTheServer() {
        openCloud("10001");
        started(null);
        download("第一次录屏");
        // A member who is not SVIP gets one started activity, a recharge screen, and the video
        // gets no download entity id.
        List<Intent> next = started(null);
        assertEquals(1, next.size());
        assertTrue(next.get(0).getComponent().getClassName(), next.get(0).getComponent().getClassName().contains("Recharge"));
        assertEquals(null, video("第一次录屏").getSupportLoadEntity().entityid);

        // The level is raised to "3" on the server and the member logs in again, so the second try
        // runs as SVIP.
        tab.session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        tab.session.logIn("10001");
        download("第一次录屏");
        // the server knows the video, so the download of that video starts
        assertTrue(ServerSession.until(() -> "20001".equals(video("第一次录屏").getSupportLoadEntity().entityid), 5000));
        // isSucced reaches 1 when the download has finished; the file's length is then kept to
        // compare after the next tap.
        assertTrue(ServerSession.until(() -> video("第一次录屏").getSupportLoadEntity().isSucced == 1, 20000));
        File file = new File(video("第一次录屏").getSupportLoadEntity().path);
        long length = file.length();
        // a second 下载 finds the file downloaded, and leaves it as it is
        Screen.tap(row("第一次录屏").findViewById(R.id.mycloudvideo_cloud_load));
        // The second tap reports 文件已下载成功！ (file downloaded), and 500 ms later the length is
        // unchanged.
        assertEquals("文件已下载成功！", lastToast());
        ServerSession.run(500);
        assertEquals(length, file.length());
        // and so does another's through the 下载 of its row
        Screen.tap(row("过期的视频").findViewById(R.id.mycloudvideo_cloud_load));
        // Another video's download starts from its row's own download button, shown by its entity
        // id 20003.
        assertTrue(ServerSession.until(() -> "20003".equals(video("过期的视频").getSupportLoadEntity().entityid), 5000));
    }

    @Test
    public void aVideoIsSharedFromItsRow() {
        openCloud("10001");
        started(null);
        Screen.tap(row("第一次录屏").findViewById(R.id.mycloudvideo_share));
        List<Intent> sheets = started(ShareActivity.class);
        assertEquals(1, sheets.size());
        // The sheet is opened for the cloud page, marked by PAGE_MYCLOUDVIDEO in its page extra.
        assertEquals(ShareActivity.PAGE_MYCLOUDVIDEO, sheets.get(0).getIntExtra("page", 0));

        // Built from the intent the row started; tapping WeChat finishes it, and it is destroyed
        // so it does not outlive the case.
        ActivityController<ShareActivity> sheet = Robolectric.buildActivity(ShareActivity.class, sheets.get(0)).setup();
        Screen.tap(sheet.get().findViewById(R.id.share_wx));
        assertTrue("the sheet closes", sheet.get().isFinishing());
        sheet.pause().stop().destroy();
    }

    @Test
    public void theCloudTabReloadsWhenShown() {
        openCloud("10001");
        // Switching to the local tab first makes the later cloud tap a fresh show of the cloud
        // page.
        Screen.tap(tab.main.get().findViewById(R.id.videomanager_tab_local));
        // meanwhile the server no longer keeps a video (deleted from another phone)
        for (JsonElement video : ReflectionHelpers.<JsonArray>getField(tab.session.server.api(), "videos")) {
            if ("第一次录屏".equals(video.getAsJsonObject().get("title").getAsString())) {
                video.getAsJsonObject().addProperty("deleted", true);
            }
        }
        Screen.tap(tab.main.get().findViewById(R.id.videomanager_tab_cloud));
        assertTrue(ServerSession.until(() -> !titles().contains("第一次录屏"), 5000));
    }

    @Test
    public void aRecommendationSlotOrdersTheGoodsPicked() {
        // 300 coins set on the member show as the balance in the payment dialog.
        tab.session.server.api().member("10001").addProperty("currency", "300");
        openCloud("10001");
        // The row's state button opens the goods dialog after the server answers, so the test
        // waits for it to be the latest dialog and showing.
        Screen.tap(row("旧版录屏").findViewById(R.id.mycloudvideo_state));
        assertTrue("the goods are offered", ServerSession.until(() -> ShadowDialog.getLatestDialog() instanceof VideoSharePaymentDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("余额：300", ((TextView) dialog.findViewById(R.id.videoshare_playment_money_balance)).getText().toString());

        Screen.tap(dialog.findViewById(R.id.videoshare_playment_pay));
        // Paying creates an order the server leaves unpaid, reported as 订单未支付 (order not paid);
        // the newest order names goods 51001 and is not paid.
        assertTrue(ServerSession.until(() -> "订单未支付".equals(lastToast()), 5000));
        JsonArray orders = ReflectionHelpers.getField(tab.session.server.api(), "orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals("51001", order.get("coin_id").getAsString());
        assertFalse(order.get("paid").getAsBoolean());
    }

    /**
     * Signs the member in, opens the video tab and its cloud page, and waits for the server's list.
     */
    private void openCloud(String member) {
        tab.session.logIn(member);
        tab.open();
        Screen.tap(tab.main.get().findViewById(R.id.videomanager_tab_cloud));
        // Waits until the server's list has filled the page, then lets 300 ms of further work run
        // before rows are looked up.
        assertTrue(ServerSession.until(() -> !titles().isEmpty(), 5000));
        ServerSession.run(300);
    }

    private void download(String title) {
        // The row's more button opens a popup menu; in this test its pop_local_video_bottom_edit
        // entry is what starts a download.
        Screen.tap(row(title).findViewById(R.id.cloud_video_right_container_more));
        ServerSession.run(100);
        // After 100 ms for it to open, the popup is read from the shadow application as the latest
        // one shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screen.tap(menu.getContentView().findViewById(R.id.pop_local_video_bottom_edit));
        ServerSession.run(300);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (VideoImage video : tab.manager().myCloudVideoFragment.data) {
            // Entries with any ad mold other than 0 are left out.
            if (video.getAdMold() == 0) {
                titles.add(video.getTitle());
            }
        }
        return titles;
    }

    private VideoImage video(String title) {
        // Searches every entry, ad ones included, and fails the test with the known titles when
        // none matches.
        for (VideoImage video : tab.manager().myCloudVideoFragment.data) {
            if (title.equals(video.getTitle())) {
                return video;
            }
        }
        throw new AssertionError("no cloud video " + title + " in " + titles());
    }

    private View row(String title) {
        // Lays the tab out first so the ListView has child views for the current data; only rows
        // that are on screen as children can be found.
        tab.layout();
        android.widget.ListView list = tab.main.get().findViewById(R.id.mycloudvideo_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mycloudvideo_title);
            // Children without a title view are skipped.
            if (name != null && title.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + title);
    }
}
