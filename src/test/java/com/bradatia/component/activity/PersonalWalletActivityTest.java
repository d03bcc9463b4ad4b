/*
 * One test follows the bean top-up as member 10002 from PersonalWalletActivity through
 * RechargeActivity to PayActivity, against a ServerSession. Along the way it checks the
 * instructions link, the exchange rate from the server, the minimum and multiple-of-10 rules, and
 * that paying creates a 50-yuan order that stays unpaid. PaymentEntity events are collected by
 * onMessage while the test is registered on EventBus, from setUp to tearDown. Each screen is built
 * by the test through open and destroyed in tearDown before the session stops.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 38: wallet -> top up beans. RechargeActivity shows the server's exchange rate and amounts, holds to its
 * minimum of 100 beans, and a typed amount goes on to PayActivity, whose order Alipay leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalWalletActivityTest {

    private ServerSession session;
    private final List<ActivityController<?>> opened = new CopyOnWriteArrayList<>();
    /**
     * Orders posted on EventBus by PayActivity; a CopyOnWriteArrayList lets the subscriber add
     * while the test polls.
     */
    private final List<PaymentEntity> orders = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.laterRun(); // RechargeActivity closes itself on the very first run
        session.logIn("10002");
        // Registered before any screen opens so no PaymentEntity is missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    @Subscribe
    public void onMessage(PaymentEntity entity) {
        orders.add(entity);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent or a different target class fails here, so each navigation step is checked
        // before the screen is built.
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void topUpBeansCreatesAnUnpaidOrder() throws Exception {
        PersonalWalletActivity wallet = open(PersonalWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalWalletActivity.class)
                        .putExtra(PersonalWalletActivity.PAGE_KEY, 0));
        // Lets the wallet's start-up requests answer before its buttons are tapped.
        ServerSession.run(200);
        // the bar's 说明 opens the wallet's instructions page
        Screen.tap(wallet.findViewById(R.id.ab_toolbar_right));
        // Only the intent is checked; the instructions page is not opened.
        assertEquals(WebActivityJS.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        Screen.tap(wallet.findViewById(R.id.id_modou_buy_btn));
        RechargeActivity recharge = open(RechargeActivity.class, shadowOf(wallet).getNextStartedActivity());

        TextView rate = recharge.findViewById(R.id.recharge_exchange_rate);
        // The rule text comes from the server: 1 yuan buys 10 beans.
        assertTrue("rule shown", until(() -> rate.getText().toString().equals("(1人民币=10魔豆)"), 10000));
        // the preselected amount (the rule's second, 30 beans) is below the minimum
        Screen.tap(recharge.findViewById(R.id.recharge_pay_now));
        assertTrue(until(() -> "充值数量最低为100".equals(ServerSession.lastToast()), 2000));
        // A refused amount starts no screen.
        assertEquals(null, shadowOf(recharge).getNextStartedActivity());

        RecyclerView amounts = recharge.findViewById(R.id.recharge_recyclerview);
        EditText own = amounts.findViewById(R.id.recharge_recyclerview_number_last);
        // 505 passes the minimum of 100 but is not a multiple of 10, so a different toast shows.
        own.setText("505");
        Screen.tap(recharge.findViewById(R.id.recharge_pay_now));
        assertTrue(until(() -> "充值数量为10的倍数".equals(ServerSession.lastToast()), 2000));
        own.setText("500");
        // 500 beans at 10 beans a yuan gives 50.00, shown before paying.
        assertTrue(((TextView) recharge.findViewById(R.id.recharge_money)).getText().toString().contains("50.00"));
        Screen.tap(recharge.findViewById(R.id.recharge_pay_now));

        Intent payIntent = shadowOf(recharge).getNextStartedActivity();
        PayActivity pay = open(PayActivity.class, payIntent);
        // PayActivity is told this is a bean top-up through its RECHARGE_TYPE extra.
        assertEquals(PayActivity.MODOU_PAY, payIntent.getIntExtra(PayActivity.RECHARGE_TYPE, -1));
        assertTrue(((TextView) pay.findViewById(R.id.pay_pay_now)).getText().toString().contains("50.00"));

        Thread.sleep(1600); // PayActivity ignores taps closer than 1.5 s apart (ClickUtils), also across tests
        Screen.tap(pay.findViewById(R.id.pay_pay_now));
        // The order result arrives as a PaymentEntity on EventBus; isResult must be true, with its
        // message shown if not.
        assertTrue("order created", until(() -> !orders.isEmpty(), 10000));
        assertTrue(orders.get(0).getMsg(), orders.get(0).isResult());
        // the order is for the price shown (500 beans at 10 a yuan), not the bean count
        JsonArray made = ReflectionHelpers.getField(session.server.api(), "orders");
        // The server keeps its orders in a private field read by reflection; the newest one is
        // this test's.
        assertEquals(50, made.get(made.size() - 1).getAsJsonObject().get("amount").getAsDouble(), 0.001);
        assertTrue(until(() -> "支付失败".equals(ServerSession.lastToast()), 10000));
        // The payment fails, so the member's bean balance on the server stays "0".
        assertEquals("0", session.server.api().member("10002").get("currency").getAsString());
    }
}
