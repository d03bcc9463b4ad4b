/*
 * Shows VipLevelUpDialog over a plain activity for a VIP member whose membership end is set on the
 * test server, waits for the upgrade prices the dialog fetches, and follows its pay button into
 * PayActivity, whose pay tap creates an order. Payment results arrive as PaymentEntity events on
 * the default EventBus, which the test subscribes to for the length of the case. The server's
 * order list and member record then show an unpaid 20 upgrade and an unchanged level.
 */
package com.bradatia.component.dialog;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.PayActivity;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.pay.PaymentEntity;
import com.google.gson.JsonArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 37: a VIP member upgrades to SVIP. VipLevelUpDialog gets the price for the months left from the server and
 * opens PayActivity, whose pay button creates the upgrade order; Alipay answers without paying, so the member stays
 * a VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VipLevelUpDialogTest {

    private ServerSession session;
    private ActivityController<PayActivity> pay;
    /**
     * Filled by the EventBus subscriber and polled by until; a copy-on-write list lets the add and
     * the reads run on different threads.
     */
    private final List<PaymentEntity> orders = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // member 10001 is a VIP; here its membership has about 2.5 months left (3 months to upgrade, 2 picked)
        long end = System.currentTimeMillis() / 1000 + 75 * 24 * 3600;
        // The end time is stored as seconds since the epoch in a string, and it is set before
        // logIn.
        session.server.api().member("10001").getAsJsonObject("vipInfo").addProperty("end_time", String.valueOf(end));
        session.logIn("10001");
        // The default bus is shared by the whole JVM, so this instance is unregistered in tearDown
        // and stops collecting events from later cases.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (pay != null) {
            // PayActivity is built only when a case gets that far, so it is torn down only if set.
            pay.pause().stop().destroy();
        }
        session.stop();
    }

    @Subscribe
    public void onMessage(PaymentEntity entity) {
        orders.add(entity);
    }

    @Test
    public void upgradePriceLeadsToAnUnpaidUpgradeOrder() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VipLevelUpDialog dialog = new VipLevelUpDialog(host);
        dialog.show();
        // 75 days of membership left show here as 3 months to upgrade.
        assertEquals("3", ((TextView) dialog.findViewById(R.id.id_limi_up_money_tv)).getText().toString());
        // SVIP 3 months 68 less VIP 3 months 40
        TextView price = dialog.findViewById(R.id.id_pay_tv);
        // The price comes from the server, so the text is polled until it holds the 3-month
        // difference 28.
        assertTrue("upgrade price", until(() -> price.getText().toString().contains("28"), 10000));
        // 2 months, not a package of the menu: twice the one-month difference (25 less 15)
        Screen.tap(dialog.findViewById(R.id.left_iv));
        assertTrue("2-month price", until(() -> price.getText().toString().contains("20"), 10000));

        Screen.tap(dialog.findViewById(R.id.id_pay_btn));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the upgrade recharge type, the 2 months picked and the 20 price; the
        // order checked below has that amount.
        assertEquals(PayActivity.VIP_UP_PAY, intent.getIntExtra(PayActivity.RECHARGE_TYPE, -1));
        assertEquals(2, intent.getIntExtra(PayActivity.MONTH, 0));
        assertEquals(20f, intent.getFloatExtra(PayActivity.MONEY, 0), 0.001);

        pay = Robolectric.buildActivity(PayActivity.class, intent).setup();
        Thread.sleep(1600); // PayActivity ignores taps closer than 1.5 s apart (ClickUtils), also across tests
        pay.get().findViewById(R.id.pay_pay_now).performClick();
        assertTrue("order created", until(() -> !orders.isEmpty(), 10000));
        // isResult is true when the order was created; its message becomes the failure text.
        assertTrue(orders.get(0).getMsg(), orders.get(0).isResult());
        JsonArray made = ReflectionHelpers.getField(session.server.api(), "orders");
        // The newest order on the server carries the 2-month amount 20, not the 28 shown first.
        assertEquals(20, made.get(made.size() - 1).getAsJsonObject().get("amount").getAsDouble(), 0.001);
        // The payment answers without paying, shown as the toast 支付失败 (payment failed);
        // PayActivity stays open, and neither the app nor the server's record moves the member to
        // SVIP level.
        assertTrue(until(() -> "支付失败".equals(ServerSession.lastToast()), 10000));
        assertFalse(pay.get().isFinishing());
        assertFalse(VipManager.getInstance().isLevel3());
        assertEquals("1", session.server.api().member("10001").getAsJsonObject("vipInfo").get("level").getAsString());
    }
}
