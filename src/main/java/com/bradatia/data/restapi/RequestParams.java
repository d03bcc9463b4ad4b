/*
 * Builds the string parameter map sent with each API call. Every builder goes through params(),
 * which starts an insertion-ordered map with target and current_version, then appends the given
 * key and value pairs, turning numbers into decimal strings and booleans into "1" or "0". Builders
 * that need the member either take member_id as an argument or read the signed-in member at call
 * time through memberId(). Others add the device id, phone type or channel from PhoneUtil and
 * UmengAnalyticsHelper, and androidVersion() appends version and channel data to a map. Each call
 * returns a new map, and the instance holds no state.
 */
package com.bradatia.data.restapi;

import android.os.Build;

import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.PhoneUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * API接口参数
 * 每个接口都带 target(应用标识) 和 current_version(应用版本)
 */
public class RequestParams {

    /**
     * Sent as target in every map; a builder that passes its own target pair replaces it in the
     * same position.
     */
    private static final String TARGET = "a_lpds";
    /**
     * Put by params() and put again by androidVersion(), so both paths send the same
     * current_version.
     */
    private static final String CURRENT_VERSION = "3.6.9.5";

    /**
     * Only getInstance assigns this; the builder methods read no instance fields, so sharing one
     * object carries nothing between calls.
     */
    private static RequestParams instance = null;

    public static RequestParams getInstance() {
        // The second null check inside the lock keeps a thread that was waiting from creating
        // another instance.
        if (null == instance) {
            synchronized (RequestParams.class) {
                if (null == instance) {
                    instance = new RequestParams();
                }
            }
        }
        return instance;
    }

    /**
     * 公共参数加上成对给出的 key, value; 数字和布尔值转成字符串, null保持null
     */
    private static Map<String, String> params(Object... pairs) {
        // LinkedHashMap keeps insertion order, so target and current_version come first and the
        // caller's pairs follow in the order given.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("target", TARGET);
        params.put("current_version", CURRENT_VERSION);
        // Walks the varargs two at a time. The i + 1 bound drops a trailing key that has no value,
        // so params("page") yields only the two common entries.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Boolean) {
                // Booleans become 1 or 0 before conversion, so true is sent as "1" and not "true".
                value = (Boolean) value ? 1 : 0;
            }
            // A key that is not a String throws ClassCastException. A repeated key overwrites the
            // value but keeps its first position, which is how a caller's target replaces TARGET.
            // For example, params("page", 2, "id", null) gives target, current_version, page="2"
            // and id=null.
            params.put((String) pairs[i], value == null ? null : String.valueOf(value));
        }
        return params;
    }

    /**
     * 当前登录用户ID, 未登录为空字符串
     */
    private static String memberId() {
        // Read from PreferencesHepler on every call, so builders that use it send whoever is
        // signed in at that moment and not a member passed in earlier.
        return PreferencesHepler.getInstance().getMember_id();
    }

    /**
     * 应用和系统版本、渠道
     */
    public static Map<String, String> androidVersion(Map<String, String> params) {
        // Writes into the map it is given and returns that same map. Putting current_version again
        // also covers maps that did not come from params().
        params.put("current_version", CURRENT_VERSION);
        // Build.VERSION.RELEASE is the user-visible Android release string, e.g. "10".
        params.put("android_version", Build.VERSION.RELEASE);
        // Read from UmengAnalyticsHelper on every call, so the map carries whatever channel the
        // helper reports at that moment.
        params.put("channel", UmengAnalyticsHelper.getChannel());
        // Returning the argument lets a caller wrap a builder in one expression, as initParameter
        // does.
        return params;
    }

    public static Map<String, String> androidVersion() {
        // Starts from the two common entries, so the result holds target, current_version,
        // android_version and channel.
        return androidVersion(params());
    }

    /*-------------------------------------------------------------------------------------------*/
    // 初始化、配置

    /**
     * 初始化: 设备、渠道、版本和登录用户
     */
    public Map<String, String> initParameter() {
        // The key order ends up as target, current_version, device_id, phone_type,
        // android_version, channel, with member_id last when someone is signed in.
        Map<String, String> params = androidVersion(params(
                "device_id", PhoneUtil.getDeviceId(),
                "phone_type", PhoneUtil.getPhoneType()));
        // member_id is added only for a signed-in user, so a guest's map has no member_id key at
        // all, not even an empty one.
        if (PreferencesHepler.getInstance().isLogin()) {
            params.put("member_id", memberId());
        }
        return params;
    }

    /**
     * getExternalAd, appChannelVerVerification, getDownloadApp, payRechargeWay and shopControlTab
     * build identical maps: the common entries plus channel.
     */
    public Map<String, String> getExternalAd() {
        return params("channel", UmengAnalyticsHelper.getChannel());
    }

    public Map<String, String> appChannelVerVerification() {
        return params("channel", UmengAnalyticsHelper.getChannel());
    }

    /**
     * The member is read through memberId() at call time; the device id comes from PhoneUtil.
     */
    public Map<String, String> appOnlineTime() {
        return params("member_id", memberId(), "device_id", PhoneUtil.getDeviceId());
    }

    /**
     * The target argument replaces the TARGET entry in place, and version_code goes out as a
     * decimal string, e.g. 123 becomes "123".
     */
    public Map<String, String> updateVersion(int version_code, String target) {
        return params("version_code", version_code, "target", target,
                "channel", UmengAnalyticsHelper.getChannel());
    }

    /**
     * Only the two common entries, with nothing specific to the request.
     */
    public Map<String, String> getTimeParmes() {
        return params();
    }

    /**
     * Same content as androidVersion(): the common entries plus android_version and channel.
     */
    public Map<String, String> getLoadSystemFile() {
        return androidVersion(params());
    }

    /**
     * device_id, phone_type and channel are all read at call time, and no member is sent.
     */
    public Map<String, String> deviceRetailInfo() {
        return params("device_id", PhoneUtil.getDeviceId(), "phone_type", PhoneUtil.getPhoneType(),
                "channel", UmengAnalyticsHelper.getChannel());
    }

    /**
     * Uses the member signed in now, read through memberId(), together with the channel.
     */
    public Map<String, String> saleDay() {
        return params("member_id", memberId(), "channel", UmengAnalyticsHelper.getChannel());
    }

    public Map<String, String> getDownloadApp() {
        return params("channel", UmengAnalyticsHelper.getChannel());
    }

    /**
     * A null game_id is kept as a null-valued entry rather than left out.
     */
    public Map<String, String> getDownloadOther204(String game_id) {
        return params("game_id", game_id);
    }

    /**
     * 保存极光推送ID
     */
    public Map<String, String> savePushId(String member_id, String registration_id) {
        // Both ids come from the caller; nothing is read from PreferencesHepler here.
        return params("member_id", member_id, "registration_id", registration_id);
    }

    public Map<String, String> upsPushIdRegister(String registered_id, String game_id, String dName, String keyword) {
        // The dName argument goes out under the key d_name.
        return params("registered_id", registered_id, "game_id", game_id, "d_name", dName, "keyword", keyword);
    }

    public Map<String, String> upsRemoveAlias(String registered_id) {
        return params("registered_id", registered_id);
    }

    public Map<String, String> weatherInfoParams(String cityName) {
        return params("city_name", cityName);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 广告

    public Map<String, String> advertisementAdLocation204(String app) {
        return params("app", app);
    }

    public Map<String, String> advertisementAdImage204(long locationId, int screenSize) {
        // locationId is a long and screenSize an int, and both are sent as decimal strings.
        return params("location_id", locationId, "screen_size", screenSize);
    }

    public Map<String, String> advertisementAdClick204(String adId, String type, String phone_type, String device_id) {
        // Unlike deviceRetailInfo, phone_type and device_id come from the caller, not from
        // PhoneUtil.
        return params("ad_id", adId, "type", type, "phone_type", phone_type, "device_id", device_id);
    }

    /**
     * device_name and android_id come from the caller and are sent unchanged.
     */
    public Map<String, String> advertisementTestSysj(String device_name, String android_id) {
        return params("device_name", device_name, "android_id", android_id);
    }

    public Map<String, String> adSignString(String horizon_id, String platform) {
        return params("horizon_id", horizon_id, "platform", platform);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 登录、账号

    /**
     * 获取短信验证码, key为加密后的手机号
     */
    public Map<String, String> msgRequestNew(String key, String target) {
        // The caller's target overwrites the TARGET entry in place.
        return params("key", key, "target", target);
    }

    /**
     * 校验短信验证码
     */
    public Map<String, String> verifyCodeNew(String key, String msgCode) {
        // The code goes out under msgCode, in camel case, unlike most keys here.
        return params("key", key, "msgCode", msgCode);
    }

    public Map<String, String> bindPhone(String mobile, String target) {
        // mobile comes from the caller, member_id from the current sign-in, and target overrides
        // TARGET.
        return params("mobile", mobile, "member_id", memberId(), "target", target);
    }

    /**
     * code: 手机号或第三方账号标识
     */
    public Map<String, String> login(String code) {
        // login2 builds on this map, so any key added here is sent by both.
        return params("code", code);
    }

    /**
     * 一键登录; isshow时登录结果带fromFlag, 主页据此切换到发现页
     */
    public Map<String, String> login2(String code, boolean isshow) {
        // login(code) returns a new map on each call, so adding fromFlag changes nothing shared.
        Map<String, String> params = login(code);
        if (isshow) {
            // fromFlag is sent as the string "1" only when isshow is true; otherwise the key is
            // absent.
            params.put("fromFlag", "1");
        }
        return params;
    }

    /**
     * 第三方登录, rec/sid为邀请人信息, 两者都有时才带上
     */
    public Map<String, String> login(String code, String login_type, String rec, String sid, String nickname,
                                     String avatar, String sex, String target) {
        // nickname, avatar and sex may be null and are then kept as null entries; target overrides
        // TARGET.
        Map<String, String> params = params("code", code, "login_type", login_type, "nickname", nickname,
                "avatar", avatar, "sex", sex, "target", target);
        // Both must be non-empty. For example, rec="abc" with sid="" sends neither, so a
        // half-filled pair is never sent.
        if (rec != null && rec.length() > 0 && sid != null && sid.length() > 0) {
            params.put("rec", rec);
            params.put("sid", sid);
        }
        return params;
    }

    /**
     * All four values, secret included, go out unchanged, and nulls are kept as null entries.
     */
    public Map<String, String> mobVerification(String token, String op_token, String operator, String secret) {
        return params("token", token, "op_token", op_token, "operator", operator, "secret", secret);
    }

    /**
     * Both ids come from the caller, not from memberId().
     */
    public Map<String, String> getInviet_codeParams(String member_id, String invite_code) {
        return params("member_id", member_id, "invite_code", invite_code);
    }

    /**
     * getShareLinkMap, deleteUser, checkdeleteUser, recallCancellation and getDeleteUserNotice all
     * send only the current member from memberId().
     */
    public Map<String, String> getShareLinkMap() {
        return params("member_id", memberId());
    }

    /**
     * share_id is an int sent as its decimal string, next to the current member.
     */
    public Map<String, String> getShareLinkCallBackMap(int share_id) {
        return params("member_id", memberId(), "share_id", share_id);
    }

    public Map<String, String> deleteUser() {
        return params("member_id", memberId());
    }

    public Map<String, String> checkdeleteUser() {
        return params("member_id", memberId());
    }

    public Map<String, String> recallCancellation() {
        return params("member_id", memberId());
    }

    public Map<String, String> getDeleteUserNotice() {
        return params("member_id", memberId());
    }

    /*-------------------------------------------------------------------------------------------*/
    // 用户资料

    public Map<String, String> UserProfilePersonalInformation(String member_id, String member_id_for) {
        return params("member_id", member_id, "member_id_for", member_id_for);
    }

    public Map<String, String> UserProfileFinishMemberInfo(String member_id, String nickname, String signature,
                                                           String display, String like_grouptype, int sex,
                                                           String qq, String email, String address, String mobile) {
        // sex is an int sent as a decimal string; the other nine fields go out as given, with
        // nulls kept as null entries.
        return params("member_id", member_id, "nickname", nickname, "signature", signature, "display", display,
                "like_grouptype", like_grouptype, "sex", sex, "qq", qq, "email", email, "address", address,
                "mobile", mobile);
    }

    public Map<String, String> nickNameIsRepeat(String nickname) {
        // Reads the current member through memberId() instead of taking it as an argument.
        return params("member_id", memberId(), "nickname", nickname);
    }

    /**
     * UserProfileUploadAvatar, UserProfileUploadCover and uploadAvatar build the same map: the
     * common entries plus the given member_id.
     */
    public Map<String, String> UserProfileUploadAvatar(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> UserProfileUploadCover(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> uploadAvatar(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> getAvatarParams(int page) {
        // page is an int sent as a decimal string, e.g. 1 becomes "1"; the member comes from
        // memberId().
        return params("member_id", memberId(), "page", page);
    }

    public Map<String, String> getAvatarSaveParams(String member_id, String avatar) {
        return params("member_id", member_id, "avatar", avatar);
    }

    /**
     * memberAttention and memberAttention201 produce identical maps, so only the endpoint the
     * caller uses tells them apart.
     */
    public Map<String, String> memberAttention(String member_id, String attention_id) {
        return params("member_id", member_id, "attention_id", attention_id);
    }

    public Map<String, String> memberAttention201(String member_id, String attention_id) {
        return params("member_id", member_id, "attention_id", attention_id);
    }

    /**
     * personalAttention and personalFans build identical maps, with page sent as a decimal string.
     */
    public Map<String, String> personalAttention(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> personalFans(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> fansList203(String member_id, String type) {
        return params("member_id", member_id, "type", type);
    }

    /**
     * view is a string and goes out unchanged after the int page.
     */
    public Map<String, String> memberReviewList(String member_id, int page, String view) {
        return params("member_id", member_id, "page", page, "view", view);
    }

    /**
     * reviewLike and reviewLike2 build identical maps.
     */
    public Map<String, String> reviewLike(String review_id, String member_id) {
        return params("review_id", review_id, "member_id", member_id);
    }

    public Map<String, String> reviewLike2(String review_id, String member_id) {
        return params("review_id", review_id, "member_id", member_id);
    }

    /**
     * page and limit are ints converted to decimal strings; both member ids come from the caller.
     */
    public Map<String, String> userProfileTimelineLists(String member_id, String member_id_for, int page, int limit) {
        return params("member_id", member_id, "member_id_for", member_id_for, "page", page, "limit", limit);
    }

    public Map<String, String> memberDynamicList(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> rankingMyRanking(String type, String member_id) {
        return params("type", type, "member_id", member_id);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 视频

    public Map<String, String> videoCloudList(int page, String member_id) {
        // page is put before member_id here, the reverse of most builders, and LinkedHashMap keeps
        // that order.
        return params("page", page, "member_id", member_id);
    }

    /**
     * deletevideoCloudList and cancelDeletevideoCloudList send the same keys; only the endpoint
     * differs.
     */
    public Map<String, String> deletevideoCloudList(String member_id, String video_id) {
        return params("member_id", member_id, "video_id", video_id);
    }

    public Map<String, String> cancelDeletevideoCloudList(String member_id, String video_id) {
        return params("member_id", member_id, "video_id", video_id);
    }

    public Map<String, String> getloadCloudDeleteTip(String member_id) {
        return params("member_id", member_id);
    }

    /**
     * qn_key comes from the caller, while member_id is the current sign-in read through
     * memberId().
     */
    public Map<String, String> checkVideoLoad(String qn_key) {
        return params("member_id", memberId(), "qn_key", qn_key);
    }

    public Map<String, String> oldVideoReplay(String member_id, String video_id, String video_url) {
        return params("member_id", member_id, "video_id", video_id, "video_url", video_url);
    }

    /**
     * page comes first, as in videoCloudList, and is sent as a decimal string.
     */
    public Map<String, String> authorVideoList(int page, String member_id) {
        return params("page", page, "member_id", member_id);
    }

    /**
     * type is an int here, unlike the string type in most other builders.
     */
    public Map<String, String> authorVideoList2(String member_id, int type) {
        return params("member_id", member_id, "type", type);
    }

    /**
     * Sends only the qn_key, with no member, as videoDisplayVideoUrl does with its url.
     */
    public Map<String, String> videoDisplayVideoQnKey(String qn_key) {
        return params("qn_key", qn_key);
    }

    public Map<String, String> videoDisplayVideoUrl(String url) {
        return params("url", url);
    }

    /**
     * Both ids come from the caller; videoPlayNext below sends the member alone.
     */
    public Map<String, String> videoDetail201(String video_id, String member_id) {
        return params("video_id", video_id, "member_id", member_id);
    }

    public Map<String, String> videoPlayNext(String member_id) {
        return params("member_id", member_id);
    }

    /**
     * videoFlower, videoCancelFlower and videoFlower2 build the same video_id and member_id map;
     * the endpoint alone tells them apart.
     */
    public Map<String, String> videoFlower(String video_id, String member_id) {
        return params("video_id", video_id, "member_id", member_id);
    }

    public Map<String, String> videoCancelFlower(String video_id, String member_id) {
        return params("video_id", video_id, "member_id", member_id);
    }

    public Map<String, String> videoFlower2(String video_id, String member_id) {
        return params("video_id", video_id, "member_id", member_id);
    }

    /**
     * videoCollect, videoCancelCollect and videoCollect2 likewise build identical maps.
     */
    public Map<String, String> videoCollect(String video_id, String member_id) {
        return params("video_id", video_id, "member_id", member_id);
    }

    public Map<String, String> videoCancelCollect(String video_id, String member_id) {
        return params("video_id", video_id, "member_id", member_id);
    }

    public Map<String, String> videoCollect2(String video_id, String member_id) {
        return params("video_id", video_id, "member_id", member_id);
    }

    /**
     * collectVideoList, memberCollectVideoList and memberCollectPicList share the member_id plus
     * int page shape.
     */
    public Map<String, String> collectVideoList(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> memberCollectVideoList(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> memberCollectPicList(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> memberCancelCollect(String type, String ids, String contents) {
        // ids and contents are passed through as single strings, so any joining of several values
        // happens before this call.
        return params("member_id", memberId(), "type", type, "ids", ids, "contents", contents);
    }

    /**
     * 视频评论列表, 页面按video_id核对返回
     */
    public Map<String, String> videoCommentList(String video_id, String member_id, String page) {
        // page arrives as a String here, unlike the int pages elsewhere, and is sent unchanged.
        return params("video_id", video_id, "member_id", member_id, "page", page);
    }

    public Map<String, String> videoDoComment(String video_id, String member_id, String content, String reply_type, String parent_id) {
        // reply_type and parent_id go out as given, and null values are kept as null entries.
        return params("video_id", video_id, "member_id", member_id, "content", content,
                "reply_type", reply_type, "parent_id", parent_id);
    }

    public Map<String, String> videoCommentLike2(String comment_id, String member_id) {
        return params("comment_id", comment_id, "member_id", member_id);
    }

    /**
     * videoComRecommend adds an int page, while videoComRecommendAd sends the member alone.
     */
    public Map<String, String> videoComRecommend(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> videoComRecommendAd(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> report(String member_id, String video_id, String reason, String content) {
        return params("member_id", member_id, "video_id", video_id, "reason", reason, "content", content);
    }

    /**
     * Only video_id is sent; there is no member or page.
     */
    public Map<String, String> bulletList203(String video_id) {
        return params("video_id", video_id);
    }

    public Map<String, String> bulletDo203(String bullettext, String bulletstime, String bullettime, String member_id,
                                           String video_id, String type, String comment_id) {
        // Seven caller strings in a fixed order; bulletstime and bullettime are separate keys.
        return params("bullettext", bullettext, "bulletstime", bulletstime, "bullettime", bullettime,
                "member_id", member_id, "video_id", video_id, "type", type, "comment_id", comment_id);
    }

    public Map<String, String> recordViewInfo(String view_id, int game_task_id, String member_id) {
        // game_task_id is an int converted to a decimal string, between the two string ids.
        return params("view_id", view_id, "game_task_id", game_task_id, "member_id", member_id);
    }

    public Map<String, String> shareVideoPlayer(String member_id) {
        return params("member_id", member_id);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 首页、搜索

    public Map<String, String> indexIndex(int page) {
        // Only the page number besides the common entries; no member is sent.
        return params("page", page);
    }

    public Map<String, String> indexIndexMore(String index_id, String handle, String ordering, int page) {
        return params("index_id", index_id, "handle", handle, "ordering", ordering, "page", page);
    }

    public Map<String, String> indexDoSurvey(String server_id, String entrance) {
        return params("server_id", server_id, "entrance", entrance);
    }

    /**
     * indexChangeGuess and indexChangeGuessSecond send the same single id entry.
     */
    public Map<String, String> indexChangeGuess(String id) {
        return params("id", id);
    }

    public Map<String, String> indexChangeGuessSecond(String id) {
        return params("id", id);
    }

    public Map<String, String> keyWordListNew(int num) {
        return params("num", num);
    }

    /**
     * associate sends only keyword, while associate201 puts type before it.
     */
    public Map<String, String> associate(String keyword) {
        return params("keyword", keyword);
    }

    public Map<String, String> associate201(String type, String keyword) {
        return params("type", type, "keyword", keyword);
    }

    public Map<String, String> hotGameList() {
        // The type is fixed to "game", so callers pass nothing.
        return params("type", "game");
    }

    /**
     * searchVideo, searchVideo203, searchGame203, searchMember203 and searchPackage203 share the
     * title, ordering and page shape; only the endpoint differs.
     */
    public Map<String, String> searchVideo(String title, String ordering, int page) {
        return params("title", title, "ordering", ordering, "page", page);
    }

    public Map<String, String> searchPackage(String keyword, int page) {
        // searchPackage uses keyword, while searchPackage203 uses title and ordering.
        return params("keyword", keyword, "page", page);
    }

    /**
     * searchMember has no ordering, unlike searchMember203.
     */
    public Map<String, String> searchMember(String title, int page) {
        return params("title", title, "page", page);
    }

    public Map<String, String> searchVideo203(String title, String ordering, int page) {
        return params("title", title, "ordering", ordering, "page", page);
    }

    public Map<String, String> searchGame203(String title, String ordering, int page) {
        return params("title", title, "ordering", ordering, "page", page);
    }

    public Map<String, String> searchMember203(String title, String ordering, int page) {
        return params("title", title, "ordering", ordering, "page", page);
    }

    public Map<String, String> searchPackage203(String title, String ordering, int page) {
        return params("title", title, "ordering", ordering, "page", page);
    }

    public Map<String, String> squareList(String member_id, String type, int page) {
        return params("member_id", member_id, "type", type, "page", page);
    }

    public Map<String, String> daRenListNew(String type, String attention, int page) {
        return params("type", type, "attention", attention, "page", page);
    }

    /**
     * rankingMemberRanking and rankingVideoRanking build identical maps from date, type and an int
     * page.
     */
    public Map<String, String> rankingMemberRanking(String date, String type, int page) {
        return params("date", date, "type", type, "page", page);
    }

    public Map<String, String> rankingVideoRanking(String date, String type, int page) {
        return params("date", date, "type", type, "page", page);
    }

    public Map<String, String> editList203(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 游戏、礼包、赛事、圈子

    public Map<String, String> gameDetail(String game_id) {
        return params("game_id", game_id);
    }

    public Map<String, String> gameDownLoadSum(String game_id, String member_id, String source, String keyword) {
        // source and keyword are passed through, and null values stay as null entries.
        return params("game_id", game_id, "member_id", member_id, "source", source, "keyword", keyword);
    }

    public Map<String, String> statisticsDownloadGameSuccess(String game_id, String type) {
        return params("game_id", game_id, "type", type);
    }

    public Map<String, String> gameTagList(String keyword) {
        return params("keyword", keyword);
    }

    public Map<String, String> gameList(int page, String tab, String search) {
        return params("page", page, "tab", tab, "search", search);
    }

    public Map<String, String> detailNew(String game_id, String keyword) {
        return params("game_id", game_id, "keyword", keyword);
    }

    public Map<String, String> fndownClick203(String game_id, String ad_id) {
        return params("game_id", game_id, "ad_id", ad_id);
    }

    public Map<String, String> addDownData(String id, String member_id, String type, String size, String vip) {
        // All five values, including size and vip, arrive as strings and are sent unchanged.
        return params("id", id, "member_id", member_id, "type", type, "size", size, "vip", vip);
    }

    public Map<String, String> getPlayGameHistory(String member_id, String ex_id, int is_bind) {
        // is_bind is an int sent as a decimal string.
        return params("member_id", member_id, "ex_id", ex_id, "is_bind", is_bind);
    }

    public Map<String, String> getMatchList1_2(int page) {
        // getMatchList1_2 and getMatchList201 build identical maps holding only the page.
        return params("page", page);
    }

    /**
     * getMatchList3 sends a type string and no page.
     */
    public Map<String, String> getMatchList3(String type) {
        return params("type", type);
    }

    public Map<String, String> getMatchList201(int page) {
        return params("page", page);
    }

    /**
     * matchInfo and joinMatch build identical maps.
     */
    public Map<String, String> matchInfo(String match_id, String member_id) {
        return params("match_id", match_id, "member_id", member_id);
    }

    public Map<String, String> joinMatch(String match_id, String member_id) {
        return params("match_id", match_id, "member_id", member_id);
    }

    /**
     * matchVideoList201 adds member_id between match_id and page.
     */
    public Map<String, String> matchVideoList(String match_id, int page) {
        return params("match_id", match_id, "page", page);
    }

    /**
     * myMatchList201 adds an int page to myMatchList's member_id.
     */
    public Map<String, String> myMatchList(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> myMatchList201(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> matchVideoList201(String match_id, String member_id, int page) {
        return params("match_id", match_id, "member_id", member_id, "page", page);
    }

    /**
     * selectMatch203 and selectMatch build identical single-type maps.
     */
    public Map<String, String> selectMatch203(String type) {
        return params("type", type);
    }

    public Map<String, String> selectMatch(String type) {
        return params("type", type);
    }

    public Map<String, String> packageList(String package_id, int page) {
        return params("package_id", package_id, "page", page);
    }

    /**
     * packageInfo, claimPackage and packageInfo203 share the member_id and package_id shape.
     */
    public Map<String, String> packageInfo(String member_id, String package_id) {
        return params("member_id", member_id, "package_id", package_id);
    }

    /**
     * getMyPackageList, packageList203 and myPackage203 build identical member_id plus page maps.
     */
    public Map<String, String> getMyPackageList(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> claimPackage(String member_id, String package_id) {
        return params("member_id", member_id, "package_id", package_id);
    }

    public Map<String, String> gamePackage203(String member_id, String game_id, int page) {
        return params("member_id", member_id, "game_id", game_id, "page", page);
    }

    public Map<String, String> packageList203(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> myPackage203(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> packageInfo203(String member_id, String package_id) {
        return params("member_id", member_id, "package_id", package_id);
    }

    public Map<String, String> myGroupList(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    /**
     * groupList and groupList2 build identical maps, with page first.
     */
    public Map<String, String> groupList(int page, String member_id, String type) {
        return params("page", page, "member_id", member_id, "type", type);
    }

    public Map<String, String> groupList2(int page, String member_id, String type) {
        return params("page", page, "member_id", member_id, "type", type);
    }

    public Map<String, String> groupDetail(String group_id, String member_id, String identify) {
        return params("group_id", group_id, "member_id", member_id, "identify", identify);
    }

    public Map<String, String> groupInfo(String group_id, String member_id) {
        return params("group_id", group_id, "member_id", member_id);
    }

    public Map<String, String> groupVideoList(String group_id, String member_id, int page) {
        // groupVideoList, groupDataList, groupHotDataList, groupGamerList and groupMemberList
        // share the group_id, member_id and int page shape.
        return params("group_id", group_id, "member_id", member_id, "page", page);
    }

    public Map<String, String> groupDataList(String group_id, String member_id, int page) {
        return params("group_id", group_id, "member_id", member_id, "page", page);
    }

    public Map<String, String> groupHotDataList(String group_id, String member_id, int page) {
        return params("group_id", group_id, "member_id", member_id, "page", page);
    }

    public Map<String, String> groupGamerList(String group_id, String member_id, int page) {
        return params("group_id", group_id, "member_id", member_id, "page", page);
    }

    public Map<String, String> groupMemberList(String group_id, String member_id, int page) {
        return params("group_id", group_id, "member_id", member_id, "page", page);
    }

    /**
     * groupAttention and groupAttentionGroup build identical maps.
     */
    public Map<String, String> groupAttention(String group_id, String member_id) {
        return params("group_id", group_id, "member_id", member_id);
    }

    public Map<String, String> groupAttentionGroup(String group_id, String member_id) {
        return params("group_id", group_id, "member_id", member_id);
    }

    public Map<String, String> getPlayerSquareGame(String target) {
        // The caller's target replaces the TARGET entry, leaving only target and current_version.
        return params("target", target);
    }

    public Map<String, String> getPlayerSquareList(String target, String game_id, String page, String type, String member_id) {
        // page is a String here, target overrides TARGET, and every value goes out unchanged.
        return params("target", target, "game_id", game_id, "page", page, "type", type, "member_id", member_id);
    }

    public Map<String, String> addPlayerSquareStatistical(String target, String member_id, String dynamic_id) {
        // target again overrides TARGET in place.
        return params("target", target, "member_id", member_id, "dynamic_id", dynamic_id);
    }

    public Map<String, String> getPlayerDynamicDot(String member_id, String dynamic_id) {
        return params("member_id", member_id, "dynamic_id", dynamic_id);
    }

    public Map<String, String> sharePlayerSquare(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> getPlayWithPlaceOrder(String by_order, int page) {
        // The current member comes from memberId(); by_order goes out as given and page as a
        // decimal string.
        return params("member_id", memberId(), "by_order", by_order, "page", page);
    }

    public Map<String, String> getPlayWithOrderOptions(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> getPreviewOrderPrice(String server_code, int degreetype, int paytype, int server_type) {
        // All four values except server_code are ints converted to decimal strings.
        return params("server_code", server_code, "degreetype", degreetype, "paytype", paytype, "server_type", server_type);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 消息

    public Map<String, String> msgList(int category, String member_id, int page) {
        // category is an int, so e.g. 2 is sent as "2".
        return params("category", category, "member_id", member_id, "page", page);
    }

    public Map<String, String> messageList(String member_id) {
        return params("member_id", member_id);
    }

    /**
     * videoMessage, systemMessage, awardMessage, recommendMessage, messageSysMessage and
     * messageGroupMessage build identical member_id plus page maps.
     */
    public Map<String, String> videoMessage(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> systemMessage(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> awardMessage(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> recommendMessage(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> messageSysMessage(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> messageGroupMessage(String member_id, int page) {
        return params("member_id", member_id, "page", page);
    }

    /**
     * messageMsgRed and messageMsgGroupRed build identical member-only maps.
     */
    public Map<String, String> messageMsgRed(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> messageMsgGroupRed(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> systemMessageClickMsg(String member_id, String msg_id, String type) {
        return params("member_id", member_id, "msg_id", msg_id, "type", type);
    }

    /**
     * messageClickMsg and messageDiplayMessage send the current member from memberId() with the
     * given msg_id.
     */
    public Map<String, String> messageClickMsg(String msg_id) {
        return params("member_id", memberId(), "msg_id", msg_id);
    }

    public Map<String, String> messageDiplayMessage(String msg_id) {
        return params("member_id", memberId(), "msg_id", msg_id);
    }

    /**
     * last_time: 上次登录时间, 统计之后的新消息
     */
    public Map<String, String> messageHintMessage(String member_id, long last_time) {
        // last_time is a long sent as its decimal string, with no unit conversion.
        return params("member_id", member_id, "last_time", last_time);
    }

    public Map<String, String> photoPhotoDetail(String photo_id, String member_id) {
        return params("photo_id", photo_id, "member_id", member_id);
    }

    public Map<String, String> photoSendComment(String photo_id, String member_id, String message) {
        return params("photo_id", photo_id, "member_id", member_id, "message", message);
    }

    public Map<String, String> photoPhotoCommentList(String photo_id, int page, int page_size) {
        // page and page_size are ints converted to decimal strings.
        return params("photo_id", photo_id, "page", page, "page_size", page_size);
    }

    public Map<String, String> photoCommentLike(String comment_id, String member_id, boolean share) {
        // share is a boolean that params() sends as "1" for true and "0" for false.
        return params("comment_id", comment_id, "member_id", member_id, "share", share);
    }

    /**
     * photoFlower, photoCollection and photoAttention follow the same rule for share.
     */
    public Map<String, String> photoFlower(String photo_id, String member_id, boolean share) {
        return params("photo_id", photo_id, "member_id", member_id, "share", share);
    }

    public Map<String, String> photoCollection(String photo_id, String member_id, boolean share) {
        return params("photo_id", photo_id, "member_id", member_id, "share", share);
    }

    public Map<String, String> photoAttention(String attention_id, String member_id, boolean share) {
        return params("attention_id", attention_id, "member_id", member_id, "share", share);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 任务、积分、金币商城

    public Map<String, String> taskListNew(String member_id, int page) {
        // taskListNew puts member_id first, while taskList115 and taskList201 put page first; the
        // values are of the same kinds.
        return params("member_id", member_id, "page", page);
    }

    public Map<String, String> taskList115(int page, String member_id) {
        return params("page", page, "member_id", member_id);
    }

    public Map<String, String> taskList201(int page, String member_id) {
        return params("page", page, "member_id", member_id);
    }

    public Map<String, String> taskList203(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> searchTask(String keyword, int page) {
        return params("keyword", keyword, "page", page);
    }

    /**
     * acceptTask and acceptTask201 carry the same values in opposite key order.
     */
    public Map<String, String> acceptTask(String task_id, String member_id) {
        return params("task_id", task_id, "member_id", member_id);
    }

    public Map<String, String> acceptTask201(String member_id, String task_id) {
        return params("member_id", member_id, "task_id", task_id);
    }

    public Map<String, String> getExp(String member_id, String task_id) {
        return params("member_id", member_id, "task_id", task_id);
    }

    public Map<String, String> getCentersetting() {
        // Sends only the current member, read through memberId().
        return params("member_id", memberId());
    }

    /**
     * initPointCenter, signIn and getUserPoint all send only the given member_id.
     */
    public Map<String, String> initPointCenter(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> signIn(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> getUserPoint(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> pointBills(String member_id, int page, int limit) {
        return params("member_id", member_id, "page", page, "limit", limit);
    }

    /**
     * 完成任务(type: 任务类型)
     */
    public Map<String, String> taskDown(String member_id, String type) {
        return params("member_id", member_id, "type", type);
    }

    public Map<String, String> drawTaskPoint(String member_id, String task_id) {
        return params("member_id", member_id, "task_id", task_id);
    }

    public Map<String, String> enterPointStore(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> triggerReward(String member_id, String hook, String task_id, String target, String module_name) {
        // Five caller strings; target replaces TARGET in place.
        return params("member_id", member_id, "hook", hook, "task_id", task_id, "target", target, "module_name", module_name);
    }

    /**
     * place goes out as given, with no member.
     */
    public Map<String, String> currencyMallRecommendedLocation(String place) {
        return params("place", place);
    }

    public Map<String, String> newCurrencyMallRecommendedLocation(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> currencyMallPayment(String coin_id, String type, String channel, String total, String target) {
        // member_id comes from memberId(), total and the rest arrive as strings, and target
        // overrides TARGET.
        return params("member_id", memberId(), "coin_id", coin_id, "type", type, "channel", channel, "total", total,
                "target", target);
    }

    /**
     * goodsDetail sends only id, while newGoodsDetail adds the current member.
     */
    public Map<String, String> goodsDetail(String id) {
        return params("id", id);
    }

    public Map<String, String> newGoodsDetail(String goods_id) {
        // goods_id comes from the caller and member_id from the current sign-in.
        return params("goods_id", goods_id, "member_id", memberId());
    }

    /**
     * 商城列表, type为商城类型, 页面按它核对返回
     */
    public Map<String, String> getShoppingList(int page, String keyword, int type) {
        // type is an int sent as its decimal string, e.g. 3 becomes "3"; a null keyword is kept as
        // a null entry.
        return params("page", page, "keyword", keyword, "type", type);
    }

    public Map<String, String> getSweepStake() {
        // getSweepStake and getRechargeRule both send only the current member.
        return params("member_id", memberId());
    }

    public Map<String, String> getRechargeRule() {
        return params("member_id", memberId());
    }

    public Map<String, String> payRechargeWay() {
        return params("channel", UmengAnalyticsHelper.getChannel());
    }

    public Map<String, String> isConfirm(String member_id, String consignee, String phone, String address) {
        return params("member_id", member_id, "consignee", consignee, "phone", phone, "address", address);
    }

    public Map<String, String> payExpressFee(String member_id, String recipient, String phone, String address,
                                             String money, int type) {
        // money stays a string, while type is an int converted to decimal.
        return params("member_id", member_id, "recipient", recipient, "phone", phone, "address", address,
                "money", money, "type", type);
    }

    public Map<String, String> payment(String member_id, String coin_id, int type, int total, String target) {
        // type and total are ints converted to decimal strings, and target overrides TARGET.
        return params("member_id", member_id, "coin_id", coin_id, "type", type, "total", total, "target", target);
    }

    public Map<String, String> shopControlTab() {
        return params("channel", UmengAnalyticsHelper.getChannel());
    }

    /*-------------------------------------------------------------------------------------------*/
    // 会员

    public Map<String, String> getVipTimeByUser(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> getVIPRechargeInfo() {
        // getVIPRechargeInfo and getNewVIPRechargeInfo build identical maps: the current member
        // plus channel.
        return params("member_id", memberId(), "channel", UmengAnalyticsHelper.getChannel());
    }

    public Map<String, String> getNewVIPRechargeInfo() {
        return params("member_id", memberId(), "channel", UmengAnalyticsHelper.getChannel());
    }

    public Map<String, String> getVIPGiftInfo(String member_id) {
        return params("member_id", member_id);
    }

    /**
     * Only the current member, read through memberId().
     */
    public Map<String, String> getVIPRepurchaseInfoParams() {
        return params("member_id", memberId());
    }

    public Map<String, String> getVIPRechargeMiguInfo(String target) {
        // The caller's target overrides TARGET; member_id comes from memberId().
        return params("member_id", memberId(), "target", target);
    }

    public Map<String, String> payMigu(String target, String member_id, String level, String mobile) {
        // target, member_id, level and mobile all come from the caller, and target overrides
        // TARGET.
        return params("target", target, "member_id", member_id, "level", level, "mobile", mobile);
    }

    public Map<String, String> unsubscribeVigu(String order_code) {
        // order_code is paired with the member signed in at call time.
        return params("member_id", memberId(), "order_code", order_code);
    }

    /**
     * 会员支付: vip_id为会员等级, type为支付方式, total为月数
     */
    public Map<String, String> paymentVIP(String member_id, int vip_id, int type, String target, int total, int prepay) {
        // The four ints (vip_id, type, total and prepay) become decimal strings, and target
        // overrides TARGET. For example, vip_id 2 and total 12 are sent as "2" and "12".
        return params("member_id", member_id, "vip_id", vip_id, "type", type, "target", target, "total", total,
                "prepay", prepay);
    }

    public Map<String, String> getOrderStateParams(String order_no) {
        // order_no is the string PaymentEntity.Data carries; the member is read through
        // memberId().
        return params("member_id", memberId(), "order_no", order_no);
    }

    /**
     * type is an int sent as a decimal string.
     */
    public Map<String, String> cycleDeductionParams(String member_id, int type) {
        return params("member_id", member_id, "type", type);
    }

    public Map<String, String> paymentUpVIP(String member_id, int degreetype, int type) {
        // degreetype and type are ints converted to decimal strings.
        return params("member_id", member_id, "degreetype", degreetype, "type", type);
    }

    public Map<String, String> getUpLevetMoney(String member_id, int degree_type, int period_value) {
        // degree_type and period_value are ints sent as decimal strings, e.g. 3 and 12 become "3"
        // and "12".
        return params("member_id", member_id, "degree_type", degree_type, "period_value", period_value);
    }

    /**
     * 金币兑换会员, sign/timestamp由FeimoSignEntity按 channel,current_version,member_id,target 生成
     */
    public Map<String, String> exchangeVipByCoin(String member_id, String sign, String timestamp) {
        // sign and timestamp arrive already computed; channel comes last, after them, from
        // UmengAnalyticsHelper.
        return params("member_id", member_id, "sign", sign, "timestamp", timestamp,
                "channel", UmengAnalyticsHelper.getChannel());
    }

    public Map<String, String> getVipShareChooseAuthprity(String server_code, String from) {
        // from goes out as given, alongside the current member.
        return params("member_id", memberId(), "server_code", server_code, "from", from);
    }

    public Map<String, String> getYYBInfoParams() {
        // Same shape as getVIPRechargeInfo: the current member plus channel.
        return params("member_id", memberId(), "channel", UmengAnalyticsHelper.getChannel());
    }

    public Map<String, String> getYYBPayInfoParams(String member_id, String pay_type, int pay_key) {
        // pay_type stays a string, while pay_key is an int converted to decimal.
        return params("member_id", member_id, "pay_type", pay_type, "pay_key", pay_key);
    }

    /*-------------------------------------------------------------------------------------------*/
    // 点赞领会员、导出权限

    public Map<String, String> checkPraiseParams(String member_id) {
        // checkPraiseParams, checkLocalShareCount, uploadPraiseParams, takeAwardParams and
        // checkExportParams send only the given member_id.
        return params("member_id", member_id);
    }

    public Map<String, String> checkLocalShareCount(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> uploadPraiseParams(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> uploadPraiseParams(String member_id, String cmt_id) {
        // This overload adds cmt_id after member_id; the one-argument form sends member_id alone.
        return params("member_id", member_id, "cmt_id", cmt_id);
    }

    public Map<String, String> takeAwardParams(String member_id) {
        return params("member_id", member_id);
    }

    public Map<String, String> checkExportParams(String member_id) {
        return params("member_id", member_id);
    }
}
