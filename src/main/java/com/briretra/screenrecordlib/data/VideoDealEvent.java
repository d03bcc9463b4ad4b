/*
 * Bundles a list of video paths, an int count and an OnVideoCompleteListener into one object. The
 * constructor sets all three and stores the list reference as given. The path list and the
 * listener can be replaced later through setters, but num has only a getter and stays fixed after
 * construction.
 */
package com.briretra.screenrecordlib.data;

import com.briretra.screenrecordlib.listener.OnVideoCompleteListener;

import java.util.List;

public class VideoDealEvent {

    private OnVideoCompleteListener listener;
    private List<String> videoPathList;
    private int num;

    public int getNum() {
        return num;
    }

    public void setListener(OnVideoCompleteListener listener) {
        this.listener = listener;
    }

    public OnVideoCompleteListener getListener() {
        return listener;
    }

    public void setVideoPathList(List<String> videoPathList) {
        this.videoPathList = videoPathList;
    }

    public List<String> getVideoPathList() {
        return videoPathList;
    }

    public VideoDealEvent(List<String> videoPathList, int num, OnVideoCompleteListener listener) {
        this.listener = listener;
        this.videoPathList = videoPathList;
        this.num = num;
    }
}
