/*
 * Connects this app to the module behind the com.lorrorex.itf interfaces, so that the module can
 * reach app services through one object. Each interface method is backed by an anonymous inner
 * implementation, and the getters hand out that same implementation, so a call on the partner and
 * a call on the returned object give the same result. URLs come from RequestUrl, storage paths
 * from LPDSStorageUtil, permission checks from AndroidPermissionManager, the VIP level from
 * VipManager and screen launches from ActivityManager, while events go out on greenrobot EventBus.
 * A saved-video callback is queued on a main-looper Handler, where ReNameRunnable records the file
 * as a local capture.
 */
package com.bradatia.component.application.wrapper;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.briretra.baselibrary.entity.ActionDoneEvent;
import com.briretra.baselibrary.entity.AllChannelEvent;
import com.briretra.baselibrary.entity.ShareStartEvent;
import com.lorrorex.itf.IActivityScheduler;
import com.lorrorex.itf.IDataManger;
import com.lorrorex.itf.IEventManager;
import com.lorrorex.itf.IPartner;
import com.lorrorex.itf.IPermissionManager;
import com.lorrorex.itf.IRequestUrl;
import com.lorrorex.itf.ISavePath;
import com.lorrorex.itf.IVipManger;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.activity.RechargeActivity;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.fragment.VideoManagerFragment;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.LocalManager;
import com.bradatia.data.VideoEditorEntity;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.event.RefreshWorkroomNativeEvent;
import com.bradatia.data.preferences.VideoPreferences;
import com.bradatia.data.restapi.RequestUrl;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

final class LpdsPartner implements
        IPartner, IRequestUrl, IDataManger, IEventManager, ISavePath, IActivityScheduler {

    /**
     * Created in the constructor on the main looper, this handler runs every queued
     * ReNameRunnable; getHandler also exposes it so the module can post its own work to the UI
     * thread.
     */
    private Handler     handler;
    private Application application;

    private final IRequestUrl      iRequestUrl      =
            new IRequestUrl() {
                @Override
                public String getCloudMusicUrl() {
                    return RequestUrl.getInstance().getCloudMusicUrl();
                }

                @Override
                public String getCloudMusicTypeUrl() {
                    return RequestUrl.getInstance().getCloudMusicTypeUrl();
                }

                @Override
                public String getFontUrl() {
                    return  RequestUrl.getInstance().getFontUrl();
                }

                @Override
                public String getSpecialEffectsUrl() {
                    return RequestUrl.getInstance().getSpecialEffectsUrl();
                }
            };
    private final IEventManager    iEventManager    =
            new IEventManager() {
                @Override
                public void postShareStartEvent() {
                    ShareStartEvent mShareStartEvent = new ShareStartEvent();
                    EventBus.getDefault().post(mShareStartEvent);
                }

                @Override
                public void postActionDoneEvent(String actionName, int targetCode) {
                    EventBus.getDefault().post(new ActionDoneEvent(actionName, targetCode));
                }

                @Override
                public void postAllChannelEvent() {
                    AllChannelEvent mAllChannelEvent = new AllChannelEvent();
                    EventBus.getDefault().post(mAllChannelEvent);
                }

                @Override
                public void postRefreshWorkroomNativeEvent() {
                    RefreshWorkroomNativeEvent mRefreshWorkroomNativeEvent
                            = new RefreshWorkroomNativeEvent();
                    // This event goes to the org.greenrobot default bus, which is separate from
                    // the de.greenrobot bus used by the other three posts and by registerEventBus,
                    // so only subscribers registered on the org.greenrobot bus receive it.
                    org.greenrobot.eventbus.EventBus.getDefault().post(mRefreshWorkroomNativeEvent);
                }
            };
    /**
     * Each path comes from an LPDSStorageUtil File. The save path uses getAbsolutePath, while the
     * three temp paths use getPath, which is absolute only when that File was built from an
     * absolute path.
     */
    private final ISavePath        iSavePath        =
            new ISavePath() {
                @Override
                public String get_TARGET_TMP_WATER_MARK_PATH() {
                    return LPDSStorageUtil.getWaterMarkPath().getPath();
                }

                @Override
                public String get_TARGET_TMP_PATH() {
                    return LPDSStorageUtil.getRd().getPath();
                }

                @Override
                public String get_TARGET_TMP_COVER_PATH() {
                    return LPDSStorageUtil.getCoverPath().getPath();
                }

                @Override
                public String get_SAVE_VIDEO_PATH() {
                    return LPDSStorageUtil.getLpdsRec208().getAbsolutePath();
                }
            };
    private final IActivityScheduler iActivityScheduler =
            new IActivityScheduler() {
                @Override
                public void startVideoHeaderSelectorActivity(Context context, int targetCode,
                        String saveNameExt) {
                    if (GodDebug.isDebug()) {
                        ToastHelper.s("startVideoHeaderSelectorActivity");
                    }
                }

                @Override
                public void startWorkRoomActivity(Context context) {

                }

                @Override
                public void startMobilePhoneLoginActivity(Context context, String bianse,
                        String action) {
                    // The toast text comes from the resources of the passed context; the phone
                    // login screen is then opened with false as its flag.
                    ToastHelper.s(
                            context.getString(R.string.please_login));
                    ActivityManager.startLoginPhoneActivity(context, false);
                }

                @Override
                public void startVideoShareActivityWithBuddle(Context context,
                                                              String account,
                                                              Object saveVideoidEntity) {
                    if (GodDebug.isDebug()) {
                        ToastHelper.s("startVideoShareActivityWithBuddle");
                    }
                    // Precondition: the object must be a VideoEditorEntity, or this cast throws
                    // ClassCastException. Only its path and name are copied into a new
                    // VideoCaptureEntity for sharing.
                    VideoEditorEntity videoEditorEntity = (VideoEditorEntity) saveVideoidEntity;
                    VideoCaptureEntity videoCaptureEntity = new VideoCaptureEntity();
                    videoCaptureEntity.setVideo_path(videoEditorEntity.getVideoPath());
                    videoCaptureEntity.setVideo_name(videoEditorEntity.getVideoName());
                    // The share starts from the MainActivity instance that AppManager tracks, cast
                    // to TBaseActivity, not from the passed context, so that activity is expected
                    // to be alive.
                    VideoManagerFragment.share(
                            (TBaseActivity) AppManager
                                    .getInstance()
                                    .getActivity(MainActivity.class), videoCaptureEntity);
                }

                @Override
                public void editMedia(final Context context,
                        final String videoName,
                        final String videoPath,
                        final boolean isTakePhoto) {
                    // The path is passed before the name here, the reverse of this method's own
                    // parameter order.
                    ActivityManager.startVideoEditorActivity(context, videoPath, videoName,
                            isTakePhoto);
                }
            };

    private final IPermissionManager iPermissionManager =
            new IPermissionManager() {
                @Override
                public boolean isHadStoragePermission() {
                    return AndroidPermissionManager.isHadStoragePermission();
                }

                @Override
                public boolean isHadCameraPermission() {
                    return AndroidPermissionManager.isHadCameraPermission();
                }

                @Override
                public boolean isHadRecrodAudioPermission() {
                    return AndroidPermissionManager.isHadRecrodAudioPermission();
                }
            };

    private final IDataManger iDataManger        =
            new IDataManger() {


                @Override
                public void handlerDataSave(String absoluteSavePath, String fileName) {

                    Log.i("iDataManger", "handlerDataSave: "+absoluteSavePath);
                    // The method returns as soon as the runnable is queued and the database write
                    // happens later on the main thread, so callers cannot assume the record exists
                    // yet.
                    postHandlerImportVideo(absoluteSavePath, fileName);
                }


            };

    private final IVipManger       iIVipManger      = new IVipManger() {
        @Override
        public boolean isVip3() {
            return VipManager.getInstance().isLevel3();
        }
    };

    /**
     * Binding the Handler to the main looper makes the import run on the UI thread, whatever
     * thread calls handlerDataSave.
     */
    LpdsPartner(final Application application) {
        handler = new Handler(Looper.getMainLooper());
        this.application = application;
    }

    private void postHandlerImportVideo(String value, String videoName) {
        handler.post(new ReNameRunnable(value, videoName));
    }

    @Override
    public void registerEventBus(Object subscriber) {
        // Subscribers are registered on the de.greenrobot bus, so they get the share, action-done
        // and all-channel events but not RefreshWorkroomNativeEvent.
        EventBus.getDefault().register(subscriber);
    }

    @Override
    public void unRegisterEventBus(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Every getter returns the same inner instance on each call. The permission and VIP getters
     * are the only route to those behaviours, because the class itself does not implement
     * IPermissionManager or IVipManger.
     */
    @Override
    public IDataManger getDataManager() {
        return iDataManger;
    }

    @Override
    public IActivityScheduler getActivityScheduler() {
        return iActivityScheduler;
    }

    @Override
    public IEventManager getEventManager() {
        return iEventManager;
    }

    @Override
    public ISavePath getSavePathImp() {
        return iSavePath;
    }

    @Override
    public IRequestUrl getRequestUrlImp() {
        return iRequestUrl;
    }

    @Override
    public IVipManger getVipManager() {
        return iIVipManger;
    }

    @Override
    public IPermissionManager getPermissionManager() {
        return iPermissionManager;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public Context getContext() {
        // The Application passed to the constructor is returned, so this context is not tied to
        // any single activity.
        return application;
    }

    @Override
    public Class<?> getVipClss() {
        // The recharge activity is the class handed to the module as its VIP screen.
        return RechargeActivity.class;
    }

    /**
     * From here on each interface method forwards to the matching inner field, which keeps the
     * direct path and the getter path in step.
     */
    @Override
    public String getCloudMusicUrl() {
        return iRequestUrl.getCloudMusicUrl();
    }

    @Override
    public String getCloudMusicTypeUrl() {
        return iRequestUrl.getCloudMusicTypeUrl();
    }

    @Override
    public String getFontUrl() {
        return iRequestUrl.getFontUrl();
    }

    @Override
    public String getSpecialEffectsUrl() {
        return iRequestUrl.getSpecialEffectsUrl();
    }

    @Override
    public void postShareStartEvent() {
        iEventManager.postShareStartEvent();
    }

    @Override
    public void postActionDoneEvent(String actionName, int targetCode) {
        iEventManager.postActionDoneEvent(actionName, targetCode);
    }

    @Override
    public void postAllChannelEvent() {
        iEventManager.postAllChannelEvent();
    }

    @Override
    public void postRefreshWorkroomNativeEvent() {
        iEventManager.postRefreshWorkroomNativeEvent();
    }

    @Override
    public String get_TARGET_TMP_WATER_MARK_PATH() {
        return iSavePath.get_TARGET_TMP_WATER_MARK_PATH();
    }

    @Override
    public String get_TARGET_TMP_PATH() {
        return iSavePath.get_TARGET_TMP_PATH();
    }

    @Override
    public String get_TARGET_TMP_COVER_PATH() {
        return iSavePath.get_TARGET_TMP_COVER_PATH();
    }

    @Override
    public String get_SAVE_VIDEO_PATH() {
        return iSavePath.get_SAVE_VIDEO_PATH();
    }

    @Override
    public void startVideoHeaderSelectorActivity(Context context, int targetCode,
            String saveNameExt) {
        iActivityScheduler.startVideoHeaderSelectorActivity(context, targetCode, saveNameExt);
    }

    @Override
    public void startWorkRoomActivity(Context context) {
        iActivityScheduler.startWorkRoomActivity(context);
    }

    @Override
    public void startMobilePhoneLoginActivity(Context context, String bianse, String action) {
        iActivityScheduler.startMobilePhoneLoginActivity(context, bianse, action);
    }

    @Override
    public void startVideoShareActivityWithBuddle(Context context,
                                                  String account,
                                                  Object saveVideoidEntity) {
        iActivityScheduler.startVideoShareActivityWithBuddle(context, account, saveVideoidEntity);
    }

    @Override
    public void editMedia(Context context, String videoName, String videoPath,
            boolean isTakePhoto) {
        iActivityScheduler.editMedia(context, videoName, videoPath, isTakePhoto);
    }

    @Override
    public void handlerDataSave(String absoluteSavePath, String fileName) {
        iDataManger.handlerDataSave(absoluteSavePath, fileName);
    }

    /**
     * Holds the saved file's path and an optional display name; it runs once on the main thread to
     * register that file as a local capture.
     */
    private static class ReNameRunnable implements Runnable {

        private String saveName;
        private String video_path;

        public ReNameRunnable(String value, String videoName) {
            saveName = videoName;
            video_path = value;
        }

        @Override
        public void run() {
            File lastCaptureFile = new File(video_path);
            // If the file is missing by the time this runs, nothing is written: no database record
            // and no preference.
            if (!lastCaptureFile.exists()) { return; }
            VideoCaptureEntity entity = new VideoCaptureEntity();
            if (StringUtil.isNull(saveName)) {
                // hidden files start with a dot; strip it for the display name
                String strCaptrue = lastCaptureFile.getName();
                // Only one leading dot is removed. For example, ".clip_01.mp4" becomes
                // "clip_01.mp4", while "clip_01.mp4" stays as it is.
                strCaptrue = strCaptrue.startsWith(".")
                        ? strCaptrue.substring(1) : strCaptrue;
                entity.setVideo_name(strCaptrue);
            } else {
                entity.setVideo_name(saveName);
            }
            entity.setVideo_path(video_path);
            entity.setLastModified(System.currentTimeMillis());
            // The record is saved by path first and then renamed by that same path, so the name
            // chosen above lands on this file's record; the entity here only carries that name.
            VideoCaptureManager.save(video_path, "ext", "local");
            VideoCaptureManager.updateNameByPath(video_path, entity.getVideo_name());

            // The flag is stored under the full file path as its key, and then LocalManager is
            // asked to check the video captures.
            VideoPreferences.getInstance().putBoolean(video_path, true);
            LocalManager.checkVideoCaptures();
        }
    }
}
