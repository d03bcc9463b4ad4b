/*
 * Maps one row of video_capture, one per video path as VideoCaptureManager keys it. The manager
 * creates a row with path, name, source and station, then updates named column groups over the
 * video's life: encoding result, rename, game and match choice, upload details, and the reset to
 * local. Each update writes only the listed columns, so setting a field without listing it there
 * leaves the stored value unchanged. Tag lists are kept as Gson JSON text in upvideo_tags and
 * upvideo_gametags.
 */
package com.bradatia.data.database;

import com.bradatia.framework.entity.BaseAdEntity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 录屏视频记录，以视频路径区分
 * video_station: local 本地, uploading 上传中, pause 暂停上传, show 已上传, hide 上传已取消.
 * The ad fields come from BaseAdEntity, so ad items can stand in the same video list; they and
 * lastModified and duration (read from the file) are not stored.
 */
@Table(name = "video_capture")
public class VideoCaptureEntity extends BaseAdEntity {

    /**
     * Row id. There is no setter; VideoCaptureManager.updateNamePathById selects rows by it.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * File name including its extension. findByName matches it exactly, and updateNamePathById
     * refuses a new name already stored here.
     */
    @Column(name = "video_name")
    private String video_name;
    /**
     * Full file path, the key for every ByPath helper. save skips a path already stored, and a
     * rename rewrites it.
     */
    @Column(name = "video_path")
    private String video_path;
    @Column(name = "video_source")
    private String video_source;
    /**
     * removeStationByPath sets this to hide, and deleteStationByPath sets it back to local.
     */
    @Column(name = "video_station")
    private String video_station;
    @Column(name = "image_path")
    private String image_path;
    /**
     * Set together with encoding_path by updateEncodStateByPath, which writes both columns in one
     * update.
     */
    @Column(name = "encoding_state")
    private boolean encoding_state;
    @Column(name = "encoding_path")
    private String encoding_path;
    /**
     * Game id and name as text, set with the match fields by updateMatchGameTagsByPath.
     */
    @Column(name = "game_id")
    private String game_id;
    @Column(name = "game_name")
    private String game_name;
    /**
     * Written by both updateMatchGameTagsByPath and updateStationByPath, so whichever call runs
     * later wins.
     */
    @Column(name = "match_id")
    private String match_id;
    @Column(name = "match_name")
    private String match_name;
    /**
     * Written only by updateStationByPath.
     */
    @Column(name = "member_id")
    private String member_id;
    /**
     * Cleared to empty text by deleteStationByPath; no VideoCaptureManager helper sets any other
     * value.
     */
    @Column(name = "join_id")
    private String join_id;
    @Column(name = "share_channel")
    private String share_channel;
    /**
     * Cleared with the other upload ids by deleteStationByPath.
     */
    @Column(name = "upvideo_id")
    private String upvideo_id;
    @Column(name = "upvideo_title")
    private String upvideo_title;
    @Column(name = "upvideo_description")
    private String upvideo_description;
    /**
     * These upload keys and the token are all cleared to empty text by deleteStationByPath.
     */
    @Column(name = "upvideo_key")
    private String upvideo_key;
    @Column(name = "upvideo_qnkey")
    private String upvideo_qnkey;
    @Column(name = "upvideo_token")
    private String upvideo_token;
    /**
     * Token time as a long; deleteStationByPath resets it to 0 along with the token.
     */
    @Column(name = "upvideo_tokentime")
    private long upvideo_tokentime;
    /**
     * Not touched by deleteStationByPath, so it survives a reset to local.
     */
    @Column(name = "upvideo_covertoken")
    private String upvideo_covertoken;
    @Column(name = "upvideo_flag")
    private String upvideo_flag;
    /**
     * Stored as an int and written by updateStationByPath.
     */
    @Column(name = "upvideo_isofficial")
    private int upvideo_isofficial;
    /**
     * Upload progress as a double; deleteStationByPath resets it to 0.
     */
    @Column(name = "upvideo_precent")
    private double upvideo_precent;
    /**
     * JSON array text from Gson.toJson of a string list. A null list is written as the text null.
     */
    @Column(name = "upvideo_tags")
    private String upvideo_tags;
    /**
     * JSON text from Gson.toJson of a Tag list, written only by updateMatchGameTagsByPath.
     */
    @Column(name = "upvideo_gametags")
    private String upvideo_gametags;
    private long lastModified;
    /**
     * 视频时长（毫秒，文本）
     */
    private String duration;

    public int getId() {
        return id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getVideo_source() {
        return video_source;
    }

    public void setVideo_source(String video_source) {
        this.video_source = video_source;
    }

    public String getVideo_station() {
        return video_station;
    }

    public void setVideo_station(String video_station) {
        this.video_station = video_station;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public boolean isEncoding_state() {
        return encoding_state;
    }

    public void setEncoding_state(boolean encoding_state) {
        this.encoding_state = encoding_state;
    }

    public String getEncoding_path() {
        return encoding_path;
    }

    public void setEncoding_path(String encoding_path) {
        this.encoding_path = encoding_path;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getMatch_name() {
        return match_name;
    }

    public void setMatch_name(String match_name) {
        this.match_name = match_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getJoin_id() {
        return join_id;
    }

    public void setJoin_id(String join_id) {
        this.join_id = join_id;
    }

    public String getUpvideo_id() {
        return upvideo_id;
    }

    public void setUpvideo_id(String upvideo_id) {
        this.upvideo_id = upvideo_id;
    }

    public String getUpvideo_title() {
        return upvideo_title;
    }

    public void setUpvideo_title(String upvideo_title) {
        this.upvideo_title = upvideo_title;
    }

    public String getUpvideo_description() {
        return upvideo_description;
    }

    public void setUpvideo_description(String upvideo_description) {
        this.upvideo_description = upvideo_description;
    }

    public String getUpvideo_key() {
        return upvideo_key;
    }

    public void setUpvideo_key(String upvideo_key) {
        this.upvideo_key = upvideo_key;
    }

    public String getUpvideo_qnkey() {
        return upvideo_qnkey;
    }

    public void setUpvideo_qnkey(String upvideo_qnkey) {
        this.upvideo_qnkey = upvideo_qnkey;
    }

    public String getUpvideo_token() {
        return upvideo_token;
    }

    public void setUpvideo_token(String upvideo_token) {
        this.upvideo_token = upvideo_token;
    }

    public long getUpvideo_tokentime() {
        return upvideo_tokentime;
    }

    public void setUpvideo_tokentime(long upvideo_tokentime) {
        this.upvideo_tokentime = upvideo_tokentime;
    }

    public String getUpvideo_covertoken() {
        return upvideo_covertoken;
    }

    public void setUpvideo_covertoken(String upvideo_covertoken) {
        this.upvideo_covertoken = upvideo_covertoken;
    }

    public String getUpvideo_flag() {
        return upvideo_flag;
    }

    public void setUpvideo_flag(String upvideo_flag) {
        this.upvideo_flag = upvideo_flag;
    }

    public int getUpvideo_isofficial() {
        return upvideo_isofficial;
    }

    public void setUpvideo_isofficial(int upvideo_isofficial) {
        this.upvideo_isofficial = upvideo_isofficial;
    }

    public double getUpvideo_precent() {
        return upvideo_precent;
    }

    public void setUpvideo_precent(double upvideo_precent) {
        this.upvideo_precent = upvideo_precent;
    }

    public void setShare_channel(String share_channel) {
        this.share_channel = share_channel;
    }

    public void setUpvideo_tags(String upvideo_tags) {
        this.upvideo_tags = upvideo_tags;
    }

    public String getUpvideo_gametags() {
        return upvideo_gametags;
    }

    public void setUpvideo_gametags(String upvideo_gametags) {
        this.upvideo_gametags = upvideo_gametags;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
