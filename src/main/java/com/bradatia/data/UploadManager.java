/*
 * Starts and stops video uploads through VideoShareTask. The first startVideo maps the upload form
 * fields to request parameter names and passes them with the record. The second resumes a saved
 * record by reading those fields back out of it, and stopVideo halts the running upload.
 */
package com.bradatia.data;

import com.google.gson.Gson;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.upload.VideoShareTask;
import com.bradatia.data.preferences.PreferencesHepler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频上传入口
 */
public class UploadManager {

    /**
     * 上传视频
     *
     * @param short_video_id  分享渠道/短视频id
     * @param app_category_id 赛事id
     * @param upvideo_isofficial 是否官方
     * @param callback        本次上传额外的状态回调，可以为null
     */
    public static boolean startVideo(String short_video_id, String member_id, String video_name,
                                     String game_id, String video_desc, String app_category_id,
                                     int upvideo_isofficial, ArrayList<String> video_tags,
                                     VideoCaptureEntity entity, VideoShareTask.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("short_video_id", short_video_id);
        params.put("member_id", member_id);
        params.put("title", video_name);
        params.put("game_id", game_id);
        params.put("description", video_desc);
        params.put("match_id", app_category_id);
        params.put("isofficial", String.valueOf(upvideo_isofficial));
        // Tags go as a JSON array string, and a null list becomes an empty array, so the parameter
        // is always present.
        params.put("tags", new Gson().toJson(video_tags == null ? new ArrayList<String>() : video_tags));
        params.put("target", "a_lpds");
        // The callback is registered before start so that it can hear this upload's first status
        // changes.
        if (callback != null) {
            VideoShareTask.addCallbacks(callback);
        }
        return VideoShareTask.start(entity, params);
    }

    /**
     * 继续上传暂停(或中断)的视频，使用记录中保存的上传信息
     */
    public static boolean startVideo(VideoCaptureEntity record) {
        String member_id = record.getMember_id();
        // A record without a member id falls back to the member who is logged in now.
        if (member_id == null || member_id.length() == 0) {
            member_id = PreferencesHepler.getInstance().getMember_id();
        }
        // A resumed upload sends an empty short_video_id, no tags and no extra callback, unlike a
        // fresh one.
        return startVideo("", member_id, record.getUpvideo_title(), record.getGame_id(),
                record.getUpvideo_description(), record.getMatch_id(), record.getUpvideo_isofficial(),
                new ArrayList<String>(), record, null);
    }

    /**
     * 停止正在上传的视频
     */
    public static void stopVideo() {
        VideoShareTask.stop();
    }
}
