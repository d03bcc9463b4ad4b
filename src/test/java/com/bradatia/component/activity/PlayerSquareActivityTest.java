/*
 * Tests open PlayerSquareActivity as member 10001 against a ServerSession. They check the game
 * tabs, the first game's newest-first video list, that the heart and star change the video on the
 * server, and that an SVIP member's lists start no ad loading. Game lists are
 * PlayerSquareGameListFragment instances nested inside other fragments, so videoList and adLists
 * search every FragmentManager recursively. The server's data is read by reflection in video, and
 * tearDown destroys the activity if one was built.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.fragment.PlayerSquareGameListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 46: the player square PlayerSquareActivity has a tab per game the server lists; a game's list shows the
 * players' videos of that game, and the heart and the star on a video like and collect it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSquareActivityTest {

    private ServerSession session;
    /**
     * Stays null when a test fails before building the activity, which tearDown checks.
     */
    private ActivityController<PlayerSquareActivity> square;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.laterRun();
        session.logIn("10001");
    }

    @After
    public void tearDown() {
        if (square != null) {
            square.pause().stop().destroy();
        }
        session.stop();
    }

    /**
     * The first game's newest-first list (its 最新 tab) once it shows videos, searched through the nested fragments
     * (the 最热 list and the next game's load beside it, in any order).
     */
    private static ListView videoList(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // A list is matched by its arguments, game_id 1001 and sort "time", and must have a
            // view, because the lists of other sorts and games sit in the same managers.
            if (fragment instanceof PlayerSquareGameListFragment && fragment.getView() != null
                    && "1001".equals(fragment.getArguments().getString("game_id"))
                    && "time".equals(fragment.getArguments().getString("sort"))) {
                ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.pulltorefresh)).getRefreshableView();
                // Returns only once the adapter has rows; until treats null as not yet and keeps
                // polling while the list loads.
                if (list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                    return list;
                }
            }
            // Only added fragments are searched, since an unattached fragment's
            // getChildFragmentManager throws.
            ListView inner = fragment.isAdded() ? videoList(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void gameTabsVideosLikeAndCollect() {
        square = Robolectric.buildActivity(PlayerSquareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerSquareActivity.class)).setup();
        PlayerSquareActivity activity = square.get();
        TabLayout tabs = activity.findViewById(R.id.player_square_tablayout);
        // The server lists two games, the first being "星际赛车".
        assertTrue("game tabs", until(() -> tabs.getTabCount() == 2, 10000));
        assertEquals("星际赛车", tabs.getTabAt(0).getText().toString());

        assertTrue("videos of the first game", until(() -> videoList(activity.getSupportFragmentManager()) != null, 10000));
        ListView list = videoList(activity.getSupportFragmentManager());
        // 星际赛车 (1001) has two shared videos, the newest first
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertEquals("赛车漂移", ((TextView) row.findViewById(R.id.square_game_list_desc)).getText().toString());

        Screen.tap(row.findViewById(R.id.square_game_list_like));
        Screen.tap(row.findViewById(R.id.square_game_list_collection));
        // The polls below read the object returned here, so they see the like and the collect only
        // if the server changes that object in place.
        JsonObject video = video("20004");
        assertTrue("liked", until(() -> video.get("flower_count").getAsInt() == 1, 10000));
        // Collecting adds a collected_by array holding the collector's id.
        assertTrue("collected", until(() -> video.has("collected_by"), 10000));
        assertEquals("10001", video.getAsJsonArray("collected_by").get(0).getAsString());
    }

    @Test
    public void anSvipSwipesTheGamesAndListsWithoutAds() {
        // The server's member is raised to level 3 and the member logs in again before the square
        // opens.
        session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("level", "3");
        session.logIn("10001");
        square = Robolectric.buildActivity(PlayerSquareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayerSquareActivity.class)).setup();
        PlayerSquareActivity activity = square.get();
        assertTrue("videos of the first game", until(() -> videoList(activity.getSupportFragmentManager()) != null, 10000));

        // The hot sort and the second game's tab add more lists, and after 300 ms none of them may
        // have created an ad delegate.
        Screen.tap(activity.findViewById(R.id.square_game_hot));
        ((TabLayout) activity.findViewById(R.id.player_square_tablayout)).getTabAt(1).select();
        ServerSession.run(300);
        assertEquals(0, adLists(activity.getSupportFragmentManager()));
    }

    /** The game lists, in the nested fragments, that have started loading ads. */
    private static int adLists(FragmentManager manager) {
        int count = 0;
        for (Fragment fragment : manager.getFragments()) {
            // A list counts when its adDelegate is set; nested counts are added, so every level of
            // fragments is covered.
            if (fragment instanceof PlayerSquareGameListFragment && ((PlayerSquareGameListFragment) fragment).adDelegate != null) {
                count++;
            }
            count += fragment.isAdded() ? adLists(fragment.getChildFragmentManager()) : 0;
        }
        return count;
    }

    private JsonObject video(String id) {
        // Searches the server's private videos array by id and fails the test on an unknown id,
        // rather than returning null.
        for (JsonElement e : (JsonArray) ReflectionHelpers.getField(session.server.api(), "videos")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no video " + id);
    }
}
