package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.pay.OrderState;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.pay.PaymentMonthEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrorex.util.UmengAnalyticsHelper3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Jobs 34 and 35 on Recharge2Activity (RechargeVIPNewFragment): the server's plans, an order for the chosen plan,
 * Alipay started; its answer (not paid) ends the attempt: no result screen, no VIP, the order unpaid. The auto-renew plan opens the Alipay signing page, then the month-pay result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Recharge2ActivityTest {

    private ServerSession session;
    private ActivityController<Recharge2Activity> controller;
    private final List<PaymentEntity> orders = new CopyOnWriteArrayList<>();
    private final List<PaymentMonthEntity> signings = new CopyOnWriteArrayList<>();
    private final List<OrderState> states = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    @Subscribe
    public void onMessage(PaymentEntity entity) {
        orders.add(entity);
    }

    @Subscribe
    public void onMessage(PaymentMonthEntity entity) {
        signings.add(entity);
    }

    @Subscribe
    public void onMessage(OrderState entity) {
        states.add(entity);
    }

    private Recharge2Activity open() {
        controller = Robolectric.buildActivity(Recharge2Activity.class).setup();
        Recharge2Activity activity = controller.get();
        TextView price = activity.findViewById(R.id.vip_price);
        // the server's default plan: the 3-month cell, priced from the SVIP menu
        assertTrue("plans shown", until(() -> price.getText().toString().contains("68"), 10000));
        ServerSession.run(500); // the screen's other start-up answers redraw the cells
        return activity;
    }

    /** Buy: the fragment ignores taps closer than 1.5 s apart (ClickUtils), also across tests. */
    private static void tapBuy(Recharge2Activity activity) throws InterruptedException {
        Thread.sleep(1600);
        Screen.tap(activity.findViewById(R.id.id_buy_btn));
    }

    @Test
    public void buyCreatesAnOrderThatStaysUnpaid() throws Exception {
        session.logIn("10002");
        Recharge2Activity activity = open();
        tapBuy(activity);
        assertTrue("order created", until(() -> !orders.isEmpty(), 10000));
        assertTrue(orders.get(0).getMsg(), orders.get(0).isResult());
        // the order is for the level and price the screen shows
        JsonArray all = ReflectionHelpers.getField(session.server.api(), "orders");
        JsonObject order = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("3", order.get("vip_id").getAsString());
        assertEquals(68, order.get("amount").getAsDouble(), 0);

        // Alipay's PayTask answers here without paying: the fragment shows its failure and stops
        assertTrue(until(() -> "支付失败".equals(ServerSession.lastToast()), 10000));
        controller.pause().resume(); // back from the pay app: nothing is pending any more
        ServerSession.run(5000);
        assertTrue("no order check after a failed payment", states.isEmpty());
        assertNull("no result screen", nextStarted(PayResultActivity.class));
        assertFalse(VipManager.getInstance().isVip());

        DataManager.queryOrderState(orders.get(0).getData().getOrder_no());
        assertTrue(until(() -> !states.isEmpty(), 10000));
        assertEquals("订单未支付", states.get(0).getMsg());
        assertEquals("0", session.server.api().member("10002").getAsJsonObject("vipInfo").get("level").getAsString());
    }

    @Test
    public void autoRenewOpensTheSigningPageThenTheResultScreen() throws Exception {
        // the signing page needs the Alipay app on the phone
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        session.logIn("10002");

        Recharge2Activity activity = open();
        ViewGroup cells = activity.findViewById(R.id.id_month_layout);
        Screen.tap(cells.getChildAt(4).findViewById(R.id.id_month_choose_layout));
        assertTrue(((TextView) activity.findViewById(R.id.vip_price)).getText().toString().contains("12"));

        tapBuy(activity); // the first tap shows the renewal agreement and ticks it
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.mDialogContent);
        assertTrue(agreement.getText().toString(), agreement.getText().toString().contains("将自动续费"));
        assertTrue(signings.isEmpty());
        tapBuy(activity);
        assertTrue("signing requested", until(() -> !signings.isEmpty(), 10000));
        assertTrue(signings.get(0).getMsg(), signings.get(0).isResult());
        ServerSession.run(200);
        assertNotNull("signing page", nextStarted(H5PayDemoActivity.class));

        controller.pause().resume();
        ServerSession.run(500);
        Intent result = nextStarted(MonthPayResultActivity.class);
        assertNotNull("month-pay result screen", result);
        assertEquals(12, result.getIntExtra("intent_type_price", 0));
        assertFalse(result.getBooleanExtra("month_pay_suc", true));
    }

    @Test
    public void buyingNeedsASignedInMember() throws Exception {
        Recharge2Activity activity = open();
        tapBuy(activity);
        assertNotNull("the phone sign-in opens", nextStarted(LoginPhoneActivity.class));
        ServerSession.run(1000);
        assertTrue("no order", orders.isEmpty());
    }

    @Test
    public void theVivoBuildShowsTheServersFirstPlan() throws Exception {
        // a vivo build (UMENG_CHANNEL in its manifest) shows the plans with the server's default, the first cell, chosen
        ApplicationInfo app = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
        app.metaData = new Bundle();
        app.metaData.putString("UMENG_CHANNEL", "vivo");
        // the channel is read once a process: a new process has none
        ReflectionHelpers.setStaticField(UmengAnalyticsHelper3.class, "channel", null);
        try {
            Recharge2Activity activity = open();
            ViewGroup cells = activity.findViewById(R.id.id_month_layout);
            assertEquals("no auto-renew cell on vivo", 4, cells.getChildCount());
        } finally {
            ReflectionHelpers.setStaticField(UmengAnalyticsHelper3.class, "channel", null);
        }
    }

    @Test
    public void theBenefitsShowOncePerPageWhenTheScreenOpensAgain() throws Exception {
        // one group of five benefits: two rows of four on one page
        JsonArray group = new JsonArray();
        for (int i = 1; i <= 5; i++) {
            JsonObject benefit = new JsonObject();
            benefit.addProperty("name", "特权" + i);
            benefit.addProperty("icon", "");
            group.add(benefit);
        }
        JsonArray groups = new JsonArray();
        groups.add(group);
        session.server.api().setting("newVipRechargeInfo").getAsJsonObject().getAsJsonObject("vipAllInfo").add("NVIP", groups);
        open();
        controller.pause().stop().destroy();

        // the second time the saved plans show first, then the server's answer
        ViewPager pages = open().findViewById(R.id.pv_vip_info);
        assertFalse("a page more", until(() -> pages.getAdapter().getCount() != 1, 3000));
    }

    static Intent nextStarted(Class<?> activity) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }
}
