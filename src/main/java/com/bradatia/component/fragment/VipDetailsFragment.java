/*
 * Activity showing the VIP detail layout; all other behavior comes from TBaseActivity.
 */
package com.bradatia.component.fragment;

import com.bradatia.R;
import com.bradatia.framework.activity.TBaseActivity;

public class VipDetailsFragment extends TBaseActivity {
    @Override
    public int getContentView() {
        return R.layout.fragment_vip_detail;
    }
}
