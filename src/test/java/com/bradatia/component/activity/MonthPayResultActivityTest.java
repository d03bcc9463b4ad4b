/*
 * Opens MonthPayResultActivity for member 10002 with a price of 12 and month_pay_suc false, then
 * waits for its retry view. It checks that loading is hidden, retry is shown, no result screen was
 * started and the member is still not a VIP.
 */
package com.bradatia.component.activity;

import static com.bradatia.ServerSession.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.bradatia.R;
import com.bradatia.ServerSession;
import com.bradatia.component.manager.VipManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 35, after the signing page: MonthPayResultActivity asks the server for the member's VIP end date twice; while
 * the server shows no renewal (nothing paid here) it ends on the failure view and opens no result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthPayResultActivityTest {

    private ServerSession session;
    private ActivityController<MonthPayResultActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.logIn("10002");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void noRenewalOnTheServerEndsOnTheFailureView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthPayResultActivity.class)
                .putExtra("intent_type_price", 12).putExtra("month_pay_suc", false);
        controller = Robolectric.buildActivity(MonthPayResultActivity.class, intent).setup();
        MonthPayResultActivity activity = controller.get();

        // The wait's result is not asserted, because the visibility checks below fail if the view
        // never appears; the null check lets the poll run while the view does not exist yet.
        until(() -> activity.findViewById(R.id.pay_retry) != null
                && activity.findViewById(R.id.pay_retry).isShown(), 10000);
        assertEquals(View.GONE, activity.findViewById(R.id.pay_result_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_retry).getVisibility());
        // Null here means no PayResultActivity was started.
        assertNull(Recharge2ActivityTest.nextStarted(PayResultActivity.class));
        // With no renewal on the server, the member is not made a VIP.
        assertFalse(VipManager.getInstance().isVip());
    }
}
