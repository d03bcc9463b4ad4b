/*
 * Serializable value object pairing an int action code, meant to match the constants below, with
 * that action's data: an output path and Configuration, or three boolean flags. Each constructor
 * sets only its own subset, so fields it skips stay null or false.
 */
package com.briretra.screenrecordlib.record.record50;

import com.briretra.screenrecordlib.constant.Configuration;

import java.io.Serializable;

public final class EncodingRunEntity implements Serializable {
    private int action;
    private boolean isKeepRecoding = false;
    private boolean video2video = false;
    private boolean stop_by_user = false;

    /**
     * Action codes are plain ints with no range check; constructors and setAction accept any
     * value.
     */
    public final static int SCREEN_CAP = 284280;
    public final static int START_RECODING = 97;
    public final static int PAUSE_RECODING = 98;
    public final static int STOP_RECODING = 99;
    public final static int RESTART_RECODING = 101;
    public final static int ORIENTATION = 105;

    private String path;
    private Configuration configuration;

    public EncodingRunEntity(int action) {
        this.action = action;
    }

    public EncodingRunEntity(int action, String path) {
        this.action = action;
        this.path = path;
    }

    /**
     * Sets path and configuration together, leaving all three flags false.
     */
    public EncodingRunEntity(int action, String path, Configuration configuration) {
        this.action = action;
        this.path = path;
        this.configuration = configuration;
    }

    public boolean isStop_by_user() {
        return stop_by_user;
    }

    public boolean isKeepRecoding() {
        return isKeepRecoding;
    }

    public boolean isVideo2video() {
        return video2video;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * The only constructor that sets the flags; path and configuration stay null here.
     */
    public EncodingRunEntity(int action, boolean isKeepRecoding, boolean video2video, boolean stop_by_user) {
        this.action = action;
        this.isKeepRecoding = isKeepRecoding;
        this.video2video = video2video;
        this.stop_by_user = stop_by_user;
    }

    public int getAction() {
        return action;
    }

    /**
     * Changes the action in place, keeping the path, configuration and flags.
     */
    public void setAction(int action) {
        this.action = action;
    }
}
