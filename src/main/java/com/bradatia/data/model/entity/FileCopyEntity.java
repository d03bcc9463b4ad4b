/*
 * Records one file copy as a source path, a destination path and a success flag, all set by the
 * constructor.
 */
package com.bradatia.data.model.entity;

public class FileCopyEntity{
    /**
     * These fields are package-private, so classes in this package can read them without the
     * getters; getStartFile and getEndFile return these path strings, not File objects.
     */
    String  startFilePath;
    String endFilePath;
    boolean isSucceed;

    public FileCopyEntity(String startFilePath, String endFilePath, boolean isSucceed) {
        this.startFilePath = startFilePath;
        this.endFilePath = endFilePath;
        this.isSucceed = isSucceed;
    }

    public String getStartFile() {
        return startFilePath;
    }

    public void setStartFile(String startFilePath) {
        this.startFilePath = startFilePath;
    }

    public String getEndFile() {
        return endFilePath;
    }

    public void setEndFile(String endFilePath) {
        this.endFilePath = endFilePath;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }
}
