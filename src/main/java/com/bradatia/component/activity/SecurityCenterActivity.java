/*
 * Provides the security center screen, whose only action opens the delete-account flow. The delete
 * entry is shown or hidden from the delete_account value in the stored initialization settings.
 */
package com.bradatia.component.activity;

import android.view.View;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;

public class SecurityCenterActivity extends TBaseActivity {
    public void deleUser() {
        ActivityManager.startDeleteAccountActivity(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_security_center;
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(-1,true);
    }

    @Override
    public void initView() {
        // The click handler is attached before super.initView. The visibility check runs after it,
        // because the title and visibility depend on the base views being ready.
        findViewById(R.id.id_delete_user_).setOnClickListener(v -> deleUser());
        super.initView();
        setAbTitle("安全中心");
        checkDeleteUser();
    }

    private void checkDeleteUser(){
        // Only the value 1 shows the delete entry, and every other value hides it. The getter
        // chain assumes the initialization settings and their cancellation block are already
        // stored.
        if (PreferencesHepler.getInstance().getInitializationSetting().getData().getCancellation().getDelete_account()==1){
            findViewById(R.id.id_delete_user_).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.id_delete_user_).setVisibility(View.GONE);
        }
    }
}
