/*
 * Tracks one cloud download by receiving LoadListener callbacks and keeping its progress, paths
 * and four int state flags. Each of prepare, pause, sucess and error sets the flags so that
 * exactly one of running, paused, failed or succeeded is 1, and each callback posts this object
 * through EventManager. On success it also reports the download, saves the path as a local
 * capture, marks that path in video preferences and triggers a rescan of local captures.
 */
package com.bradatia.data.model.entity;

import android.util.Log;

import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.download.LoadListener;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.LocalManager;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.preferences.VideoPreferences;

import java.io.Serializable;

/**
 * 云端下载实体类
 */

public class CloudLoadEntity implements LoadListener, Cloneable, Serializable {
    public int progress = 0;//下载进度
    public String url;//源路径
    public String entityid;
    public int isPause;//0未暂停  1暂停
    public int isRunning;//1 正在下载 0 未下载 或者暂停 或者 失败 或者 成功
    public int isError;//1下载出现异常
    public int isSucced;//下载成功
    public String path;//目标文件路径


    @Override
    public void prepare(String id, String url, String desc, long totalbytes, long contentLen, int percent) {
        // prepare copies the id, source URL, target path and starting percent, so the starting
        // progress shows before any update arrives.
        this.url = url;
        this.entityid = id;
        this.path = desc;
        this.progress = percent;
        isPause = 0;
        isRunning = 1;
        isError = 0;
        isSucced = 0;
        EventManager.postCloudAdapter(this);
    }

    @Override
    public boolean isEnable() {
        return true;
    }

    @Override
    public void update(String id, String url, String desc, long totalbytes, long contentLen, int percent) {
        // update changes only the percent; the flags stay as prepare left them.
        this.progress = percent;
        EventManager.postCloudAdapter(this);
    }

    @Override
    public void pause(String id, String url, String desc, long totalbytes, long contentLen, int percent) {
        isPause = 1;
        isRunning = 0;
        isError = 0;
        isSucced = 0;
        EventManager.postCloudAdapter(this);
    }

    @Override
    public void sucess(String id, String url, String desc, long totalbytes) {
        isError = 0;
        isSucced = 1;
        isRunning = 0;
        isPause = 0;
        EventManager.postCloudAdapter(this);
        ToastHelper.s("云端视频下载成功，可以在本地视频中查看");
        Log.i("VideoCapture", "sucess: " + id);
        // Sends the size as text, so totalbytes 1048576 becomes "1048576", with download type "1".
        postData(id,totalbytes+"","1");
        VideoCaptureManager.save(desc, "ext", "local");
        VideoPreferences.getInstance().putBoolean(desc, true);
        LocalManager.checkVideoCaptures();
    }

    public static void postData(String id, String size, String type) {
        String vip = "0";
        // The VIP tier sent is "0" for non-members, "2" for level 3 members and "1" for any other
        // member.
        if (VipManager.getInstance().isVip()) {
            if (VipManager.getInstance().isLevel3()) {
                vip = "2";
            } else {
                vip = "1";
            }
        }
        DataManager.addDownData(id, PreferencesHepler.getInstance().getMember_id(), type, size, vip);
    }

    @Override
    public void error(String id,String url, String desc, long totalbytes) {
        EventManager.postCloudAdapter(this);
        isSucced = 0;
        isError = 1;
        isRunning = 0;
        isPause = 0;
    }
}
