/*
 * A singleton front for two preference stores: the "end" path is kept in UserPreferences and the
 * ffmpeg-plugin flag in NormalPreference. The isShowPeiYin flag is held only in memory, so it goes
 * back to false whenever a new process starts.
 */
package com.briretra.baselibrary.manager;

import com.briretra.baselibrary.sp.NormalPreference;
import com.briretra.baselibrary.sp.UserPreferences;

/**
 * preference manager
 */
public class PreferenceManager {
    private static PreferenceManager instance = null;
    private boolean isShowPeiYin = false;
    /**
     * Creates the instance lazily on the first call; the second check inside the class lock stops
     * two threads from each building one.
     */
    public static PreferenceManager getInstance() {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager();
                }
            }
        }
        return instance;
    }

    private PreferenceManager() {

    }

    /**
     * 保存end记录
     * @param path
     */
    public void saveEnd(String path) {
        UserPreferences.getInstance().putString("end", path);
    }

    public String getEnd() {
        // Gives an empty string when no path has been saved.
        return UserPreferences.getInstance().getString("end", "");
    }


    public boolean isShowPeiYin() {
        return isShowPeiYin;
    }


    public void setShowPeiYin(boolean showPeiYin) {
        isShowPeiYin = showPeiYin;
    }

    /**
     * 记录是否已经下载ffmpeg插件
     */
    public void setDownFfmpegPlugin(boolean hasDown) {
        NormalPreference.getInstance().putBoolean("hasFfmpegPlugin", hasDown);
    }

    public Boolean hasFfmpegPlugin() {
        // Gives false when the flag has never been written.
        Boolean hasFf = NormalPreference.getInstance().getBoolean("hasFfmpegPlugin", false);
        return hasFf;
    }
}
