/*
 * Event payload that pairs an int type with optional data: a video path, a VideoCaptureEntity
 * record and a view holder from MyLocalVideoAdapter. Only the path getter guards against null,
 * returning an empty string; record and holder come back null when unset.
 */
package com.bradatia.data.model.entity;

import com.bradatia.component.adapter.MyLocalVideoAdapter;
import com.bradatia.data.database.VideoCaptureEntity;

public class EventMessage {
    private String videoPath;
    private int type;
    private VideoCaptureEntity record;
    private MyLocalVideoAdapter.ViewHolder holder;

    public EventMessage() {
    }

    /**
     * Sets only the type; path, record and holder stay unset.
     */
    public EventMessage(int type) {
        this.type = type;
    }

    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VideoCaptureEntity getRecord() {
        return record;
    }

    public void setRecord(VideoCaptureEntity record) {
        this.record = record;
    }

    public MyLocalVideoAdapter.ViewHolder getHolder() {
        return holder;
    }

    public void setHolder(MyLocalVideoAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}
