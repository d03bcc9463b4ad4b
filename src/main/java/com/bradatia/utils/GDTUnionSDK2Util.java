/*
 * Builds a banner ad view for users who are not level3 and links its events to the page. The
 * listener shows the gdt_layout container when an ad arrives and hides it when no ad is available
 * or the ad is closed. In the no-ad case it also posts an ad-error event on the EventBus, and on
 * close it calls the caller's CallBack. When the stored initialization config turns on download
 * confirmation, each download request from the ad goes through a NormalDialog that passes the
 * user's choice back to the SDK. The returned view is loaded but not attached to any layout here.
 */
package com.bradatia.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;
import com.bradatia.R;
import com.bradatia.component.dialog.NormalDialog;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.preferences.PreferencesHepler;

import de.greenrobot.event.EventBus;

//腾讯广点通联盟平台
public class GDTUnionSDK2Util {

    private final static String TAG = "GDTUnionSDK2Util";

    public static final String MY_CENTER_NATIVE_AD_ID = "YOUR_GDT_MY_CENTER_NATIVE_AD_ID";
    public static final String MY_CENTER_NATIVE_MORE_AD_ID = "YOUR_GDT_MY_CENTER_NATIVE_MORE_AD_ID";
    public static final String MY_LOCAL_NATIVE_AD_ID = "YOUR_GDT_MY_LOCAL_NATIVE_AD_ID";
    public static final String MY_LOCAL_NATIVE_MORE_AD_ID = "YOUR_GDT_MY_LOCAL_NATIVE_MORE_AD_ID";
    public static final String MY_PIC_NATIVE_AD_ID = "YOUR_GDT_MY_PIC_NATIVE_AD_ID";
    public static final String MY_PIC_NATIVE_MORE_AD_ID = "YOUR_GDT_MY_PIC_NATIVE_MORE_AD_ID";
    public static final String MY_CLOUD_NATIVE_AD_ID = "YOUR_GDT_MY_CLOUD_NATIVE_AD_ID";
    public static final String MY_CLOUD_NATIVE_MORE_AD_ID = "YOUR_GDT_MY_CLOUD_NATIVE_MORE_AD_ID";
    public static final String SHARE_BANNER_ID = "YOUR_GDT_SHARE_BANNER_ID";
    public static final String SHARE_BANNER_ID2 = "YOUR_GDT_SHARE_BANNER_ID2";
    public static final String REWARD_INTEGRAL_ID = "YOUR_GDT_REWARD_INTEGRAL_ID";

    public static final String NATIVE_AD_ID_MINE = "YOUR_GDT_NATIVE_AD_ID_MINE";//我的页面
    public static final String NATIVE_AD_ID_PERSONAL = "YOUR_GDT_NATIVE_AD_ID_PERSONAL";//个人信息
    public static final String NATIVE_AD_ID_DRAFTS = "YOUR_GDT_NATIVE_AD_ID_DRAFTS";//草稿箱
    public static final String NATIVE_AD_ID_SETTING = "YOUR_GDT_NATIVE_AD_ID_SETTING";//设置页面
    public static final String TABLE_PLAQUE_AD_ID_HOME = "YOUR_GDT_TABLE_PLAQUE_AD_ID_HOME";
    public static final String TABLE_PLAQUE_AD_ID_SIGN_IN = "YOUR_GDT_TABLE_PLAQUE_AD_ID_SIGN_IN";
    public static final String NATIVE_AD_ID_SIGN_IN = "YOUR_GDT_NATIVE_AD_ID_SIGN_IN";   //签到弹窗
    public static final String NATIVE_AD_ID_COURSE = "YOUR_GDT_NATIVE_AD_ID_COURSE";    //课程页

    /**
     * Returns null for level3 users, so callers must check the result before using it. callBack
     * must be non-null, because onADClosed calls it without a check.
     */
    public static UnifiedBannerView bannerView(Activity activity, RelativeLayout ad_layout, RelativeLayout gdt_layout, String ad_id, ShareAdInfater.CallBack callBack) {
        if (VipManager.getInstance().isLevel3()) {
            return null;
        }
        final UnifiedBannerView bv = new UnifiedBannerView(activity, ad_id, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i(TAG, "UnifiedBannerView onNoAD: " + adError);
                // Posted before the container is hidden, so subscribers learn of the failure even
                // though this method has already returned the view.
                EventBus.getDefault().post(new ShareAdInfater.onAdError());
                // Visibility changes go through runOnUiThread, so they run on the main thread
                // whichever thread the SDK uses for the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gdt_layout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onADReceive() {
                Log.i(TAG, "UnifiedBannerView onADReceive: ");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gdt_layout.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onADExposure() {
                Log.i(TAG, "onADExposure: ");
            }

            @Override
            public void onADClosed() {
                Log.i(TAG, "onADClosed: ");
                callBack.onClose();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gdt_layout.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onADClicked() {
                Log.i(TAG, "onADClicked: ");
            }

            @Override
            public void onADLeftApplication() {
                Log.i(TAG, "onADLeftApplication: ");
            }
        });
        // 30 is passed to the SDK as the banner's refresh setting.
        bv.setRefresh(30);
        // 配置读取失败时不设置下载确认
        boolean dlConfirm = false;
        try {
            // Any failure along this chain, such as a missing config or data object, leaves
            // dlConfirm false; any nonzero dl_confirm value turns confirmation on.
            dlConfirm = PreferencesHepler.getInstance().getInitializationSetting().getData().getDl_confirm() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dlConfirm) {
            // A one-element array lets the anonymous listeners replace the dialog reference, which
            // a captured local variable could not do.
            final NormalDialog[] normalDialog = {null};
            bv.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int position, String apkName, DownloadConfirmCallBack downloadConfirmCallBack) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first click listener answers the SDK with onCancel and the
                            // second with onConfirm; both then close the dialog.
                            normalDialog[0] = new NormalDialog(
                                    activity,
                                    activity.getString(R.string.app_name),
                                    activity.getString(R.string.download_app),
                                    activity.getString(R.string.download),
                                    activity.getString(R.string.download_cancel),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            downloadConfirmCallBack.onCancel();
                                            dialog.dismiss();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadConfirmCallBack.onConfirm();
                                    dialog.dismiss();
                                }
                            }, new NormalDialog.OnDialogDismissListener() {
                                @Override
                                public void dismiss() {
                                    // Clears the holder when the dialog goes away, so no dismissed
                                    // dialog stays referenced.
                                    normalDialog[0] = null;
                                }
                            }
                            );
                            normalDialog[0].show();
                        }
                    });
                }
            });
        }
        // Loading starts only after the refresh setting and download listener are set, so the
        // first result already uses them.
        bv.loadAD();
        return bv;
    }

}
