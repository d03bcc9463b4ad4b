/*
 * Stores boolean flags in the "video" preference file, opened through AppManager's context; each
 * read takes a default chosen by the caller and each write uses apply().
 */
package com.bradatia.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradatia.framework.AppManager;

/**
 * 本地视频的标记，以视频路径为key
 */
public class VideoPreferences {
    private static final String NAME = "video";

    private static VideoPreferences instance;

    public static VideoPreferences getInstance() {
        if (instance == null) {
            synchronized (VideoPreferences.class) {
                if (instance == null) {
                    instance = new VideoPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on each call; Android returns the same SharedPreferences object for a given name,
     * so this stays cheap.
     */
    private SharedPreferences sp() {
        return AppManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean that follows already sees the new value.
        sp().edit().putBoolean(key, value).apply();
    }
}
