// Stand-in for the HMS Video Editor UI kit: a video handed to the editor (its file, name, length and size).
package com.huawei.hms.videoeditor.ui.common.bean;

public class MediaData {
    private String path;
    private String name;
    /**
     * Length in ms.
     */
    private long duration;
    private int width;
    private int height;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
