/*
 * APP切换到后台后再次打开时的启动页。 Gets a queue of ad fragments from AppStartActivity.showAdvertisement(true)
 * and shows them one at a time. A null or empty queue shows LaunchFragment instead. A
 * BannerFragment at the head of the queue is shown only once its local picture file exists. Each
 * AdShowErrorEntity event either ends the activity or moves on to the next queued fragment, and
 * back presses are ignored.
 */
package com.bradatia.component.activity;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.fragment.BannerFragment;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.banner.BannerHelper;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.PhoneScreenSupport;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.WriteTxt;

import java.io.File;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP启动-切换到后台，再次打开app
 *
 */
public class AppRestartActivity extends TBaseActivity {

    /**
     * Shared between initView, which takes the first entry, and onMessager, which takes each later
     * one.
     */
    Queue<Fragment> fragments;

    @Override
    public void initView() {
        super.initView();
        Log.i(tag, "再次打开 AppRestartActivity");
        WriteTxt.wirte("---- AppRestartActivity ---- "+WriteTxt.time());
        fragments = AppStartActivity.showAdvertisement(true);
        if (fragments == null || fragments.size() == 0) {
            replaceFragment(FragmentManeger.newLaunchFragment());
        } else {
            if (fragments.size() > 0) {
                // The queued banner is removed and thrown away. startBannerFragment builds a new
                // BannerFragment with isRestart set to true instead.
                if (fragments.peek() instanceof BannerFragment) {
                    fragments.poll();
                    startBannerFragment();
                } else {
                    replaceFragment(fragments.poll());
                }
            }
        }
    }

    @Override
    public boolean getBooleanByKey(String bundleKey) {
        // Returns true only for "isRestart"; every other key gives false.
        if ("isRestart".equals(bundleKey))
            return true;
        return false;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_appstart;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // checekPhoneForehead chooses between the two themes. afterOnCreate repeats the same check
        // and sets the status bar only in the AppThemeNoTitle case.
        if(PhoneScreenSupport.checekPhoneForehead()){
            setTheme(R.style.AppThemeNoTitle);
        }else{
            setTheme(R.style.SplashTheme);
        }
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        if(PhoneScreenSupport.checekPhoneForehead()){
            setStatusBar(-1, true);
        }
    }

    private void startBannerFragment() {

        // If the picture is missing, LaunchFragment is shown and the check runs again after 1500
        // ms. If the file is still missing, the activity finishes; if it now exists, the banner
        // replaces LaunchFragment.
        if (!exitLocalPic()) {
            replaceFragment(FragmentManeger.newLaunchFragment());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!exitLocalPic()){
                        finish();
                        return;
                    }
                    BannerFragment bannerFragment = FragmentManeger.newBannerFragment(true);
                    replaceFragment(bannerFragment);
                }
            },1500);
            return;
        }

        replaceFragment(FragmentManeger.newBannerFragment(true));
    }

    /**
     * Returns true only when a banner entity exists, its server_pic_a_chooice is not null by
     * StringUtil.isNull, and local_pic resolves to an existing regular file.
     */
    private boolean exitLocalPic(){
        BannerEntity entity = BannerHelper.getBannerEntity();
        if (entity != null && !StringUtil.isNull(entity.getServer_pic_a_chooice())) {
            File file = LPDSStorageUtil.createLocalFilePath(entity.getLocal_pic());
            if(file != null && file.exists() && file.isFile()){
                return true;
            }
        }
        return false;
    }

    private void replaceFragment(Fragment fragment) {
        // State loss is allowed because this also runs from the delayed runnable and from event
        // callbacks, which may fire after the state has been saved.
        manager.beginTransaction()
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Left empty so that back presses cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessager(AdShowErrorEntity ob) {
        if (isFinishing()) {
            return;
        }
        // Takes the next fragment before checking the result. For example, with queue [A, B],
        // initView shows A; if A fails, B is shown here; if B fails, poll returns null and the
        // activity finishes.
        Fragment fragment = fragments.poll();
        WriteTxt.wirte(ob);
        if (ob.isOk()) {
            Log.i("IAdvertisement_", "onMessager: 加载成功" + ob.getClassName());
        } else {
            Log.i("IAdvertisement_", "onMessager: 加载失败" + ob.getClassName());
        }


        // A success ends the sequence straight away, and so does running out of fragments. The
        // rest of the queue is cleared before finishing.
        if (fragment == null || ob.isOk()) {
            fragments.clear();
            finish();
            return;
        }
        Log.i("IAdvertisement_", "onMessager: 加载" + fragment.getClass().getSimpleName());
        replaceFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        WriteTxt.wirte("---- end AppRestartActivity ----");
        super.onDestroy();
    }
}
