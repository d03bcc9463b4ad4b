package com.bradatia.component.view.videoactivity;

import android.content.Context;
import android.os.Bundle;

import com.bradatia.component.commander.ShareType;
import com.bradatia.component.popupwindows.Share2Support;
import com.bradatia.component.view.videoactivity.entity.ViewSizeEntity;
import com.bradatia.component.view.videoactivity.itf.IShareManager;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.data.itf.OnDataChange;
import com.bradatia.data.model.response.RecommondEntity;

import java.util.Locale;

/**
 * 视频播放模块的创建入口：业务对象、分享管理和时间格式
 */
public class VideoCommanPlant {

    /**
     * onDataChange may be null when nobody needs the data callbacks.
     */
    public static IVideoCommandBusiness<RecommondEntity.ADataBean> createNew(Context context, OnDataChange onDataChange, ViewSizeEntity viewSizeEntity) {
        return new LpdsVideoCommandBusiness(context, onDataChange, viewSizeEntity);
    }

    /**
     * The share panel needs an Activity context, since it dims the activity window.
     */
    public static IShareManager createShareManager(Context context) {
        return new SimpleShareManagerImp(new Share2Support(context));
    }

    public static Bundle createShareBundle(ShareType shareType, String imageUrl, String content, int page) {
        return Share2Support.createBaseDataformatWX(shareType, imageUrl, content, page);
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on, e.g. 75000 gives "01:15" and
     * 3725000 gives "1:02:05". Negative values count as 0.
     */
    public static String generateTime(long time) {
        long totalSeconds = Math.max(0, time) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
