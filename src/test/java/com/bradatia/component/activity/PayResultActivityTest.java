/*
 * Opens PayResultActivity for member 10001 through PayResultActivity.start from a bare Activity,
 * as the VIP screens do. It collects RepurchaseData and PaymentEntity events on EventBus. One test
 * checks the order fields, the VIP end date taken from the server and the lone 完成 button. The
 * other test waits for the repurchase offer and walks the pay popup through the agreement and the
 * payment tap. It checks that an order is made while the member's VIP level on the server stays at
 * 1.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.popupwindows.PayPopupWindow;
import com.bradatia.data.pay.PayInfo;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.pay.RepurchaseData;
import com.bradatia.utils.TimeHelper;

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
 * Job 36: the result screen PayResultActivity, opened the way the VIP screens open it (PayResultActivity.start), shows
 * the order and the member's VIP end date; without a repurchase offer only 完成, with one the offer and the pay popup
 * that orders it (Alipay leaves the order unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    private ServerSession session;
    private ActivityController<PayResultActivity> controller;
    /**
     * Both lists are filled by the EventBus handlers and polled by the test thread, hence
     * copy-on-write.
     */
    private final List<RepurchaseData> offers = new CopyOnWriteArrayList<>();
    private final List<PaymentEntity> orders = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10001");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The first test finishes the activity through 完成, so teardown skips the controller once
        // it is destroyed.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    @Subscribe
    public void onMessage(RepurchaseData entity) {
        offers.add(entity);
    }

    @Subscribe
    public void onMessage(PaymentEntity entity) {
        orders.add(entity);
    }

    private PayResultActivity open(PayInfo info) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PayResultActivity.start(from, info);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        controller = Robolectric.buildActivity(PayResultActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(PayResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndTheVipEndDate() {
        PayResultActivity activity = open(new PayInfo("录屏大师-会员-VIP会员3个月", "支付宝支付", "68", 0, 1));
        // Gives the end-date request time to finish before the fields are read.
        ServerSession.run(600);

        assertEquals("录屏大师-会员-VIP会员3个月", text(activity, R.id.mOrderTitle));
        assertEquals("支付宝支付", text(activity, R.id.mPayType));
        // The price 68 is shown with the 元 suffix.
        assertEquals("68元", text(activity, R.id.mPayPrice));
        String end = session.server.api().member("10001").getAsJsonObject("vipInfo").get("end_time").getAsString();
        // The expected date is the server's end_time run through the same TimeHelper format.
        assertEquals(TimeHelper.getTime(end, "yyyy-MM-dd"), text(activity, R.id.mEndTime));
        assertEquals(View.GONE, activity.findViewById(R.id.mPayPreferentialLayout).getVisibility());
        assertFalse("no offer, no 立即续费", activity.findViewById(R.id.mPay).isShown());

        Screen.tap(activity.findViewById(R.id.mPayCompleted));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repurchaseOfferLeadsToAnUnpaidOrder() throws Exception {
        PayResultActivity activity = open(new PayInfo("录屏大师-会员-VIP会员3个月", "支付宝支付", "40", 1, 1));
        assertTrue("offer requested", until(() -> !offers.isEmpty(), 10000));
        // Lets the offer's views be filled after the event arrives.
        ServerSession.run(200);
        // member 10001 is a VIP: the server offers its 1-month VIP package at 80 %
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mPayPreferentialLayout).getVisibility());
        assertEquals("1个月", text(activity, R.id.mRepurchaseTitle));
        assertEquals("￥12.00", text(activity, R.id.mRepurchasePrice));

        // Tapping 立即续费 creates the pay popup, which is then read from its private field.
        Screen.tap(activity.findViewById(R.id.mPay));
        PayPopupWindow popup = ReflectionHelpers.getField(activity, "mPayPopupWindow");
        View choice = popup.getContentView();
        // Picks the mPayZfbLayout choice and taps pay before agreeing; no order event may follow.
        Screen.tap(choice.findViewById(R.id.mPayZfbLayout));
        Screen.tap(choice.findViewById(R.id.mPayment));
        assertTrue("the agreement comes first", orders.isEmpty());
        // Tapping the privacy row accepts the agreement.
        Screen.tap(choice.findViewById(R.id.mPayPrivacyLayout));
        Thread.sleep(1100); // the popup ignores a second tap on one view within 1 s (AntiShake)
        Screen.tap(choice.findViewById(R.id.mPayment));

        assertTrue("order created", until(() -> !orders.isEmpty(), 10000));
        // Order creation must succeed; the server's message serves as the failure text.
        assertTrue(orders.get(0).getMsg(), orders.get(0).isResult());
        assertTrue(until(() -> "支付失败".equals(ServerSession.lastToast()), 10000));
        assertEquals("the offer stays", View.VISIBLE, activity.findViewById(R.id.mPayPreferentialLayout).getVisibility());
        // The level on the server still reads 1, so the failed payment changed nothing.
        assertEquals("1", session.server.api().member("10001").getAsJsonObject("vipInfo").get("level").getAsString());
    }
}
