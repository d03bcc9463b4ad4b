/*
 * Hosts the recommended feed fragment in a bare FragmentActivity, with member 10001 logged in on a
 * later run of the ServerSession. firstVideo() waits for the server's four videos to reach the
 * pager, lays the window out at 480x800 so the pager makes its pages, and returns the page shown
 * first; both tests act on that page. The like test reads the server's video record through
 * reflection, and the comment test reads the comment list inside the review dialog.
 */
package com.bradatia.component.fragment;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.view.viewpage.ViewPager;
import com.bradatia.data.model.entity.Comment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Job 44: the recommended feed VideoActivityListFragment2 pages through the server's shared videos, newest first; the
 * heart on a video likes it on the server for the signed-in member; a comment sent from the review dialog shows in
 * the video's comments.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityListFragment2Test {

    private ServerSession session;
    /**
     * Host of the fragment, set by firstVideo() and torn down before the session stops.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.laterRun();
        // Logged in before any feed exists, so the like and the comment go out as member 10001,
        // which the asserts check.
        session.logIn("10001");
    }

    @After
    public void tearDown() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void feedFromTheServerAndLike() {
        View first = firstVideo();
        assertEquals("赛车漂移", ((TextView) first.findViewById(R.id.id_text_title_activity_tv)).getText().toString());

        Screen.tap(first.findViewById(R.id.id_like_layout));
        JsonObject video = video("20004");
        assertTrue("liked on the server", until(() -> video.get("flower_count").getAsInt() == 1, 10000));
        assertEquals("10001", video.getAsJsonArray("flowered_by").get(0).getAsString());
        assertTrue(until(() -> "点赞成功".equals(ServerSession.lastToast()), 5000));
    }

    @Test
    public void aCommentShowsInTheVideosComments() {
        Screen.tap(firstVideo().findViewById(R.id.id_review_layout));
        Dialog review = ShadowDialog.getLatestDialog();
        ((EditText) review.findViewById(R.id.id_review_et)).setText("漂移真帅");
        Screen.tap(review.findViewById(R.id.id_review_send_tv));

        // PullToRefreshListView wraps the actual ListView, which getRefreshableView returns; its
        // adapter is polled because comments load after the send.
        ListView list = ((PullToRefreshListView) review.findViewById(R.id.id_review_recycleview)).getRefreshableView();
        assertTrue("listed", until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        Comment comment = (Comment) list.getAdapter().getItem(0);
        assertEquals("漂移真帅", comment.getContent());
        assertEquals(session.server.api().member("10001").get("nickname").getAsString(), comment.getNickname());
    }

    /**
     * The feed in a host activity, laid out; returns the first video's page.
     */
    private View firstVideo() {
        // the player prepares what it is given, as on a phone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoActivityListFragment2 feed = new VideoActivityListFragment2();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();

        ViewPager pages = feed.getView().findViewById(R.id.id_content_viewpager);
        // The pager gets its adapter only once the server's list has arrived, hence the wait of up
        // to 10 s.
        assertTrue("feed loaded", until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0, 10000));
        PagerAdapter adapter = pages.getAdapter();
        // The server holds four shared videos, and every one must be paged in.
        assertEquals(4, adapter.getCount());
        View decor = host.get().getWindow().getDecorView();
        // Robolectric lays nothing out by itself; without an exact 480x800 measure and layout the
        // pager's height stays 0 and it has no page to return as child 0.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertTrue("the pages fill the screen", pages.getHeight() > 0);
        return pages.getChildAt(0);
    }

    /**
     * Looks a video up by id in the server api's "videos" field, read by reflection; an id with no
     * entry fails the test with an AssertionError.
     */
    private JsonObject video(String id) {
        for (com.google.gson.JsonElement e : (com.google.gson.JsonArray)
                org.robolectric.util.ReflectionHelpers.getField(session.server.api(), "videos")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no video " + id);
    }
}
