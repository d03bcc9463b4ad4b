/*
 * Purchase-success screen. A click on any view wired to onClick opens the internal sound gift page
 * and closes this screen, while onFinish starts the main activity as a new task with a null
 * argument.
 */
package com.bradatia.component.activity;

import android.view.View;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.framework.activity.TBaseActivity;

public class BuySuccedVipActivity extends TBaseActivity implements View.OnClickListener {

    @Override
    public int getContentView() {
        return R.layout.activity_buy_succed_vip;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
    }

    @Override
    public void onClick(View v) {
        ActivityManager.getGetInternalSoundGiftActivity(v.getContext());
        finish();
    }

    public void onFinish(View v) {
        ActivityManager.startMainActivityNewTask(null);
    }
}
