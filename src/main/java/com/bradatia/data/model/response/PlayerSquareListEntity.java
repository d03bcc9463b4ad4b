/*
 * Models a paged list response: a times string plus a Data payload that holds a page count, a game
 * id, a sort string and a list of VideoList items. Each VideoList item carries a video's counts,
 * keys, author details, per-user tick flags and a mutable playThisTime value. All three classes
 * hold values and do no other work: the setters store what they are given and the getters return
 * it unchanged, with no validation or copying. A field that is never set reads as null if it is an
 * object, 0 if it is an int, and false for the boolean.
 */
package com.bradatia.data.model.response;

import com.lorrorex.baselib.BaseEntity;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

public class PlayerSquareListEntity extends BaseResponseEntity{

    /**
     * Kept as a raw String; nothing here parses it.
     */
    private String times;
    /**
     * Null until setData runs, so a chain like getData().getList() needs a null check first.
     */
    private Data data;

    public void setTimes(String times) {
        this.times = times;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getTimes() {
        return times;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so it can be built without an outer PlayerSquareListEntity instance.
     */
    public static class Data extends BaseEntity{

        /**
         * Held as an int, unlike the String ids beside it, and reads 0 when never set.
         */
        private int page_count;
        private String game_id;
        private String sort;
        /**
         * getList hands back this same list reference, so a caller that adds or removes items
         * changes this object's contents.
         */
        private List<VideoList> list;

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public void setList(List<VideoList> list) {
            this.list = list;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getPage_count() {
            return page_count;
        }

        public List<VideoList> getList() {
            return list;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getSort() {
            return sort;
        }

        /**
         * Static nested item type. Its count fields are Strings, so arithmetic needs parsing
         * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        public static class VideoList extends BaseAdEntity{
            /**
             * flower_tick   鲜花状态
             * collection_tick 收藏状态
             * mUrl 七牛的key
             * isV  是否认证用户
             */

            private String video_id;
            private String title;
            private String flag;
            /**
             * Counts such as click_count and comment_count are kept as text exactly as set, so
             * "12" and "012" are different values here.
             */
            private String click_count;
            private String flower_count;
            private String collection_count;
            private String comment_count;
            /**
             * yk_url and qn_key are two separate String fields, each with its own getter and
             * setter; nothing in this class links them to mUrl.
             */
            private String yk_url;
            private String qn_key;
            private String time_length;
            /**
             * video_id and member_id are Strings, so compare them with equals, not ==.
             */
            private String member_id;
            private String nickname;
            private String personal_private;
            private String avatar;
            /**
             * The three tick flags are ints, so callers compare them to numbers rather than test
             * them as booleans; all default to 0.
             */
            private int collection_tick;
            private int member_tick;
            private int flower_tick;
            private String mUrl;
            /**
             * Int flag read through getIsRecommend; 0 when never set.
             */
            private int isRecommend;
            private String uptime;

            /**
             * Read through getIsV and written through setIsV; false when never set.
             */
            private boolean isV;

            /**当前播放时间 */
            private int playThisTime;

            /**
             * Returns the last value given to setPlayThisTime, or 0; nothing in this class
             * advances it, so any tracking of playback belongs to callers.
             */
            public int getPlayThisTime() {
                return playThisTime;
            }

            public void setPlayThisTime(int playThisTime) {
                this.playThisTime = playThisTime;
            }

            /**
             * uptime is stored and returned as a String, unparsed.
             */
            public void setUptime(String uptime) {
                this.uptime = uptime;
            }

            public String getUptime() {
                return uptime;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setClick_count(String click_count) {
                this.click_count = click_count;
            }

            public void setFlower_count(String flower_count) {
                this.flower_count = flower_count;
            }

            public void setCollection_count(String collection_count) {
                this.collection_count = collection_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public void setYk_url(String yk_url) {
                this.yk_url = yk_url;
            }

            public void setQn_key(String qn_key) {
                this.qn_key = qn_key;
            }

            public void setTime_length(String time_length) {
                this.time_length = time_length;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPersonal_private(String personal_private) {
                this.personal_private = personal_private;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setMember_tick(int member_tick) {
                this.member_tick = member_tick;
            }

            public void setFlower_tick(int flower_tick) {
                this.flower_tick = flower_tick;
            }

            public void setCollection_tick(int collection_tick) {
                this.collection_tick = collection_tick;
            }

            /**
             * The accessors for mUrl keep the field name as it is, giving setmUrl and getmUrl with
             * a lowercase m.
             */
            public void setmUrl(String mUrl) {
                this.mUrl = mUrl;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getTitle() {
                return title;
            }

            public String getFlag() {
                return flag;
            }

            public String getClick_count() {
                return click_count;
            }

            public String getFlower_count() {
                return flower_count;
            }

            public String getCollection_count() {
                return collection_count;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getYk_url() {
                return yk_url;
            }

            public String getQn_key() {
                return qn_key;
            }

            public String getTime_length() {
                return time_length;
            }

            public String getMember_id() {
                return member_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPersonal_private() {
                return personal_private;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getMember_tick() {
                return member_tick;
            }

            public int getFlower_tick() {
                return flower_tick;
            }

            public int getCollection_tick() {
                return collection_tick;
            }

            public String getmUrl() {
                return mUrl;
            }

            public void setIsRecommend(int isRecommend) {
                this.isRecommend = isRecommend;
            }

            public int getIsRecommend() {
                return isRecommend;
            }

            public void setIsV(boolean isV) {
                this.isV = isV;
            }

            public boolean getIsV() {
                return isV;
            }
        }
    }
}
