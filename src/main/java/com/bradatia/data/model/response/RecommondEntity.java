/*
 * A page of recommended videos is held in AData. Each ADataBean also serves as an ad item through
 * BaseAdEntity, and its setters let the client update likes, comments, flowers and shares on the
 * existing object after an action, without fetching the page again.
 */
package com.bradatia.data.model.response;

import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.framework.entity.BaseResponseEntity;

import java.util.List;

/**
 * One page of recommended videos.
 */
public class RecommondEntity extends BaseResponseEntity {

    /**
     * Stays null unless the response fills it, so callers check it before iterating.
     */
    private List<ADataBean> AData;

    public List<ADataBean> getAData() {
        return AData;
    }

    /**
     * A video of the list. It is also an ad item, so ads can be mixed into the same pager. Counts
     * are kept as strings; is_collect 1 means liked. playThisTime is the play position kept on
     * the client.
     */
    public static class ADataBean extends BaseAdEntity {

        private String id;
        private String title;
        private String url;
        private String flag;
        private String qn_key;
        private String shareUrl;
        private String time_length;
        private String nickname;
        private String avatar;
        /**
         * The three counts are strings, so a change means parsing, adding and writing back with
         * the setter; for example comment_count "12" becomes "13" after one new comment.
         */
        private String comment_count;
        private String flower_count;
        private String share_count;
        /**
         * setIs_collect changes it locally, to 1 after liking and 0 after unliking, so the list
         * shows the new state without a reload.
         */
        private int is_collect;
        /**
         * Is 0 on a fresh bean and lives only on this object, so it is lost when the page is
         * fetched again and new beans replace these.
         */
        private int playThisTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getFlag() {
            return flag;
        }

        public String getQn_key() {
            return qn_key;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTime_length() {
            return time_length;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getFlower_count() {
            return flower_count;
        }

        public void setFlower_count(String flower_count) {
            this.flower_count = flower_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getPlayThisTime() {
            return playThisTime;
        }

        public void setPlayThisTime(int playThisTime) {
            this.playThisTime = playThisTime;
        }
    }
}
