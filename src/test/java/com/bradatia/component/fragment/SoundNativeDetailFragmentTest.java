/*
 * Opens the permission page, taps its internal-recording link and checks the adapter page it opens
 * against the server's price data. The sale price arrives after a request, so the test polls for
 * "39" for up to 5 s; only then are the other views read: original price 59, buy layout visible
 * and headset note gone.
 */
package com.bradatia.component.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.activity.AuthorityActivity;
import com.bradatia.component.activity.SoundNativeDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Job 17's help page: the permission page's "internal recording" link opens SoundNativeDetailActivity, which
 * shows the adapter's prices the server gives (DataManager.deviceRetailInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class SoundNativeDetailFragmentTest {

    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void permissionPageLinkOpensTheAdapterPageWithTheServersPrices() {
        AuthorityActivity permissions = run.start(AuthorityActivity.class, new Intent(run.app, AuthorityActivity.class));
        Screen.tap(permissions.findViewById(R.id.id_sound_native_tv));
        // run.open takes the SoundNativeDetailActivity that the link tap started.
        SoundNativeDetailActivity page = run.open(SoundNativeDetailActivity.class);

        TextView price = page.findViewById(R.id.id_sale_money_tv);
        // The price view is captured once and polled, since the server's answer fills it some time
        // after the page opens.
        assertTrue(run.until(() -> "39".equals(price.getText().toString()), 5000));
        assertEquals("原价 :￥59", ((TextView) page.findViewById(R.id.id_money_tv)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_buy_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.id_sound_headset_tv).getVisibility());
    }
}
