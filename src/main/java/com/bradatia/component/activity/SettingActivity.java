/*
 * Hosts the settings fragment under a white status bar, and closes at once while the stored
 * first-setup flag is true, which is also its default. Its finish override calls
 * ActivityManager.startAppActivity whenever AppManager holds no MainActivity, so both the early
 * close and a normal exit go through that check.
 */
package com.bradatia.component.activity;

import android.graphics.Color;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.FragmentManeger;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;

public class SettingActivity extends TBaseActivity {

    /**
     * Read when the instance is built, before beforeOnCreate runs. A key that was never stored
     * counts as true.
     */
    boolean flag = NormalPreferences.getInstance().getBoolean("appstartActivityFirstsetup", true);

    @Override
    public int getContentView() {
        return R.layout.activity_settings;
    }


    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        if (flag) {
            finish();
        }
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void initView() {
        super.initView();
        setAbTitle("设置");
        manager.beginTransaction()
                .replace(R.id.container_setting, FragmentManeger.newSettingFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        // 如果MainActivity没有创建
        if (AppManager.getInstance().getActivity(MainActivity.class) == null) {
            ActivityManager.startAppActivity();
        }
    }

}
