/*
 * Wraps an ad object from one of several ad SDKs in the common ADModel shape, so the rest of the
 * app reads title, images, URLs and package name the same way. Each constructor hands its raw
 * object to the ADModel constructor; initValue then reads the inherited origin and picks a branch
 * by its runtime type: AdMetaInfo, AdDisplayModel (also used when origin is null) or
 * NativeUnifiedADData. The unique key becomes the model id, a RewardVideo held in extra can be
 * shown with playVideo, and the install check uses the copied package name.
 */
package com.tz.sdk.coral.ad;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.ep.shanhuad.adpublic.adbuilder.RewardVideo;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;
import com.tencent.qqpim.discovery.AdJumpInfo;
import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.utils.ClassUtil;
import com.tz.sdk.core.utils.PackageUtil;

public final class CoralAD extends ADModel {

    /**
     * Both fields are public and are also written directly by initValue; the getters just return
     * them.
     */
    public String videoUrl;
    public String uniqueKey;

    /**
     * Passes a null origin; initValue then swaps in an empty AdDisplayModel, so the copied fields
     * come from that blank model.
     */
    public CoralAD() {
        super(null);
    }

    public CoralAD(AdMetaInfo data) {
        super(data);
    }

    public CoralAD(NativeUnifiedADData data) {
        super(data);
    }

    public CoralAD(AdDisplayModel model) {
        super(model);
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void initValue() {
        // The source is set to CORAL whatever the origin type, even when no branch below matches.
        adSource = ADSource.CORAL;

        // AdMetaInfo origin: copy its public fields first, then look inside it for an
        // AdDisplayModel to fill the jump, position and video fields.
        if (origin != null && origin instanceof AdMetaInfo) {
            AdMetaInfo adMetaInfo = (AdMetaInfo) origin;
            title = adMetaInfo.title;
            description = adMetaInfo.desc;
            cta = adMetaInfo.cta;
            image = adMetaInfo.image;
            icon = adMetaInfo.icon;
            imageList = adMetaInfo.imageList;
            uniqueKey = adMetaInfo.uniqueKey;
            downloadUrl = adMetaInfo.getDownLoadUrl();
            packageName = adMetaInfo.getPackageName();

            // ClassUtil is asked for an AdDisplayModel held by the AdMetaInfo; when it yields
            // null, h5Url, positionId and videoUrl keep their earlier values and uniqueKey stays
            // as copied above.
            AdDisplayModel model = ClassUtil.getFieldObjectByClass(adMetaInfo, AdDisplayModel.class);
            if (model != null) {
                AdJumpInfo jumpInfo = model.mAdJumpInfo;
                // Prefer the jump info's h5Url; fall back to jumpUrl when the jump info is null or
                // its h5Url is null or empty, which TextUtils.isEmpty covers together.
                if (jumpInfo != null && !TextUtils.isEmpty(jumpInfo.h5Url)) {
                    h5Url = model.mAdJumpInfo.h5Url;
                } else {
                    h5Url = model.jumpUrl;
                }

                // String.valueOf turns the model's positionId into text, so a value of 42 becomes
                // "42".
                positionId = String.valueOf(model.positionId);
                videoUrl = model.videoUrl;
                // The display model's key is used only when the meta info had none, so a non-empty
                // meta key always wins.
                if (TextUtils.isEmpty(uniqueKey)) {
                    uniqueKey = model.uniqueKey;
                }
            }

            // The id is set from uniqueKey even when it is still null or empty at this point.
            setId(uniqueKey);
        } else {
            // without an origin, fall back to an empty display model
            if (origin == null) {
                origin = new AdDisplayModel();
            }
            // Covers both a real AdDisplayModel and the empty one created just above, so a
            // no-argument CoralAD still gets an id, from whatever uniqueKey the new model holds.
            if (origin instanceof AdDisplayModel) {
                AdDisplayModel model = (AdDisplayModel) origin;
                title = model.text1;
                description = model.text2;
                cta = model.text3;
                image = model.imageUrl1;
                icon = model.imageUrl2;
                imageList = model.imgList;
                uniqueKey = model.uniqueKey;
                AdJumpInfo jumpInfo = model.mAdJumpInfo;
                if (jumpInfo != null && !TextUtils.isEmpty(jumpInfo.h5Url)) {
                    h5Url = model.mAdJumpInfo.h5Url;
                } else {
                    h5Url = model.jumpUrl;
                }
                AdJumpInfo downloadJumpInfo;
                // The assignment inside the condition runs only when appDownloadUrl is empty. If
                // that URL is empty and jump info exists, the jump info's downloadUrl is used;
                // otherwise the model's own appDownloadUrl is kept, even when empty.
                if (TextUtils.isEmpty(model.appDownloadUrl) && (downloadJumpInfo = model.mAdJumpInfo) != null) {
                    downloadUrl = downloadJumpInfo.downloadUrl;
                } else {
                    downloadUrl = model.appDownloadUrl;
                }
                positionId = String.valueOf(model.positionId);
                videoUrl = model.videoUrl;
                packageName = model.packageName;

                setId(uniqueKey);
            }
            // Checked on its own rather than as else-if. This origin fills only the display
            // fields, so uniqueKey, id, URLs, position and package name are not set by initValue.
            if (origin instanceof NativeUnifiedADData) {
                NativeUnifiedADData adData = (NativeUnifiedADData) origin;
                title = adData.getTitle();
                description = adData.getDesc();
                cta = adData.getCTAText();
                image = adData.getImgUrl();
                icon = adData.getIconUrl();
                imageList = adData.getImgList();
            }
        }
    }

    /**
     * This and the next two overrides only delegate to ADModel and add no behavior of their own.
     */
    @Override
    public void setExtra(Object obj) {
        super.setExtra(obj);
    }

    @Override
    public void setAdType(String adType) {
        super.setAdType(adType);
    }

    @Override
    public void setPositionId(String positionId) {
        super.setPositionId(positionId);
    }

    /*** 提供其它额外使用的参数的 key */
    public interface Key {
        /*** 用于获取/设置任务类型 */
        String TASK_TYPE = "task_type";

        /*** 是否自动播放视频广告 */
        String VIDEO_AUTO_PLAY = "video_auto_play";

        String SPLASH_IMAGE_SKIP_VIEW = "splash_image_skip_view";
        String SPLASH_IMAGE_CONTAINER_VIEW_GROUP = "splash_image_container_viewgroup";
        String BANNER_CONTAINER_VIEW_GROUP = "banner_container_viewgroup";
        /*** Banner 刷新时间 */
        String BANNER_REFRESH_TIME = "banner_refresh_time";
        String EXCLUDE_INSTALLED_PACKAGE = "exclude_installed_package";
        String ACCOUNT_ID = "account_id";
        String LOGIN_KEY = "login_key";
    }

    /**
     * Shows the ad only when extra holds a RewardVideo; a null extra or any other type makes this
     * a no-op.
     */
    public void playVideo() {
        if (extra == null || !(extra instanceof RewardVideo)) {
            return;
        }
        RewardVideo ad = (RewardVideo) extra;
        ad.showAD();
    }

    /**
     * Checks the packageName copied by initValue; a NativeUnifiedADData origin leaves that field
     * unset here.
     */
    @Override
    public boolean isAppInstalled(@NonNull Context context) {
        return PackageUtil.isPackageInstalled(context, packageName);
    }

    /**
     * Lists the copied fields for logging; the extra object and the origin itself are left out.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CoralAD{");
        sb.append("adSource=").append(adSource);
        sb.append(", adType='").append(adType).append('\'');
        sb.append(", positionId='").append(positionId).append('\'');
        sb.append(", downloadUrl='").append(downloadUrl).append('\'');
        sb.append(", packageName='").append(packageName).append('\'');
        sb.append(", uniqueKey='").append(uniqueKey).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", cta='").append(cta).append('\'');
        sb.append(", image='").append(image).append('\'');
        sb.append(", icon='").append(icon).append('\'');
        sb.append(", imageList=").append(imageList);
        sb.append(", h5Url='").append(h5Url).append('\'');
        sb.append(", videoUrl='").append(videoUrl).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
