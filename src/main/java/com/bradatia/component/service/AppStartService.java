/*
 * Runs startup housekeeping in an intent service. Each handled intent starts three ThreadUtil
 * tasks: removing temporary and audio files, deleting unused folders and reading the total size of
 * four system storage directories. It then calls DataManager directly to fetch profile,
 * advertisement and other data. startAppStartService launches the service from the context held by
 * AppManager, and parameters is a separate static helper that computes screen area values for an
 * activity.
 */
package com.bradatia.component.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.briretra.screenrecordlib.RecordingManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.storage.StorageUtil;
import com.bradatia.data.storage.Utils_Local;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.service.BaseIntentService;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.utils.ScreenUtil;

public class AppStartService extends BaseIntentService {

    public static final String TAG = AppStartService.class.getSimpleName();

    public static void startAppStartService() {
        Context context = AppManager.getInstance().getContext();
        Intent service = new Intent(context, AppStartService.class);
        // A failure to start the service is printed and swallowed, so the caller never sees it.
        try {
            context.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppStartService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        //清除碎片目录与音频目录
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                deleteTmpAndAudio();
            }
        });

        //清除未使用的文件夹
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                deleteUnusedFloder();
            }
        });

        //内存空间
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                // The sizes returned for these directories are not kept in this method.
                StorageUtil.getTotalSize(Environment.getRootDirectory());

                StorageUtil.getTotalSize(Environment.getDataDirectory());

                StorageUtil.getTotalSize(Environment.getDownloadCacheDirectory());

                StorageUtil.getTotalSize(Environment.getExternalStorageDirectory());
            }
        });

        // These calls follow the three thread starts without waiting for them, so they can run
        // while cleanup is still going on.
        userProfilePersonalInformation();
        advertisementAdLocation204();
        DataManager.initializeLpds_229();
        DataManager.getExternalAdMessage();
        DataManager.adAdImage2();
    }


    /**
     * 删除没用的文件
     */
    private void deleteTmpAndAudio() {
        boolean isRecording = RecordingManager.getInstance().isRecording();
        // Cleanup is skipped while RecordingManager reports an active recording, and this method
        // does not retry it later.
        if (isRecording) return;
        Utils_Local.deleteTmpAndAudio();
    }

    private void deleteUnusedFloder() {
        // Exceptions are caught and printed so a failed deletion does not escape the thread's run
        // method.
        try {
            Utils_Local.deleteUnusedFloder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 界面参数在内存中
     */
    public static void parameters(Activity activity) {
        // Each value is requested for the same activity, and the return values are not used here.
        ScreenUtil.getAreaOne(activity);
        ScreenUtil.getAreaTwo(activity);
        ScreenUtil.getAreaThree(activity);
        ScreenUtil.getAreaOneRatio(activity);
    }


    /**
     * 获取个人信息
     */
    private void userProfilePersonalInformation() {
        if (PreferencesHepler.getInstance().isLogin()) {
            // Runs only for a logged-in user, and the stored member id is passed as both
            // arguments.
            DataManager.userProfilePersonalInformationAsync(PreferencesHepler.getInstance().getMember_id(),
                    PreferencesHepler.getInstance().getMember_id());
        }
    }

    /**
     * 广告
     */
    private static void advertisementAdLocation204() {
        DataManager.advertisementAdLocation204Asnyc();
    }

}
