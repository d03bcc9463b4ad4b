/*
 * Hosts a full-screen splash ad and reports its outcome to the app as an AdShowErrorEntity posted
 * on EventBus. The ad is fetched once when data loads and is shown in the banner container when
 * the SDK reports it loaded. The fragment is itself the SDK listener, so the callbacks below drive
 * the flow. Success is posted only through next, which works with onPause and onResume to hold the
 * result back until the fragment is in the foreground. When the init setting asks for it,
 * downloads started from the ad first go through a confirmation dialog.
 */
package com.bradatia.component.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.bradatia.R;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.data.model.entity.AdShowErrorEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.GDTUnionSDKUtil;
import com.bradatia.utils.UmengAnalyticsHelper;
import com.bradatia.utils.UmengAnalyticsHelper2;

import org.greenrobot.eventbus.EventBus;

public class GDTSplashFragment extends TBaseFragment implements SplashADListener {
    private final String tag = getClass().getSimpleName();
    private ViewGroup container;
    private SplashAD splashAD;
    /**
     * Stays false until the first onResume and is cleared on every pause; next posts success only
     * while it is true.
     */
    private boolean canJump = false;
    /**
     * Read from the arguments in refreshBunble.
     */
    private boolean isRestart = false;
    private Dialog dialog;
    private TextView mAdReferral;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_gdt_splash;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        container = (ViewGroup) view.findViewById(R.id.banner_container_gdt);
        mAdReferral = view.findViewById(R.id.ad_referrals);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        Log.i("GDT_TAG", "加载落地页 gdt YOUR_GDT_SPLASH_POS_ID");
        loadAd();
    }

    private void loadAd() {
        // Guards against a second fetch when loadData runs again on the same instance.
        if (splashAD == null) {
            splashAD = GDTUnionSDKUtil.fetchSplashAD(getActivity(), null, "YOUR_GDT_SPLASH_POS_ID",
                    this, 5000);

            // Loads without displaying; the ad is shown later, in onADLoaded, via showAd.
            splashAD.fetchAdOnly();
            Log.i("GDT_TAG", "loadAd");

            UmengAnalyticsHelper.onEvent(AppManager.getInstance().getApplication(), "G_Request");
            UmengAnalyticsHelper2.onEvent("GDT_splash", "onRequest");
        }
    }

    /**
     * Success shortcut; the code 0 is ignored on the success branch.
     */
    private void post(boolean success) {
        post(success, 0);
    }

    /**
     * A success event carries the network name and position id; a failure event also carries the
     * SDK error code for the receiver.
     */
    private void post(boolean success, int errorCode) {
        if (success) {
            EventBus.getDefault().post(new AdShowErrorEntity(true, "gdt", "YOUR_GDT_SPLASH_POS_ID"));
        } else {
            EventBus.getDefault().post(new AdShowErrorEntity("gdt", "YOUR_GDT_SPLASH_POS_ID", errorCode));
        }
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        if (getArguments() != null) {
            isRestart = getArguments().getBoolean("isRestart");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume finds canJump false and only sets it, so nothing is posted on the
        // initial display.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    private void next() {
        // If the ad is dismissed while paused, this only re-arms canJump; the next onResume then
        // calls next again and the success is posted. For example: pause, dismiss, resume gives
        // exactly one success post.
        if (canJump) {
            post(true);
        } else {
            canJump = true;
        }
    }

    @Override
    public void onADClicked() {
        Log.i(tag, "onADClicked");
        UmengAnalyticsHelper2.onEvent("GDT_splash", "onADClicked");

        UmengAnalyticsHelper.onEvent(AppManager.getInstance().getApplication(), "G_Click");
        Log.i("GDT_TAG", "落地页 gdt 被点击 YOUR_GDT_SPLASH_POS_ID");

    }

    @Override
    public void onADDismissed() {
        Log.i(tag, "onADDismissed");
        UmengAnalyticsHelper2.onEvent("GDT_splash", "onADDismissed");

        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(tag, String.format("onNoAD-->error code=%d" + "|msg:%s", adError.getErrorCode(),
                adError.getErrorMsg()));
        // The container is hidden only while the activity is alive; the failure event is posted
        // either way.
        if (getActivity() != null && !getActivity().isFinishing()) {
            container.setVisibility(View.GONE);
        }
        post(false, adError.getErrorCode());

        UmengAnalyticsHelper2.onEvent("GDT_splash", "onError " + adError.getErrorCode() + " " + adError.getErrorMsg());
    }

    @Override
    public void onADPresent() {
        Log.i(tag, "onADPresent");
        UmengAnalyticsHelper.onEvent(AppManager.getInstance().getApplication(), "G_Display");

        UmengAnalyticsHelper2.onEvent("GDT_splash", "onADPresent");
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Integer division: 4500 ms logs as 4.
        Log.i(tag, "onADTick-->time=" + millisUntilFinished / 1000);
    }

    @Override
    public void onADExposure() {
        Log.i(tag, "onADExposure: ");
        UmengAnalyticsHelper2.onEvent("GDT_splash", "onADExposure");
    }

    @Override
    public void onADLoaded(long expireTime) {
        Log.i(tag, "onADLoaded: " + expireTime);
        // The referral label appears only when the stored preference enables it.
        if (PreferencesHepler.getInstance().getStatement62()) {
            mAdReferral.setVisibility(View.VISIBLE);
        }
        if (splashAD != null) {
            splashAD.showAd(container);
        }

        // A dl_confirm of 0, or any failure reading the setting, returns before the confirmation
        // listener is installed.
        try {
            if (PreferencesHepler.getInstance().getInitializationSetting().getData().getDl_confirm() == 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        splashAD.setDownloadConfirmListener(new DownloadConfirmListener() {
            @Override
            public void onDownloadConfirm(Activity Activity, int i,
                                          String secondConfirmInfo, final DownloadConfirmCallBack callBack) {
                // Building and showing the dialog through runOnUiThread keeps the view work on the
                // main thread, whatever thread delivers the callback.
                Activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Kept in the dialog field; the first button listener cancels the download
                        // and the second confirms it, and each dismisses the dialog afterwards.
                        dialog = new NormalDialog(Activity,
                                getString(R.string.app_name),
                                getString(R.string.download_app),
                                getString(R.string.download),
                                getString(R.string.download_cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        callBack.onCancel();
                                        dialog.dismiss();
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        callBack.onConfirm();
                                        dialog.dismiss();
                                    }
                                }, null);
                        dialog.show();
                    }
                });
            }
        });
    }
}
