/*
 * Keeps the video editor's entity records in two JSON array files in one temporary folder, one
 * used when export is true and one otherwise, and mirrors inserts, updates and deletes into an
 * xUtils table. Reads go through findAllJsObj, which parses the whole file on each call. Writes
 * rebuild the full array and rewrite the file, so nothing is cached in memory between calls. Most
 * entry points call checkInit first; on first use it moves the table's rows into the two files and
 * clears the table. The update helpers load one entry by path or name, change fields and store it
 * back through saveOrUpdate, which matches entries by video path.
 */
package com.bradatia.component.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.briretra.baselibrary.utils.FileUtils;
import com.briretra.baselibrary.utils.LibEntry;
import com.bradatia.data.VideoEditorEntity;
import com.bradatia.framework.AppManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.DbException;

public class VideoEditorDbManager {

    private static final String TAG = "VideoEditorDbManager";
    /**
     * Both paths are built once, when the class loads, from the app's temporary target folder, so
     * the two files share one directory.
     */
    private static final String VIDEO_ENTITIES_FILE_PATH = AppManager.getInstance().getSeparate().getPartner().getSavePathImp().get_TARGET_TMP_PATH() + "entities.json";
    private static final String VIDEO_EXPORT_ENTITIES_FILE_PATH = AppManager.getInstance().getSeparate().getPartner().getSavePathImp().get_TARGET_TMP_PATH() + "export_entities.json";

    /**
     * Returns an empty list when checkInit fails or when the file is empty or unparseable.
     * Otherwise each array element becomes a fresh entity, so changes to the result reach the file
     * only if they are written back.
     */
    public static List<VideoEditorEntity> findAll(boolean export) {
        List<VideoEditorEntity> mCateEntities = new ArrayList<>();
        if (checkInit()) {
            mCateEntities = changeJArr2Arr(findAllJsObj(export));
        }
        return mCateEntities;
    }

    /**
     * Replaces the first entry whose video_path equals the entity's path, or appends when none
     * matches; an entity with a null path is always appended. The whole array is then rewritten to
     * the chosen file, and false is returned only when checkInit fails.
     */
    public static boolean saveOrUpdate(VideoEditorEntity videoEntity, boolean export) {
        if (!checkInit()) {
            return false;
        }
        JSONArray array = findAllJsObj(export);
        int i;
        for (i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            if (videoEntity.getVideoPath() != null && videoEntity.getVideoPath().equals(jsonObject.getString("video_path"))) {
                break;
            }
        }
        // i equals the array size exactly when the loop found no match.
        if (i < array.size()) {
            array.set(i, JSONObject.parseObject(videoEntity.toJSON()));
        } else {
            array.add(JSONObject.parseObject(videoEntity.toJSON()));
        }
        FileUtils.writeText2File(array.toJSONString(), export ? VIDEO_EXPORT_ENTITIES_FILE_PATH : VIDEO_ENTITIES_FILE_PATH);
        return true;
    }

    /**
     * Merges the given values into the entry with this video path, or into a new entity when none
     * exists, then stores it by index as the other overload does. Null strings and a coverSecond
     * of zero or less keep the stored value, so callers can pass only what changed.
     */
    public static boolean saveOrUpdate(String videoPath, String imagePath, String saveDate, String saveTime, String videoLength, String captionPath, String isImport, int coverSecond, boolean export) {
        // The name is derived from the path before the init check and is applied only when
        // non-null.
        String videoName = FileUtils.getFileName(videoPath);
        if (!checkInit()) {
            return false;
        }
        JSONArray array = findAllJsObj(export);
        VideoEditorEntity videoEntity = null;
        int i;
        for (i = 0; i < array.size(); i++) {
            JSONObject jsonObject = array.getJSONObject(i);
            if (jsonObject.getString("video_path").equals(videoPath)) {
                // Gson rebuilds the stored entry, so fields not passed in keep their saved values.
                videoEntity = new Gson().fromJson(jsonObject.toJSONString(), VideoEditorEntity.class);
                break;
            }
        }
        if (videoEntity == null) {
            videoEntity = new VideoEditorEntity();
        }
        if (videoName != null) {
            videoEntity.setVideoName(videoName);
        }
        if (videoPath != null) {
            videoEntity.setVideoPath(videoPath);
        }
        if (imagePath != null) {
            videoEntity.setImagePath(imagePath);
        }
        if (saveDate != null) {
            videoEntity.setSaveDate(saveDate);
        }
        if (saveTime != null) {
            videoEntity.setSaveTime(saveTime);
        }
        if (videoLength != null) {
            videoEntity.setVideoLength(videoLength);
        }
        if (captionPath != null) {
            videoEntity.setCaptionPath(captionPath);
        }
        if (isImport != null) {
            videoEntity.setIsImport(isImport);
        }
        if (coverSecond > 0) {
            videoEntity.setCover_second(coverSecond);
        }
        // The size index is reset to -1 on every call, whatever the stored entry held.
        videoEntity.setVideoSizeIndex(-1);
        if (i < array.size()) {
            array.set(i, JSONObject.parseObject(videoEntity.toJSON()));
        } else {
            array.add(JSONObject.parseObject(videoEntity.toJSON()));
        }
        FileUtils.writeText2File(array.toJSONString(), export ? VIDEO_EXPORT_ENTITIES_FILE_PATH : VIDEO_ENTITIES_FILE_PATH);
        return true;
    }


    /*<----------------------------------DbUtils--------------------------------------------------->*/
    // insert & update by id
    public static void saveOrUpdateById(VideoEditorEntity videoEntity) {
        // Column names of the non-null fields, and cover_second when it is positive, are collected
        // so that the table update below writes only those columns.
        List<String> updataStr = new ArrayList<>();
        if (videoEntity.getVideoName() != null) {
            videoEntity.setVideoName(videoEntity.getVideoName());
            updataStr.add("video_name");
        }
        if (videoEntity.getVideoPath() != null) {
            videoEntity.setVideoPath(videoEntity.getVideoPath());
            updataStr.add("video_path");
        }
        if (videoEntity.getImagePath() != null) {
            videoEntity.setImagePath(videoEntity.getImagePath());
            updataStr.add("image_path");
        }
        if (videoEntity.getSaveDate() != null) {
            videoEntity.setSaveDate(videoEntity.getSaveDate());
            updataStr.add("save_date");
        }
        if (videoEntity.getSaveTime() != null) {
            videoEntity.setSaveTime(videoEntity.getSaveTime());
            updataStr.add("save_time");
        }
        if (videoEntity.getVideoLength() != null) {
            videoEntity.setVideoLength(videoEntity.getVideoLength());
            updataStr.add("video_length");
        }
        if (videoEntity.getCaptionPath() != null) {
            videoEntity.setCaptionPath(videoEntity.getCaptionPath());
            updataStr.add("caption_path");
        }
        if (videoEntity.getIsImport() != null) {
            videoEntity.setIsImport(videoEntity.getIsImport());
            updataStr.add("is_import");
        }
        if (videoEntity.getCover_second() > 0) {
            videoEntity.setCover_second(videoEntity.getCover_second());
            updataStr.add("cover_second");
        }
        if (videoEntity.getVideo_output() != null) {
            videoEntity.setVideo_output(videoEntity.getVideo_output());
            updataStr.add("video_output_path");
        }
        try {
            // an existing video file means the entity belongs to the export list
            boolean export = !TextUtils.isEmpty(videoEntity.getVideoPath()) && new File(videoEntity.getVideoPath()).exists();
            // The id is looked up in the JSON list, not in the database. With no match, the entity
            // is added to the list and inserted as a new row.
            VideoEditorEntity v = findById(videoEntity.getId(), export);
            if (v == null) {
                saveOrUpdate(videoEntity, export);
                VideoEditorXUtilsDb.DB.save(videoEntity);
            } else {
                // On a match, the stored id is copied over, the file entry takes the non-null
                // fields through updateFileById, and the row update is limited to the collected
                // columns.
                videoEntity.setId(v.getId());
                updateFileById(videoEntity, export);
                VideoEditorXUtilsDb.DB.update(videoEntity, updataStr.toArray(new String[]{}));
            }
        } catch (DbException e) {
            // Database failures are only printed; a file write done before the failure stays in
            // place.
            e.printStackTrace();
        }
    }

    //find by id
    public static VideoEditorEntity findById(int id, boolean export) {
        // Returns the first entity read from the file with this id, or null; each call rereads and
        // parses the whole file.
        VideoEditorEntity videoEntity = null;
        List<VideoEditorEntity> findEntities = findAll(export);
        for (VideoEditorEntity entity : findEntities) {
            if (entity.getId() == id) {
                videoEntity = entity;
                break;
            }
        }
        return videoEntity;
    }

    //find by name
    public static VideoEditorEntity findByName(String videoName, boolean export) {
        // The first entry whose stored name equals the argument wins; null when none does.
        VideoEditorEntity videoEntity = null;
        List<VideoEditorEntity> findEntities = findAll(export);
        for (VideoEditorEntity entity : findEntities) {
            if (entity.getVideoName().equals(videoName)) {
                videoEntity = entity;
                break;
            }
        }
        return videoEntity;
    }

    //find by videoPath
    public static VideoEditorEntity findByPath(String videoPath, boolean export) {
        // Stored null paths are skipped, and a null videoPath argument matches nothing, so the
        // result is null.
        VideoEditorEntity videoEntity = null;
        List<VideoEditorEntity> findEntities = findAll(export);
        for (VideoEditorEntity entity : findEntities) {
            if (entity.getVideoPath() != null && entity.getVideoPath().equals(videoPath)) {
                videoEntity = entity;
                break;
            }
        }
        return videoEntity;
    }

    //find all whose videoPath contains the given text
    private static List<VideoEditorEntity> findLikeByPath(String videoPath, boolean export) {
        // Substring match on stored paths; copyByPath uses the number of these matches to number a
        // copy. Empty text matches every stored path.
        List<VideoEditorEntity> videoEntityList = new ArrayList<>();
        List<VideoEditorEntity> findEntities = findAll(export);
        for (VideoEditorEntity entity : findEntities) {
            if (entity.getVideoPath().contains(videoPath)) {
                videoEntityList.add(entity);
            }
        }
        return videoEntityList;
    }

    //delete by videoPath
    public static void deleteByPath(String videoPath, boolean export) {
        if (videoPath == null) {
            return;
        }
        // Only the first entry with an equal path is handled: it is removed from the list read
        // from the file, the shorter list is rewritten, the row is deleted from the table, and the
        // method returns.
        List<VideoEditorEntity> finds = findAll(export);
        for (int i = 0; i < finds.size(); i++) {
            VideoEditorEntity entity = finds.get(i);
            if (entity != null && videoPath.equals(entity.getVideoPath())) {
                // The file is rewritten only when checkInit succeeds, but the table delete runs
                // either way.
                if (checkInit()) {
                    finds.remove(entity);
                    FileUtils.writeText2File(changeArr2JArr(finds).toJSONString(), export ? VIDEO_EXPORT_ENTITIES_FILE_PATH : VIDEO_ENTITIES_FILE_PATH);
                }
                try {
                    VideoEditorXUtilsDb.DB.delete(entity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    //delete by videoName
    public static void deleteByName(String videoName, boolean export) {
        if (videoName == null) {
            return;
        }
        // The entity is looked up first so that an unknown name returns before any write; the list
        // is then read a second time to find the index to remove.
        VideoEditorEntity videoEntity = findByName(videoName, export);
        if (videoEntity == null) {
            return;
        }
        if (checkInit()) {
            List<VideoEditorEntity> finds = findAll(export);
            for (int i = 0; i < finds.size(); i++) {
                if (videoName.equals(finds.get(i).getVideoName())) {
                    finds.remove(i);
                    FileUtils.writeText2File(changeArr2JArr(finds).toJSONString(), export ? VIDEO_EXPORT_ENTITIES_FILE_PATH : VIDEO_ENTITIES_FILE_PATH);
                    break;
                }
            }
        }
        // The table delete uses the entity from the first lookup and runs even when checkInit
        // fails.
        try {
            VideoEditorXUtilsDb.DB.delete(videoEntity);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //copyByVideoPath
    public static String copyByPath(String videoPath, boolean export) {
        if (videoPath == null) {
            return null;
        }
        String videoName = FileUtils.getFileName(videoPath);
        List<VideoEditorEntity> videoEntities = findLikeByPath(videoName, export);
        try {
            int number = videoEntities.size();
            File originVideoFile = new File(videoPath);
            // number is how many stored paths contain the file name. For example, with two such
            // entries the copy is named with (2) between the name and the suffix, in the
            // original's folder.
            String copyToPath = originVideoFile.getParent() + File.separator + FileUtils.getFileName(videoPath) + "(" + number + ")" + FileUtils.getSuffix(videoPath);
            // The video file itself is copied only for the export list; for the other list only an
            // entry is added.
            if (export) {
                FileUtils.copyFile(originVideoFile, new File(copyToPath), null);
            }
            // The first match takes the new path and goes through saveOrUpdate; when no entry has
            // that path yet, it is appended and the original entry stays. With no matches, get(0)
            // throws, the catch prints it, and null is returned.
            videoEntities.get(0).setVideoPath(copyToPath);
            VideoEditorDbManager.saveOrUpdate(videoEntities.get(0), export);
            return copyToPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //update share by videoPath
    public static void updateShareByPath(String videoPath, boolean share) {
        // The share flag is kept only in the export list.
        VideoEditorEntity v = VideoEditorDbManager.findByPath(videoPath, true);
        if (v != null) {
            v.setShare_flag(share);
            saveOrUpdate(v, true);
        }
    }

    //update cover by videoPath
    public static void updateCoverByPath(String videoPath, String coverPath) {
        // The cover is set in both lists, each read and written separately; a path present in only
        // one list updates only that list.
        VideoEditorEntity v = VideoEditorDbManager.findByPath(videoPath, false);
        if (v != null) {
            v.setImagePath(coverPath);
            saveOrUpdate(v, false);
        }
        v = VideoEditorDbManager.findByPath(videoPath, true);
        if (v != null) {
            v.setImagePath(coverPath);
            saveOrUpdate(v, true);
        }
    }

    //update station by videoPath
    public static void updateStationByPath(String videoPath, String station) {
        // The station is kept only in the export list.
        VideoEditorEntity v = VideoEditorDbManager.findByPath(videoPath, true);
        if (v != null) {
            v.setVideo_station(station);
            saveOrUpdate(v, true);
        }
    }

    //update upload progress by videoPath
    public static final synchronized void updateStationByPath(String videoPath, double progress) {
        // Static synchronized, so calls to this overload run one at a time on the class lock; the
        // other writers here take no lock.
        VideoEditorEntity v = VideoEditorDbManager.findByPath(videoPath, true);
        if (v == null) {
            return;
        }
        // The int cast applies to progress before the multiply. For example, 0.5 becomes 0 and 1.0
        // becomes 100, both within 0 to 100, so the station becomes uploading; 2.0 gives 200 and
        // leaves the station as stored.
        if ((int) progress * 100 >= 0 && (int) progress * 100 <= 100) {
            v.setVideo_station("uploading");
        }
        // The raw progress value is stored whether or not the station changed.
        v.setUpvideo_precent(progress);
        saveOrUpdate(v, true);
    }

    //update other by videoPath
    public static void updateStationByPath(String videoPath, String shareChannel, String memberId, String gameId, String matchId, String videoTitle, String videoDesc, int isOfficial) {
        // Null arguments keep the stored values, while isOfficial is always overwritten.
        VideoEditorEntity v = VideoEditorDbManager.findByPath(videoPath, true);
        if (v != null) {
            if (shareChannel != null) {
                v.setShare_channel(shareChannel);
            }
            if (memberId != null) {
                v.setMember_id(memberId);
            }
            if (gameId != null) {
                v.setGame_id(gameId);
            }
            if (matchId != null) {
                v.setMatch_id(matchId);
            }
            if (videoTitle != null) {
                v.setUpvideo_title(videoTitle);
            }
            if (videoDesc != null) {
                v.setUpvideo_description(videoDesc);
            }
            v.setUpvideo_isofficial(isOfficial);
            VideoEditorDbManager.saveOrUpdate(v, true);
        }
    }

    //update join_id/upload_id/upload_qnKey/upload_key/upload_token by videoName
    public static void updateStationByPath(String videoName, String joinId, String uploadId, String uploadQnkey, String uploadKey, String uploadToken) {
        // The lookup is by name in the export list. The token time is set to the current
        // milliseconds only when a token is given.
        VideoEditorEntity v = VideoEditorDbManager.findByName(videoName, true);
        if (v != null) {
            if (joinId != null) {
                v.setJoin_id(joinId);
            }
            if (uploadId != null) {
                v.setUpvideo_id(uploadId);
            }
            if (uploadQnkey != null) {
                v.setUpvideo_qnkey(uploadQnkey);
            }
            if (uploadKey != null) {
                v.setUpvideo_key(uploadKey);
            }
            if (uploadToken != null) {
                v.setUpvideo_token(uploadToken);
                v.setUpvideo_tokentime(System.currentTimeMillis());
            }
            saveOrUpdate(v, true);
        }
    }
    /*<----------------------------------DbUtils--------------------------------------------------->*/


    /*<----------------------------------JsonFile--------------------------------------------------->*/
    //change list to JSONArray
    private static JSONArray changeArr2JArr(List<VideoEditorEntity> entities) {
        // Each entity is turned into text by its own toJSON and parsed back, forming the array
        // that is written to a file.
        JSONArray mJsonArray = new JSONArray();
        for (int i = 0; i < entities.size(); i++) {
            mJsonArray.add(JSONObject.parse(entities.get(i).toJSON()));
        }
        return mJsonArray;
    }

    //change mJsonArrToList
    private static List<VideoEditorEntity> changeJArr2Arr(JSONArray entities) {
        List<VideoEditorEntity> mVideoEntities = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            // Entries are read back with Gson, so the field names in toJSON must be the ones Gson
            // maps, or values are lost on reload.
            mVideoEntities.add(new Gson().fromJson(entities.getJSONObject(i).toJSONString(), VideoEditorEntity.class));
        }
        return mVideoEntities;
    }

    //copy the set fields onto the stored entry with the same id and rewrite the file
    private static void updateFileById(VideoEditorEntity from, boolean export) {
        // Only the first entry with the same id changes, and the file is rewritten only then; with
        // no match the file stays untouched.
        List<VideoEditorEntity> finds = findAll(export);
        for (VideoEditorEntity to : finds) {
            if (to.getId() == from.getId()) {
                if (from.getVideoName() != null) to.setVideoName(from.getVideoName());
                if (from.getVideoPath() != null) to.setVideoPath(from.getVideoPath());
                if (from.getImagePath() != null) to.setImagePath(from.getImagePath());
                if (from.getSaveDate() != null) to.setSaveDate(from.getSaveDate());
                if (from.getSaveTime() != null) to.setSaveTime(from.getSaveTime());
                if (from.getVideoLength() != null) to.setVideoLength(from.getVideoLength());
                if (from.getCaptionPath() != null) to.setCaptionPath(from.getCaptionPath());
                if (from.getIsImport() != null) to.setIsImport(from.getIsImport());
                if (from.getCover_second() > 0) to.setCover_second(from.getCover_second());
                if (from.getVideo_output() != null) to.setVideo_output(from.getVideo_output());
                FileUtils.writeText2File(changeArr2JArr(finds).toJSONString(), export ? VIDEO_EXPORT_ENTITIES_FILE_PATH : VIDEO_ENTITIES_FILE_PATH);
                return;
            }
        }
    }

    /*<----------------------------------VIDEO_ENTITIES_FILE_PATH--------------------------------------------------->*/
    //checkInit
    public static boolean checkInit() {
        // Runs the one-time move from the table to the files only while the plain file is missing;
        // once that file exists, the method returns true without touching either file.
        File privateFile = new File(VIDEO_ENTITIES_FILE_PATH);
        File exportFile = new File(VIDEO_EXPORT_ENTITIES_FILE_PATH);
        if (!privateFile.exists()) {
            List<VideoEditorEntity> exportEntities = new ArrayList<>();
            List<VideoEditorEntity> privateEntities = new ArrayList<>();
            try {
                // A failing table read is swallowed and leaves both lists empty, so empty arrays
                // are written and the table is still cleared.
                List<VideoEditorEntity> findAll = VideoEditorXUtilsDb.DB.findAll(VideoEditorEntity.class);
                if (findAll != null) {
                    for (VideoEditorEntity v : findAll) {
                        // Rows whose video file exists go to the list written to the export file;
                        // all others, including those with empty paths, go to the plain file.
                        if (!TextUtils.isEmpty(v.getVideoPath()) && new File(v.getVideoPath()).exists()) {
                            privateEntities.add(v);
                        } else {
                            exportEntities.add(v);
                        }
                    }
                }
            } catch (DbException e) {

            }
            try {
                // Failing to create either file returns false; the plain file then still does not
                // exist, so the next call retries.
                exportFile.createNewFile();
            } catch (IOException e) {
                return false;
            }
            FileUtils.writeText2File(changeArr2JArr(privateEntities).toJSONString(), VIDEO_EXPORT_ENTITIES_FILE_PATH);
            try {
                privateFile.createNewFile();
            } catch (IOException e) {
                return false;
            }
            FileUtils.writeText2File(changeArr2JArr(exportEntities).toJSONString(), VIDEO_ENTITIES_FILE_PATH);
            // Both files are read back and counted. On a mismatch, the plain file is deleted so
            // that the next call repeats the whole move, and the table is left as it is.
            if (findAllJsObj(true).size() != privateEntities.size() || findAllJsObj(false).size() != exportEntities.size()) {
                privateFile.delete();
                return false;
            }
            try {
                // The table is cleared once both files hold what was read, so the files become the
                // only copy of these entities.
                VideoEditorXUtilsDb.DB.delete(VideoEditorEntity.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // True only when both files exist after the move.
            return privateFile.exists() && exportFile.exists();
        }
        return true;
    }

    //find all from file
    private static JSONArray findAllJsObj(boolean export) {
        // Empty or unparseable text gives a new empty array, so a later write replaces whatever
        // the file held; parse errors are printed only when LibEntry.isDeBug() is true.
        String jsonString = FileUtils.readTxtFile(export ? VIDEO_EXPORT_ENTITIES_FILE_PATH : VIDEO_ENTITIES_FILE_PATH);
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return JSON.parseArray(jsonString);
            } catch (Exception e) {
                if (LibEntry.isDeBug())
                    e.printStackTrace();
            }
        }
        return new JSONArray();
    }

}
