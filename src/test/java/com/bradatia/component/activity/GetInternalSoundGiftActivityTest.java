/*
 * Follows the VIP gift from the VIP-bought screen to a shipping order, against a ServerSession
 * logged in as member 10001. setUp waits for the start-up settings and registers the test on the
 * EventBus, so onMessage gathers every PaymentEntity posted during the test into orders. open
 * builds each screen from the intent the previous one started and keeps its controller for
 * tearDown, which unregisters first and then destroys the screens. The single test fills the form,
 * confirms the address dialog and checks the pay screen's extras. It then checks the posted order,
 * the gift stored on the server and that the form is still open.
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
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.dialog.InternalGiftDialog;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.VIPGiftInfo;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.google.gson.JsonObject;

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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 39: from the VIP-bought screen to the gift form; with the server's shipping fee the address is confirmed in
 * InternalGiftDialog and PayActivity creates the shipping order, which Alipay leaves unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class GetInternalSoundGiftActivityTest {

    private ServerSession session;
    private final List<ActivityController<?>> opened = new CopyOnWriteArrayList<>();
    /**
     * The bus adds to this list while the test thread polls it, hence the copy-on-write list.
     */
    private final List<PaymentEntity> orders = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10001");
        // the start-up settings (shipping paid or free) as AppStartService fetches them
        DataManager.initializeLpds_229();
        assertTrue(until(() -> PreferencesHepler.getInstance().getInitializationSetting() != null, 10000));
        // Registered only after the settings arrived, so the subscriber is in place before any
        // screen can post an order.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered first, so no event reaches this test while its screens are being destroyed.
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

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @Test
    public void addressAndShippingOrder() throws Exception {
        BuySuccedVipActivity bought = open(BuySuccedVipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuySuccedVipActivity.class));
        clickText(bought.getWindow().getDecorView(), "领取内录神器");
        GetInternalSoundGiftActivity form = open(GetInternalSoundGiftActivity.class, shadowOf(bought).getNextStartedActivity());

        TextView tip = form.findViewById(R.id.id_money_tip_tv);
        // The money tip becomes visible once the gift info has loaded, and only then is the form
        // filled.
        assertTrue("gift info", until(() -> tip.getVisibility() == View.VISIBLE, 10000));
        View submit = form.findViewById(R.id.id_pay_btn);
        // Submit starts disabled; after consignee, phone and area all get text, it must be
        // enabled.
        assertFalse(submit.isEnabled());
        ((TextView) form.findViewById(R.id.id_consignee_tv)).setText("张三");
        ((TextView) form.findViewById(R.id.id_phone_tv)).setText("13800000001");
        ((TextView) form.findViewById(R.id.id_area_tv)).setText("北京市海淀区");
        assertTrue(submit.isEnabled());
        Screen.tap(submit);

        // The dialog shown by submit is the address check, and it repeats the phone number typed
        // into the form.
        InternalGiftDialog check = (InternalGiftDialog) ShadowDialog.getLatestDialog();
        assertEquals("13800000001", ((TextView) check.findViewById(R.id.id_phone_tv)).getText().toString());
        Screen.tap(check.findViewById(R.id.id_confirm_tv)); // shipping is paid (isConfirmGiftFree 0)

        Intent payIntent = shadowOf(form).getNextStartedActivity();
        PayActivity pay = open(PayActivity.class, payIntent);
        // The pay screen receives the gift type, a shipping fee of 10 from the server's settings,
        // and the gift data carrying the recipient as typed.
        assertEquals(PayActivity.VIP_GIFT, payIntent.getIntExtra(PayActivity.RECHARGE_TYPE, -1));
        assertEquals(10f, payIntent.getFloatExtra(PayActivity.MONEY, 0), 0.001);
        assertEquals("张三", ((VIPGiftInfo.DataBean) payIntent.getSerializableExtra(PayActivity.KEY)).getRecipient());

        Thread.sleep(1600); // PayActivity ignores taps closer than 1.5 s apart (ClickUtils), also across tests
        pay.findViewById(R.id.pay_pay_now).performClick();
        // onMessage receives the order result from the bus; isResult tells whether the server
        // created the order, and getMsg serves as the failure message.
        assertTrue("order created", until(() -> !orders.isEmpty(), 10000));
        assertTrue(orders.get(0).getMsg(), orders.get(0).isResult());
        // The server stores the recipient and address on the member's gift object, as the form
        // sent them.
        JsonObject gift = session.server.api().member("10001").getAsJsonObject("gift");
        assertEquals("张三", gift.get("recipient").getAsString());
        assertEquals("北京市海淀区", gift.get("address").getAsString());
        // The payment step ends with the failure toast, yet the order already exists on the
        // server.
        assertTrue(until(() -> "支付失败".equals(ServerSession.lastToast()), 10000));
        assertFalse("the form stays while shipping is unpaid", form.isFinishing());
    }

    /**
     * Uses performClick on the first view showing the text, and fails with the text in the message
     * if no view shows it.
     */
    private static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no view shows " + text, found.isEmpty());
        found.get(0).performClick();
    }
}
