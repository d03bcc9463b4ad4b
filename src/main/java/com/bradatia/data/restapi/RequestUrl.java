/*
 * Builds the absolute web addresses that the app's REST layer calls, each returned as a plain
 * string. A handful of base-address fields hold a scheme and host, some with a fixed path prefix,
 * and nearly every accessor joins one of them to a fixed path. youkuToken, youkuVideosShowBasic
 * and videoPost instead return whole literal addresses that no base field affects. The only inputs
 * that change a result are the two arguments of youkuVideosShowBasic and GodDebug.isDebug(), which
 * adAdImageNew and videoComRecommend2 read on every call. Apart from the singleton reference,
 * nothing here is written after construction, so the one object from getInstance can serve every
 * caller.
 */
package com.bradatia.data.restapi;

import com.bradatia.component.commander.GodDebug;

/**
 * API接口地址
 */
public class RequestUrl {

    /**
     * Null until the first getInstance call; after that only getInstance reads it, and the class
     * never assigns it again.
     */
    private static RequestUrl instance = null;

    /**
     * Creates the object on first use and returns that same object afterwards. The outer null
     * check lets later calls return without taking the lock. The inner check, made while holding
     * the class lock, stops two threads that both saw null from each building their own object.
     */
    public static RequestUrl getInstance() {
        if (null == instance) {
            // Locks on the Class object, so any other code that synchronizes on RequestUrl.class
            // also waits while the first instance is being built.
            synchronized (RequestUrl.class) {
                if (null == instance) {
                    instance = new RequestUrl();
                }
            }
        }
        return instance;
    }

    /**
     * @Desc:获取token接口
     */
    public final String youkuToken() {
        // A literal on its own host over https, built from no base field, so editing the base
        // addresses below leaves it unchanged.
        return "https://openapi.youku.com/v2/oauth2/token";
    }

    /**
     * @Desc:获取优酷播放时长接口
     */
    public final String youkuVideosShowBasic(String videoId, String accessToken) {
        // Puts accessToken in the client_id query value and videoId in video_id, each appended
        // exactly as passed. For example, videoId "abc" and accessToken "t1" give
        // .../show_basic.json?client_id=t1&video_id=abc. A null argument is added as the text
        // "null".
        return "https://openapi.youku.com/v2/videos/show_basic.json?client_id=" + accessToken + "&video_id=" + videoId;
    }


    /**
     * 主接口地址（home模块）
     */
    public
    final String BaseHome = "http://apps.videoservice.example/home";

    /**
     * 主接口
     */
    public
    final String BaseSYSJ = "http://apps.videoservice.example";
    /**
     * 游戏站地址
     */
    public
    final String BaseFMYX = "http://game.gameportal.example";
    /**
     * Game-portal base that already holds the versioned API path, so accessors such as gameDetail
     * only add the resource path after /v1.
     */
    public
    final String BaseFMYX_V1 = "http://game.gameportal.example/api/public/index.php/v1";

    /**
     * The only base field here that uses https; every other base address in this class is plain
     * http.
     */
    public
    final String BASE_SYSJ2 = "https://sapp.gameportal.example";

    /**
     * Another host on the game-portal domain. Like the other base fields it is a final instance
     * field, so each RequestUrl object carries its own copy, fixed once the object is built.
     */
    public
    final String BASE_SYSJ3 = "http://m.gameportal.example";

    /**
     * Advertisement host. advertisementAdLocation204, adAdImage, adAdImageNew,
     * advertisementAdClick204 and videoComRecommend2 build on it instead of on BaseSYSJ.
     */
    public
    final String BASE_SYSJ4 = "http://ad.gameportal.example";

    /**
     * 音乐、字体、特效素材接口地址
     */
    private
    final String BaseJJDS = "http://www.mediakit.example/api";


    /**
     * 点击游戏下载统计
     */
    public final String gameDownLoadSum() {
        // Its version segment is lower-case sysj217, while statisticsDownloadGameSuccess uses
        // Sysj217. Keep each path's case exactly as written when moving or copying one.
        return BaseSYSJ + "/sysj217/download/click";
    }

    /**
     * 下载状态
     */
    public final String statisticsDownloadGameSuccess() {
        return BaseSYSJ + "/Sysj217/Download/status";
    }

    /**
     * 游戏详情
     */
    public final String gameDetail() {
        return BaseFMYX_V1 + "/game/detail";
    }

    /**
     * @Desc: Lpds229/LpdsInitialize/initializeLpds
     */
    public final String initializaLpds_229() {
        // Lower-case lpds229 here, while most other Lpds229 accessors spell the segment with a
        // capital L; getExternalAdMessage and mainBottomImage also use lpds229/LpdsInitialize.
        return BaseSYSJ + "/lpds229/LpdsInitialize/initializeLpds";
    }

    /**
     * 获取商品信息
     */
    public final String currencyMallGoodsList() {
        // Returns the same address as getGoodList; both join BaseSYSJ with
        // /Sysj211/CurrencyMall/goodsList, so changing one without the other makes them differ.
        return BaseSYSJ + "/Sysj211/CurrencyMall/goodsList";
    }

    /**
     * 获取商品列表推荐位
     */
    public final String currencyMallRecommendedLocation() {
        return BaseSYSJ + "/Sysj211/CurrencyMall/recommendedLocation";
    }

    /**
     * 获取商品列表推荐位
     */
    public final String newCurrencyMallRecommendedLocation() {
        // Same description as currencyMallRecommendedLocation but a different address:
        // Sysj217/Recommend rather than Sysj211/CurrencyMall.
        return BaseSYSJ + "/Sysj217/Recommend/recommendedLocation";
    }

    /**
     * 支付接口 ，生成订单
     */
    public final String currencyMallPayment() {
        // Payment under the Sysj211 CurrencyMall group; payment and paymentVIP are separate
        // addresses in other groups.
        return BaseSYSJ + "/Sysj211/CurrencyMall/payment";
    }

    /**
     * 获取标签列表
     */
    public final String gameTagList() {
        // Upload path with no version segment, like coverToken, doVideoMark and qiniuTokenPass
        // further down, all capitalised as /Upload/Video or /Upload/video.
        return BaseSYSJ + "/Upload/video/gameTagList";
    }

    /**
     * 获取安装包信息
     */
    public final String getDownloadApp204() {
        // The sysj204 DownloadApp group, which getDownloadOther204 shares, differing only in the
        // last segment.
        return BaseSYSJ + "/sysj204/DownloadApp/getDownloadApp";
    }

    /**
     * 从其他渠道跳转到进行下载
     */
    public final String getDownloadOther204() {
        return BaseSYSJ + "/sysj204/DownloadApp/getDownloadOther";
    }

    /**
     * 判断广告显示还是隐藏接口
     */
    public final String advertisementAdLocation204() {
        // Uses BASE_SYSJ4, the advertisement host, although advertisementAdImage204 directly below
        // joins BaseSYSJ.
        return BASE_SYSJ4 + "/Advertisement/advertisementLocation";
    }

    /**
     * 广告图片显示接口
     */
    public final String advertisementAdImage204() {
        return BaseSYSJ + "/sysj204/advertisement/adImage";
    }

    /**
     * 广告图片显示接口
     */
    @Deprecated
    public final String adAdImage() {
        // Marked deprecated. adAdImageNew reaches the same Advertisement folder on BASE_SYSJ4 and
        // also changes with the debug flag.
        return BASE_SYSJ4 + "/Advertisement/adLpdsImage";
    }

    /***
     * 广告图片显示接口（调试模式使用测试地址）
     */
    public final String adAdImageNew() {
        // isDebug() is called on every call, so the address follows the flag's value at that
        // moment, not at the time the instance was created.
        if (GodDebug.isDebug()) {
            // Debug path ends in adLpdsImageTests; the two branches differ only by that final
            // letter s.
            return BASE_SYSJ4 + "/Advertisement/adLpdsImageTests";
        }
        return BASE_SYSJ4 + "/Advertisement/adLpdsImageTest";
    }

    /**
     * 获取启动图片
     */
    @Deprecated
    public final String launchImage() {
        // Marked deprecated; indexLaunchImage is the BaseSYSJ address carrying the launch-image
        // description.
        return BaseHome + "/index/launchImage.html";
    }

    /**
     * sysj201第一次接口调用，广告图片拉取
     */
    public final String indexLaunchImage() {
        // Joins BaseSYSJ with the sysj201 index path, the same prefix the index accessors further
        // down use.
        return BaseSYSJ + "/sysj201/index/launchImage";
    }

    /**
     * 礼包专题列表
     */
    public final String packageList() {
        return BaseHome + "/member/packageList.html";
    }


    /**
     * Not declared final, unlike most accessors in this part of the class, so a subclass can
     * override it.
     */
    public String getMyPackageList() {
        return BaseHome + "/member/getMyPackageList.html";
    }

    /**
     * 礼包详情
     */
    public String packageInfo() {
        // Not final. The path segment is PackageInfo with a capital P, while packageInfo203 gives
        // the same description on BaseSYSJ.
        return BaseHome + "/member/PackageInfo.html";
    }

    /**
     * BaseHome member endpoint with the .html suffix that most BaseHome paths carry.
     */
    public final String claimPackage() {
        return BaseHome + "/member/claimPackage.html";
    }

    /**
     * 获取游戏礼包(礼包专题详情)
     */
    public final String gamePackage203() {
        // gamePackage203, packageList203 and myPackage203 share the /sysj203/Gifts prefix;
        // packageInfo203 spells it gifts in lower case.
        return BaseSYSJ + "/sysj203/Gifts/gamePackage";
    }

    /**
     * 返回所有专题的名称和id
     */
    public final String packageList203() {
        return BaseSYSJ + "/sysj203/Gifts/packageList";
    }

    /**
     * 返回用户已领取的礼包记录
     */
    public final String myPackage203() {
        return BaseSYSJ + "/sysj203/Gifts/myPackage";
    }

    //保存pushid   lpds227
    public final String savePushIdUrl() {
        // Shares the Lpds227/UserProfile group with userProfilePersonalInformation and
        // saveAvatarToSever.
        return BaseSYSJ + "/Lpds227/UserProfile/setRegistrationId";
    }

    /**
     * 获取礼包详情
     */
    public final String packageInfo203() {
        // Lower-case gifts segment, unlike the other sysj203 Gifts accessors above.
        return BaseSYSJ + "/sysj203/gifts/packageInfo";
    }

    /**
     * 会员中心用户收藏的视频列表接口
     */
    public final String collectVideoList() {
        // BaseHome member list with an .html suffix; memberCollectVideoList and
        // memberCollectPicList are the sysj201 member addresses on BaseSYSJ.
        return BaseHome + "/member/collectVideoList.html";
    }

    /**
     * 会员鲜花视频列表
     */
    public final String memberCollectVideoList() {
        // The returned path ends in flowerVideoList under sysj201/member, whatever the method name
        // suggests.
        return BaseSYSJ + "/sysj201/member/flowerVideoList";
    }

    /**
     * 会员收藏图片列表
     */
    public final String memberCollectPicList() {
        return BaseSYSJ + "/sysj201/member/collectPicList";
    }

    /**
     * 发布视频信息
     */
    public final String postVideoInfo() {
        // Publishing goes through BaseHome's /video/publishVideo.html, not through the Upload or
        // sysj201 video paths used by the upload-token accessors.
        return BaseHome + "/video/publishVideo.html";
    }

    /**
     * 视频列表接口
     */
    public final String videoList() {
        return BaseHome + "/video/data.html";
    }

    /**
     * 官方比赛待审核列表接口
     */
    public final String matchLike() {
        // matchLike, matchMark and matchReview share the BaseHome /member prefix and differ only
        // in the file name.
        return BaseHome + "/member/matchLike.html";
    }

    /**
     * 官方比赛评论列表接口
     */
    public final String matchMark() {
        return BaseHome + "/member/matchMark.html";
    }

    /**
     * 官方比赛回顾列表接口
     */
    public final String matchReview() {
        return BaseHome + "/member/matchReview.html";
    }

    /**
     * 提交评论接口
     */
    public final String doComment116() {
        // The 116 in the method name matches the 116 in the file name, so a renamed server path
        // would need both changed.
        return BaseHome + "/video/doComment116.html";
    }

    /**
     * 攻略热点
     */
    public final String groupReview() {
        return BaseHome + "/game/groupReview.html";
    }

    /**
     * 获取视频评论接口
     */
    public final String commentList() {
        // Older BaseHome comment list; videoCommentList and videoCommentList211 return BaseSYSJ
        // addresses for comment lists.
        return BaseHome + "/video/commentList.html";
    }

    /**
     * 关注(取消)视频
     */
    public final String like() {
        // BaseHome member path; the video and photo flower and collect accessors further down use
        // their own paths.
        return BaseHome + "/member/like.html";
    }

    /**
     * 评论(取消)点赞
     */
    public String commentLike() {
        // Not final; videoCommentLike2 returns the sysj201 address for liking video comments.
        return BaseHome + "/video/commentLike.html";
    }

    /**
     * Token注册接口
     */
    public final String registerNew() {
        // registerNew and loginNew both end in New.html under BaseHome /member; login returns the
        // plain login.html address.
        return BaseHome + "/member/registerNew.html";
    }

    /**
     * token登陆方式
     */
    public final String loginNew() {
        return BaseHome + "/member/loginNew.html";
    }

    /**
     * 获取短信验证码接口
     */
    public final String msgRequest() {
        // Points at msgRequestNew.html even though the method name has no New; the method named
        // msgRequestNew returns a BaseSYSJ Sysj211 path.
        return BaseHome + "/member/msgRequestNew.html";
    }

    /**
     * 验证短信验证码接口
     */
    public final String verifyCode() {
        // Same pattern as msgRequest: this returns verifyCodeNew.html, while verifyCodeNew returns
        // the Sysj211 Message path.
        return BaseHome + "/member/verifyCodeNew.html";
    }

    /*------------------------------>新的短信验证码接口<------------------------------------*/

    /**
     * 获取短信验证码接口
     */
    public final String msgRequestNew() {
        // Starts the Sysj211/Message group that bindPhone and verifyCodeNew also use.
        return BaseSYSJ + "/Sysj211/Message/getMsgCode";
    }

    /**
     * 绑定手机
     */
    public final String bindPhone() {
        // Same Sysj211/Message prefix as msgRequestNew and verifyCodeNew; only the last segment
        // differs.
        return BaseSYSJ + "/Sysj211/Message/bindPhone";
    }

    /**
     * 验证短信验证码接口
     */
    public final String verifyCodeNew() {
        return BaseSYSJ + "/Sysj211/Message/verifyCode";
    }

    /*------------------------------>新的短信验证码接口结束------------------------------*/

    /**
     * 获取token,username,服务器时间戳接口
     */
    public final String getServerTime() {
        return BaseSYSJ + "/Home/sys/getSysTimestamp";

    }

    /**
     * 登陆接口
     */
    public final String login() {
        // Plain login.html; loginNew returns the loginNew.html variant.
        return BaseHome + "/member/login.html";
    }

    /**
     * 修改密码
     */
    public final String pwdModify() {
        // No .html suffix, unlike most BaseHome paths; pwdForget, findForEmail, taskUnDoNum,
        // hotGameList and getAvatar also lack it.
        return BaseHome + "/member/pwdModify";
    }

    /**
     * 忘记密码
     */
    public final String pwdForget() {
        // BaseHome member path without the .html suffix.
        return BaseHome + "/member/pwdForget";
    }

    /**
     * 根据邮箱查找会员
     */
    public final String findForEmail() {
        return BaseHome + "/member/findForEmail";
    }

    /**
     * 会员其他相关信息
     */
    public final String detailNew() {
        return BaseHome + "/member/detailNew.html";
    }

    /**
     * 用户上传头像接口
     */
    public final String uploadAvatar() {
        // userProfileUploadAvatar returns the Sysj201 UserProfile address for avatar upload.
        return BaseHome + "/member/uploadAvatar.html";
    }

    /**
     * 完善个人信息
     */
    public final String finishMemberInfo() {
        // userProfileFinishMemberInfo returns the Sysj201 UserProfile path with the same final
        // segment name.
        return BaseHome + "/member/finishMemberInfo.html";
    }

    /**
     * 会员中心收藏和关注接口
     */
    public final String memberAttention() {
        return BaseHome + "/member/attention.html";
    }

    /**
     * BaseSYSJ counterpart of memberAttention, with the same final segment under sysj201/member
     * and no .html suffix.
     */
    public final String memberAttention201() {
        return BaseSYSJ + "/sysj201/member/attention";
    }

    /**
     * 个人主页 关注
     */
    public final String personalAttention() {
        // personalAttention and personalFans share the BaseHome /member prefix.
        return BaseHome + "/member/personalAttention.html";
    }

    /**
     * 个人主页 粉丝
     */
    public final String personalFans() {
        return BaseHome + "/member/personalFans.html";
    }

    /**
     * 个人主页 单个会员视频列表
     */
    public final String authorVideoList() {
        // The path segment is Video with a capital V; authorVideoList2 returns the sysj201 video
        // address on BaseSYSJ.
        return BaseHome + "/Video/authorVideoList.html";
    }

    /**
     * @Description 会员中心获取云上视频- 接口地址
     */
    public final String videoCloudList() {
        // Cloud-video list under sysj208; the delete and cancel accessors below use the
        // Lpds231/Video path instead.
        return BaseSYSJ + "/sysj208/video/cloudList";
    }

    /**
     * 取消删除云上视频
     */
    public final String cancelDeletevideoCloudList() {
        // Shares Lpds231/Video with deletevideoCloudList and loadCloudDeleteTip, differing only in
        // the last segment.
        return BaseSYSJ + "/Lpds231/Video/cancel";
    }

    /**
     * 删除云上视频
     */
    public final String deletevideoCloudList() {
        return BaseSYSJ + "/Lpds231/Video/delete";
    }

    /**
     * 会员中心获取我的评论
     */
    public final String memberReviewList() {
        // memberReviewList and memberReview share the BaseHome /member prefix.
        return BaseHome + "/member/memberReviewList.html";
    }

    /**
     * go 到评论
     */
    public final String memberReview() {
        return BaseHome + "/member/memberReview.html";
    }

    /**
     * 查看回顾
     */
    public String reviewLike() {
        // Not final. reviewLike2 returns a path with the same last segment, but under /member
        // rather than /game.
        return BaseHome + "/game/reviewLike.html";
    }

    /**
     * 回复(取消)点赞
     */
    public final String reviewLike2() {
        return BaseHome + "/member/reviewLike.html";
    }

    /**
     * 普通用户填写页面需要的数据接口
     * 被返回，查看一下信息的时候，触发加载用户信息接口
     * 进入个人主页触发加载数据接口
     * 切换用户触发数据加载的接口
     */
    public final String userProfilePersonalInformation() {
        // The Lpds227/UserProfile group, while the next few profile accessors use
        // Sysj201/UserProfile.
        return BaseSYSJ + "/Lpds227/UserProfile/personalInformation";
    }

    /**
     * 填写个人信息  填写个人信息页面头像，封面，个人信息修改，需要使用的三个api
     */
    public final String userProfileTypeList() {
        // Starts the Sysj201/UserProfile group, which finishMemberInfo, uploadAvatar, uploadCover
        // and timelineLists also use.
        return BaseSYSJ + "/Sysj201/UserProfile/typeList";
    }

    /**
     * 完善用户信息接口
     */
    public final String userProfileFinishMemberInfo() {
        return BaseSYSJ + "/Sysj201/UserProfile/finishMemberInfo";
    }

    /**
     * @Description 检测用户昵称是否重复
     */
    public final String nickNameIsRepeat() {
        // Sysj210/Member path, different in both version and case from the sysj201/member paths
        // around it.
        return BaseSYSJ + "/Sysj210/Member/isRepeat";
    }

    /**
     * 用户头像上传接口
     */
    public final String userProfileUploadAvatar() {
        return BaseSYSJ + "/Sysj201/UserProfile/uploadAvatar";
    }

    /**
     * 背景图上传接口
     */
    public final String userProfileUploadCover() {
        return BaseSYSJ + "/Sysj201/UserProfile/uploadCover";
    }

    /**
     * 时间轴列表接口
     */
    public final String userProfileTimelineLists() {
        return BaseSYSJ + "/Sysj201/UserProfile/timelineLists";
    }

    /**
     * 时间轴收藏列表接口
     */
    public final String memberDynamicList() {
        return BaseSYSJ + "/sysj201/member/dynamicList";
    }

    /**
     * 我的群列表
     */
    public final String myGroupList() {
        // sysj201/group path, shared with the group accessors further down such as groupType2 and
        // groupInfo.
        return BaseSYSJ + "/sysj201/group/myGroupList";
    }


    /**
     * 个人主页视频集合的接口
     */
    public final String authorVideoList2() {
        return BaseSYSJ + "/sysj201/video/authorVideoList";
    }


    /**
     * 我的排名
     */

    public final String rankingMyRanking() {
        // rankingMyRanking, rankingMemberRanking and rankingVideoRanking share /sysj201/ranking.
        return BaseSYSJ + "/sysj201/ranking/myRanking";
    }

    /**播放页面:展示视频个人信息
     * 视频展示，接口查询数据。
     */
    public final String videoDisplayVideo() {
        // BaseHome address; videoDetail201 returns the sysj201 video detail path on BaseSYSJ.
        return BaseHome + "/video/displayVideo.html";
    }

    /**
     * 播放页面，查看视频见面，视频信息相关的消息提示
     */
    public String msgList() {
        // Not final; a BaseHome member path with an .html suffix.
        return BaseHome + "/member/msgList.html";
    }

    //个人中心--》视频消息列表
    public final String videoMessage() {
        // sysj201 message path, the prefix that the other sysj201 message accessors below share.
        return BaseSYSJ + "/sysj201/message/myMessage";
    }

    /**视频消息列表
     * 此接口已废弃
     */
    @Deprecated
    public final String messageList() {
        // Marked deprecated; its Sysj222/message segment is lower-case, while awardMessage and
        // systemMessageClickMsg use Sysj222/Message.
        return BaseSYSJ + "/Sysj222/message/lpdsMessageListt";
    }

    /**
     * 系统消息接口
     */
    public final String systemMessage() {
        // Sysj217 Message group, a separate path from messageSysMessage, which uses
        // sysj201/message.
        return BaseSYSJ + "/Sysj217/Message/lpsysMessage";
    }

    /**
     * 奖励信息接口
     */
    public final String awardMessage() {
        return BaseSYSJ + "/Sysj222/Message/rewardMessage";
    }

    /**
     * 系统消息
     */
    public final String messageSysMessage() {
        // The sysj201/message accessors from here to messageHintMessage differ only in their last
        // segment.
        return BaseSYSJ + "/sysj201/message/sysMessage";
    }

    /**
     * 圈子消息列表
     */
    public final String messageGroupMessage() {
        return BaseSYSJ + "/sysj201/message/groupMessage";
    }

    /**
     * 判断是否显示系统消息小黑点
     */
    public final String messageMsgRed() {
        return BaseSYSJ + "/sysj201/message/msgRed";
    }

    /**
     * 判断系统消息的小圆点
     */
    public final String messageMsgGroupRed() {
        return BaseSYSJ + "/sysj201/message/msgGroupRed";
    }

    /**
     * 首次点击消息列表后，消除小红点
     */
    public final String messageClickMsg() {
        return BaseSYSJ + "/sysj201/message/clickMsg";
    }

    /**
     * 首次点击系统消息后，消除小黑点
     */
    public final String systemMessageClickMsg() {
        // Despite the name this returns Sysj222/Message/eliminateRed, while messageClickMsg
        // returns the sysj201 clickMsg path.
        return BaseSYSJ + "/Sysj222/Message/eliminateRed";
    }

    /**
     * 新消息处理方案
     */
    public final String messageDiplayMessage() {
        return BaseSYSJ + "/sysj201/message/diplayMessage";
    }

    /**
     * 消息提示小圆点
     */
    public final String messageHintMessage() {
        return BaseSYSJ + "/sysj201/message/hintMessage";
    }
    /**
     * 热门游戏列表
     **/
    public final String hotGame() {
        // BaseHome hot-game list; indexHotGame and hotGameList return other addresses for hot
        // games.
        return BaseHome + "/game/hotGame.html";
    }

    /**
     * 热门游戏列表2
     * (用了新的方式之后，hot game接口使用此接口加载更多)
     **/
    public final String gameList() {
        // A BaseSYSJ path that still ends in .html, as groupList does, unlike most BaseSYSJ paths.
        return BaseSYSJ + "/sysj201/game/gameList.html";
    }


    /**
     * 攻略分类列表
     */
    public final String groupType() {
        // BaseHome /game group; groupType2 returns the sysj201/group address.
        return BaseHome + "/game/groupType.html";
    }

    /**
     * 攻略分类列表
     */
    public final String groupType2() {
        return BaseSYSJ + "/sysj201/group/groupType";
    }

    /**
     * 攻略列表
     */
    public final String groupList() {
        // BaseSYSJ with a sysj201/game path and an .html suffix; groupList2 returns the
        // sysj201/group address without one.
        return BaseSYSJ + "/sysj201/game/groupList.html";
    }

    /**
     * 攻略列表
     */
    public final String groupList2() {
        return BaseSYSJ + "/sysj201/group/groupList";
    }

    /**
     * 攻略主页
     */
    public final String groupDetail() {
        // BaseHome group page; groupInfo returns the sysj201/group address.
        return BaseHome + "/game/groupDetail.html";
    }

    /**
     * 攻略主页单独接口
     */
    public final String groupInfo() {
        return BaseSYSJ + "/sysj201/group/groupInfo";
    }

    /**
     * 攻略视频列表
     */
    public final String groupVideoList() {
        return BaseHome + "/game/groupVideoList.html";
    }

    /**
     * 攻略视频列表单独接口
     */
    public final String groupDataList() {
        // groupDataList and groupHotDataList share /sysj201/group and differ only in the Hot
        // segment of the file name.
        return BaseSYSJ + "/sysj201/group/groupDataList";
    }

    /**
     * 攻略视频列表
     */
    public final String groupHotDataList() {
        return BaseSYSJ + "/sysj201/group/groupHotDataList";
    }

    /**
     * 攻略成员列表
     */
    public final String groupMemberList() {
        // BaseHome member list; groupGamerList returns the sysj201/group address.
        return BaseHome + "/game/groupMemberList.html";
    }

    /**
     * 攻略成员列表
     */
    public final String groupGamerList() {
        return BaseSYSJ + "/sysj201/group/groupGamerList";
    }

    /**
     * 攻略回顾列表
     */
    public final String groupReviewList() {
        // The address ends in ?, so whatever a caller appends becomes the query string directly;
        // appending id=5 gives .../game/reviewList.html?id=5.
        return BaseHome + "/game/reviewList.html?";
    }

    /**
     * 攻略关注/取消
     */
    public final String groupAttention() {
        // BaseHome game attention path, distinct from memberAttention's /member/attention.html.
        return BaseHome + "/game/attention.html";
    }

    /**
     * 攻略关注/取消 单独接口
     */
    public final String groupAttentionGroup() {
        // sysj201/group counterpart of groupAttention.
        return BaseSYSJ + "/sysj201/group/attentionGroup";
    }

    /**
     * 广场列表
     */
    public final String squareList() {
        // sysj201/square list; getPlayerSquareList returns a sysj218 PlayerSquare path for a
        // similar list.
        return BaseSYSJ + "/sysj201/square/squareList";
    }

    /**
     * 鲜花（点赞）
     */
    public final String videoFlower() {
        // videoFlower and videoCancelFlower share BaseHome /video; videoFlower2 returns the
        // sysj201 address.
        return BaseHome + "/video/flower.html";
    }

    /**
     * 取消鲜花 （取消点赞）
     */
    public final String videoCancelFlower() {
        return BaseHome + "/video/cancelFlower.html";
    }

    /**
     * 收藏
     */
    public final String videoCollect() {
        // BaseHome video collect; videoCollect2 returns the sysj201 address, and cancelling also
        // has memberCancelCollect on sysj201/member.
        return BaseHome + "/video/collect.html";
    }

    /**
     * 取消收藏
     */
    public final String videoCancelCollect() {
        return BaseHome + "/video/cancelCollect.html";
    }

    /**
     * 视频详情，替换视频详情页面接口
     */
    public final String videoDetail201() {
        return BaseSYSJ + "/sysj201/video/detail";
    }

    /**
     * 获取下一视频地址
     */
    public final String videoPlayNext() {
        return BaseHome + "/video/playNext.html";
    }

    /**
     * 获取评论列表
     */
    public final String videoCommentList() {
        // sysj201 video comment list; videoCommentList211 returns the Sysj211 variant.
        return BaseSYSJ + "/sysj201/video/commentList";
    }

    /**
     * 评论发送
     */
    public final String videoDoComment() {
        return BaseSYSJ + "/sysj201/video/doComment";
    }

    /**
     * 收藏
     */
    public final String videoCollect2() {
        return BaseSYSJ + "/sysj201/video/collect";
    }

    /**
     * 鲜花（点赞）
     */
    public final String videoFlower2() {
        // sysj201 video flower path, the BaseSYSJ counterpart of videoFlower.
        return BaseSYSJ + "/sysj201/video/flower";
    }

    /**
     * 下载数控
     */
    public final String fndownClick203() {
        // sysj203 fndown click, a different path from downloadClick203's sysj203/download/click.
        return BaseSYSJ + "/sysj203/fndown/click";
    }

    /**
     * 视频评论点赞接口
     */
    public final String videoCommentLike2() {
        return BaseSYSJ + "/sysj201/video/commentLike";
    }

    /**
     * 取消收藏，member新的接口
     */
    public final String memberCancelCollect() {
        // Lives under sysj201/member, not under sysj201/video like videoCollect2.
        return BaseSYSJ + "/sysj201/member/cancelCollect";
    }

    /**
     * 关于我们
     */
    public final String aboutUs() {
        return BaseHome + "/index/aboutUs.html";
    }

    /**
     * 用户反馈
     */
    public final String feedback() {
        return BaseHome + "/index/feedback.html";
    }

    /**
     * 更新检查(当前版本号)
     */
    public final String updateVersion() {
        // BaseHome index path with .html; aboutUs, feedback and business share the /index folder.
        return BaseHome + "/index/updateVersion.html";
    }

    /**
     * 精选推荐列表页数据
     */
    public final String editorRecommend() {
        return BaseHome + "/recommend/editorRecommend.html";
    }

    /**
     * 专题列表页数据
     */
    public final String topicList() {
        return BaseHome + "/recommend/topicList.html";
    }

    /**
     * 官网视频下载
     */
    public final String videoDownLoad203() {
        // Returns the same address as downloadClick203.
        return BaseSYSJ + "/sysj203/download/click";
    }

    /**
     * 首页每日推荐
     */
    public final String homeDaily() {
        // BaseHome video path, one of several BaseHome list endpoints with .html file names.
        return BaseHome + "/video/homeDaily.html";
    }

    /**
     * 发现列表页数据
     */
    public final String likeVideoList() {
        return BaseHome + "/video/likeVideoList.html";
    }

    /**
     * 可选的游戏列表接口
     */
    public final String typeList() {
        return BaseHome + "/game/typeList.html";
    }

    /**
     * 视频下载
     */
    public final String downLoad() {
        return BaseHome + "/video/downLoad.html";
    }

    /**
     * 视频上传接口(获取关键字段)
     */
    public final String keyWordList() {
        // keyWordList and keyWordListNew differ only by the New suffix in the file name.
        return BaseHome + "/search/keyWordList.html";
    }

    /**
     * 视频上传接口(获取关键字段)
     */
    public final String keyWordListNew() {
        return BaseHome + "/search/keyWordListNew.html";
    }

    /**
     * 联想（首页搜索框获取联想字段）
     */
    public final String associate() {
        // associate and associate201 both live under BaseHome /search; the 201 one is not on
        // BaseSYSJ.
        return BaseHome + "/search/associate.html";
    }

    /**
     * 视频搜索
     */
    public final String searchVideo() {
        // The BaseHome search endpoints below share /search and end in .html; the sysj203 Search
        // accessors further down return BaseSYSJ addresses.
        return BaseHome + "/search/searchVideo.html";
    }

    /**
     * 搜索礼包
     */
    public final String searchPackage() {
        return BaseHome + "/search/searchPackage.html";
    }

    /**
     * 搜索会员
     */
    public final String searchMember() {
        return BaseHome + "/search/searchMember.html";
    }

    /**
     * 搜索任务
     */
    public final String searchTask() {
        return BaseHome + "/search/searchTask.html";
    }

    /**
     * 搜索圈子
     */
    public final String groupSearch() {
        return BaseHome + "/search/groupSearch.html";
    }

    /**
     * 搜索联想关键词
     */
    public final String associate201() {
        // Unlike most accessors with 201 in the name, this stays on BaseHome.
        return BaseHome + "/search/associate201.html";
    }

    /**
     * 第一次加载热门游戏，可使用此接口(模拟post方法)
     */
    public final String hotGameList() {
        // BaseHome path without .html. This only returns the address; whether the request is GET
        // or POST is up to the caller.
        return BaseHome + "/search/associatehot";
    }

    /**
     * 搜索视频，接口美化处理
     */
    public final String searchVideo203() {
        // searchVideo203, searchGame203, searchMember203 and searchPackage203 share
        // /sysj203/Search and differ only in the last segment.
        return BaseSYSJ + "/sysj203/Search/searchVideo";
    }

    /**
     * 搜索游戏，接口美化处理
     */
    public final String searchGame203() {
        return BaseSYSJ + "/sysj203/Search/searchGame";
    }

    /**
     * 搜索会员，接口美化处理
     */
    public final String searchMember203() {
        return BaseSYSJ + "/sysj203/Search/searchMember";
    }

    /**
     * 搜索礼包，接口美化处理
     */
    public final String searchPackage203() {
        return BaseSYSJ + "/sysj203/Search/searchPackage";
    }

    /**
     * 商务合作接口(获取联系方式)
     */
    public final String business() {
        return BaseHome + "/index/business.html";
    }

    /**
     * 新手任务列表
     */

    @Deprecated
    public final String taskListNew() {
        // Marked deprecated; taskList201 and taskList203 return current task-list addresses.
        return BaseHome + "/member/taskListNew.html";
    }

    /**
     * 每日任务列表
     */

    @Deprecated
    public final String taskList115() {
        // Marked deprecated, like taskListNew above.
        return BaseHome + "/member/taskList115.html";
    }

    /**
     * 任务列表
     */
    public final String taskList201() {
        // sysj201 member task list; taskList203 returns the sysj203 task path.
        return BaseSYSJ + "/sysj201/member/taskList";
    }

    /**
     * Uses /sysj203/task/list rather than a member path, the same task folder as doTask203.
     */
    public final String taskList203() {
        return BaseSYSJ + "/sysj203/task/list";
    }

    /**
     * 领取任务接口
     */
    public final String acceptTask() {
        return BaseHome + "/member/acceptTask.html";
    }

    /**
     * BaseSYSJ counterpart of acceptTask under sysj201/member.
     */
    public final String acceptTask201() {
        return BaseSYSJ + "/sysj201/member/acceptTask";
    }

    /**
     * 执行任务，不区分新手和每日任务
     */
    public final String doTask() {
        // The method is named doTask, but the path file is execute.html.
        return BaseHome + "/member/execute.html";
    }

    /**
     * 执行任务，每日任务，新手任务，领取奖励
     */
    @Deprecated
    public final String doTask115() {
        // Marked deprecated, as doTask117 is; doTask201 and doTask203 return BaseSYSJ addresses.
        return BaseHome + "/member/doTask115.html";
    }

    /**
     * 执行任务，视频推广任务领取奖励以及任率任务
     */
    @Deprecated
    public final String doTask117() {
        return BaseHome + "/member/doTask117.html";
    }

    /**
     * sysj201/member path, unlike doTask203's sysj203/task.
     */
    public final String doTask201() {
        return BaseSYSJ + "/sysj201/member/doTask";
    }

    /**
     * Shares the sysj203/task folder with taskList203.
     */
    public final String doTask203() {
        return BaseSYSJ + "/sysj203/task/do";
    }

    /**
     * 红包分享完成，继续执行任务
     */
    public final String finishTaskNew() {
        return BaseHome + "/member/finishTaskNew.html";
    }

    /**
     * 获得经验和花朵
     */
    public final String getExp() {
        // BaseHome member path with .html; taskUnDoNum below has no suffix.
        return BaseHome + "/member/getExp.html";
    }

    /**
     * 新手任务数量
     */
    public final String taskUnDoNum() {
        return BaseHome + "/member/taskUnDoNum";
    }

    /**
     * 任务列表(包含二级页面选项卡)
     */
    public final String taskList() {
        return BaseHome + "/member/taskList.html";
    }

    /**
     * 焦点图列表
     */
    public final String getFocuseList() {
        return BaseHome + "/focuse/getFocuseList.html";
    }


    /**
     * 活动详情(活动结束后)
     */
    public final String activityDetail() {
        return BaseHome + "/recommend/activityDetail.html";
    }

    /**
     * 获得比赛列表
     */
    public final String getMatchList1() {
        // getMatchList1, getMatchList2 and getMatchList3 all end in getMatchList.html and differ
        // only in the BaseHome folder: member, Match and AloneVersion.
        return BaseHome + "/member/getMatchList.html";
    }

    /**
     * 获取比赛视频列表
     */
    public final String getMatchList2() {
        return BaseHome + "/Match/getMatchList.html";
    }

    /**
     * 获取比赛视频列表
     */
    public final String getMatchList3() {
        return BaseHome + "/AloneVersion/getMatchList.html";
    }

    /**
     * BaseSYSJ sysj201/member version of the match list, with no suffix.
     */
    public final String getMatchList201() {
        return BaseSYSJ + "/sysj201/member/getMatchList";
    }


    /**
     * 官方比赛说明
     */
    public final String matchInfo() {
        // BaseHome Match folder with a capital M, shared with matchVideoList and myMatchList.
        return BaseHome + "/Match/matchInfo.html";
    }

    /**
     * 比赛视频列表
     */
    public final String matchVideoList() {
        return BaseHome + "/Match/matchVideoList.html";
    }

    /**
     * 我的比赛列表
     */
    public final String myMatchList() {
        return BaseHome + "/Match/myMatchList.html";
    }

    /**
     * sysj201/member counterpart of myMatchList.
     */
    public final String myMatchList201() {
        return BaseSYSJ + "/sysj201/member/myMatchList";
    }

    /**
     * 参赛
     */
    public final String joinMatch() {
        // Lower-case match folder, while the other BaseHome match paths use Match.
        return BaseHome + "/match/joinMatch.html";
    }

    /**
     * sysj201/member counterpart of matchVideoList.
     */
    public final String matchVideoList201() {
        return BaseSYSJ + "/sysj201/member/matchVideoList";
    }

    /**
     * 参加比赛，选择比赛
     */
    public final String selectMatch203() {
        // selectMatch203, selectMatch201 and selectMatch return three paths that differ in version
        // folder and prefix.
        return BaseSYSJ + "/sysj203/activity/selectMatch";
    }

    public final String selectMatch201() {
        return BaseSYSJ + "/sysj201/activity/selectMatch";
    }

    /**
     * Lower-case /upload/video, unlike the /Upload/Video paths of coverToken and its neighbours.
     */
    public final String selectMatch() {
        return BaseSYSJ + "/upload/video/selectMatch";
    }

    /**
     * 视频播放页面，专题视频
     */
    public final String specialTopic() {
        // specialTopic, topicVideoList, subscribe and topicList2 share BaseHome /topic.
        return BaseHome + "/topic/specialTopic.html";
    }

    /**
     * 查询专题视频列表
     */
    public final String topicVideoList() {
        return BaseHome + "/topic/topicVideoList.html";
    }

    /**
     * 订阅专题
     */
    public final String subscribe() {
        return BaseHome + "/topic/subscribe.html";
    }

    /**
     * 获取专题列表
     */
    public final String topicList2() {
        // topicList2 reads /topic/topicList.html, while topicList reads /recommend/topicList.html.
        return BaseHome + "/topic/topicList.html";
    }

    /**
     * 达人
     */
    public final String daRenListNew() {
        // daRenListNew and myDaRenList share BaseHome /member.
        return BaseHome + "/member/daRenListNew.html";
    }

    /**
     * 我的达人团
     */
    public final String myDaRenList() {
        return BaseHome + "/member/myDaRenList.html";
    }


    /**
     * @Description 会员排行
     */
    public final String rankingMemberRanking() {
        // Shares /sysj201/ranking with rankingVideoRanking and rankingMyRanking.
        return BaseSYSJ + "/sysj201/ranking/memberRanking";
    }

    /**
     * @Description 视频排行
     */
    public final String rankingVideoRanking() {
        return BaseSYSJ + "/sysj201/ranking/videoRanking";
    }


    /*---------------------------->精选推荐数据获取接口<--------------------------*/

    /**
     * @Desc: 精选推荐首页接口
     * <p>
     * 注意：首页第一次加载，使用此地址，需要区分独苹果版，和一般android版
     */
    public final String appIndexList() {
        // The /index folder version; appIndexListAloneVersion has the same file name under
        // /AloneVersion, and which one is used is left to callers.
        return BaseHome + "/index/appIndexList.html";
    }

    /**
     * AloneVersion counterpart of appIndexList.
     */
    public final String appIndexListAloneVersion() {
        return BaseHome + "/AloneVersion/appIndexList.html";
    }

    /**
     * @Desc: 精选推荐专题列表
     * <p>
     * 注意：如果是独苹果版，加载“片尾曲”使用此接口加载。
     */
    public final String appIndexMore() {
        // The /index folder version; appIndexMoreAloneVersion differs only in the folder.
        return BaseHome + "/index/appIndexMore.html";
    }

    /**
     * AloneVersion counterpart of appIndexMore.
     */
    public final String appIndexMoreAloneVersion() {
        return BaseHome + "/AloneVersion/appIndexMore.html";
    }


    /**
     * @Desc: 精选推荐推荐页数据
     */
    public final String likeVideoList115() {
        // BaseHome video list; likeVideoList returns the same name without the 115 suffix.
        return BaseHome + "/video/likeVideoList115.html";
    }

    /**
     * 精选推荐精选片尾曲列表接口
     */
    public final String relaxedMoment() {
        return BaseHome + "/video/relaxedMoment.html";
    }


    /**
     * 获取用户精选推荐页订阅列表
     */
    public final String recommendList() {
        // BaseHome /recommend folder, shared with editorRecommend, topicList, activityDetail and
        // playerShowList.
        return BaseHome + "/recommend/recommendList.html";
    }

    /**
     * index第一次调用接口
     */
    public final String indexIndex() {
        // The index accessors from here through indexChangeGuessSecond share BaseSYSJ
        // /sysj201/index and differ only in the last segment.
        return BaseSYSJ + "/sysj201/index/index";
    }

    public final String indexIndexMore() {
        return BaseSYSJ + "/sysj201/index/indexMore";
    }

    public final String indexBanner() {
        return BaseSYSJ + "/sysj201/index/banner";
    }

    public final String indexHotGame() {
        return BaseSYSJ + "/sysj201/index/hotGame";
    }

    public final String indexGuessVideo() {
        return BaseSYSJ + "/sysj201/index/guessVideo";
    }

    public final String indexCompanyMemberVideo() {
        return BaseSYSJ + "/sysj201/index/companyMemberVideo";
    }

    public final String indexHotMemberVideo() {
        return BaseSYSJ + "/sysj201/index/hotMemberVideo";
    }

    public final String indexVideoList() {
        return BaseSYSJ + "/sysj201/index/videoList";
    }

    public final String indexSurveyForm() {
        return BaseSYSJ + "/sysj201/index/surveyForm";
    }

    public final String indexDoSurvey() {
        return BaseSYSJ + "/sysj201/index/doSurvey";
    }

    public final String indexChangeGuess() {
        return BaseSYSJ + "/sysj201/index/changeGuess";
    }

    /**
     * The file name is changeGuess plus Second, in the same folder as indexChangeGuess.
     */
    public final String indexChangeGuessSecond() {
        return BaseSYSJ + "/sysj201/index/changeGuessSecond";
    }


    /*------------------------------->精选推荐数据获取接口结束<----------------------*/

    /**
     * 精选展示
     */
    public final String playerShowList() {
        return BaseHome + "/recommend/playerShowList.html";
    }

    /**
     * 播放页面接口
     */
    public final String detail() {
        // BaseHome video detail with .html; videoDetail201 returns the sysj201 detail address.
        return BaseHome + "/video/detail.html";
    }

    /**
     * 播放页面:大家都在看接口
     * video/playnext  播放页面，滑倒最下面时候，触发的加载列表
     */
    public final String everyoneLook() {
        return BaseHome + "/video/everyoneLook.html";
    }

    /**
     * 播放页面:滑动加载更多数据接口,加载下一个视频
     */
    public final String playNext() {
        // Same address as videoPlayNext.
        return BaseHome + "/video/playNext.html";
    }

    /**
     * 首次启动，vid获取
     */
    public final String getVidById() {
        // Capital-V Video folder under BaseHome, as authorVideoList uses.
        return BaseHome + "/Video/getVidById.html";
    }

    /**
     * 图片详情
     */
    public final String
    photoPhotoDetail() {
        // The photo accessors from here through photoAttention, plus photoRetPhotoNameAndToken and
        // photoSavePhoto, all sit under /Sysj201/Photo with a capital S.
        return BaseSYSJ + "/Sysj201/Photo/photoDetail";
    }

    /**
     * 图片评论列表
     */
    public final String photoPhotoCommentList() {
        return BaseSYSJ + "/Sysj201/Photo/photoCommentList";
    }

    /**
     * 图片评论点赞
     */
    public final String photoCommentLike() {
        return BaseSYSJ + "/Sysj201/Photo/commentLike";
    }

    /**
     * 图片评论
     */
    public final String photoSendComment() {
        return BaseSYSJ + "/Sysj201/Photo/sendComment";
    }

    /*
     * 图片点赞
     */
    public final String photoFlower() {
        return BaseSYSJ + "/Sysj201/Photo/flower";
    }

    /*
     * 图片收藏
     */
    public final String photoCollection() {
        return BaseSYSJ + "/Sysj201/Photo/collection";
    }

    /*
     * 图片关注
     */
    public final String photoAttention() {
        return BaseSYSJ + "/Sysj201/Photo/attention";
    }

    /**
     * sysj_201,举报类型（视频上方和图片视频
     */
    public final String reportType() {
        // reportType and report share the sysj201/group folder.
        return BaseSYSJ + "/sysj201/group/reportType";
    }

    /**
     * sysj_201、举报提交，视频播放界面上方和图片视频二级页面一起使用
     */
    public final String report() {
        return BaseSYSJ + "/sysj201/group/report";
    }

    /**
     * 视频上传-1.0标记接口
     */
    public final String videoDoVideoMark() {
        // videoDoVideoMark and videoDoVideoMark203 differ only in the sysj201 or sysj203 version
        // folder; doVideoMark returns the Upload path.
        return BaseSYSJ + "/sysj201/video/doVideoMark";
    }

    public final String videoDoVideoMark203() {
        return BaseSYSJ + "/sysj203/video/doVideoMark";
    }

    /**
     * 视频上传-1.0获取token接口，同时返回图片视频的key名称
     */
    public final String videoQiniuTokenPass() {
        // videoQiniuTokenPass and videoQiniuTokenPass203 differ only in the version folder;
        // qiniuTokenPass returns the Upload path.
        return BaseSYSJ + "/sysj201/video/qiniuTokenPass";
    }

    public final String videoQiniuTokenPass203() {
        return BaseSYSJ + "/sysj203/video/qiniuTokenPass";
    }

    /**
     * 上传图片接口
     */
    public final String videoUploadPicQiniu() {
        // sysj201 video folder, the same one used by videoDoVideoMark and videoQiniuTokenPass.
        return BaseSYSJ + "/sysj201/video/uploadPicQiniu";
    }

    /**************************** 视频上传2.0地址***********************************/

    /**
     * 视频上传-2.0 获取封面token（新的方式）
     */
    public final String coverToken() {
        // coverToken, doVideoMark and qiniuTokenPass share BaseSYSJ /Upload/Video and differ only
        // in the last segment.
        return BaseSYSJ + "/Upload/Video/coverToken";
    }

    /**
     * 视频上传-2.0获取七牛返回的视频标记
     */
    public final String doVideoMark() {
        return BaseSYSJ + "/Upload/Video/doVideoMark";
    }

    /**
     * 视频上传-2.0 获取qiniutoken
     */
    public final String qiniuTokenPass() {
        return BaseSYSJ + "/Upload/Video/qiniuTokenPass";
    }

    /******************************图片上传********************************************/
    /**
     * 图片上传
     * 获取七牛名称和token
     */
    public final String photoRetPhotoNameAndToken() {
        // photoRetPhotoNameAndToken and photoSavePhoto share /Sysj201/Photo with the other photo
        // accessors.
        return BaseSYSJ + "/Sysj201/Photo/retPhotoNameAndToken";
    }

    /**
     * 图片上传
     * 拿到图片名称之后，执行存储到七牛上
     * 最后执行上传到服务器端动作
     */
    public final String photoSavePhoto() {
        return BaseSYSJ + "/Sysj201/Photo/savePhoto";
    }


    /**************************sysj_201 view视频 action *******************************/

    /**
     * 视频的分享和下载
     */
    public final String gameDownloadNum() {
        // BaseHome game path with .html.
        return BaseHome + "/game/downloadNum.html";
    }

    /**
     * 视频的分享和下载,Url转成kpk形式（版本号请求头里面）
     */
    public final String downloadClick203() {
        return BaseSYSJ + "/sysj203/download/click";
    }

    /**
     * 用户点击视频—通知后台
     */
    public final String videoClickVideo201() {
        // sysj201 video folder; videoDownLoad201 shares it.
        return BaseSYSJ + "/sysj201/video/clickVideo";
    }

    /**
     * 播放列表动态添加点击量
     */
    public final String videoDownLoad201() {
        return BaseSYSJ + "/sysj201/video/downLoad";
    }

    /**
     * 广告点击链接量统计
     */
    public final String advertisementAdClick204() {
        return BASE_SYSJ4 + "/Advertisement/advertisementClick";
    }

    /**
     * BaseSYSJ sysj208/ad path, not on the advertisement host BASE_SYSJ4.
     */
    public final String advertisementTestSysj() {
        return BaseSYSJ + "/sysj208/ad/adImage";
    }

    /**======================================sysj203 matchMessage接口区域 =======================================*/

    /**
     * 粉丝消息列表
     */

    public final String fansList203() {
        // sysj203/member folder; bulletList203 and bulletDo203 share sysj203/bullet.
        return BaseSYSJ + "/sysj203/member/fansList";
    }

    /**
     * 弹幕调用
     */
    public final String bulletList203() {
        return BaseSYSJ + "/sysj203/bullet/list";
    }


    /**
     * 点击弹幕后的默认反应
     */
    public final String bulletDo203() {
        return BaseSYSJ + "/sysj203/bullet/do";
    }

    /**===================================编辑推荐视频的三个阶段的接口部分=====================================*/

    /**
     * 1获取视频列表
     */
    public final String editList203() {
        // editList203, editBanner203 and editGoldMember203 share /sysj203/edit.
        return BaseSYSJ + "/sysj203/edit/list";
    }

    /**
     * 2.轮播图调用
     */
    public final String editBanner203() {
        return BaseSYSJ + "/sysj203/edit/banner";
    }

    /**
     * 3大牌视频调用
     */
    public final String editGoldMember203() {
        return BaseSYSJ + "/sysj203/edit/goldMember";
    }


    /*======================================视频弹幕的调用方式=================================*/

    /**
     * srt文件上传
     */
    public final String srtUpload203() {
        // srtUpload203 and srtList203 share /sysj203/srt.
        return BaseSYSJ + "/sysj203/srt/upload";
    }

    /**
     * srt文件下载
     */
    public final String srtList203() {
        return BaseSYSJ + "/sysj203/srt/list";
    }

    /*============================== 货币商城接口=========================================*/

    /**
     * 获取商品列表
     */
    public final String getGoodList() {
        // Returns the same address as currencyMallGoodsList.
        return BaseSYSJ + "/Sysj211/CurrencyMall/goodsList";
    }

    /**
     * 获取商品列表(不包含会员套餐)
     */
    public final String getScreenGoodList() {
        // Sysj217 CurrencyMall folder, while getGoodList uses Sysj211.
        return BaseSYSJ + "/Sysj217/CurrencyMall/screenGoodsList";
    }

    /**
     * 获取商品详情
     */
    public final String goodsDetail() {
        // goodsDetail and newGoodsDetail differ only in the Sysj211 or Sysj217 version folder.
        return BaseSYSJ + "/Sysj211/CurrencyMall/goodsDetail";
    }

    /**
     * 获取商品详情
     */
    public final String newGoodsDetail() {
        return BaseSYSJ + "/Sysj217/CurrencyMall/goodsDetail";
    }

    /**================================== 抽奖接口 =====================================*/

    /**
     * 抽奖接口
     */
    public final String getSweepStake() {
        return BaseSYSJ + "/Sysj215/Sweepstake/getSweepstake";
    }

    /**================================== 钱包充值界面使用接口 =====================================*/
    /**
     * 获取充值列表和提示语
     */
    public final String getRechargeRule() {
        // Sysj217 Recharge folder, while payRechargeWay and payment use Sysj218/Recharge.
        return BaseSYSJ + "/Sysj217/Recharge/getRechargeRule";
    }

    /**
     * 确认充值
     */
    public final String payRechargeWay() {
        return BaseSYSJ + "/Sysj218/Recharge/payRechargeWay";
    }

    /**
     * 提交货币充值信息，获取签名
     */
    public final String getVIPRechargeInfo2() {
        // Lpds229/VIP, the folder many VIP accessors below share; getVIPMiguRechargeInfo has the
        // same file name under Lpds228.
        return BaseSYSJ + "/Lpds229/VIP/getVIPRechargeInfo";
    }

    /**
     * 取消咪咕开通
     */
    public final String unsubscribeVigu() {
        // unsubscribeVigu, getVIPMiguRechargeInfo and payVIPMigu share /Lpds228/VIP.
        return BaseSYSJ + "/Lpds228/VIP/cancelSubscribe";
    }

    /**
     * 获取充值信息 咪咕开通VIP
     */
    public final String getVIPMiguRechargeInfo() {
        return BaseSYSJ + "/Lpds228/VIP/getVIPRechargeInfo";
    }

    /**
     * 支付开通咪咕接口
     */
    public final String payVIPMigu() {
        return BaseSYSJ + "/Lpds228/VIP/payment";
    }

    /**
     * 支付VIP/货币 接口
     */
    public final String payment() {
        // Sysj218 Recharge payment; paymentVIP and paymentTest return payment paths in other
        // folders.
        return BaseSYSJ + "/Sysj218/Recharge/payment";
    }


    /**
     * VIP支付
     */
    public final String paymentVIP() {
        return BaseSYSJ + "/Lpds227/VIP/payment";
    }

    /**
     * -vip续费接口------
     */
    public final String paymentRecharge() {
        // Lpds229/CycleDeduction, a separate folder from the Lpds229/VIP accessors.
        return BaseSYSJ + "/Lpds229/CycleDeduction/pageSignRequest";
    }

    /**
     * 查询充值结果
     */
    public final String getOrderStateUrl() {
        // Lpds229/VIP folder, also used by getVIPRechargeInfo2 and getVipTimeByUser.
        return BaseSYSJ + "/Lpds229/VIP/queryOrder";
    }


    /**
     * 测试提交支付客户端加密算法
     */
    public final String paymentTest() {
        // Sysj218/RefactoringRecharge; payment returns the Sysj218/Recharge address.
        return BaseSYSJ + "/Sysj218/RefactoringRecharge/payment";
    }


    /**==============================会员广场=============================*/

    /**
     * 获取所有游戏列表
     */
    public final String getPlayerSquareGame() {
        // The PlayerSquare accessors through getPlayerDynamicDot share lower-case
        // /sysj218/PlayerSquare.
        return BaseSYSJ + "/sysj218/PlayerSquare/getPlayerSquareGame";
    }

    /**
     * 获取首页不同游戏的列表
     */
    public final String getPlayerSquareList() {
        return BaseSYSJ + "/sysj218/PlayerSquare/squareList";
    }

    /**
     * 记录广场视频点击
     */
    public final String addPlayerSquareStatistical() {
        return BaseSYSJ + "/sysj218/PlayerSquare/addPlayerSquareStatistical";
    }

    /**
     * 是否显示小红点
     */
    public final String getPlayerDynamicDot() {
        return BaseSYSJ + "/sysj218/PlayerSquare/getPlayerDynamicDot";
    }

    /**
     * 分享会员广场
     */
    public final String sharePlayerSquare() {
        // Capital-S Sysj218/share folder, also used by triggerReward.
        return BaseSYSJ + "/Sysj218/share/lpdsSharePlayerSquare";
    }

    /**分享视频地址*/
    public final String shareVideoPlayer(){
        // Sysj221/ShareStatical folder, separate from the Sysj218 share paths.
        return BaseSYSJ + "/Sysj221/ShareStatical/share";
    }

    /**
     * 分享进入应用领取金币
     */
    public final String triggerReward() {
        return BaseSYSJ + "/Sysj218/share/triggerReward";
    }

    /**==============================广告=============================*/

    /**
     * @Desc:
     * (外部广告下载)
     * 广告图片显示（arr_type为4则不显示的）
     */
    public final String getExternalAdMessage() {
        // lpds229/LpdsInitialize, the folder that initializaLpds_229 and mainBottomImage also use.
        return BaseSYSJ + "/lpds229/LpdsInitialize/AdvertisementController";
    }

    /**==============================系统消息=========================*/
    //系统消息的标题，和一个更新按键
    public String recommendMessage() {
        // Not final; lower-case Sysj222/message folder, as messageList uses.
        return BaseSYSJ + "/Sysj222/message/recommendMessage";
    }


    /**==============================专题点单=========================*/

    /**
     * 获取订单信息
     */
    public final String getPlayWithPlaceOrder() {
        // getPlayWithPlaceOrder, getPlayWithOrderOptions and getPreviewOrderPrice use
        // Sysj222/TrainingOrder, while getPlayWithTakeOrder uses Sysj225.
        return BaseSYSJ + "/Sysj222/TrainingOrder/getOrders";
    }

    /**
     * Sysj225 rather than Sysj222, the only TrainingOrder path in that version folder.
     */
    public final String getPlayWithTakeOrder() {
        return BaseSYSJ + "/Sysj225/TrainingOrder/receiveOrders";
    }

    public final String getPlayWithOrderOptions() {
        return BaseSYSJ + "/Sysj222/TrainingOrder/menuMap";
    }


    public final String getPreviewOrderPrice() {
        return BaseSYSJ + "/Sysj222/TrainingOrder/estimatePrice";
    }

    /**==============================会员分享视频=========================*/

    /**
     * 点击文字友情提示
     */
    public final String getVipShareChooseAuthprity() {
        // Lpds229/VIP folder with the file name getShareVipTextInfo.
        return BaseSYSJ + "/Lpds229/VIP/getShareVipTextInfo";
    }


    /**==============================获取会员时间=========================*/

    /**
     * 获取会员会员剩余时间
     */
    public final String getVipTimeByUser() {
        // Lpds229/VIP folder, shared with revocationVip and getVIPRechargeInfo2.
        return BaseSYSJ + "/Lpds229/VIP/getMemberVipValidity";
    }

    /**
     * 测试接口，废除会员权限
     */
    public final String revocationVip() {
        return BaseSYSJ + "/Lpds229/VIP/techniqueTest";
    }

    /**
     * @return 加载是否有过期云上视频提示
     */
    public String loadCloudDeleteTip() {
        // Not final; Lpds231/Video folder, shared with cancelDeletevideoCloudList and
        // deletevideoCloudList.
        return BaseSYSJ + "/Lpds231/Video/hasDeleteTip";
    }

    /**
     * @Desc: 活动界面
     */
    public String saleDay() {
        return BaseSYSJ + "/Lpds229/VIP/VIPActivePreferentialInfo";
    }

    /**
     * @Desc: 主界面下方装饰图片地址
     */
    public String mainBottomImage() {
        // lpds229/LpdsInitialize folder with the file name configController.
        return BaseSYSJ + "/lpds229/LpdsInitialize/configController";
    }

    /**
     * 视频评论列表接口
     * 这个接口要做另外一个解析
     */
    public final String videoCommentList211() {
        // Sysj211/Video comment list, separate from videoCommentList's sysj201/video path.
        return BaseSYSJ + "/Sysj211/Video/commentList";
    }

    /**
     * @Desc: 视频评论推荐
     */
    public final String videoComRecommend() {
        // Lpds235/Video on BaseSYSJ; videoComRecommend2 returns an Advertisement path on
        // BASE_SYSJ4.
        return BaseSYSJ + "/Lpds235/Video/recommendVideo";
    }

    /**
     * Reads GodDebug.isDebug() on every call. Debug builds get the same path with a fixed test
     * query added, so the two results differ only in that suffix.
     */
    public final String videoComRecommend2() {
        if (GodDebug.isDebug()) {
            // This result already has a query string starting with ?, so further parameters must
            // be added with &. The non-debug result has no query yet and would need ?.
            return BASE_SYSJ4 + "/Advertisement/adLpRecommendVideo?test=123";
        }
        return BASE_SYSJ4 + "/Advertisement/adLpRecommendVideo";
    }

    /**
     * 用户信息注册唯一极光id接口
     */
    public String upsPushIdRegister() {
        // upsPushIdRegister and upsRemoveAlias share /Lpds223/UpsPushInfo.
        return BaseSYSJ + "/Lpds223/UpsPushInfo/upsPushInfoDind";
    }

    //删除别名接口
    public String upsRemoveAlias() {
        return BaseSYSJ + "/Lpds223/UpsPushInfo/removeAlias";
    }


    /**
     * 停留时间统计上传
     */
    public String videoPost() {
        // A full literal address on its own host and port 8080, independent of every base field.
        return "http://op.gameportal.example:8080/Statistics/StayTimeRecord";
    }


    /**
     *以前的广告统计接口
     */
    public String adSignString() {
        // Lpds236/AdLogin folder on BaseSYSJ, not on the advertisement host.
        return BaseSYSJ + "/Lpds236/AdLogin/login";
    }

    /**
     * 支付升级接口
     */
    public String payUpSvip() {
        // payUpSvip and getUpLevetMoney share /Lpds238/VipUpdate.
        return BaseSYSJ + "/Lpds238/VipUpdate/payment";
    }

    /**
     * 升级接口
     */
    public String getUpLevetMoney() {
        return BaseSYSJ + "/Lpds238/VipUpdate/calculatePrice";
    }


    /**
     * 记录播放的视频的url
     */
    public String recordViewInfo() {
        // Lpds240/VideoRecommendRecord folder.
        return BaseSYSJ + "/Lpds240/VideoRecommendRecord/RecordViewInfo";
    }


    /**
     * 云上音乐，加载音乐
     */
    public String getCloudMusicUrl() {
       // BaseJJDS is private, so this method, getCloudMusicTypeUrl, getFontUrl and
       // getSpecialEffectsUrl are the only accessors that expose that host.
       return BaseJJDS + "/music/getAppMusic";

    }
    public String  getCloudMusicTypeUrl() {
        return BaseJJDS + "/music/musicType";
    }

    /*
    字体汉化
     */
    public String getFontUrl() {
        // Typeface folder under BaseJJDS.
        return BaseJJDS + "/Typeface/getTypefaceData";

    }

    /*
    特效汉化
     */
    public String getSpecialEffectsUrl() {
        // Sticker folder under BaseJJDS.
        return BaseJJDS + "/Sticker/getStickerData";
    }

    /**
     * 大家买
     */
    public String getShoppingList() {
        // Lpds243/Shop, the folder shopControlTab also uses.
        return BaseSYSJ + "/Lpds243/Shop/index";
    }

    /**
     * @String 在线时长统计
     */
    public String appOnlineTime() {
        // Lower-case lpds304 folder.
        return BaseSYSJ + "/lpds304/AppOnline/AppOnlineTime";
    }

    //极光认证的地址
    public String loginAuth() {
        // Lpds307 folder, shared with mobVerification; the two differ in the Jverification or
        // MTverification segment.
        return BaseSYSJ +  "/Lpds307/Jverification/index";
    }

    //异步加载文件地址

    public String getLoadSystemFile() {
        // Lpds310/AsynFileInfo folder.
        return BaseSYSJ + "/Lpds310/AsynFileInfo/index";
    }

    //新的极光认证地址
    public String mobVerification() {
        // Same Lpds307 version folder as loginAuth, with MTverification in place of Jverification.
        return BaseSYSJ +  "/Lpds307/MTverification/index";

    }

    /**
     * @String 渠道校验地址
     */
    public String appChannelVerVerification() {
        // Lpds317/LoginChannel folder.
        return BaseSYSJ + "/Lpds317/LoginChannel/channel";
    }

    /**
     * @String 三方联运版加用户注销接口
     */
    public String deleteUser() {
        // deleteUser, checkDeleteUser, recallCancellation and getDeleteUserNotice share
        // /Lpds318/Cancellation.
        return BaseSYSJ + "/Lpds318/Cancellation/iniCancelling";
    }

    /**
     * @String 检测用户是否正在注销
     */
    public String checkDeleteUser() {
        return BaseSYSJ + "/Lpds318/Cancellation/isCancelling";
    }

    /**
     * @String 撤销注销
     */
    public String recallCancellation() {
        return BaseSYSJ + "/Lpds318/Cancellation/recallCancellation";
    }

    /**
     * @String 获取注销公告
     */
    public String getDeleteUserNotice() {
        return BaseSYSJ + "/Lpds318/Cancellation/notice";
    }

    /**
     * 找回之前的视频到cloud目录
     */
    public String oldVideoReplay() {
        // Lower-case sysj208/video, the folder addDownData also uses.
        return BaseSYSJ + "/sysj208/video/recoverVideo";
    }

    /**
     * @return 游戏玩过的游戏列表
     */
    public String getPlayGameHistory() {
        // Kept in a local before returning; the result is the same as returning the concatenation
        // directly.
        String url = BaseSYSJ + "/Lpds319/GameCenter/index";
        return url;
    }

    /**
     * 添加云上视频列表条数
     */
    public String addDownData() {
        // sysj208/video folder, shared with oldVideoReplay and videoCloudList.
        return BaseSYSJ + "/sysj208/video/addDownData";
    }

    /**
     * @Desc:
     * 用于商场开关控制
     * 0代表关闭
     * 1代表打开
     */
    public String shopControlTab() {
        // Shares the Lpds243/Shop folder with getShoppingList.
        return BaseSYSJ + "/Lpds243/Shop/controlTab";
    }

    /**
     * @Desc:  云上视频，防止修改密码，检查视频下载状态
     */
    public String checkVideoLoad() {
        // Capital-S Sysj208/video, while oldVideoReplay and addDownData use lower-case sysj208.
        return BaseSYSJ  + "/Sysj208/video/downState";
    }

    /**
     *  会员等级账单，查询会员等级提升所需的消费金额
     */
    public String pointBills() {
        // pointBills uses Lpds321/PointBills and exchangeVipByCoin uses Lpds321/PointExchange; the
        // other Lpds321 accessors use PointCenter.
        return BaseSYSJ + "/Lpds321/PointBills/PointBills";
    }

    /**
     * V币兑换等级
     */
    public String exchangeVipByCoin() {
        return BaseSYSJ + "/Lpds321/PointExchange/PointExchangeVip";
    }

    /**
     * V币中心
     * 	获取设置(是否开启签到 是否开启 微信群)
     */
    public String getCentersetting() {
        // The PointCenter accessors from here through drawTaskPoint, plus the two invite ones,
        // share /Lpds321/PointCenter.
        return BaseSYSJ + "/Lpds321/PointCenter/getCentersetting";
    }

    /**
     * V币中心
     */
    public String initPointCenter() {
        return BaseSYSJ + "/Lpds321/PointCenter/initPointCenter";
    }

    /**
     * V币中心(签到)
     * 	参数:type
     * 	状态 , 1 普通签到,2补签
     */

    public String signIn() {
        return BaseSYSJ + "/Lpds321/PointCenter/signIn";
    }

    /**
     * V币中心
     * 	获取用户金币(仅获取金币)
     */
    public String getUserPoint() {
        return BaseSYSJ + "/Lpds321/PointCenter/getUserPoint";
    }

    /**
     * V币中心
     * 	任务触发(登录4399,下载游戏)
     * 	参数name
     * 	触发任务名称 4399=登录4399 downGame=下载游戏 loginSdk=登录SDK
     */
    public String taskDown() {
        return BaseSYSJ + "/Lpds321/PointCenter/taskDown";
    }

    /**
     * V币中心
     * 	进入商店
     */
    public String enterPointStore() {
        return BaseSYSJ + "/Lpds321/PointCenter/enterPointStore";
    }

    /**
     * V币中心
     * 	领取任务V币
     * 	参数:task_title
     * 任务名称: group=加攻略QQ群);follow=关注我们;attention=关注我关注的人publish=发布视频;invite=每日邀请好友
     */
    public String drawTaskPoint() {
        return BaseSYSJ + "/Lpds321/PointCenter/drawTaskPoint";
    }

    /**
     *  零售中心
     */
    public String deviceRetailInfo() {
        // Lpds229/ScreenGuide folder.
        return BaseSYSJ  + "/Lpds229/ScreenGuide/toH5PurchasepPage";
    }

    /**
     * @Desc: 实物赠送信息接口
     */
    public String getVIPGiftInfo() {
        // getVIPGiftInfo, payExpressFee and isConfirm share /Lpds229/VIPGift.
        return BaseSYSJ + "/Lpds229/VIPGift/getVIPGiftInfo";
    }

    /**
     * @Desc: 用户提交的地址
     */
    public String payExpressFee() {
        return BaseSYSJ + "/Lpds229/VIPGift/payExpressFee";
    }

    /**
     * @Desc: 用户确认收货接口
     */
    public String isConfirm() {
        return BaseSYSJ + "/Lpds229/VIPGift/isConfirm";
    }


    /**
     * @Desc:  vip充值
     */
    public String getNewVIPRechargeInfo() {
        // Lpds229/VIP folder; getVIPRechargeInfo2 returns the same folder with the file name not
        // prefixed by New.
        return BaseSYSJ + "/Lpds229/VIP/getNewVIPRechargeInfo";
    }


    /**
     * Paired with getShareLinkCallBackUrl; both live under Lpds321/PointCenter and differ only in
     * the last segment.
     */
    public String getShareLinkUrl() {
        return BaseSYSJ + "/Lpds321/PointCenter/inviteTrigger";
    }

    //外链分享成功的回调，分享完毕后回调到积点系统
    public String getShareLinkCallBackUrl() {
        return BaseSYSJ + "/Lpds321/PointCenter/inviteCallback";
    }

    //邀请码填写，填写完邀请码，可以回调机算积分
    public String getInviteCodeUrl() {
        // Uses the /Home/Member path under BaseSYSJ rather than BaseHome's lower-case /home.
        return BaseSYSJ + "/Home/Member/inviteCodeBind";
    }


    /**
     * 加载天气信息
     */
    public String loadWeatherUrl() {
        // Lpds319 folder, shared with getPlayGameHistory.
        return BaseSYSJ + "/Lpds319/Weather/index";
    }

    /**
     *  五星好评的地址集合区域
     */

    public String uploadPraiseImageMark() {
        // uploadPraiseImageMark, uploadPraisePass, checkPraiseSVip and takePraiseAward share
        // /Lpds229/AppstoreComment and differ only in the last segment.
        return BaseSYSJ + "/Lpds229/AppstoreComment/uploadMark";
    }

    public String uploadPraisePass() {
        return BaseSYSJ + "/Lpds229/AppstoreComment/uploadTokenPass";
    }

    public String checkPraiseSVip() {
        return BaseSYSJ + "/Lpds229/AppstoreComment/check";
    }

    public String takePraiseAward() {
        return BaseSYSJ + "/Lpds229/AppstoreComment/takeAward";
    }

    /**
     * 云仓库 分享次数，权限查询
     */
    public String checkLocalShareCount() {
        // checkLocalShareCount and checkExportPermission both use Lpds363, under SharePermissions
        // and ExportPermissions respectively.
        return BaseSYSJ + "/Lpds363/SharePermissions/MemberSharePermissions";
    }

    public String checkExportPermission() {
        return BaseSYSJ + "/Lpds363/ExportPermissions/MemberExportPermissions";
    }

    /**
     * Reads from BaseHome's /sys folder without an .html suffix, while saveAvatarToSever writes
     * through BaseSYSJ's Lpds227/UserProfile.
     */
    public String getAvatar() {
        return BaseHome + "/sys/SysAvatar";
    }
    /**
     * Shares Lpds227/UserProfile with savePushIdUrl and userProfilePersonalInformation.
     */
    public String saveAvatarToSever() {
        return BaseSYSJ + "/Lpds227/UserProfile/updateAvatar";
    }

    /**咕噜币明细-->获取充值套餐*/
    public String getYYBInfoUrl(){
        // getYYBInfoUrl and getYYBPayInfo share /Lpds363/VoicePacket.
        return BaseSYSJ + "/Lpds363/VoicePacket/getRechargeInfo";
    }

    /**咕噜明细-->充值*/
    public String getYYBPayInfo(){
        return BaseSYSJ + "/Lpds363/VoicePacket/payment";
    }

    /**
     * 获取VIP复点提示信息
     */
    public String getVIPRepurchaseInfoUrl(){
        // Lpds229/VIP folder, like the other VIP information accessors.
        return BaseSYSJ + "/Lpds229/VIP/getVIPRepurchaseInfo";

    }
}
