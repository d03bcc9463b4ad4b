/*
 * Cloud video list item that also carries ad fields from its base type. Server values are only
 * read; getSupportLoadEntity adds local download state created on first use, and getShareType
 * builds a share object from the title, address, id, flag and key at the moment of the call.
 */
package com.bradatia.data.model.entity;

import com.bradatia.component.commander.ShareType;
import com.bradatia.framework.entity.BaseAdEntity;

/**
 * 云端视频
 * mUrl 七牛的key; state 1 可播放, 3 转码中, 4 审核中; playable false 为需恢复的旧视频.
 * The ad fields come from BaseAdEntity, so ad items can stand in the same list.
 */
public class VideoImage extends BaseAdEntity {

    /**
     * video_id is public and also has a getter, so it can be read or written directly.
     */
    public String video_id;
    private String title;
    private String name;
    private String flag;
    private String qn_key;
    private String mUrl;
    private String videoUrl;
    private String time_length;
    private String uptime;
    private String click_count;
    private String comment_count;
    private String rewardCount;
    /**
     * state is an int whose values are listed in the class comment; stateText and buttonText come
     * as separate strings and are not derived from it here.
     */
    private int state;
    private String stateText;
    private String buttonText;
    private String jumpStatus;
    /**
     * playable is a plain boolean and defaults to false.
     */
    private boolean playable;
    private DeleteTip deleteTip;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }

    public String getQn_key() {
        return qn_key;
    }

    public String getmUrl() {
        return mUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTime_length() {
        return time_length;
    }

    public String getUptime() {
        return uptime;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public int getState() {
        return state;
    }

    public String getStateText() {
        return stateText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getJumpStatus() {
        return jumpStatus;
    }

    public boolean isPlayable() {
        return playable;
    }

    public DeleteTip getDeleteTip() {
        return deleteTip;
    }

    /**
     * 下载状态（本地，不从服务器读取）
     */
    private transient CloudLoadEntity supportLoadEntity;

    public String getVideo_id() {
        return video_id;
    }

    public CloudLoadEntity getSupportLoadEntity() {
        // transient keeps the field out of serialization, so after reading an item it is null;
        // creating it here means callers never get null back.
        if (supportLoadEntity == null) {
            supportLoadEntity = new CloudLoadEntity();
        }
        return supportLoadEntity;
    }

    public ShareType getShareType() {
        // Each call makes a new ShareType from current values, so later edits to this item do not
        // reach one already handed out.
        return createShareType(title, mUrl, video_id, flag, qn_key);
    }

    /**
     * The values are copied, so the returned ShareType does not hold this item.
     */
    private static ShareType createShareType(final String title, final String url, final String videoId,
                                             final String imageUrl, final String qn_key) {
        // Arguments map by position, so title, mUrl, video_id, flag and qn_key come back from
        // getTitle, getUrl, getId, getImageUrl and getQiNiuKey.
        return new ShareType() {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public String getId() {
                return videoId;
            }

            @Override
            public String getImageUrl() {
                return imageUrl;
            }

            @Override
            public String getQiNiuKey() {
                return qn_key;
            }
        };
    }

    /**
     * 删除提示：is_pre_del 1 时提示 del_msg
     */
    public static class DeleteTip {

        /**
         * is_pre_del is a String, so the check compares with "1" as text.
         */
        private String is_pre_del;
        private String del_msg;

        public String getIs_pre_del() {
            return is_pre_del;
        }

        public String getDel_msg() {
            return del_msg;
        }
    }
}
