/*
 * Runs LikeVideoActivity under Robolectric against a ServerSession logged in as member 10002, and
 * reads what its two fragments' grids render. The test first waits for the uploaded-videos grid to
 * fill, then taps the like tab's header and waits for the liked-videos grid. It then taps that
 * grid's first child and inspects the intent the activity started. setUp makes a fresh session and
 * logs in before each test. tearDown takes a built activity down through pause, stop and destroy,
 * and then stops the session.
 */
package com.bradatia.component.activity.videoactivity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.data.model.response.RecommondEntity;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 45: LikeVideoActivity shows the member's uploaded videos and, on the like tab, the videos the member liked,
 * both from the server; a liked video opens the swipe player LikeListVideoActivity at that video.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeVideoActivityTest {

    private ServerSession session;
    /**
     * Kept in a field so tearDown can take the activity down; it stays null if the test fails
     * before buildActivity, which is why tearDown checks it.
     */
    private ActivityController<LikeVideoActivity> likes;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The fragments' grids are checked against this member's records: 10002's upload on the
        // first tab and the video it liked on the second.
        session.logIn("10002");
    }

    @After
    public void tearDown() {
        if (likes != null) {
            // The activity goes down in lifecycle order before the session stops.
            likes.pause().stop().destroy();
        }
        session.stop();
    }

    /** The video titles a fragment's grid holds, each drawn by the grid's adapter as the grid draws its rows. */
    private static List<String> titles(View fragmentView) {
        GridView grid = ((PullToRefreshGridView) fragmentView.findViewById(R.id.id_PullToRefreshGridView)).getRefreshableView();
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // A grid with no adapter yet gives an empty list instead of throwing, so the until polls
        // below keep waiting instead of failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Each row is built with a null convertView, so every call inflates a fresh row. The
            // count comes from the adapter, not from children already laid out.
            View row = adapter.getView(i, null, grid);
            titles.add(((TextView) row.findViewById(R.id.id_content)).getText().toString());
        }
        return titles;
    }

    @Test
    public void myVideosAndLikedVideos() {
        likes = Robolectric.buildActivity(LikeVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LikeVideoActivity.class)).setup();
        LikeVideoActivity activity = likes.get();
        View mine = activity.myLikeFragment.getView();
        View liked = activity.likeVideoFragment.getView();
        // member 10002 uploaded "赛车漂移" and liked 10001's "第一次录屏"
        assertTrue("my videos", until(() -> !titles(mine).isEmpty(), 10000));
        assertEquals(Arrays.asList("赛车漂移"), titles(mine));

        Screen.tap(activity.findViewById(R.id.ab_menu_main_like_tv));
        // Lets the tab switch settle before the fragment's visibility is checked.
        ServerSession.run(100);
        assertTrue(activity.likeVideoFragment.isVisible());
        assertTrue("liked videos", until(() -> !titles(liked).isEmpty(), 10000));
        assertEquals(Arrays.asList("第一次录屏"), titles(liked));

        GridView grid = ((PullToRefreshGridView) liked.findViewById(R.id.id_PullToRefreshGridView)).getRefreshableView();
        // getChildAt(0) is the first laid-out row, which matches adapter position 0 only while the
        // grid is scrolled to its top.
        Screen.tap(grid.getChildAt(0));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertNotNull(player);
        assertEquals(LikeListVideoActivity.class.getName(), player.getComponent().getClassName());
        // Position 0 matches the tapped first row; the "datas" list carries the entities, so the
        // player can swipe from that video to the next.
        assertEquals(0, player.getIntExtra("position", -1));
        @SuppressWarnings("unchecked")
        List<RecommondEntity.ADataBean> videos = (List<RecommondEntity.ADataBean>) player.getSerializableExtra("datas");
        assertEquals("20001", videos.get(0).getId());
    }
}
