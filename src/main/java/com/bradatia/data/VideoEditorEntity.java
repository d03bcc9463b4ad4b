/*
 * Holds one edited video as a plain bean that xUtils maps to the video_editor table, one column
 * per field, and that Gson turns into JSON in toJSON. The fields cover the file itself (name,
 * paths, length, caption, cover), the sharing state, and the upload form and upload session
 * values. Only the first eleven fields have getters; the rest can only be written through this
 * class.
 */
package com.bradatia.data;

import com.google.gson.Gson;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 编辑过的视频
 * Kept in the video_editor table of VideoEditorXUtilsDb and, since VideoEditorDbManager moved
 * them, as JSON in entities.json / export_entities.json. The JSON keys are the field names
 * (video_path is the key those lists are searched by).
 */
@Table(name = "video_editor")
public class VideoEditorEntity {

    /**
     * isId makes this field the row key that xUtils uses to find the record again.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Each column name matches its field name, so the table columns and the JSON keys from toJSON
     * line up.
     */
    @Column(name = "video_name")
    private String video_name;
    @Column(name = "video_path")
    private String video_path;
    @Column(name = "image_path")
    private String image_path;
    @Column(name = "save_date")
    private String save_date;
    @Column(name = "save_time")
    private String save_time;
    @Column(name = "video_length")
    private String video_length;
    @Column(name = "caption_path")
    private String caption_path;
    @Column(name = "is_import")
    private String is_import;
    @Column(name = "cover_second")
    private int cover_second;
    @Column(name = "video_output_path")
    private String video_output_path;
    @Column(name = "video_size_index")
    private int video_size_index;
    @Column(name = "share_flag")
    private boolean share_flag;
    @Column(name = "share_channel")
    private String share_channel;
    @Column(name = "video_station")
    private String video_station;
    /**
     * A double progress value with no range check here.
     */
    @Column(name = "upvideo_precent")
    private double upvideo_precent;
    @Column(name = "member_id")
    private String member_id;
    @Column(name = "game_id")
    private String game_id;
    @Column(name = "match_id")
    private String match_id;
    @Column(name = "upvideo_title")
    private String upvideo_title;
    @Column(name = "upvideo_description")
    private String upvideo_description;
    @Column(name = "upvideo_isofficial")
    private int upvideo_isofficial;
    @Column(name = "join_id")
    private String join_id;
    @Column(name = "upvideo_id")
    private String upvideo_id;
    @Column(name = "upvideo_qnkey")
    private String upvideo_qnkey;
    @Column(name = "upvideo_key")
    private String upvideo_key;
    @Column(name = "upvideo_token")
    private String upvideo_token;
    @Column(name = "upvideo_tokentime")
    private long upvideo_tokentime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Accessor names mix camel case and underscores, but Gson names JSON keys after the fields,
     * not the methods, so this getter still maps to the key video_name.
     */
    public String getVideoName() {
        return video_name;
    }

    public void setVideoName(String video_name) {
        this.video_name = video_name;
    }

    public String getVideoPath() {
        return video_path;
    }

    public void setVideoPath(String video_path) {
        this.video_path = video_path;
    }

    public String getImagePath() {
        return image_path;
    }

    public void setImagePath(String image_path) {
        this.image_path = image_path;
    }

    public String getSaveDate() {
        return save_date;
    }

    public void setSaveDate(String save_date) {
        this.save_date = save_date;
    }

    public String getSaveTime() {
        return save_time;
    }

    public void setSaveTime(String save_time) {
        this.save_time = save_time;
    }

    public String getVideoLength() {
        return video_length;
    }

    public void setVideoLength(String video_length) {
        this.video_length = video_length;
    }

    public String getCaptionPath() {
        return caption_path;
    }

    public void setCaptionPath(String caption_path) {
        this.caption_path = caption_path;
    }

    public String getIsImport() {
        return is_import;
    }

    public void setIsImport(String is_import) {
        this.is_import = is_import;
    }

    public int getCover_second() {
        return cover_second;
    }

    public void setCover_second(int cover_second) {
        this.cover_second = cover_second;
    }

    /**
     * getVideo_output and setVideo_output read and write video_output_path, which is also the
     * column and JSON key.
     */
    public String getVideo_output() {
        return video_output_path;
    }

    public void setVideo_output(String video_output_path) {
        this.video_output_path = video_output_path;
    }

    /**
     * From here on the fields have setters only, so what is set here is read back only from the
     * database row or the JSON.
     */
    public void setVideoSizeIndex(int video_size_index) {
        this.video_size_index = video_size_index;
    }

    public void setShare_flag(boolean share_flag) {
        this.share_flag = share_flag;
    }

    public void setShare_channel(String share_channel) {
        this.share_channel = share_channel;
    }

    public void setVideo_station(String video_station) {
        this.video_station = video_station;
    }

    public void setUpvideo_precent(double upvideo_precent) {
        this.upvideo_precent = upvideo_precent;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public void setUpvideo_title(String upvideo_title) {
        this.upvideo_title = upvideo_title;
    }

    public void setUpvideo_description(String upvideo_description) {
        this.upvideo_description = upvideo_description;
    }

    public void setUpvideo_isofficial(int upvideo_isofficial) {
        this.upvideo_isofficial = upvideo_isofficial;
    }

    public void setJoin_id(String join_id) {
        this.join_id = join_id;
    }

    public void setUpvideo_id(String upvideo_id) {
        this.upvideo_id = upvideo_id;
    }

    public void setUpvideo_qnkey(String upvideo_qnkey) {
        this.upvideo_qnkey = upvideo_qnkey;
    }

    public void setUpvideo_key(String upvideo_key) {
        this.upvideo_key = upvideo_key;
    }

    public void setUpvideo_token(String upvideo_token) {
        this.upvideo_token = upvideo_token;
    }

    public void setUpvideo_tokentime(long upvideo_tokentime) {
        this.upvideo_tokentime = upvideo_tokentime;
    }

    /**
     * A new Gson writes every field under its field name. By default Gson leaves out null fields,
     * so a missing key means null, while a false boolean and zero numbers are still written.
     */
    public String toJSON() {
        return new Gson().toJson(this);
    }
}
