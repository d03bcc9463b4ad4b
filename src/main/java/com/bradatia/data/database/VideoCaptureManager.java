/*
 * Creates and edits video_capture rows keyed by file path. save inserts a new path once, and
 * deleteByPath removes every row with that path. Each ByPath update helper loads the first
 * matching row, changes a few fields and writes back just those columns through update; it does
 * nothing when no row matches. updateNamePathById renames the file on disk before updating the
 * row, so the row changes only after a successful rename.
 */
package com.bradatia.data.database;

import android.util.Log;

import com.bradatia.data.model.entity.Tag;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over xUtilsDb.DB keyed by video path; database errors are printed and reported
 * through the return value, never thrown.
 */
public class VideoCaptureManager {

    public static final String TAG = "VideoCaptureManager";

    /**
     * 插入记录
     * A path already stored keeps its row. video_source: rec 录制, cut 剪辑, ext 导入.
     */
    public static void save(String video_path, String video_source, String video_station) {
        // A null path, or one already stored, returns without writing. Calling save twice for the
        // same file therefore keeps the first source and station.
        if (video_path == null || findByPath(video_path) != null) {
            return;
        }
        VideoCaptureEntity entity = new VideoCaptureEntity();
        entity.setVideo_path(video_path);
        // The name is the last path element with its extension, for example clip.mp4 for
        // /a/b/clip.mp4. findByName and the rename compare against this form.
        entity.setVideo_name(new File(video_path).getName());
        entity.setVideo_source(video_source);
        entity.setVideo_station(video_station);
        try {
            xUtilsDb.DB.save(entity);
            Log.d(TAG, "save: " + video_path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以视频路径获取信息
     */
    public static VideoCaptureEntity findByPath(String video_path) {
        // Finds only the first matching row. If rows share a path, the ByPath updates change only
        // that one, while deleteByPath removes all of them.
        return findFirst("video_path", video_path);
    }

    /**
     * 以视频名称获取信息
     */
    public static VideoCaptureEntity findByName(String video_name) {
        return findFirst("video_name", video_name);
    }

    private static VideoCaptureEntity findFirst(String column, String value) {
        // Returns null when none exists or the query fails.
        VideoCaptureEntity entity = null;
        try {
            entity = xUtilsDb.DB.selector(VideoCaptureEntity.class).where(column, "=", value).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 以视频路径删除
     */
    public static void deleteByPath(String video_path) {
        try {
            // Every row with the path is deleted one at a time; an error midway leaves the
            // remaining rows in place.
            List<VideoCaptureEntity> list = xUtilsDb.DB.selector(VideoCaptureEntity.class).where("video_path", "=", video_path).findAll();
            for (VideoCaptureEntity entity : list) {
                xUtilsDb.DB.delete(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除整个表
     */
    public static void dropTable() {
        try {
            // Removes every video row at once, not just one path.
            xUtilsDb.DB.dropTable(VideoCaptureEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改压缩（转码）状态
     */
    public static void updateEncodStateByPath(String video_path, boolean encoding_state, String encoding_path) {
        VideoCaptureEntity entity = findByPath(video_path);
        if (entity != null) {
            entity.setEncoding_state(encoding_state);
            entity.setEncoding_path(encoding_path);
            update(entity, "encoding_state", "encoding_path");
        }
    }

    /**
     * 修改视频名称
     */
    public static void updateNameByPath(String video_path, String video_name) {
        VideoCaptureEntity entity = findByPath(video_path);
        if (entity != null) {
            entity.setVideo_name(video_name);
            update(entity, "video_name");
        }
    }

    /**
     * 重命名视频文件和记录
     * @param filename 新名称（不带.mp4）
     * @return 0 名称已存在, 1 成功, -1 失败
     */
    public static int updateNamePathById(int id, String filename, String old_path) {
        VideoCaptureEntity entity = null;
        try {
            // Looks the row up by id rather than by path. The file to rename comes from old_path,
            // not from the row's stored video_path.
            entity = xUtilsDb.DB.selector(VideoCaptureEntity.class).where("id", "=", id).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing row, a null old_path or a failed query all return -1 before the file is
        // touched.
        if (entity == null || old_path == null) {
            return -1;
        }
        File oldFile = new File(old_path);
        // Keeps the .mp4 suffix only when the old path had it. Old /v/a.mp4 with filename b gives
        // b.mp4 in /v, while old /v/a with filename b gives b.
        String video_name = old_path.endsWith(".mp4") ? filename + ".mp4" : filename;
        File newFile = new File(oldFile.getParent(), video_name);
        // Returns 0 if a file with the new name already exists in that folder, or if any row
        // already uses the name, even one in another folder.
        if (newFile.exists() || findByName(video_name) != null) {
            return 0;
        }
        // The file is renamed first. If the database update then fails, the file keeps its new
        // name, the stored row keeps the old one, and the method returns -1.
        if (!oldFile.renameTo(newFile)) {
            return -1;
        }
        entity.setVideo_name(video_name);
        entity.setVideo_path(newFile.getPath());
        return update(entity, "video_name", "video_path") ? 1 : -1;
    }

    /**
     * 修改上传的游戏、赛事和标签
     */
    public static void updateMatchGameTagsByPath(String video_path, String game_id, String game_name, String match_id, String match_name, ArrayList<String> video_tags, ArrayList<Tag> game_tags) {
        VideoCaptureEntity entity = findByPath(video_path);
        if (entity != null) {
            entity.setGame_id(game_id);
            entity.setGame_name(game_name);
            entity.setMatch_id(match_id);
            entity.setMatch_name(match_name);
            entity.setUpvideo_tags(new Gson().toJson(video_tags));
            entity.setUpvideo_gametags(new Gson().toJson(game_tags));
            update(entity, "game_id", "game_name", "match_id", "match_name", "upvideo_tags", "upvideo_gametags");
        }
    }

    /**
     * 修改上传信息（分享渠道、用户、描述、标题、赛事、是否官方、标签）
     */
    public static void updateStationByPath(String video_path, String share_channel, String member_id, String upvideo_description, String upvideo_title, String match_id, int upvideo_isofficial, ArrayList<String> video_tags) {
        VideoCaptureEntity entity = findByPath(video_path);
        if (entity != null) {
            entity.setShare_channel(share_channel);
            entity.setMember_id(member_id);
            entity.setUpvideo_description(upvideo_description);
            entity.setUpvideo_title(upvideo_title);
            entity.setMatch_id(match_id);
            entity.setUpvideo_isofficial(upvideo_isofficial);
            entity.setUpvideo_tags(new Gson().toJson(video_tags));
            update(entity, "share_channel", "member_id", "upvideo_description", "upvideo_title", "match_id", "upvideo_isofficial", "upvideo_tags");
        }
    }

    /**
     * 取消上传：标记为隐藏
     */
    public static void removeStationByPath(String video_path) {
        VideoCaptureEntity entity = findByPath(video_path);
        if (entity != null) {
            // Only video_station changes; the upload keys and progress stay stored, unlike in
            // deleteStationByPath.
            entity.setVideo_station("hide");
            update(entity, "video_station");
        }
    }

    /**
     * 清除上传信息，恢复为本地视频
     */
    public static void deleteStationByPath(String video_path) {
        VideoCaptureEntity entity = findByPath(video_path);
        if (entity != null) {
            entity.setVideo_station("local");
            entity.setUpvideo_precent(0);
            entity.setJoin_id("");
            entity.setUpvideo_id("");
            entity.setUpvideo_qnkey("");
            entity.setUpvideo_key("");
            entity.setUpvideo_token("");
            entity.setUpvideo_tokentime(0);
            update(entity, "video_station", "upvideo_precent", "join_id", "upvideo_id", "upvideo_qnkey", "upvideo_key", "upvideo_token", "upvideo_tokentime");
        }
    }

    /**
     * Writes only the named columns of the entity's row and reports false on error. Only the
     * rename uses the result; the other callers ignore it.
     */
    private static boolean update(VideoCaptureEntity entity, String... columns) {
        try {
            xUtilsDb.DB.update(entity, columns);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
