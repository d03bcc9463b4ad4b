/*
 * Robolectric tests of ShoppingActivity against a ServerSession's test server. setUp writes a
 * coupon link into every goods item the server holds before any screen asks for goods. The first
 * test waits for the two server tabs and their goods, taps a goods row and checks the
 * WebActivityJS intent and its entity, then checks that each tab's fragment view shows only its
 * own type. The second test recreates the activity and checks that the restored second tab lists
 * its own goods again. shows() lays the window out at a fixed size before searching, so that list
 * rows exist as views.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.fragment.ShoppingFragment;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Job 42: the coupon mall ShoppingActivity takes its tabs from the server, each tab lists the server's goods of its
 * type, and a goods row opens its coupon page in WebActivityJS.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingActivityTest {

    /**
     * The link every goods item gets; the tapped row's WebActivityJSEntity.url must equal it.
     */
    private static final String LINK = "http://shop.example/coupon/1";
    private ServerSession session;
    /**
     * Null until a test builds the activity, which is why tearDown checks it.
     */
    private ActivityController<ShoppingActivity> shop;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // the goods carry their coupon links (the seed leaves them empty)
        JsonArray goods = ReflectionHelpers.getField(session.server.api(), "shop");
        // getField returns the server's own JsonArray, so adding the property here changes the
        // goods the server sends from now on; it must run before the activity is built.
        for (JsonElement item : goods) {
            item.getAsJsonObject().addProperty("link", LINK);
        }
    }

    @After
    public void tearDown() {
        if (shop != null) {
            // The activity goes through pause, stop and destroy before the session stops.
            shop.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void tabsAndGoodsFromTheServer() {
        shop = Robolectric.buildActivity(ShoppingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class)).setup();
        ShoppingActivity activity = shop.get();
        TabLayout tabs = activity.findViewById(R.id.id_tabLayout);
        // The tabs come from the server after setup, so the test polls for up to 10000 ms until
        // two exist.
        assertTrue("tabs", until(() -> tabs.getTabCount() == 2, 10000));
        // Titles are checked by position: index 0 then index 1.
        assertEquals("精选", tabs.getTabAt(0).getText().toString());
        assertEquals("数码", tabs.getTabAt(1).getText().toString());

        View decor = activity.getWindow().getDecorView();
        // Both names must appear before going on, meaning both tabs' lists have been filled.
        assertTrue("goods of both tabs", until(() -> shows(decor, "游戏手柄") && shows(decor, "手机散热器"), 10000));
        List<View> row = GetCoinIntegralActivityTest.withText(decor, "游戏手柄");
        View parent = row.get(0);
        // Climbs the parents from the matched text view until it reaches the row container with
        // id_parent, which is the view the tap goes to.
        while (parent.getId() != R.id.id_parent) {
            parent = (View) parent.getParent();
        }
        Screen.tap(parent);

        // The tap starts WebActivityJS; its serializable extra under ENTITY_KEY carries the page's
        // url and title.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(WebActivityJS.class.getName(), intent.getComponent().getClassName());
        WebActivityJSEntity page = (WebActivityJSEntity) intent.getSerializableExtra(WebActivityJS.ENTITY_KEY);
        assertEquals(LINK, page.url);
        assertEquals("领券购买", page.title);

        // each tab keeps to its own type, though every tab's fragment receives every list answer
        View first = activity.fragment.get(0).getView();
        // activity.fragment index 0 and 1 are the two tabs' fragments, in tab order.
        View second = activity.fragment.get(1).getView();
        assertTrue(shows(first, "游戏手柄"));
        assertFalse(shows(first, "手机散热器"));
        assertTrue(shows(second, "手机散热器"));
        assertFalse(shows(second, "游戏手柄"));
    }

    @Test
    public void eachTabKeepsItsTypeWhenTheScreenIsRecreated() {
        shop = Robolectric.buildActivity(ShoppingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingActivity.class)).setup();
        View before = shop.get().getWindow().getDecorView();
        assertTrue(until(() -> shows(before, "游戏手柄") && shows(before, "手机散热器"), 10000));

        // a turn of the phone: the system recreates the screen and its tabs' fragments
        shop.recreate();
        // After recreate the fragments are the ones the system restored, so they are read from the
        // fragment manager and not from the new activity's own list; only ShoppingFragment ones
        // are kept.
        List<Fragment> tabs = shop.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ShoppingFragment).collect(Collectors.toList());
        assertEquals(2, tabs.size());
        // The second tab must list its own type again after the restore, and not the first tab's
        // goods.
        assertTrue("the second tab lists its own goods again",
                until(() -> shows(tabs.get(1).getView(), "手机散热器"), 10000));
        assertFalse(shows(tabs.get(1).getView(), "游戏手柄"));
    }

    /**
     * Measures the whole window at exactly 480 by 800 and lays it out so lists bind their rows,
     * then searches only under the given root; true when at least one view shows the text.
     */
    private static boolean shows(View root, String text) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 480, 800);
        return !GetCoinIntegralActivityTest.withText(root, text).isEmpty();
    }
}
