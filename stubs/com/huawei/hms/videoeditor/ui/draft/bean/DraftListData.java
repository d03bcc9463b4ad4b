// Stand-in for the HMS Video Editor UI kit: one editing draft as the work-room list shows it.
package com.huawei.hms.videoeditor.ui.draft.bean;

public class DraftListData {
    private String draftId;
    private String videoName;
    private String videoPath;
    private String imagePath;
    /**
     * Time saved, in ms since 1970, as text.
     */
    private String saveTime;
    /**
     * Length in ms, as text.
     */
    private String videoLength;
    private boolean is_ad;
    /**
     * Upload state of the draft's video ("uploading", "pause", "hide"...).
     */
    private String video_station = "";

    public String getDraftId() {
        return draftId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public boolean getIs_ad() {
        return is_ad;
    }

    public String getVideo_station() {
        return video_station;
    }
}
