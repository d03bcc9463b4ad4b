/*
 * Shows the VIP recharge fragment inside this activity's id_content container, under the recharge
 * title.
 */
package com.bradatia.component.activity;

import androidx.fragment.app.Fragment;

import com.bradatia.R;
import com.bradatia.component.fragment.RechargeVIP3Fragment;
import com.bradatia.framework.activity.TBaseActivity;

public class RechargeVIP3Activity extends TBaseActivity {

    /**
     * Created together with the activity and attached once per afterOnCreate through a fragment
     * transaction.
     */
    private Fragment fragment = new RechargeVIP3Fragment();

    @Override
    public int getContentView() {
        return R.layout.activity_pay_vip;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle(R.string.recharge_title);
        getSupportFragmentManager().beginTransaction().add(R.id.id_content, fragment).commit();
        setStatusBar(-1, true);
    }
}
