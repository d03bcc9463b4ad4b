/*
 * Runs one download through ApkDownLoadManager for the "url" extra; the "noshow" flag keeps
 * progress out of the notification. Byte counts are turned into a whole percent, and only a change
 * in that percent is passed to the notification and to each listener in LISTENER. On success,
 * listeners get the file path and the notification shows 100 and is then destroyed. The system
 * installer is opened for the file either way.
 */
package com.bradatia.data.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.component.commander.SimpleDownLoadListener;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.ApkUtil;
import com.bradatia.utils.StringUtil;

import java.io.File;
import java.util.Vector;

public class ApkDownLoadService extends Service {
    private final String tag = getClass().getSimpleName();

    // 下载进度监听
    public static final Vector<SimpleDownLoadListener> LISTENER = new Vector<>();
    /**
     * This is the last percent passed on. It lives on the service, so every download started
     * through it shares it.
     */
    private int progress = 0;

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // When the system restarts a START_STICKY service without a pending start, the intent is
        // null. No download runs then, and the notification text changes only if its views were
        // already shown.
        if (intent != null) {
            String url = intent.getStringExtra("url");
            boolean noshow = intent.getBooleanExtra("noshow", false);
            download(url, noshow);
        } else {
            ApkDownLoadNotificationManager.getInstance().updateNotification(0, "下载管理器打开失败");
        }
        return START_STICKY;
    }

    @Override
    public void onTimeout(int startId, int fgsType) {
        super.onTimeout(startId, fgsType);
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void download(String apkurl, boolean noShow) {
        ApkDownLoadManager.getInstance().downLoadFile(apkurl, new ReqProgressCallBack() {
            boolean noshow = noShow;
            @Override
            public void onProgressUpdate(long total, long current) {
                Log.i("ApkDownLoadService", "onProgressUpdate: "+noshow);
                //避免频繁的更新进度条(回调函数更新进度条很频繁)
                if (total <= 0) return;
                // Only a change in the whole percent goes on: 25.4 and 25.9 both cast to 25, so
                // the second reading is skipped.
                float percent = Float.parseFloat(StringUtil.formatNum((current / (float) total))) * 100;
                if (progress != (int) percent) {
                    progress = (int) percent;
                    if (!noshow) {
                        ApkDownLoadNotificationManager.getInstance().updateNotification(progress, "录屏大师下载中...");
                    }
                    if (LISTENER.size() > 0) {
                        try {
                            // An exception from a listener, or from LISTENER changing while it is
                            // iterated, ends the loop for the remaining listeners and is only
                            // printed.
                            for (SimpleDownLoadListener listener : LISTENER) {
                                listener.update(apkurl, total, current, progress);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            @Override
            public void onDownLoadSuccess(File file) {
                Log.i("ApkDownLoadService", "onProgressUpdate: "+noshow);
                UmengAnalyticsHelper3.onEvent("101_local_video", "l_video_manage", "在视频编辑页面，成功下载录屏大师剪辑强化版一次+1");

                if(LISTENER.size() > 0){
                    try {
                        // 实时更新ui
                        for (SimpleDownLoadListener listener : LISTENER) {
                            listener.sucess(apkurl, file.getAbsolutePath());
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!noshow) {
                    ApkDownLoadNotificationManager.getInstance().updateNotification(100, "下载成功");
                }
                // 调起系统安装
                ApkUtil.installApp(AppManager.getInstance().getContext(), file.getPath());
                Log.e(tag, "onDownLoadSuccess");
                if (!noshow) {
                    ApkDownLoadNotificationManager.getInstance().destroy();
                }
            }

            @Override
            public void onDownLoadFail(String info) {
            }
        });
    }
}
