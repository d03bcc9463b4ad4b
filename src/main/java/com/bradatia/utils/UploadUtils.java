/*
 * Prepares a captured video for upload and starts it. The stored name loses a leading dot, and
 * fixed game fields plus empty tags and category are written to the VideoCaptureManager record
 * found by path. The same values then go to UploadManager.startVideo with the member ID from
 * PreferencesHepler, and an event carrying the path is posted.
 */
package com.bradatia.utils;

import com.bradatia.data.EventManager;
import com.bradatia.data.UploadManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.entity.Tag;
import com.bradatia.data.preferences.PreferencesHepler;

import java.util.ArrayList;

public class UploadUtils {
    public static void initUpload(VideoCaptureEntity entity) {
            // Stays empty; the same empty ID goes to both the station record and the upload.
            String short_video_id = new String();
            String video_name = entity.getVideo_name();
            // Removes only one leading dot, e.g. .clip.mp4 becomes clip.mp4; a null name would
            // throw here.
            if (video_name.startsWith(".")) {
                video_name = video_name.substring(1);
            }
            VideoCaptureManager.updateNameByPath(entity.getVideo_path(), video_name);

            String video_desc = "";

            // Every upload gets this fixed game ID and name.
            String game_id = "5057";
            String game_name = "王者荣耀";

            String app_category_id = "";
            String app_category_name = "";

            ArrayList<String> video_tags = new ArrayList<>();

            ArrayList<Tag> tags = new ArrayList<>();

            VideoCaptureManager.updateMatchGameTagsByPath(entity.getVideo_path(), game_id, game_name, app_category_id, app_category_name, video_tags, tags);

            VideoCaptureManager.updateStationByPath(entity.getVideo_path(), short_video_id, getMember_id(), video_desc, video_name, app_category_id, 0, video_tags);

            UploadManager.startVideo(short_video_id, getMember_id(), video_name, game_id, video_desc, app_category_id, 0, video_tags, entity, null);
            EventManager.postVideoEditor2VideoManagerEvent(new String[]{entity.getVideo_path()}, 2);

    }

    public static String getMember_id() {
        return PreferencesHepler.getInstance().getMember_id();
    }
}
