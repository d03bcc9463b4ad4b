package com.bradatia.views.filepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * 文件选择器的构建器：配置好后 start() 打开 LFilePickerActivity，
 * 选中的路径以 ArrayList&lt;String&gt; 放在结果 Intent 的 "paths" 里
 */
public class LFilePicker {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_START_PATH = "startPath";
    static final String EXTRA_IS_GREATER = "isGreater";
    static final String EXTRA_MUTILY_MODE = "mutilyMode";
    static final String EXTRA_FILE_SIZE = "fileSize";
    static final String EXTRA_FILE_FILTER = "fileFilter";
    public static final String RESULT_PATHS = "paths";

    private Activity activity;
    private int requestCode;
    private String title;
    private String startPath;
    private boolean isGreater = true;
    private boolean mutilyMode = true;
    private long fileSize;
    private String[] fileFilter;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public LFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Folder shown first; the external storage root when missing.
     */
    public LFilePicker withStartPath(String startPath) {
        this.startPath = startPath;
        return this;
    }

    /**
     * With fileSize set, true lists only larger files and false only smaller ones.
     */
    public LFilePicker withIsGreater(boolean isGreater) {
        this.isGreater = isGreater;
        return this;
    }

    /**
     * true: several files are ticked and confirmed; false: tapping a file returns it.
     */
    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    /**
     * Size limit in bytes; 0 means no limit.
     */
    public LFilePicker withFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    /**
     * Extensions without the dot, e.g. {"mp4"}; null lists every file.
     */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, LFilePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_START_PATH, startPath);
        intent.putExtra(EXTRA_IS_GREATER, isGreater);
        intent.putExtra(EXTRA_MUTILY_MODE, mutilyMode);
        intent.putExtra(EXTRA_FILE_SIZE, fileSize);
        intent.putExtra(EXTRA_FILE_FILTER, fileFilter);
        activity.startActivityForResult(intent, requestCode);
    }
}
