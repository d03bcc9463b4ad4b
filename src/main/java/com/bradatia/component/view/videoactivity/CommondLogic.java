/*
 * Static handlers for the share and like buttons of a video item. Both first log analytics events
 * and then act on the item held by the given business object. Share builds a snapshot of the
 * item's share fields and opens the share popup anchored to the tapped view. Like either sends a
 * logged-out user to phone login or posts a like request for the item.
 */
package com.bradatia.component.view.videoactivity;

import android.view.View;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.commander.ShareType;
import com.bradatia.component.popupwindows.Share2Support;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper2;

class CommondLogic {
    public static void handlerShare(final IVideoCommandBusiness<RecommondEntity.ADataBean> data, View v) {
        UmengAnalyticsHelper2.onEvent("tuijian", "视频-分享");
        UmengAnalyticsHelper3.onEvent("101_share", "share", "点击分享按钮一次+1");
        // 没有分享链接时不分享
        if (!StringUtil.isNull(data.getData().getShareUrl())) {
            ShareType shareType = createShareType(data.getData());
            // The bundle gets the share type plus the item's flag, its title and the video-play
            // page constant; the share manager is updated with it and then shown at v.
            data.getShareManager().updateShow(VideoCommanPlant.createShareBundle(shareType, data.getData().getFlag(), data.getData().getTitle(), Share2Support.PAGE_VIDEOPLAY)).showAtObject(v);
        }


    }

    private static ShareType createShareType(final RecommondEntity.ADataBean m) {
        // Values are read once here, so the returned ShareType keeps what the item held at tap
        // time even if the bean changes later. The title comes from the nickname and the image URL
        // from the flag field.
        final String url = m.getShareUrl();
        final  String title =  m.getNickname();
        final String imageUrl = m.getFlag();
        final String qn_key = m.getQn_key();
        final String videoId = m.getId();

        return new ShareType() {
            @Override
            public String getQiNiuKey() {
                return qn_key;
            }

            @Override
            public String getId() {
                return videoId;
            }

            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getImageUrl() {
                return imageUrl;
            }

            @Override
            public String getUrl() {
                return url;
            }
        };
    }

    public static void handlerLikeVideo(IVideoCommandBusiness<RecommondEntity.ADataBean> data) {
        UmengAnalyticsHelper2.onEvent("tuijian", "视频-喜欢");
        UmengAnalyticsHelper3.onEvent("101_share", "share", "推荐页面，点击一下心形按钮一次+1");
        // The analytics calls above count the tap even when the user is not logged in.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ToastHelper.s("请先登录！");
            ActivityManager.startLoginPhoneActivity(data.getContext(), false);
        } else {
            // The like request sends this item's id together with the stored member id.
            DataManager.videoFlower2(data.getData().getId(), PreferencesHepler.getInstance().getMember_id());
        }

    }
}
