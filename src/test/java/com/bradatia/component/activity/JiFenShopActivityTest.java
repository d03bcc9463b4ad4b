/*
 * Logs member 10002 in on a ServerSession and opens the points mall, then waits for the server's
 * goods to appear in its expandable list. It taps the exchange control of one item and follows the
 * captured intent into the detail activity. Both activities are built by hand with Robolectric
 * controllers. tearDown destroys whichever were built, the detail before the mall, and then stops
 * the session.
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
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job 41: the points mall JiFenShopActivity lists the server's goods by category; a goods item opens
 * JiFenShopProductsDetailActivity, which shows the server's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class JiFenShopActivityTest {

    private ServerSession session;
    private ActivityController<JiFenShopActivity> shop;
    private ActivityController<JiFenShopProductsDetailActivity> detail;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10002");
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        if (shop != null) {
            shop.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void goodsListedAndDetailShown() {
        shop = Robolectric.buildActivity(JiFenShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JiFenShopActivity.class)).setup();
        JiFenShopActivity activity = shop.get();
        assertEquals("新手玩家", ((TextView) activity.findViewById(R.id.name_jifen_shop)).getText().toString());

        ExpandableListView list = activity.findViewById(R.id.explistview_jifen_shop);
        // The second wait checks for the rendered item text, not just the adapter's group count,
        // before any row is searched.
        assertTrue("goods listed", until(() -> list.getExpandableListAdapter().getGroupCount() > 0, 10000));
        assertTrue("goods shown", until(() -> !GetCoinIntegralActivityTest.withText(list, "录屏大师鼠标垫").isEmpty(), 10000));
        List<View> mousepad = GetCoinIntegralActivityTest.withText(list, "录屏大师鼠标垫");
        assertFalse(GetCoinIntegralActivityTest.withText(list, "游戏礼包").isEmpty());

        // Climbs from the name's view through its parents until one holds the exchange button, and
        // takes that ancestor as the item's row; the loop has no other stop, so it relies on such
        // an ancestor existing.
        View row = (View) mousepad.get(0).getParent();
        while (row.findViewById(R.id.jifen_shop_item_exchange) == null) {
            row = (View) row.getParent();
        }
        Screen.tap(row.findViewById(R.id.jifen_shop_item_exchange));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // The intent carries the server's id for the mousepad item, 50002, as goods_id.
        assertEquals("50002", intent.getStringExtra("goods_id"));
        detail = Robolectric.buildActivity(JiFenShopProductsDetailActivity.class, intent).setup();
        TextView name = detail.get().findViewById(R.id.productsdetail_name_rich);
        // The detail arrives asynchronously, so the name is polled rather than read once.
        assertTrue("detail shown", until(() -> "录屏大师鼠标垫".contentEquals(name.getText()), 10000));
        // the X5 WebView runs on the system WebView here (no X5 core)
        com.tencent.smtt.sdk.WebView page = detail.get().findViewById(R.id.productsdetail_webview_rich);
        // The wrapped view is unwrapped to an android WebView so its shadow can report the HTML
        // last passed to loadDataWithBaseURL, which must be the server's detail body.
        assertEquals("<p>录屏大师定制鼠标垫</p>", shadowOf((WebView) page.getView()).getLastLoadDataWithBaseURL().data);
    }
}
