/*
 * Sends the app's HTTP requests to its server, one static method per request, and every method
 * follows one recipe: get the endpoint from the RequestUrl singleton, get the form fields from a
 * RequestParams builder, wrap both in a RequestObject with a newly created response entity, and
 * hand that to a new RequestHelper. Most methods return nothing and dispatch through doService.
 * Four use doExecutor, and five return the parsed entity from postEntity. Public methods that
 * share one endpoint but send different ordering or type strings go through one private helper and
 * differ only in the entity class they pass, which is how their replies are told apart. The class
 * holds no per-request state; the only outside state read is the login flag and the stored ids
 * kept in PreferencesHepler.
 */
package com.bradatia.data;

import com.bradatia.component.popupwindows.gameselect.HotGameEntity;
import com.bradatia.data.model.Invite_codeEntity;
import com.bradatia.data.model.entity.AvatarEntity;
import com.bradatia.data.model.entity.AvatarResultEntity;
import com.bradatia.data.model.entity.CheckShareEntity;
import com.bradatia.data.model.entity.ExportEntity;
import com.bradatia.data.model.entity.GetCoinItem;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.entity.ShareLinkCallBackEntity;
import com.bradatia.data.model.entity.ShareLinkEntity;
import com.bradatia.data.model.entity.WeatherEntity;
import com.bradatia.data.model.entity.praise.PraiseEntity;
import com.bradatia.data.model.entity.praise.QiniuData;
import com.bradatia.data.model.entity.praise.TakeAwardEntity;
import com.bradatia.data.model.entity.praise.UploadSuc;
import com.bradatia.data.model.response.AcceptTask201Entity;
import com.bradatia.data.model.response.AcceptTaskEntity;
import com.bradatia.data.model.response.AdExternalControlEntity;
import com.bradatia.data.model.response.AdSignStringEntity;
import com.bradatia.data.model.response.AddDownDataEntity;
import com.bradatia.data.model.response.AdvertisementAdClick204Entity;
import com.bradatia.data.model.response.AdvertisementAdImage204Entity;
import com.bradatia.data.model.response.AdvertisementAdLocation204Entity;
import com.bradatia.data.model.response.AllAdImageEntity;
import com.bradatia.data.model.response.AppChannelVerificationEntity;
import com.bradatia.data.model.response.AppIndexListEntity;
import com.bradatia.data.model.response.Associate201Entity;
import com.bradatia.data.model.response.AssociateEntity;
import com.bradatia.data.model.response.AuthorVideoList2Entity;
import com.bradatia.data.model.response.AuthorVideoListEntity;
import com.bradatia.data.model.response.AwardMessageEntity;
import com.bradatia.data.model.response.BindPhoneEntity;
import com.bradatia.data.model.response.BulletDo203Bullet2VideoEntity;
import com.bradatia.data.model.response.BulletList203Entity;
import com.bradatia.data.model.response.CheckDeleteUserEntity;
import com.bradatia.data.model.response.CheckVideoLoadEntity;
import com.bradatia.data.model.response.ClaimPackageEntity;
import com.bradatia.data.model.response.CloudDeleteTipEntity;
import com.bradatia.data.model.response.CollectVideoListEntity;
import com.bradatia.data.model.response.CurrencyEntity;
import com.bradatia.data.model.response.CurrencyMallGoodsListEntity;
import com.bradatia.data.model.response.CurrencyMallPaymentEntity;
import com.bradatia.data.model.response.CurrencyMallRecommendedLocationEntity;
import com.bradatia.data.model.response.DaRenListNewFanEntity;
import com.bradatia.data.model.response.DaRenListNewRankEntity;
import com.bradatia.data.model.response.DaRenListNewVideoEntity;
import com.bradatia.data.model.response.DeleteUserEntity;
import com.bradatia.data.model.response.DeleteUserNoticeEntity;
import com.bradatia.data.model.response.DetailNewEntity;
import com.bradatia.data.model.response.DeviceRetailInfo;
import com.bradatia.data.model.response.DrawTaskPoint;
import com.bradatia.data.model.response.EditBanner203Entity;
import com.bradatia.data.model.response.EditGoldMember203Entity;
import com.bradatia.data.model.response.EditList203Entity;
import com.bradatia.data.model.response.EnterPointStoreEntity;
import com.bradatia.data.model.response.ExchangeVipByCoin;
import com.bradatia.data.model.response.FansList203AttentionEntity;
import com.bradatia.data.model.response.FansList203FansEntity;
import com.bradatia.data.model.response.FinishMemberInfoEntity;
import com.bradatia.data.model.response.FndownClick203Entity;
import com.bradatia.data.model.response.GameClickSumEnity;
import com.bradatia.data.model.response.GameDetailEntity;
import com.bradatia.data.model.response.GameListEntity;
import com.bradatia.data.model.response.GamePackage203Entity;
import com.bradatia.data.model.response.GameSuccessEntity;
import com.bradatia.data.model.response.GameTagListEntity;
import com.bradatia.data.model.response.GetCentersettingEntity;
import com.bradatia.data.model.response.GetDownloadApp204Entity;
import com.bradatia.data.model.response.GetDownloadOther204Entity;
import com.bradatia.data.model.response.GetExpEntity;
import com.bradatia.data.model.response.GetMatchList1Entity;
import com.bradatia.data.model.response.GetMatchList201Entity;
import com.bradatia.data.model.response.GetMatchList2Entity;
import com.bradatia.data.model.response.GetMatchList3Entity;
import com.bradatia.data.model.response.GetMyPackageListEntity;
import com.bradatia.data.model.response.GetNewVIPRechargeInfo;
import com.bradatia.data.model.response.GetUserPointEntity;
import com.bradatia.data.model.response.GoodsDetailEntity;
import com.bradatia.data.model.response.GroupAttentionEntity;
import com.bradatia.data.model.response.GroupAttentionGroupEntity;
import com.bradatia.data.model.response.GroupDataListEntity;
import com.bradatia.data.model.response.GroupDetailEntity;
import com.bradatia.data.model.response.GroupGamerListEntity;
import com.bradatia.data.model.response.GroupHotDataListEntity;
import com.bradatia.data.model.response.GroupInfoEntity;
import com.bradatia.data.model.response.GroupList2Entity;
import com.bradatia.data.model.response.GroupListEntity;
import com.bradatia.data.model.response.GroupMemberListEntity;
import com.bradatia.data.model.response.GroupType2Entity;
import com.bradatia.data.model.response.GroupTypeEntity;
import com.bradatia.data.model.response.GroupVideoListEntity;
import com.bradatia.data.model.response.HuoShuPlayGameHistoryEntity;
import com.bradatia.data.model.response.IndexChangeGuessEntity;
import com.bradatia.data.model.response.IndexChangeGuessSecondEntity;
import com.bradatia.data.model.response.IndexDoSurveyEntity;
import com.bradatia.data.model.response.IndexIndexEntity;
import com.bradatia.data.model.response.IndexIndexMoreHotEntity;
import com.bradatia.data.model.response.IndexIndexMoreNewEntity;
import com.bradatia.data.model.response.InitPointCenterEntity;
import com.bradatia.data.model.response.InitializeLpdsEntity;
import com.bradatia.data.model.response.IsConfirmEntity;
import com.bradatia.data.model.response.JoinMatchEntity;
import com.bradatia.data.model.response.KeyWordListNewEntity;
import com.bradatia.data.model.response.LoginAuthEntity;
import com.bradatia.data.model.response.LoginEntity;
import com.bradatia.data.model.response.MainBottomImageEntity;
import com.bradatia.data.model.response.MatchInfoEntity;
import com.bradatia.data.model.response.MatchVideoList201Entity;
import com.bradatia.data.model.response.MatchVideoListEntity;
import com.bradatia.data.model.response.MemberAttention201Entity;
import com.bradatia.data.model.response.MemberAttentionEntity;
import com.bradatia.data.model.response.MemberCancelCollectImageEntity;
import com.bradatia.data.model.response.MemberCancelCollectVideoEntity;
import com.bradatia.data.model.response.MemberCollectPicListEntity;
import com.bradatia.data.model.response.MemberCollectVideoList2Entity;
import com.bradatia.data.model.response.MemberDynamicListEntity;
import com.bradatia.data.model.response.MemberReviewEntity;
import com.bradatia.data.model.response.MemberReviewListEntity;
import com.bradatia.data.model.response.MessageClickMsgEntity;
import com.bradatia.data.model.response.MessageDiplayMessageEntity;
import com.bradatia.data.model.response.MessageGroupMessageEntity;
import com.bradatia.data.model.response.MessageHintMessageEntity;
import com.bradatia.data.model.response.MessageListEntity;
import com.bradatia.data.model.response.MessageMsgGroupRedEntity;
import com.bradatia.data.model.response.MessageMsgRedEntity;
import com.bradatia.data.model.response.MessageMyMessageEntity;
import com.bradatia.data.model.response.MessageSysMessageEntity;
import com.bradatia.data.model.response.MiguPayUtrEntity;
import com.bradatia.data.model.response.MiguVipEntity;
import com.bradatia.data.model.response.MsgRequestNewEntity;
import com.bradatia.data.model.response.MyGroupListEntity;
import com.bradatia.data.model.response.MyMatchList201Entity;
import com.bradatia.data.model.response.MyMatchListEntity;
import com.bradatia.data.model.response.MyPackage203Entity;
import com.bradatia.data.model.response.NewCurrencyMallRecommendedLocationEntity;
import com.bradatia.data.model.response.NickNameIsRepeat;
import com.bradatia.data.model.response.OldVideoReplayEntity;
import com.bradatia.data.model.response.PackageInfo203Entity;
import com.bradatia.data.model.response.PackageInfoEntity;
import com.bradatia.data.model.response.PackageList203Entity;
import com.bradatia.data.model.response.PackageListEntity;
import com.bradatia.data.model.response.PayRechargeWayEntity;
import com.bradatia.data.model.response.PersonalAttentionEntity;
import com.bradatia.data.model.response.PersonalFansEntity;
import com.bradatia.data.model.response.PhotoAttentionEntity;
import com.bradatia.data.model.response.PhotoCollectionEntity;
import com.bradatia.data.model.response.PhotoFlowerEntity;
import com.bradatia.data.model.response.PhotoPhotoCommentListEntity;
import com.bradatia.data.model.response.PhotoPhotoDetailEntity;
import com.bradatia.data.model.response.PhotoSendCommentEntity;
import com.bradatia.data.model.response.PlayWithOrderOptionsEntity;
import com.bradatia.data.model.response.PlayWithOrderPriceEntity;
import com.bradatia.data.model.response.PlayWithPlaceOrderEntity;
import com.bradatia.data.model.response.PlayerDynamicDotEntity;
import com.bradatia.data.model.response.PlayerSquareGameEntity;
import com.bradatia.data.model.response.PlayerSquareListEntity;
import com.bradatia.data.model.response.PlayerSquareStatisticalEntity;
import com.bradatia.data.model.response.RankingMemberRankingFansEntity;
import com.bradatia.data.model.response.RankingMemberRankingRankEntity;
import com.bradatia.data.model.response.RankingMemberRankingVideoEntity;
import com.bradatia.data.model.response.RankingMyRankingEntity;
import com.bradatia.data.model.response.RankingVideoRankingClickEntity;
import com.bradatia.data.model.response.RankingVideoRankingCommentEntity;
import com.bradatia.data.model.response.RankingVideoRankingLikeEntity;
import com.bradatia.data.model.response.RecallCancellationEntity;
import com.bradatia.data.model.response.RechargeRuleEntity;
import com.bradatia.data.model.response.RecommendAdEntity;
import com.bradatia.data.model.response.RecommendMessageEntity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.model.response.RecordViewInfoEntity;
import com.bradatia.data.model.response.RemoveAliasEntity;
import com.bradatia.data.model.response.ReportEntity;
import com.bradatia.data.model.response.ReportTypeEntity;
import com.bradatia.data.model.response.ReviewLike2Entity;
import com.bradatia.data.model.response.ReviewLikeEntity;
import com.bradatia.data.model.response.SaleDayEntity;
import com.bradatia.data.model.response.SearchGame203Entity;
import com.bradatia.data.model.response.SearchMember203Entity;
import com.bradatia.data.model.response.SearchMemberEntity;
import com.bradatia.data.model.response.SearchPackage203Entity;
import com.bradatia.data.model.response.SearchPackageEntity;
import com.bradatia.data.model.response.SearchTaskEntity;
import com.bradatia.data.model.response.SearchVideo203Entity;
import com.bradatia.data.model.response.SearchVideoHotEntity;
import com.bradatia.data.model.response.SearchVideoNewEntity;
import com.bradatia.data.model.response.SelectMatch201Entity;
import com.bradatia.data.model.response.SelectMatch203Entity;
import com.bradatia.data.model.response.SelectMatchEntity;
import com.bradatia.data.model.response.ServerTimeEntity;
import com.bradatia.data.model.response.SharePlayerSquareEntity;
import com.bradatia.data.model.response.ShareVideoEntity;
import com.bradatia.data.model.response.ShopControlTabEntity;
import com.bradatia.data.model.response.ShoppingResponese;
import com.bradatia.data.model.response.SignInEntity;
import com.bradatia.data.model.response.SquareListHotEntity;
import com.bradatia.data.model.response.SquareListNewEntity;
import com.bradatia.data.model.response.SweepStakeEntity;
import com.bradatia.data.model.response.SystemMessageClickMsgEntity;
import com.bradatia.data.model.response.SystemMessageEntity;
import com.bradatia.data.model.response.SystemMsgListEntity;
import com.bradatia.data.model.response.SystemUpdateFileEntity;
import com.bradatia.data.model.response.TaskDownEntity;
import com.bradatia.data.model.response.TaskList115Entity;
import com.bradatia.data.model.response.TaskList201Entity;
import com.bradatia.data.model.response.TaskList203Entity;
import com.bradatia.data.model.response.TaskListNewEntity;
import com.bradatia.data.model.response.TodayFeeBackEntity;
import com.bradatia.data.model.response.TriggerRewardEntity;
import com.bradatia.data.model.response.UnsubscribeViguEntity;
import com.bradatia.data.model.response.UpLevetMoneyEntity;
import com.bradatia.data.model.response.UpdateVersionAboutEntity;
import com.bradatia.data.model.response.UpdateVersionEntity;
import com.bradatia.data.model.response.UpdateVersionSettingEntity;
import com.bradatia.data.model.response.UploadAvatarEntity;
import com.bradatia.data.model.response.UpsPushIdRegisterEntity;
import com.bradatia.data.model.response.UserProfileFinishMemberInfoEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.model.response.UserProfileTimelineLists2Entity;
import com.bradatia.data.model.response.UserProfileTimelineListsEntity;
import com.bradatia.data.model.response.UserProfileTypeListEntity;
import com.bradatia.data.model.response.UserProfileUploadAvatarEntity;
import com.bradatia.data.model.response.UserProfileUploadCoverEntity;
import com.bradatia.data.model.response.VIPGiftInfo;
import com.bradatia.data.model.response.VerifyCodeNewEntity;
import com.bradatia.data.model.response.VideoCancelCollectEntity;
import com.bradatia.data.model.response.VideoCancelFlowerEntity;
import com.bradatia.data.model.response.VideoCloudDeleteCancelEntity;
import com.bradatia.data.model.response.VideoCloudDeleteEntity;
import com.bradatia.data.model.response.VideoCloudListEntity;
import com.bradatia.data.model.response.VideoCollect2Entity;
import com.bradatia.data.model.response.VideoCollectEntity;
import com.bradatia.data.model.response.VideoCommentLike2Entity;
import com.bradatia.data.model.response.VideoCommentListEntity;
import com.bradatia.data.model.response.VideoDetail201Entity;
import com.bradatia.data.model.response.VideoDisplayVideoEntity;
import com.bradatia.data.model.response.VideoDoComment2CommentEntity;
import com.bradatia.data.model.response.VideoDoComment2VideoEntity;
import com.bradatia.data.model.response.VideoFlower2Entity;
import com.bradatia.data.model.response.VideoFlowerEntity;
import com.bradatia.data.model.response.VideoMsgListEntity;
import com.bradatia.data.model.response.VideoPlayNextEntity;
import com.bradatia.data.model.response.VideoPostEntity;
import com.bradatia.data.model.response.Vip3AndAuthoryEntity;
import com.bradatia.data.model.response.VipRechargeNewEntity;
import com.bradatia.data.model.response.VipTimeByUserEntitty;
import com.bradatia.data.model.response.YYBInfoEntity;
import com.bradatia.data.pay.OrderState;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.pay.PaymentMonthEntity;
import com.bradatia.data.pay.RepurchaseData;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.restapi.RequestParams;
import com.bradatia.data.restapi.RequestUrl;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.entity.BaseResponseEntity;
import com.bradatia.framework.network.RequestHelper;
import com.briretra.baselibrary.net.RequestObject;
import com.bradatia.utils.PhoneUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.VersionUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    public static String TAG = "DataManager";

    public DataManager() {

    }


    /**
     * Fetches one game's details. The id goes to RequestParams.gameDetail untouched, and the reply
     * is parsed into a new GameDetailEntity created on every call, so two quick calls never share
     * a result object. Nothing is returned; the outcome is handled inside RequestHelper.doService.
     */
    public static void gameDetail(String gameId) {
        RequestHelper<GameDetailEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().gameDetail();
        Map<String, String> params = RequestParams.getInstance().gameDetail(gameId);
        RequestObject<GameDetailEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GameDetailEntity());
        helper.doService(requestObject);
    }

    /**
     * Reports a game download. All four strings reach RequestParams.gameDownLoadSum in the order
     * gameId, dName, reSource, keyword. Because all four are Strings, a caller that swaps two of
     * them still compiles, and the fields go out in the wrong slots with no warning.
     */
    public static void gameDownLoadSum(String gameId, String dName, String reSource, String keyword) {
        RequestHelper<GameClickSumEnity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().gameDownLoadSum();
        Map<String, String> params = RequestParams.getInstance().gameDownLoadSum(gameId, dName, reSource, keyword);
        RequestObject<GameClickSumEnity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GameClickSumEnity());
        helper.doService(requestObject);
    }

    /**
     * Records a finished game download. gameId and type are passed through with no check, so a
     * null or empty value reaches the builder exactly as the caller gave it.
     */
    public static void statisticsDownloadGameSuccess(String gameId, String type) {
        RequestHelper<GameSuccessEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().statisticsDownloadGameSuccess();
        Map<String, String> params = RequestParams.getInstance().statisticsDownloadGameSuccess(gameId, type);
        RequestObject<GameSuccessEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GameSuccessEntity());
        helper.doService(requestObject);
    }


    /**
     * Sends the initialisation request. It takes no caller input and uses the shared initParameter
     * map. It is one of four methods here that dispatch through doExecutor rather than doService;
     * the others are currencyMallPayment, advertisementAdLocation204Asnyc and the two-id
     * userProfilePersonalInformationAsync.
     */
    public static void initializeLpds_229() {
        RequestHelper<InitializeLpdsEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().initializaLpds_229();
        Map<String, String> paramsMap_a = RequestParams.getInstance().initParameter();
        RequestObject<InitializeLpdsEntity> requestObject_a = new RequestObject<>(1, url_a, paramsMap_a, null);
        requestObject_a.setEntity(new InitializeLpdsEntity());
        helper.doExecutor(requestObject_a);
    }

    /**
     * Loads the mall goods list. The RequestObject gets a null parameter map, so no fields are
     * built for this request in this class.
     */
    public static void currencyMallGoodsList() {
        RequestHelper<CurrencyMallGoodsListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().currencyMallGoodsList();
        RequestObject<CurrencyMallGoodsListEntity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new CurrencyMallGoodsListEntity());
        helper.doService(requestObject);
    }

    /*
        商城  热门推荐
     */
    public static void currencyMallRecommendedLocation(String place) {
        // The place string goes to RequestParams unchanged, and the reply fills a new
        // CurrencyMallRecommendedLocationEntity. newCurrencyMallRecommendedLocation takes the same
        // input but has its own endpoint and entity class.
        RequestHelper<CurrencyMallRecommendedLocationEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().currencyMallRecommendedLocation();
        Map<String, String> params = RequestParams.getInstance().currencyMallRecommendedLocation(place);
        RequestObject<CurrencyMallRecommendedLocationEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new CurrencyMallRecommendedLocationEntity());
        helper.doService(requestObject);
    }

    /**
     * Same shape as currencyMallRecommendedLocation, but with its own URL, its own builder and
     * NewCurrencyMallRecommendedLocationEntity. The two replies therefore arrive as different
     * entity classes even when both are asked with the same place.
     */
    public static void newCurrencyMallRecommendedLocation(String place) {
        RequestHelper<NewCurrencyMallRecommendedLocationEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().newCurrencyMallRecommendedLocation();
        Map<String, String> params = RequestParams.getInstance().newCurrencyMallRecommendedLocation(place);
        RequestObject<NewCurrencyMallRecommendedLocationEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new NewCurrencyMallRecommendedLocationEntity());
        helper.doService(requestObject);
    }

    /*
    商城 支付
     */
    public static void currencyMallPayment(String coin_id, String type, String channel, String total) {
        // Starts a mall payment. The fixed string "a_lpds" is appended as the fifth builder
        // argument after total. Unlike most requests here, it dispatches through doExecutor.
        RequestHelper<CurrencyMallPaymentEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().currencyMallPayment();
        Map<String, String> params = RequestParams.getInstance().currencyMallPayment(coin_id, type, channel, total, "a_lpds");
        RequestObject<CurrencyMallPaymentEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new CurrencyMallPaymentEntity());
        helper.doExecutor(requestObject);
    }

    //游戏列表
    public static void gameTagList(String keyword) {
        // The keyword goes straight to RequestParams.gameTagList. An empty keyword is not filtered
        // out here, so it is sent as given.
        RequestHelper<GameTagListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().gameTagList();
        Map<String, String> params = RequestParams.getInstance().gameTagList(keyword);
        RequestObject<GameTagListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GameTagListEntity());
        helper.doService(requestObject);
    }

    //代下载
    public static void getDownloadOther204(String game_id) {
        // Asks for download data for the game named by game_id through doService.
        // getDownloadOther204Sync builds the identical request but returns the entity to its
        // caller instead.
        RequestHelper<GetDownloadOther204Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getDownloadOther204();
        Map<String, String> params = RequestParams.getInstance().getDownloadOther204(game_id);
        RequestObject<GetDownloadOther204Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new GetDownloadOther204Entity());
        helper.doService(requestObject_a);
    }


    /**
     * Builds the download-app request from RequestParams.getDownloadApp, which takes no input. It
     * returns whatever postEntity gives back for the new GetDownloadApp204Entity, so the caller
     * receives the result directly instead of through doService.
     */
    public static GetDownloadApp204Entity getDownloadApp204Sync() {
        RequestHelper<GetDownloadApp204Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getDownloadApp204();
        Map<String, String> params = RequestParams.getInstance().getDownloadApp();
        RequestObject<GetDownloadApp204Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new GetDownloadApp204Entity());
        return helper.postEntity(requestObject_a);
    }

    /**
     * Same URL, parameters and entity class as getDownloadOther204. The result comes back as the
     * return value of postEntity rather than being dispatched through doService.
     */
    public static GetDownloadOther204Entity getDownloadOther204Sync(String game_id) {
        RequestHelper<GetDownloadOther204Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getDownloadOther204();
        Map<String, String> params = RequestParams.getInstance().getDownloadOther204(game_id);
        RequestObject<GetDownloadOther204Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new GetDownloadOther204Entity());
        return helper.postEntity(requestObject_a);
    }


    //视频举报类型
    public static void reportType() {
        // Takes no input and sends a null parameter map; only the URL identifies the request.
        RequestHelper<ReportTypeEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().reportType();
        RequestObject<ReportTypeEntity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new ReportTypeEntity());
        helper.doService(requestObject);
    }

    //视频举报
    public static void report(String member_id, String video_id, String reason, String content) {
        // The four strings reach RequestParams.report in the order member_id, video_id, reason,
        // content. reason and content are not checked for empty text here.
        RequestHelper<ReportEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().report();
        Map<String, String> params = RequestParams.getInstance().report(member_id, video_id, reason, content);
        RequestObject<ReportEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new ReportEntity());
        helper.doService(requestObject);
    }

    /**
     * Loads a page of the app index list into AppIndexListEntity. Unlike indexIndex, it leaves the
     * executor type at its default instead of setting it to 1.
     */
    public static void appIndexList(int page_num) {
        RequestHelper<AppIndexListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().appIndexList();
        // The page goes as "page", the same map indexIndex sends.
        Map<String, String> params = RequestParams.getInstance().indexIndex(page_num);
        RequestObject<AppIndexListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new AppIndexListEntity());
        helper.doService(requestObject);
    }

    /**
     * Loads a page from the indexIndex endpoint. The page number is passed on as given, so zero or
     * a negative number is not rejected in this class.
     */
    public static void indexIndex(int page) {
        RequestHelper<IndexIndexEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().indexIndex();
        Map<String, String> params = RequestParams.getInstance().indexIndex(page);
        RequestObject<IndexIndexEntity> requestObject = new RequestObject<>(1, url, params, null);
        // setExecutorType(1) is set on only a few requests in this class: indexIndex, the three
        // userProfilePersonalInformation variants and messageHintMessage.
        requestObject.setExecutorType(1);
        requestObject.setEntity(new IndexIndexEntity());
        helper.doService(requestObject);
    }

    /**
     * Asks for more items of one index section with ordering "click". indexIndexMoreNew sends
     * "time" instead, and the two differ only in that string and in the entity class they supply.
     */
    public static void indexIndexMoreHot(String indexId, String handle, int page) {
        indexIndexMore(new IndexIndexMoreHotEntity(), indexId, handle, "click", page);
    }

    /**
     * Counterpart of indexIndexMoreHot with ordering "time". Receiving an IndexIndexMoreNewEntity
     * rather than the Hot entity is what separates the two replies.
     */
    public static void indexIndexMoreNew(String indexId, String handle, int page) {
        indexIndexMore(new IndexIndexMoreNewEntity(), indexId, handle, "time", page);
    }

    /**
     * Shared body for both indexIndexMore variants. The caller supplies the entity object, so the
     * reply is parsed into that instance, and its class is the only thing that separates a "click"
     * result from a "time" one. Both callers pass a new entity each time, so no two requests share
     * one. For example, indexIndexMoreHot("5", "h", 2) sends indexId "5", handle "h", ordering
     * "click" and page 2.
     */
    private static final void indexIndexMore(BaseResponseEntity indexIndexMoreEntity, String indexId, String handle, String ordering, int page) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().indexIndexMore();
        Map<String, String> params = RequestParams.getInstance().indexIndexMore(indexId, handle, ordering, page);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(indexIndexMoreEntity);
        helper.doService(requestObject);
    }

    /**
     * Sends server_id and entrance to the survey endpoint unchanged. Both are Strings, so swapping
     * them compiles without warning.
     */
    public static void indexDoSurvey(String server_id, String entrance) {
        RequestHelper<IndexDoSurveyEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().indexDoSurvey();
        Map<String, String> params = RequestParams.getInstance().indexDoSurvey(server_id, entrance);
        RequestObject<IndexDoSurveyEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new IndexDoSurveyEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the id to the indexChangeGuess endpoint. indexChangeGuessSecond has the same shape but
     * its own URL, builder and entity, so the two results can be told apart by entity class.
     */
    public static void indexChangeGuess(String id) {
        RequestHelper<IndexChangeGuessEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().indexChangeGuess();
        Map<String, String> params = RequestParams.getInstance().indexChangeGuess(id);
        RequestObject<IndexChangeGuessEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new IndexChangeGuessEntity());
        helper.doService(requestObject);
    }

    /**
     * Second variant of indexChangeGuess. It takes the same single id and sends it to a separate
     * endpoint, parsing into IndexChangeGuessSecondEntity.
     */
    public static void indexChangeGuessSecond(String id) {
        RequestHelper<IndexChangeGuessSecondEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().indexChangeGuessSecond();
        Map<String, String> params = RequestParams.getInstance().indexChangeGuessSecond(id);
        RequestObject<IndexChangeGuessSecondEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new IndexChangeGuessSecondEntity());
        helper.doService(requestObject);
    }

    /**
     * Fetches ad locations with the fixed builder argument "lpds" and no caller input. It
     * dispatches through doExecutor rather than doService.
     */
    public static void advertisementAdLocation204Asnyc() {
        RequestHelper<AdvertisementAdLocation204Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().advertisementAdLocation204();
        Map<String, String> params = RequestParams.getInstance().advertisementAdLocation204("lpds");
        RequestObject<AdvertisementAdLocation204Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new AdvertisementAdLocation204Entity());
        helper.doExecutor(requestObject);
    }


    /**
     * locationId is a long and screenSize an int. Both go to RequestParams unconverted, and that
     * builder decides how they become text fields.
     */
    public static void advertisementAdImage204(long locationId, int screenSize) {
        RequestHelper<AdvertisementAdImage204Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().advertisementAdImage204();
        Map<String, String> params = RequestParams.getInstance().advertisementAdImage204(locationId, screenSize);
        RequestObject<AdvertisementAdImage204Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new AdvertisementAdImage204Entity());
        helper.doService(requestObject);
    }

    /**
     * Builds its parameter map by hand instead of through a RequestParams instance method. The map
     * gets the version fields, a fixed platform value of "android" and, for a logged-in user, the
     * stored horizonId.
     */
    public static void adAdImage2() {
        RequestHelper<AllAdImageEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().adAdImageNew();
        Map<String, String> params = new HashMap<String, String>();
        // The return value is ignored, so any fields androidVersion contributes must be written
        // into params itself. The put calls that follow overwrite any key it set with the same
        // name.
        RequestParams.androidVersion(params);
        params.put("platform", "android");
        // horizonId is added only when isLogin is true, so a request made while logged out goes
        // out without it. getUserProfilePersonalInformation is read only on that branch.
        if (PreferencesHepler.getInstance().isLogin())
            params.put("horizonId", PreferencesHepler.getInstance().getUserProfilePersonalInformation().getHorizonId());
        RequestObject<AllAdImageEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new AllAdImageEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Shared body for the six click reporters. It reads the phone type and device id from
     * PhoneUtil at call time, so each report carries the current device values. The type string is
     * fixed by whichever public wrapper calls it.
     */
    private static final void advertisementAdClick204(String adId, String type) {
        RequestHelper<AdvertisementAdClick204Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().advertisementAdClick204();
        Map<String, String> params = RequestParams.getInstance().advertisementAdClick204(adId, type, PhoneUtil.getPhoneType(), PhoneUtil.getDeviceId());
        RequestObject<AdvertisementAdClick204Entity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new AdvertisementAdClick204Entity());
        helper.doService(requestObject);
    }

    /**
     * Reports a click with type "11". The five wrappers below differ only in the type string, "12"
     * through "16", and each passes the ad id through unchanged.
     */
    public static void advertisementAdClick204_11(String adId) {
        advertisementAdClick204(adId, "11");
    }

    public static void advertisementAdClick204_12(String adId) {
        advertisementAdClick204(adId, "12");
    }

    public static void advertisementAdClick204_13(String adId) {
        advertisementAdClick204(adId, "13");
    }

    public static void advertisementAdClick204_14(String adId) {
        advertisementAdClick204(adId, "14");
    }

    public static void advertisementAdClick204_15(String adId) {
        advertisementAdClick204(adId, "15");
    }

    public static void advertisementAdClick204_16(String adId) {
        advertisementAdClick204(adId, "16");
    }

    /**
     * Sends the device name and Android id to the advertisementTestSysj endpoint. The reply is
     * parsed into KeyWordListNewEntity, the same class keyWordListNew uses.
     */
    public static void advertisementTestSysj(String device_name, String android_id) {
        RequestHelper<KeyWordListNewEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().advertisementTestSysj();
        Map<String, String> params = RequestParams.getInstance().advertisementTestSysj(device_name, android_id);
        RequestObject<KeyWordListNewEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new KeyWordListNewEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the builder always receives the fixed value 9.
     */
    public static void keyWordListNew() {
        RequestHelper<KeyWordListNewEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().keyWordListNew();
        Map<String, String> params = RequestParams.getInstance().keyWordListNew(9);
        RequestObject<KeyWordListNewEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new KeyWordListNewEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the keyword as typed to the associate endpoint. associate201_2 is the variant that
     * also takes a type and a caller-chosen entity.
     */
    public static void associate(String keyword) {
        RequestHelper<AssociateEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().associate();
        Map<String, String> params = RequestParams.getInstance().associate(keyword);
        RequestObject<AssociateEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new AssociateEntity());
        helper.doService(requestObject);
    }

    /**
     * Marked deprecated. It sends the same URL and parameters as associate201_2 but always parses
     * into a new Associate201Entity instead of an entity the caller chooses.
     */
    @Deprecated
    public static void associate201(String keyword, String type) {
        RequestHelper<Associate201Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().associate201();
        Map<String, String> params = RequestParams.getInstance().associate201(keyword, type);
        RequestObject<Associate201Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new Associate201Entity());
        helper.doService(requestObject);
    }

    /**
     * Lets the caller pick the entity that receives the reply. Different callers can hit the same
     * associate201 endpoint with the same keyword and type and still tell their results apart by
     * entity class. The caller should pass a new entity per call, because the instance is the one
     * the reply is parsed into.
     */
    public static void associate201_2(String keyword, String type, BaseResponseEntity entity) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().associate201();
        Map<String, String> params = RequestParams.getInstance().associate201(keyword, type);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * Marked deprecated. It shares URL and parameters with hotGameList2, which parses into the
     * gameselect HotGameEntity instead of Associate201Entity.
     */
    @Deprecated
    public static void hotGameList() {
        RequestHelper<Associate201Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().hotGameList();
        Map<String, String> params = RequestParams.getInstance().hotGameList();
        RequestObject<Associate201Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new Associate201Entity());
        helper.doService(requestObject);
    }

    /**
     * Uses the HotGameEntity imported from the gameselect package, not the response-package class
     * of the same simple name that hotGame uses.
     */
    public static void hotGameList2() {
        RequestHelper<HotGameEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().hotGameList();
        Map<String, String> params = RequestParams.getInstance().hotGameList();
        RequestObject<HotGameEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new HotGameEntity());
        helper.doService(requestObject);
    }

    /**
     * Shared body for searchVideoNew and searchVideoHot. The ordering string and the entity
     * instance come from the wrapper. For example, searchVideoHot("x", 2) sends title "x",
     * ordering "flower" and page 2, and fills a new SearchVideoHotEntity.
     */
    private static final void searchVideo(BaseResponseEntity entity, String title, String ordering, int page_num) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchVideo();
        Map<String, String> params = RequestParams.getInstance().searchVideo(title, ordering, page_num);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * Orders by "time" and fills SearchVideoNewEntity. The title and page are passed through
     * untouched.
     */
    public static void searchVideoNew(String title, int page_num) {
        searchVideo(new SearchVideoNewEntity(), title, "time", page_num);
    }

    public static void searchVideoHot(String title, int page_num) {
        searchVideo(new SearchVideoHotEntity(), title, "flower", page_num);
    }

    /**
     * Keyword and page go through unchanged. No base is added to page_num here, so the caller's
     * counting convention is what the builder receives.
     */
    public static void searchPackage(String keyword, int page_num) {
        RequestHelper<SearchPackageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchPackage();
        Map<String, String> params = RequestParams.getInstance().searchPackage(keyword, page_num);
        RequestObject<SearchPackageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SearchPackageEntity());
        helper.doService(requestObject);
    }

    /**
     * Member search with the title and page passed straight on, parsed into SearchMemberEntity.
     * searchMember203 is the variant that also takes an ordering string.
     */
    public static void searchMember(String title, int page_num) {
        RequestHelper<SearchMemberEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchMember();
        Map<String, String> params = RequestParams.getInstance().searchMember(title, page_num);
        RequestObject<SearchMemberEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SearchMemberEntity());
        helper.doService(requestObject);
    }

    /**
     * Unlike searchVideoNew and searchVideoHot, the caller supplies the ordering string directly.
     * The reply always lands in SearchVideo203Entity, whatever ordering is passed.
     */
    public static void searchVideo203(String title, String ordering, int page_num) {
        RequestHelper<SearchVideo203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchVideo203();
        Map<String, String> params = RequestParams.getInstance().searchVideo203(title, ordering, page_num);
        RequestObject<SearchVideo203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SearchVideo203Entity());
        helper.doService(requestObject);
    }

    /**
     * Same three-argument shape as searchVideo203 (title, ordering, page_num), sent to the game
     * search endpoint and parsed into SearchGame203Entity.
     */
    public static void searchGame203(String title, String ordering, int page_num) {
        RequestHelper<SearchGame203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchGame203();
        Map<String, String> params = RequestParams.getInstance().searchGame203(title, ordering, page_num);
        RequestObject<SearchGame203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SearchGame203Entity());
        helper.doService(requestObject);
    }

    /**
     * Same three-argument shape as searchVideo203, sent to the member search endpoint and parsed
     * into SearchMember203Entity.
     */
    public static void searchMember203(String title, String ordering, int page_num) {
        RequestHelper<SearchMember203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchMember203();
        Map<String, String> params = RequestParams.getInstance().searchMember203(title, ordering, page_num);
        RequestObject<SearchMember203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SearchMember203Entity());
        helper.doService(requestObject);
    }

    /**
     * Same three-argument shape as searchVideo203, sent to the package search endpoint and parsed
     * into SearchPackage203Entity.
     */
    public static void searchPackage203(String title, String ordering, int page_num) {
        RequestHelper<SearchPackage203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchPackage203();
        Map<String, String> params = RequestParams.getInstance().searchPackage203(title, ordering, page_num);
        RequestObject<SearchPackage203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SearchPackage203Entity());
        helper.doService(requestObject);
    }


    /**
     * Uses the RequestParams.getMatchList1_2 builder, which getMatchList2 shares. For the same
     * page, the two list calls send identical parameters and differ only in URL and entity class.
     */
    public static void getMatchList1(int page_num) {
        RequestHelper<GetMatchList1Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getMatchList1();
        Map<String, String> params = RequestParams.getInstance().getMatchList1_2(page_num);
        RequestObject<GetMatchList1Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new GetMatchList1Entity());
        helper.doService(requestObject_a);
    }

    /**
     * Second match list. Its parameters come from the same getMatchList1_2 builder as
     * getMatchList1, and its reply fills GetMatchList2Entity.
     */
    public static void getMatchList2(int page_num) {
        RequestHelper<GetMatchList2Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getMatchList2();
        Map<String, String> params = RequestParams.getInstance().getMatchList1_2(page_num);
        RequestObject<GetMatchList2Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new GetMatchList2Entity());
        helper.doService(requestObject_a);
    }

    /**
     * Takes no page and passes an empty string to RequestParams.getMatchList3. The reply fills
     * GetMatchList3Entity.
     */
    public static void getMatchList3() {
        RequestHelper<GetMatchList3Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getMatchList2();
        Map<String, String> params = RequestParams.getInstance().getMatchList3("");
        RequestObject<GetMatchList3Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new GetMatchList3Entity());
        helper.doService(requestObject_a);
    }

    /**
     * Page-only match list against its own endpoint, parsed into GetMatchList201Entity.
     */
    public static void getMatchList201(int page) {
        RequestHelper<GetMatchList201Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getMatchList201();
        Map<String, String> params = RequestParams.getInstance().getMatchList201(page);
        RequestObject<GetMatchList201Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new GetMatchList201Entity());
        helper.doService(requestObject_a);
    }

    /**
     * match_id comes first and member_id second. Both are Strings, so swapped arguments compile
     * and go unnoticed.
     */
    public static void matchInfo(String match_id, String member_id) {
        RequestHelper<MatchInfoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().matchInfo();
        Map<String, String> params = RequestParams.getInstance().matchInfo(match_id, member_id);
        RequestObject<MatchInfoEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MatchInfoEntity());
        helper.doService(requestObject);
    }

    /**
     * Same argument order as matchInfo, match_id then member_id, sent to the join endpoint and
     * parsed into JoinMatchEntity.
     */
    public static void joinMatch(String match_id, String member_id) {
        RequestHelper<JoinMatchEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().joinMatch();
        Map<String, String> params = RequestParams.getInstance().joinMatch(match_id, member_id);
        RequestObject<JoinMatchEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new JoinMatchEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the match id and page to the match video list endpoint. matchVideoList201 adds a
     * member id between the two.
     */
    public static void matchVideoList(String match_id, int page) {
        RequestHelper<MatchVideoListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().matchVideoList();
        Map<String, String> params = RequestParams.getInstance().matchVideoList(match_id, page);
        RequestObject<MatchVideoListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MatchVideoListEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id, with no page, and fills MyMatchListEntity. myMatchList201 is the paged
     * variant.
     */
    public static void myMatchList(String member_id) {
        RequestHelper<MyMatchListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().myMatchList();
        Map<String, String> params = RequestParams.getInstance().myMatchList(member_id);
        RequestObject<MyMatchListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MyMatchListEntity());
        helper.doService(requestObject);
    }

    /**
     * Paged variant of myMatchList. The int Page is passed through unchanged after member_id.
     */
    public static void myMatchList201(String member_id, int Page) {
        RequestHelper<MyMatchList201Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().myMatchList201();
        Map<String, String> params = RequestParams.getInstance().myMatchList201(member_id, Page);
        RequestObject<MyMatchList201Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MyMatchList201Entity());
        helper.doService(requestObject);
    }

    /**
     * Sends match_id, member_id and page in that order, one argument more than matchVideoList, and
     * parses into MatchVideoList201Entity.
     */
    public static void matchVideoList201(String match_id, String member_id, int page) {
        RequestHelper<MatchVideoList201Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().matchVideoList201();
        Map<String, String> params = RequestParams.getInstance().matchVideoList201(match_id, member_id, page);
        RequestObject<MatchVideoList201Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MatchVideoList201Entity());
        helper.doService(requestObject);
    }

    /**
     * Sends no parameters at all. selectMatch203 and selectMatch take a type string instead.
     */
    public static void selectMatch201() {
        RequestHelper<SelectMatch201Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().selectMatch201();
        RequestObject<SelectMatch201Entity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new SelectMatch201Entity());
        helper.doService(requestObject);
    }

    /**
     * Sends the type string to the selectMatch203 endpoint and fills SelectMatch203Entity.
     */
    public static void selectMatch203(String type) {
        RequestHelper<SelectMatch203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().selectMatch203();
        Map<String, String> params = RequestParams.getInstance().selectMatch203(type);
        RequestObject<SelectMatch203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SelectMatch203Entity());
        helper.doService(requestObject);
    }

    /**
     * Same single type argument as selectMatch203, against the selectMatch endpoint with
     * SelectMatchEntity.
     */
    public static void selectMatch(String type) {
        RequestHelper<SelectMatchEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().selectMatch();
        Map<String, String> params = RequestParams.getInstance().selectMatch(type);
        RequestObject<SelectMatchEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SelectMatchEntity());
        helper.doService(requestObject);
    }

    /**
     * package_id comes before page_num. The id is sent as given, even when it is empty.
     */
    public static void packageList(String package_id, int page_num) {
        RequestHelper<PackageListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().packageList();
        Map<String, String> params = RequestParams.getInstance().packageList(package_id, page_num);
        RequestObject<PackageListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new PackageListEntity());
        helper.doService(requestObject);
    }

    /**
     * member_id first, package_id second. Both are Strings, so the order is not checked by the
     * compiler.
     */
    public static void packageInfo(String member_id, String package_id) {
        RequestHelper<PackageInfoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().packageInfo();
        Map<String, String> params = RequestParams.getInstance().packageInfo(member_id, package_id);
        RequestObject<PackageInfoEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new PackageInfoEntity());
        helper.doService(requestObject);
    }

    /**
     * Lists the member's packages page by page, with member_id first and page second.
     */
    public static void getMyPackageList(String member_id, int page) {
        RequestHelper<GetMyPackageListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getMyPackageList();
        Map<String, String> params = RequestParams.getInstance().getMyPackageList(member_id, page);
        RequestObject<GetMyPackageListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GetMyPackageListEntity());
        helper.doService(requestObject);
    }

    /**
     * Claims the package for the member, with member_id first and package_id second, the same
     * order as packageInfo.
     */
    public static void claimPackage(String member_id, String package_id) {
        RequestHelper<ClaimPackageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().claimPackage();
        Map<String, String> params = RequestParams.getInstance().claimPackage(member_id, package_id);
        RequestObject<ClaimPackageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new ClaimPackageEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes member_id, gameId and page_num in that order and parses into GamePackage203Entity.
     */
    public static void gamePackage203(String member_id, String gameId, int page_num) {
        RequestHelper<GamePackage203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().gamePackage203();
        Map<String, String> params = RequestParams.getInstance().gamePackage203(member_id, gameId, page_num);
        RequestObject<GamePackage203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GamePackage203Entity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page number, sent to the packageList203 endpoint.
     */
    public static void packageList203(String member_id, int page_num) {
        RequestHelper<PackageList203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().packageList203();
        Map<String, String> params = RequestParams.getInstance().packageList203(member_id, page_num);
        RequestObject<PackageList203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new PackageList203Entity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page number, sent to the myPackage203 endpoint and parsed into
     * MyPackage203Entity.
     */
    public static void myPackage203(String member_id, int page_num) {
        RequestHelper<MyPackage203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().myPackage203();
        Map<String, String> params = RequestParams.getInstance().myPackage203(member_id, page_num);
        RequestObject<MyPackage203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MyPackage203Entity());
        helper.doService(requestObject);
    }


    /**
     * Same argument order as packageInfo, member_id then package_id, against the 203 endpoint.
     */
    public static void packageInfo203(String member_id, String package_id) {
        RequestHelper<PackageInfo203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().packageInfo203();
        Map<String, String> params = RequestParams.getInstance().packageInfo203(member_id, package_id);
        RequestObject<PackageInfo203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new PackageInfo203Entity());
        helper.doService(requestObject);
    }

    /**
     * Adds the fixed "a_lpds" string alongside member_id when building the parameters.
     */
    public static void msgRequestNew(String member_id) {
        RequestHelper<MsgRequestNewEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().msgRequestNew();
        Map<String, String> params = RequestParams.getInstance().msgRequestNew(member_id, "a_lpds");
        RequestObject<MsgRequestNewEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new MsgRequestNewEntity());
        helper.doService(requestObject);
    }

    /**
     * register_id is sent with the same fixed "a_lpds" string that msgRequestNew uses.
     */
    public static void bindPhone(String register_id) {
        RequestHelper<BindPhoneEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().bindPhone();
        Map<String, String> params = RequestParams.getInstance().bindPhone(register_id, "a_lpds");
        RequestObject<BindPhoneEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new BindPhoneEntity());
        helper.doService(requestObject);
    }

    /**
     * isquick is a String, not a boolean, so callers must pass whatever text the builder expects.
     * mobile is not validated here.
     */
    public static void verifyCodeNew(String mobile, String isquick) {
        RequestHelper<VerifyCodeNewEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().verifyCodeNew();
        Map<String, String> params = RequestParams.getInstance().verifyCodeNew(mobile, isquick);
        RequestObject<VerifyCodeNewEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new VerifyCodeNewEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Takes no input; the parameter map comes from getTimeParmes.
     */
    public static void getServerTime() {
        RequestHelper<ServerTimeEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getServerTime();
        Map<String, String> params = RequestParams.getInstance().getTimeParmes();
        RequestObject<ServerTimeEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new ServerTimeEntity());
        helper.doService(requestObject_a);
    }

    /**
     * The boolean isshow goes to RequestParams.login2 together with the code. Unlike the other
     * login methods, no fields are added to the map afterwards.
     */
    public static void login2(String code, boolean isshow) {
        RequestHelper<LoginEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().login();
        Map<String, String> params = RequestParams.getInstance().login2(code, isshow);
        RequestObject<LoginEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new LoginEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Plainest login. Only the code reaches the builder, and no referral, version or location
     * fields are added.
     */
    public static void login(String code) {
        RequestHelper<LoginEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().login();
        Map<String, String> params = RequestParams.getInstance().login(code);
        RequestObject<LoginEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new LoginEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Builds the same code-only map as login(code), then may add referral fields and always adds a
     * fixed version string before sending.
     */
    public static void login(String code, String member_id, String sid) {
        RequestHelper<LoginEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().login();
        Map<String, String> params = RequestParams.getInstance().login(code);
        // Both member_id and sid must pass the StringUtil.isNull check before either is added.
        // With only one present, neither rec nor sid is sent; for example, ("c", "42", null) sends
        // neither.
        if (!StringUtil.isNull(member_id) && !StringUtil.isNull(sid)) {//邀请码
            params.put("rec", member_id);
            params.put("sid", sid);
        }
        // Written after RequestParams.login has run, so this fixed version string replaces any
        // current_version value that builder may have put in the map.
        params.put("current_version", "3.6.9.5");
        RequestObject<LoginEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new LoginEntity());
        helper.doService(requestObject_a);
    }

    /**
     * 上传邀请码
     *
     * @param inviteCode
     */
    public static void upLoadInviteCode(final String inviteCode, final String sid) {
        // Sends inviteCode and sid through getInviet_codeParams and parses the reply into
        // Invite_codeEntity.
        RequestHelper<Invite_codeEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getInviteCodeUrl();
        Map<String, String> params = RequestParams.getInstance().getInviet_codeParams(inviteCode, sid);
        RequestObject<Invite_codeEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new Invite_codeEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the share-link map comes entirely from RequestParams.getShareLinkMap.
     */
    public static void getShareLink() {
        RequestHelper<ShareLinkEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getShareLinkUrl();
        Map<String, String> params = RequestParams.getInstance().getShareLinkMap();
        RequestObject<ShareLinkEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new ShareLinkEntity());
        helper.doService(requestObject);
    }

    /**
     * isForShare is an int handed to the builder unconverted; which values mean what is decided
     * there.
     */
    public static void getShareLinkCallBack(int isForShare) {
        RequestHelper<ShareLinkCallBackEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getShareLinkCallBackUrl();
        Map<String, String> params = RequestParams.getInstance().getShareLinkCallBackMap(isForShare);
        RequestObject<ShareLinkCallBackEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new ShareLinkCallBackEntity());
        helper.doService(requestObject);
    }

    /**
     * The richest login. It passes the profile fields to the builder, adds location and a fixed
     * version, and may replace the referral fields with values stored in preferences.
     */
    public static void login(String code, String member_id, String sid, String nickname, String imgUrl, String sex, String city, String province) {
        RequestHelper<LoginEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().login();
        // The builder receives code, a fixed "1", member_id, sid, nickname, imgUrl, sex and the
        // fixed "a_lpds", in that order.
        Map<String, String> params = RequestParams.getInstance().login(code, "1", member_id, sid, nickname, imgUrl, sex, "a_lpds");
        // city and province are put after the builder runs, so they overwrite any value it set
        // under those keys. A null city is put as null.
        params.put("city", city);
        params.put("province", province);
        params.put("current_version", "3.6.9.5");
        // When both the stored user id and the stored sid pass the StringUtil.isNull check, they
        // are written under rec and sid. If the builder had already put those keys from the
        // member_id and sid arguments, the stored values win.
        if (!StringUtil.isNull(PreferencesHepler.getInstance().getUserID())
                && !StringUtil.isNull(PreferencesHepler.getInstance().getUpSID())) {//app初始化的结果
            String[] recInfo = {PreferencesHepler.getInstance().getUserID(), PreferencesHepler.getInstance().getUpSID()};
            params.put("rec", recInfo[0]);
            params.put("sid", recInfo[1]);
        }
        // Unlike the other three login methods, this one builds its RequestObject with 2 as the
        // first argument rather than 1.
        RequestObject<LoginEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new LoginEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Sends game_id and keyword in that order and fills DetailNewEntity.
     */
    public static void detailNew(String game_id, String keyword) {
        RequestHelper<DetailNewEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().detailNew();
        Map<String, String> params = RequestParams.getInstance().detailNew(game_id, keyword);
        RequestObject<DetailNewEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new DetailNewEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends surveyData itself as the request map, with Object values rather than Strings. No
     * RequestParams builder is involved, so the caller alone decides every field sent.
     */
    public static void finishMemberInfo(String member_id, Map<String, Object> surveyData) {
        RequestHelper<FinishMemberInfoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().finishMemberInfo();
        RequestObject<FinishMemberInfoEntity> requestObject = new RequestObject<>(2, url, surveyData, null);
        requestObject.setEntity(new FinishMemberInfoEntity());
        helper.doService(requestObject);
    }

    /**
     * Three methods build this same request, with two ids and executor type 1. This one dispatches
     * through doService, the two-id userProfilePersonalInformationAsync through doExecutor, and
     * the one-id overload returns the entity from postEntity.
     */
    public static void userProfilePersonalInformation(String member_id, String member_id_for) {
        RequestHelper<UserProfilePersonalInformationEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfilePersonalInformation();
        Map<String, String> params = RequestParams.getInstance().UserProfilePersonalInformation(member_id, member_id_for);
        RequestObject<UserProfilePersonalInformationEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setExecutorType(1);
        requestObject.setEntity(new UserProfilePersonalInformationEntity());
        helper.doService(requestObject);
    }

    /**
     * Identical request to userProfilePersonalInformation with the same ids and executor type;
     * only the dispatch differs, going through doExecutor.
     */
    public static void userProfilePersonalInformationAsync(String member_id, String member_id_for) {
        RequestHelper<UserProfilePersonalInformationEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfilePersonalInformation();
        Map<String, String> params = RequestParams.getInstance().UserProfilePersonalInformation(member_id, member_id_for);
        RequestObject<UserProfilePersonalInformationEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setExecutorType(1);
        requestObject.setEntity(new UserProfilePersonalInformationEntity());
        helper.doExecutor(requestObject);
    }

    /**
     * Passes member_id as both ids, so it asks about that member's own profile; for example, "42"
     * is sent as both member_id and member_id_for. The parsed entity is returned from postEntity.
     */
    public static UserProfilePersonalInformationEntity userProfilePersonalInformationAsync(String member_id) {
        RequestHelper<UserProfilePersonalInformationEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfilePersonalInformation();
        Map<String, String> params = RequestParams.getInstance().UserProfilePersonalInformation(member_id, member_id);
        RequestObject<UserProfilePersonalInformationEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setExecutorType(1);
        requestObject.setEntity(new UserProfilePersonalInformationEntity());
        return helper.postEntity(requestObject);
    }

    /**
     * Takes no input and sends a null parameter map.
     */
    public static void userProfileTypeList() {
        RequestHelper<UserProfileTypeListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfileTypeList();
        RequestObject<UserProfileTypeListEntity> requestObject = new RequestObject<>(2, url, null, null);
        requestObject.setEntity(new UserProfileTypeListEntity());
        helper.doService(requestObject);
    }

    /**
     * Validates before building anything. A null member, or one whose id StringUtil.isNull
     * rejects, throws NullPointerException, so no request is built for a member without an id.
     */
    public static void userProfileFinishMemberInfo(Member member) {
        if (member != null) {
            if (StringUtil.isNull(member.getId()))
                throw new NullPointerException("member object must have id");
        } else {
            // The null-member branch throws the same message as the missing-id branch, so the
            // exception text does not tell the two cases apart.
            throw new NullPointerException("member object must have id");
        }
        RequestHelper<UserProfileFinishMemberInfoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfileFinishMemberInfo();
        // Ten Member fields are read in a fixed order that must match the builder's parameter
        // order. Apart from the id, none of them is checked, so nulls reach the builder as they
        // are.
        Map<String, String> params = RequestParams.getInstance().UserProfileFinishMemberInfo(member.getId(), member.getNickname(), member.getSignature(), member.getDisplay(), member.getLike_grouptype(), member.getSex(), member.getQq(), member.getEmail(), member.getAddress(), member.getMobile());
        RequestObject<UserProfileFinishMemberInfoEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new UserProfileFinishMemberInfoEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the nickname to be checked against existing ones and fills NickNameIsRepeat. The text
     * is not trimmed here.
     */
    public static void nickNameIsRepeat(String nickname) {
        RequestHelper<NickNameIsRepeat> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().nickNameIsRepeat();
        Map<String, String> params = RequestParams.getInstance().nickNameIsRepeat(nickname);
        RequestObject<NickNameIsRepeat> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new NickNameIsRepeat());
        helper.doService(requestObject);
    }

    /**
     * Attaches the file under the key "avater". That string is the form field name sent, so
     * respelling it changes the request.
     */
    public static void userProfileUploadAvatar(String member_id, File avater) {
        RequestHelper<UserProfileUploadAvatarEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfileUploadAvatar();
        Map<String, String> params = RequestParams.getInstance().UserProfileUploadAvatar(member_id);
        Map<String, File> files = new HashMap<>();
        files.put("avater", avater);
        // The value 3 appears only in the three methods here that pass a file map: this one,
        // userProfileUploadCover and uploadAvatar.
        RequestObject<UserProfileUploadAvatarEntity> requestObject = new RequestObject<>(3, url, params, files);
        requestObject.setEntity(new UserProfileUploadAvatarEntity());
        helper.doService(requestObject);
    }

    /**
     * Same shape as userProfileUploadAvatar, but the file goes under "cover" to the cover
     * endpoint.
     */
    public static void userProfileUploadCover(String member_id, File cover) {
        RequestHelper<UserProfileUploadCoverEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfileUploadCover();
        Map<String, String> params = RequestParams.getInstance().UserProfileUploadCover(member_id);
        Map<String, File> files = new HashMap<>();
        files.put("cover", cover);
        RequestObject<UserProfileUploadCoverEntity> requestObject = new RequestObject<>(3, url, params, files);
        requestObject.setEntity(new UserProfileUploadCoverEntity());
        helper.doService(requestObject);
    }

    /**
     * Same shape as userProfileUploadAvatar, but the file goes under "head" to the uploadAvatar
     * endpoint, and the builder is RequestParams.uploadAvatar.
     */
    public static void uploadAvatar(String member_id, File photo) {
        RequestHelper<UploadAvatarEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().uploadAvatar();
        Map<String, String> params = RequestParams.getInstance().uploadAvatar(member_id);
        Map<String, File> files = new HashMap<>();
        files.put("head", photo);
        RequestObject<UploadAvatarEntity> requestObject = new RequestObject<>(3, url, params, files);
        requestObject.setEntity(new UploadAvatarEntity());
        helper.doService(requestObject);
    }

    /**
     * 关注用户
     *
     * @param attention_id
     */
    public static void memberAttention(String member_id, String attention_id) {
        // member_id first, attention_id second. memberAttention201 takes the same pair for its own
        // endpoint.
        RequestHelper<MemberAttentionEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().memberAttention();
        Map<String, String> params = RequestParams.getInstance().memberAttention(member_id, attention_id);
        RequestObject<MemberAttentionEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new MemberAttentionEntity());
        helper.doService(requestObject);
    }

    /**
     * Same two ids as memberAttention, sent to the 201 endpoint and parsed into
     * MemberAttention201Entity.
     */
    public static void memberAttention201(String member_id, String attention_id) {
        RequestHelper<MemberAttention201Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().memberAttention201();
        Map<String, String> params = RequestParams.getInstance().memberAttention201(member_id, attention_id);
        RequestObject<MemberAttention201Entity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new MemberAttention201Entity());
        helper.doService(requestObject);
    }


    /**
     * Member id then page, sent to the personalAttention endpoint.
     */
    public static void personalAttention(String member_id, int page) {
        RequestHelper<PersonalAttentionEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().personalAttention();
        Map<String, String> params = RequestParams.getInstance().personalAttention(member_id, page);
        RequestObject<PersonalAttentionEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new PersonalAttentionEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Same arguments as personalAttention, but against the fans endpoint, and built with 2 rather
     * than 1 as the first RequestObject argument.
     */
    public static void personalFans(String member_id, int page) {
        RequestHelper<PersonalFansEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().personalFans();
        Map<String, String> params = RequestParams.getInstance().personalFans(member_id, page);
        RequestObject<PersonalFansEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new PersonalFansEntity());
        helper.doService(requestObject_a);
    }

    /**
     * page_num comes before member_id here, the reverse of most member list calls in this class.
     */
    public static void authorVideoList(int page_num, String member_id) {
        RequestHelper<AuthorVideoListEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().authorVideoList();
        Map<String, String> params = RequestParams.getInstance().authorVideoList(page_num, member_id);
        RequestObject<AuthorVideoListEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new AuthorVideoListEntity());
        helper.doService(requestObject_a);
    }

    /**
     * The public signature takes member_id then page, but the builder is called with page first.
     * The reorder happens on this line, so a change to either signature must keep this call in
     * step.
     */
    public static void videoCloudList(String member_id, int page) {
        RequestHelper<VideoCloudListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoCloudList();
        Map<String, String> params = RequestParams.getInstance().videoCloudList(page, member_id);
        RequestObject<VideoCloudListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoCloudListEntity());
        helper.doService(requestObject);
    }

    /**
     * Mirror of deletevideoCloudList: the same two arguments, with its own URL, builder and
     * entity.
     */
    public static void cancelDeletevideoCloudList(String member_id, String video_id) {
        RequestHelper<VideoCloudDeleteCancelEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().cancelDeletevideoCloudList();
        Map<String, String> params = RequestParams.getInstance().cancelDeletevideoCloudList(member_id, video_id);
        RequestObject<VideoCloudDeleteCancelEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new VideoCloudDeleteCancelEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends member_id and video_id in that order to the cloud delete endpoint.
     */
    public static void deletevideoCloudList(String member_id, String video_id) {
        RequestHelper<VideoCloudDeleteEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().deletevideoCloudList();
        Map<String, String> params = RequestParams.getInstance().deletevideoCloudList(member_id, video_id);
        RequestObject<VideoCloudDeleteEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new VideoCloudDeleteEntity());
        helper.doService(requestObject);
    }

    /**
     * Convenience overload that supplies a new AuthorVideoList2Entity to the three-argument form.
     */
    public static void authorVideoList2(String member_id, int type) {
        authorVideoList2(new AuthorVideoList2Entity(), member_id, type);
    }

    /**
     * Public overload that lets the caller choose the entity receiving the reply, so different
     * callers can share this endpoint and still be told apart by entity class.
     */
    public static void authorVideoList2(BaseResponseEntity authorVideoList2Entity, String member_id, int type) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().authorVideoList2();
        Map<String, String> params = RequestParams.getInstance().authorVideoList2(member_id, type);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(authorVideoList2Entity);
        helper.doService(requestObject);
    }

    /**
     * Sends member_id, page and view in that order and fills MemberReviewListEntity.
     */
    public static void memberReviewList(String member_id, int page, String view) {
        RequestHelper<MemberReviewListEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().memberReviewList();
        Map<String, String> params = RequestParams.getInstance().memberReviewList(member_id, page, view);
        RequestObject<MemberReviewListEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new MemberReviewListEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Sends to the memberReview endpoint with member_id, page and to_member_id, and parses into
     * MemberReviewEntity.
     */
    public static void memberReview(String member_id, int page, String to_member_id) {
        RequestHelper<MemberReviewEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().memberReview();
        Map<String, String> params = RequestParams.getInstance().memberReviewList(member_id, page, to_member_id);
        RequestObject<MemberReviewEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new MemberReviewEntity());
        helper.doService(requestObject_a);
    }

    /**
     * review_id first, member_id second, against the reviewLike endpoint.
     */
    public static void reviewLike(String review_id, String member_id) {
        RequestHelper<ReviewLikeEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().reviewLike();
        Map<String, String> params = RequestParams.getInstance().reviewLike(review_id, member_id);
        RequestObject<ReviewLikeEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new ReviewLikeEntity());
        helper.doService(requestObject);
    }

    /**
     * Posts to the same reviewLike URL, but with the reviewLike2 builder and ReviewLike2Entity, so
     * its replies are separated from reviewLike's by entity class.
     */
    public static void reviewLike2(String review_id, String member_id) {
        RequestHelper<ReviewLike2Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().reviewLike();
        Map<String, String> params = RequestParams.getInstance().reviewLike2(review_id, member_id);
        RequestObject<ReviewLike2Entity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new ReviewLike2Entity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page, sent to the group list endpoint for that member.
     */
    public static void myGroupList(String member_id, int page) {
        RequestHelper<MyGroupListEntity> helper = new RequestHelper<MyGroupListEntity>();
        String url_a = RequestUrl.getInstance().myGroupList();
        Map<String, String> params = RequestParams.getInstance().myGroupList(member_id, page);
        RequestObject<MyGroupListEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new MyGroupListEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Sends the caller's id, the viewed member's id, a type and a page, in that order.
     */
    public static void userProfileTimelineLists(String member_id, String member_id_for, int type, int page) {
        RequestHelper<UserProfileTimelineListsEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfileTimelineLists();
        Map<String, String> params = RequestParams.getInstance().userProfileTimelineLists(member_id, member_id_for, type, page);
        RequestObject<UserProfileTimelineListsEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new UserProfileTimelineListsEntity());
        helper.doService(requestObject);
    }

    /**
     * Same URL and parameters as userProfileTimelineLists; only the entity class differs, which
     * separates the two results.
     */
    public static void userProfileTimelineLists2(String member_id, String member_id_for, int type, int page) {
        RequestHelper<UserProfileTimelineLists2Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().userProfileTimelineLists();
        Map<String, String> params = RequestParams.getInstance().userProfileTimelineLists(member_id, member_id_for, type, page);
        RequestObject<UserProfileTimelineLists2Entity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new UserProfileTimelineLists2Entity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page number, parsed into MemberDynamicListEntity.
     */
    public static void memberDynamicList(String member_id, int page_num) {
        RequestHelper<MemberDynamicListEntity> helper = new RequestHelper<MemberDynamicListEntity>();
        String url = RequestUrl.getInstance().memberDynamicList();
        Map<String, String> params = RequestParams.getInstance().memberDynamicList(member_id, page_num);
        RequestObject<MemberDynamicListEntity> requestObject = new RequestObject<MemberDynamicListEntity>(1, url, params, null);
        requestObject.setEntity(new MemberDynamicListEntity());
        helper.doService(requestObject);
    }

    /**
     * Returns the entity from postEntity for a key-based lookup. videoDisplayVideoUrl hits the
     * same endpoint with a URL instead of a key.
     */
    public static VideoDisplayVideoEntity videoDisplayVideoQnKey(String key) {
        RequestHelper<VideoDisplayVideoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoDisplayVideo();
        Map<String, String> params = RequestParams.getInstance().videoDisplayVideoQnKey(key);
        RequestObject<VideoDisplayVideoEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoDisplayVideoEntity());
        return helper.postEntity(requestObject);
    }

    /**
     * The parameter is named url, and a local variable of that name would clash with it, which
     * Java rejects; so the endpoint is held in url_a.
     */
    public static VideoDisplayVideoEntity videoDisplayVideoUrl(String url) {
        RequestHelper<VideoDisplayVideoEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().videoDisplayVideo();
        Map<String, String> params = RequestParams.getInstance().videoDisplayVideoUrl(url);
        RequestObject<VideoDisplayVideoEntity> requestObject = new RequestObject<>(1, url_a, params, null);
        requestObject.setEntity(new VideoDisplayVideoEntity());
        return helper.postEntity(requestObject);
    }

    /**
     * type comes first and member_id second, the reverse of most calls here that take an id.
     */
    public static void rankingMyRanking(String type, String member_id) {
        RequestHelper<RankingMyRankingEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().rankingMyRanking();
        Map<String, String> params = RequestParams.getInstance().rankingMyRanking(type, member_id);
        RequestObject<RankingMyRankingEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new RankingMyRankingEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends member_id then page_num through the taskListNew builder and fills TaskListNewEntity.
     */
    public static void taskListNew(String member_id, int page_num) {
        RequestHelper<TaskListNewEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().taskList201();
        Map<String, String> params = RequestParams.getInstance().taskListNew(member_id, page_num);
        RequestObject<TaskListNewEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new TaskListNewEntity());
        helper.doService(requestObject_a);
    }

    /**
     * The builder is called with page_num first and member_id second, the reverse of this method's
     * own signature.
     */
    public static void taskList115(String member_id, int page_num) {
        RequestHelper<TaskList115Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().taskList115();
        Map<String, String> params = RequestParams.getInstance().taskList115(page_num, member_id);
        RequestObject<TaskList115Entity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new TaskList115Entity());
        helper.doService(requestObject);
    }

    /**
     * Same reordering as taskList115: page_num goes to the builder first, though the method takes
     * member_id first.
     */
    public static void taskList201(String member_id, int page_num) {
        RequestHelper<TaskList201Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().taskList201();
        Map<String, String> params = RequestParams.getInstance().taskList201(page_num, member_id);
        RequestObject<TaskList201Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new TaskList201Entity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id, with no page, and fills TaskList203Entity.
     */
    public static void taskList203(String member_id) {
        RequestHelper<TaskList203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().taskList203();
        Map<String, String> params = RequestParams.getInstance().taskList203(member_id);
        RequestObject<TaskList203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new TaskList203Entity());
        helper.doService(requestObject);
    }

    /**
     * Keyword then page, sent to the task search endpoint.
     */
    public static void searchTask(String keyword, int page) {
        RequestHelper<SearchTaskEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().searchTask();
        Map<String, String> params = RequestParams.getInstance().searchTask(keyword, page);
        RequestObject<SearchTaskEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new SearchTaskEntity());
        helper.doService(requestObject);
    }

    /**
     * task_id comes first here, while acceptTask201 takes member_id first. Both are Strings, so
     * mixing up the two call styles compiles.
     */
    public static void acceptTask(String task_id, String member_id) {
        RequestHelper<AcceptTaskEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().acceptTask();
        Map<String, String> params = RequestParams.getInstance().acceptTask(task_id, member_id);
        RequestObject<AcceptTaskEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new AcceptTaskEntity());
        helper.doService(requestObject_a);
    }

    /**
     * member_id first, task_id second, the opposite order to acceptTask.
     */
    public static void acceptTask201(String member_id, String task_id) {
        RequestHelper<AcceptTask201Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().acceptTask201();
        Map<String, String> params = RequestParams.getInstance().acceptTask201(member_id, task_id);
        RequestObject<AcceptTask201Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new AcceptTask201Entity());
        helper.doService(requestObject_a);
    }

    /**
     * member_id first, task_id second, sent to the getExp endpoint.
     */
    public static void getExp(String member_id, String task_id) {
        RequestHelper<GetExpEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().getExp();
        Map<String, String> params = RequestParams.getInstance().getExp(member_id, task_id);
        RequestObject<GetExpEntity> requestObject_a = new RequestObject<>(2, url_a, params, null);
        requestObject_a.setEntity(new GetExpEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Reads the installed version code from the Application on each call and sends it with the
     * fixed "a_lpds" string. The caller supplies the entity that receives the reply.
     */
    public static void updateVersion(BaseResponseEntity updateVersionEntity) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().updateVersion();
        int currenCode = VersionUtils.getCurrentVersionCode(AppManager.getInstance().getApplication());
        Map<String, String> params = RequestParams.getInstance().updateVersion(currenCode, "a_lpds");
        // The only RequestObject in this class built with a fifth argument, false. Every version
        // check goes through this line.
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null, false);
        requestObject.setEntity(updateVersionEntity);
        helper.doService(requestObject);
    }

    /**
     * The three no-argument wrappers here send the same request and differ only in the entity
     * class passed: UpdateVersionEntity, UpdateVersionAboutEntity or UpdateVersionSettingEntity.
     * That class is what separates the replies.
     */
    public static void updateVersion() {
        updateVersion(new UpdateVersionEntity());
    }

    /**
     * Version check whose reply fills UpdateVersionAboutEntity.
     */
    public static void updateVersionAbout() {
        updateVersion(new UpdateVersionAboutEntity());
    }

    /**
     * Version check whose reply fills UpdateVersionSettingEntity.
     */
    public static void updateVersionSetting() {
        updateVersion(new UpdateVersionSettingEntity());
    }

    /**
     * 注册极光推送push_id
     */
    public static void saveJiguangPushId(String pushId, String memberId) {
        // The reply goes into a plain BaseResponseEntity rather than a dedicated subclass. pushId
        // comes first and memberId second.
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().savePushIdUrl();
        Map<String, String> params = RequestParams.getInstance().savePushId(pushId, memberId);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new BaseResponseEntity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page, against the collectVideoList endpoint.
     */
    public static void collectVideoList(String member_id, int page) {
        RequestHelper<CollectVideoListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().collectVideoList();
        Map<String, String> params = RequestParams.getInstance().collectVideoList(member_id, page);
        RequestObject<CollectVideoListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new CollectVideoListEntity());
        helper.doService(requestObject);
    }

    /**
     * Parses into MemberCollectVideoList2Entity, although the method name carries no 2.
     */
    public static void memberCollectVideoList(String member_id, int page) {
        RequestHelper<MemberCollectVideoList2Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().memberCollectVideoList();
        Map<String, String> params = RequestParams.getInstance().memberCollectVideoList(member_id, page);
        RequestObject<MemberCollectVideoList2Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MemberCollectVideoList2Entity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page for collected pictures, parsed into MemberCollectPicListEntity.
     */
    public static void memberCollectPicList(String member_id, int page) {
        RequestHelper<MemberCollectPicListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().memberCollectPicList();
        Map<String, String> params = RequestParams.getInstance().memberCollectPicList(member_id, page);
        RequestObject<MemberCollectPicListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MemberCollectPicListEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the ids with contents as the empty string. memberCancelCollectImage does the reverse,
     * so the other field always carries "".
     */
    public static void memberCancelCollectVideo(String type, String ids) {
        memberCancelCollect(new MemberCancelCollectVideoEntity(), type, ids, "");
    }

    /**
     * Sends the contents with ids as the empty string, the reverse of memberCancelCollectVideo.
     */
    public static void memberCancelCollectImage(String type, String contents) {
        memberCancelCollect(new MemberCancelCollectImageEntity(), type, "", contents);
    }

    /**
     * Shared body for the two cancel-collect wrappers. The entity instance is what separates a
     * video reply from an image reply.
     */
    private static final void memberCancelCollect(BaseResponseEntity responseEntity, String type, String ids, String contents) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().memberCancelCollect();
        Map<String, String> params = RequestParams.getInstance().memberCancelCollect(type, ids, contents);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(responseEntity);
        helper.doService(requestObject);
    }

    /**
     * The response-package HotGameEntity is written with its full name, because the simple name
     * HotGameEntity already refers to the gameselect class imported at the top of the file.
     */
    public static void hotGame() {
        RequestHelper<com.bradatia.data.model.response.HotGameEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().hotGame();
        RequestObject<com.bradatia.data.model.response.HotGameEntity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new com.bradatia.data.model.response.HotGameEntity());
        helper.doService(requestObject);
    }

    /**
     * page, tab and search go through unchanged. An empty search string is sent as given.
     */
    public static void gameList(int page, String tab, String search) {
        RequestHelper<GameListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().gameList();
        Map<String, String> params = RequestParams.getInstance().gameList(page, tab, search);
        RequestObject<GameListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GameListEntity());
        helper.doService(requestObject);
    }

    /**
     * 游戏分类类型
     */
    public static void groupType() {
        // Takes no input and sends a null parameter map. groupType2 does the same against its own
        // endpoint.
        RequestHelper<GroupTypeEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupType();
        RequestObject<GroupTypeEntity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new GroupTypeEntity());
        helper.doService(requestObject);
    }

    /**
     * Same empty request as groupType, but with its own URL and GroupType2Entity.
     */
    public static void groupType2() {
        RequestHelper<GroupType2Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupType2();
        RequestObject<GroupType2Entity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new GroupType2Entity());
        helper.doService(requestObject);
    }

    /**
     * page comes first here, then member_id and type.
     */
    public static void groupList(int page, String member_id, String type) {
        RequestHelper<GroupListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupList();
        Map<String, String> params = RequestParams.getInstance().groupList(page, member_id, type);
        RequestObject<GroupListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupListEntity());
        helper.doService(requestObject);
    }

    /**
     * Same argument order as groupList, against the groupList2 endpoint and GroupList2Entity.
     */
    public static void groupList2(int page, String member_id, String type) {
        RequestHelper<GroupList2Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupList2();
        Map<String, String> params = RequestParams.getInstance().groupList2(page, member_id, type);
        RequestObject<GroupList2Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupList2Entity());
        helper.doService(requestObject);
    }

    /**
     * Sends group_id, member_id and identify in that order. All three are Strings, so the order is
     * not checked by the compiler.
     */
    public static void groupDetail(String group_id, String member_id, String identify) {
        RequestHelper<GroupDetailEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupDetail();
        Map<String, String> params = RequestParams.getInstance().groupDetail(group_id, member_id, identify);
        RequestObject<GroupDetailEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupDetailEntity());
        helper.doService(requestObject);
    }

    /**
     * group_id first, member_id second, the order shared by the other group calls here.
     */
    public static void groupInfo(String group_id, String member_id) {
        RequestHelper<GroupInfoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupInfo();
        Map<String, String> params = RequestParams.getInstance().groupInfo(group_id, member_id);
        RequestObject<GroupInfoEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupInfoEntity());
        helper.doService(requestObject);
    }

    /**
     * The five list calls from here to groupMemberList all take group_id, member_id and page in
     * that order, and differ only in endpoint and entity class.
     */
    public static void groupVideoList(String group_id, String member_id, int page) {
        RequestHelper<GroupVideoListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupVideoList();
        Map<String, String> params = RequestParams.getInstance().groupVideoList(group_id, member_id, page);
        RequestObject<GroupVideoListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupVideoListEntity());
        helper.doService(requestObject);
    }

    public static void groupDataList(String group_id, String member_id, int page) {
        RequestHelper<GroupDataListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupDataList();
        Map<String, String> params = RequestParams.getInstance().groupDataList(group_id, member_id, page);
        RequestObject<GroupDataListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupDataListEntity());
        helper.doService(requestObject);
    }

    public static void groupHotDataList(String group_id, String member_id, int page) {
        RequestHelper<GroupHotDataListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupHotDataList();
        Map<String, String> params = RequestParams.getInstance().groupHotDataList(group_id, member_id, page);
        RequestObject<GroupHotDataListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupHotDataListEntity());
        helper.doService(requestObject);
    }

    public static void groupGamerList(String group_id, String member_id, int page) {
        RequestHelper<GroupGamerListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupGamerList();
        Map<String, String> params = RequestParams.getInstance().groupGamerList(group_id, member_id, page);
        RequestObject<GroupGamerListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupGamerListEntity());
        helper.doService(requestObject);
    }

    public static void groupMemberList(String group_id, String member_id, int page) {
        RequestHelper<GroupMemberListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupMemberList();
        Map<String, String> params = RequestParams.getInstance().groupMemberList(group_id, member_id, page);
        RequestObject<GroupMemberListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupMemberListEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends group_id then member_id to the groupAttention endpoint.
     */
    public static void groupAttention(String group_id, String member_id) {
        RequestHelper<GroupAttentionEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupAttention();
        Map<String, String> params = RequestParams.getInstance().groupAttention(group_id, member_id);
        RequestObject<GroupAttentionEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupAttentionEntity());
        helper.doService(requestObject);
    }

    /**
     * Same two ids as groupAttention, against the groupAttentionGroup endpoint.
     */
    public static void groupAttentionGroup(String group_id, String member_id) {
        RequestHelper<GroupAttentionGroupEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().groupAttentionGroup();
        Map<String, String> params = RequestParams.getInstance().groupAttentionGroup(group_id, member_id);
        RequestObject<GroupAttentionGroupEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new GroupAttentionGroupEntity());
        helper.doService(requestObject);
    }

    /**
     * Passes type "click"; squareListNew passes "time". Each supplies its own entity class.
     */
    public static void squareListHot(String member_id, int page) {
        squareList(new SquareListHotEntity(), member_id, "click", page);
    }

    /**
     * Square list with type "time", parsed into SquareListNewEntity.
     */
    public static void squareListNew(String member_id, int page) {
        squareList(new SquareListNewEntity(), member_id, "time", page);
    }

    /**
     * Shared body for the two square lists. For example, squareListNew("42", 1) sends member "42",
     * type "time" and page 1, and fills a new SquareListNewEntity.
     */
    private static final void squareList(BaseResponseEntity entity, String member_id, String type,
                                         int page) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().squareList();
        Map<String, String> params = RequestParams.getInstance().squareList(member_id, type, page);
        RequestObject<BaseResponseEntity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(entity);
        helper.doService(requestObject_a);
    }

    /**
     * video_id comes first and member_id second, the order all four video flower and collect calls
     * use.
     */
    public static void videoFlower(String video_id, String member_id) {
        RequestHelper<VideoFlowerEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoFlower();
        Map<String, String> params = RequestParams.getInstance().videoFlower(video_id, member_id);
        RequestObject<VideoFlowerEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoFlowerEntity());
        helper.doService(requestObject);
    }

    /**
     * Same arguments as videoFlower, against the cancel endpoint.
     */
    public static void videoCancelFlower(String video_id, String member_id) {
        RequestHelper<VideoCancelFlowerEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoCancelFlower();
        Map<String, String> params = RequestParams.getInstance().videoCancelFlower(video_id, member_id);
        RequestObject<VideoCancelFlowerEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoCancelFlowerEntity());
        helper.doService(requestObject);
    }

    /**
     * Same video_id and member_id order as videoFlower, against the collect endpoint.
     */
    public static void videoCollect(String video_id, String member_id) {
        RequestHelper<VideoCollectEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoCollect();
        Map<String, String> params = RequestParams.getInstance().videoCollect(video_id, member_id);
        RequestObject<VideoCollectEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoCollectEntity());
        helper.doService(requestObject);
    }

    /**
     * Same arguments as videoCollect, against the cancel endpoint.
     */
    public static void videoCancelCollect(String video_id, String member_id) {
        RequestHelper<VideoCancelCollectEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoCancelCollect();
        Map<String, String> params = RequestParams.getInstance().videoCancelCollect(video_id, member_id);
        RequestObject<VideoCancelCollectEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoCancelCollectEntity());
        helper.doService(requestObject);
    }

    /**
     * Video id then member id, parsed into VideoDetail201Entity.
     */
    public static void videoDetail201(String video_id, String member_id) {
        RequestHelper<VideoDetail201Entity> helper = new RequestHelper<VideoDetail201Entity>();
        String url = RequestUrl.getInstance().videoDetail201();
        Map<String, String> params = RequestParams.getInstance().videoDetail201(video_id, member_id);
        RequestObject<VideoDetail201Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoDetail201Entity());
        helper.doService(requestObject);
    }

    /**
     * game_id first, ADid second, both passed unchanged.
     */
    public static void fndownClick203(String game_id, String ADid) {
        RequestHelper<FndownClick203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().fndownClick203();
        Map<String, String> params = RequestParams.getInstance().fndownClick203(game_id, ADid);
        RequestObject<FndownClick203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new FndownClick203Entity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills VideoPlayNextEntity.
     */
    public static void videoPlayNext(String member_id) {
        RequestHelper<VideoPlayNextEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoPlayNext();
        Map<String, String> params = RequestParams.getInstance().videoPlayNext(member_id);
        RequestObject<VideoPlayNextEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new VideoPlayNextEntity());
        helper.doService(requestObject);
    }


    /**
     * Shared body for the two comment wrappers. videoDoComment2Video passes reply_type "0" and a
     * null parent_id; videoDoComment2Comment passes "1" and the caller's parent_id. The builder
     * receives that null as it is.
     */
    private static final void videoDoComment(BaseResponseEntity entity, String video_id, String member_id,
                                             String content, String reply_type, String parent_id) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoDoComment();
        Map<String, String> params = RequestParams.getInstance().videoDoComment(video_id, member_id, content, reply_type, parent_id);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * Comment on a video, sent with reply_type "0" and no parent.
     */
    public static void videoDoComment2Video(String video_id, String member_id, String content) {
        videoDoComment(new VideoDoComment2VideoEntity(), video_id, member_id, content, "0", null);
    }

    public static void videoDoComment2Comment(String video_id, String member_id, String content, String parent_id, String to_member_id) {
        videoDoComment(new VideoDoComment2CommentEntity(), video_id, member_id, content, "1", parent_id);
    }

    /**
     * Collects one video for the member. The list overload below calls this once per id.
     */
    public static void videoCollect2(String video_id, String member_id) {
        RequestHelper<VideoCollect2Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().videoCollect2();
        Map<String, String> params = RequestParams.getInstance().videoCollect2(video_id, member_id);
        RequestObject<VideoCollect2Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new VideoCollect2Entity());
        helper.doService(requestObject_a);
    }

    /**
     * Issues one separate request per id, in list order. An empty list sends nothing, and a null
     * list throws NullPointerException from the for-each.
     */
    public static void videoCollect2(List<String> videoIds, String memberId) {
        for (String s : videoIds) videoCollect2(s, memberId);
    }

    /**
     * Video id then member id, against the videoFlower2 endpoint.
     */
    public static void videoFlower2(String video_id, String member_id) {
        RequestHelper<VideoFlower2Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().videoFlower2();
        Map<String, String> params = RequestParams.getInstance().videoFlower2(video_id, member_id);
        RequestObject<VideoFlower2Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new VideoFlower2Entity());
        helper.doService(requestObject_a);
    }


    /**
     * Takes the pair (video_id, member_id) for the comment-like endpoint and fills
     * VideoCommentLike2Entity.
     */
    public static void videoCommentLike2(String video_id, String member_id) {
        RequestHelper<VideoCommentLike2Entity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().videoCommentLike2();
        Map<String, String> params = RequestParams.getInstance().videoCommentLike2(video_id, member_id);
        RequestObject<VideoCommentLike2Entity> requestObject_a = new RequestObject<>(1, url_a, params, null);
        requestObject_a.setEntity(new VideoCommentLike2Entity());
        helper.doService(requestObject_a);
    }

    /**
     * Sends attention "fan" with the caller's type and page. The video and rank wrappers below
     * send "video" and "rank".
     */
    public static void daRenListNewFan(String type, int page_num) {
        daRenListNew(new DaRenListNewFanEntity(), type, "fan", page_num);
    }

    /**
     * daRenListNew with attention "video".
     */
    public static void daRenListNewVideo(String type, int page_num) {
        daRenListNew(new DaRenListNewVideoEntity(), type, "video", page_num);
    }

    /**
     * daRenListNew with attention "rank".
     */
    public static void daRenListNewRank(String type, int page_num) {
        daRenListNew(new DaRenListNewRankEntity(), type, "rank", page_num);
    }

    /**
     * Public, so callers may also supply their own entity and attention string. For example,
     * daRenListNewRank("1", 2) sends type "1", attention "rank" and page 2.
     */
    public static void daRenListNew(BaseResponseEntity entity, String type, String attention, int page_num) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().daRenListNew();
        Map<String, String> params = RequestParams.getInstance().daRenListNew(type, attention, page_num);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * Member ranking with type "fans". The rank and video wrappers send "rank" and "video".
     */
    public static void rankingMemberRankingFans(String date, int page_num) {
        rankingMemberRanking(new RankingMemberRankingFansEntity(), date, "fans", page_num);
    }

    /**
     * Member ranking with type "rank".
     */
    public static void rankingMemberRankingRank(String date, int page_num) {
        rankingMemberRanking(new RankingMemberRankingRankEntity(), date, "rank", page_num);
    }

    /**
     * Member ranking with type "video".
     */
    public static void rankingMemberRankingVideo(String date, int page_num) {
        rankingMemberRanking(new RankingMemberRankingVideoEntity(), date, "video", page_num);
    }

    /**
     * Shared body for the member rankings. date is passed as given, so its format is whatever the
     * caller supplies.
     */
    private static final void rankingMemberRanking(BaseResponseEntity entity, String date, String type, int page_num) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().rankingMemberRanking();
        Map<String, String> params = RequestParams.getInstance().rankingMemberRanking(date, type, page_num);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * Video ranking with type "like". The comment and click wrappers send "comment" and "click".
     */
    public static void rankingVideoRankingLike(String date, int page_num) {
        rankingVideoRanking(new RankingVideoRankingLikeEntity(), date, "like", page_num);
    }

    /**
     * Video ranking with type "comment".
     */
    public static void rankingVideoRankingComment(String date, int page_num) {
        rankingVideoRanking(new RankingVideoRankingCommentEntity(), date, "comment", page_num);
    }

    /**
     * Video ranking with type "click".
     */
    public static void rankingVideoRankingClick(String date, int page_num) {
        rankingVideoRanking(new RankingVideoRankingClickEntity(), date, "click", page_num);
    }

    /**
     * Shared body for the video rankings. For example, rankingVideoRankingClick(d, 3) sends date
     * d, type "click" and page 3 into RankingVideoRankingClickEntity.
     */
    private static final void rankingVideoRanking(BaseResponseEntity entity, String date, String type, int page_num) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().rankingVideoRanking();
        Map<String, String> params = RequestParams.getInstance().rankingVideoRanking(date, type, page_num);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * category is an int: videoMsgList passes 2 and systemMsgList passes 1. The entity class keeps
     * the two replies apart.
     */
    private static final void msgList(BaseResponseEntity entity, int category, String member_id, int page_num) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().msgList();
        Map<String, String> params = RequestParams.getInstance().msgList(category, member_id, page_num);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * Message list with category 2.
     */
    public static void videoMsgList(String member_id, int page_num) {
        msgList(new VideoMsgListEntity(), 2, member_id, page_num);
    }

    /**
     * Message list with category 1.
     */
    public static void systemMsgList(String member_id, int page_num) {
        msgList(new SystemMsgListEntity(), 1, member_id, page_num);
    }

    /**
     * Member id then page, parsed into MessageMyMessageEntity.
     */
    public static void videoMessage(String member_id, int page) {
        RequestHelper<MessageMyMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoMessage();
        Map<String, String> params = RequestParams.getInstance().videoMessage(member_id, page);
        RequestObject<MessageMyMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageMyMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills MessageListEntity.
     */
    public static void messageList(String member_id) {
        RequestHelper<MessageListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageList();
        Map<String, String> params = RequestParams.getInstance().messageList(member_id);
        RequestObject<MessageListEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageListEntity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page for the systemMessage endpoint.
     */
    public static void systemMessage(String member_id, int page) {
        RequestHelper<SystemMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().systemMessage();
        Map<String, String> params = RequestParams.getInstance().systemMessage(member_id, page);
        RequestObject<SystemMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SystemMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page for the awardMessage endpoint.
     */
    public static void awardMessage(String member_id, int page) {
        RequestHelper<AwardMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().awardMessage();
        Map<String, String> params = RequestParams.getInstance().awardMessage(member_id, page);
        RequestObject<AwardMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new AwardMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page for the recommendMessage endpoint.
     */
    public static void recommendMessage(String member_id, int page) {
        RequestHelper<RecommendMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().recommendMessage();
        Map<String, String> params = RequestParams.getInstance().recommendMessage(member_id, page);
        RequestObject<RecommendMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new RecommendMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page number for the messageSysMessage endpoint.
     */
    public static void messageSysMessage(String member_id, int page_num) {
        RequestHelper<MessageSysMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageSysMessage();
        Map<String, String> params = RequestParams.getInstance().messageSysMessage(member_id, page_num);
        RequestObject<MessageSysMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageSysMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * Member id then page number for the messageGroupMessage endpoint.
     */
    public static void messageGroupMessage(String member_id, int page_num) {
        RequestHelper<MessageGroupMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageGroupMessage();
        Map<String, String> params = RequestParams.getInstance().messageGroupMessage(member_id, page_num);
        RequestObject<MessageGroupMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageGroupMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills MessageMsgRedEntity.
     */
    public static void messageMsgRed(String member_id) {
        RequestHelper<MessageMsgRedEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageMsgRed();
        Map<String, String> params = RequestParams.getInstance().messageMsgRed(member_id);
        RequestObject<MessageMsgRedEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageMsgRedEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills MessageMsgGroupRedEntity.
     */
    public static void messageMsgGroupRed(String member_id) {
        RequestHelper<MessageMsgGroupRedEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageMsgGroupRed();
        Map<String, String> params = RequestParams.getInstance().messageMsgGroupRed(member_id);
        RequestObject<MessageMsgGroupRedEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageMsgGroupRedEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends member_id, msg_id and type in that order. All three are Strings.
     */
    public static void systemMessageClickMsg(String member_id, String msg_id, String type) {
        RequestHelper<SystemMessageClickMsgEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().systemMessageClickMsg();
        Map<String, String> params = RequestParams.getInstance().systemMessageClickMsg(member_id, msg_id, type);
        RequestObject<SystemMessageClickMsgEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new SystemMessageClickMsgEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills MessageClickMsgEntity.
     */
    public static void messageClickMsg(String member_id) {
        RequestHelper<MessageClickMsgEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageClickMsg();
        Map<String, String> params = RequestParams.getInstance().messageClickMsg(member_id);
        RequestObject<MessageClickMsgEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageClickMsgEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills MessageDiplayMessageEntity.
     */
    public static void messageDiplayMessage(String member_id) {
        RequestHelper<MessageDiplayMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageDiplayMessage();
        Map<String, String> params = RequestParams.getInstance().messageDiplayMessage(member_id);
        RequestObject<MessageDiplayMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new MessageDiplayMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * is_show is a long, not a boolean, and goes to the builder unconverted.
     */
    public static void messageHintMessage(String member_id, long is_show) {
        RequestHelper<MessageHintMessageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().messageHintMessage();
        Map<String, String> params = RequestParams.getInstance().messageHintMessage(member_id, is_show);
        RequestObject<MessageHintMessageEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setExecutorType(1);
        requestObject.setEntity(new MessageHintMessageEntity());
        helper.doService(requestObject);
    }

    /**
     * photo_id first, member_id second, the order the other photo calls keep.
     */
    public static void photoPhotoDetail(String photo_id, String member_id) {
        RequestHelper<PhotoPhotoDetailEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().photoPhotoDetail();
        Map<String, String> params = RequestParams.getInstance().photoPhotoDetail(photo_id, member_id);
        RequestObject<PhotoPhotoDetailEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PhotoPhotoDetailEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends photo_id, member_id and the message text. The text is not trimmed or checked for being
     * empty here.
     */
    public static void photoSendComment(String photo_id, String member_id, String message) {
        RequestHelper<PhotoSendCommentEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().photoSendComment();
        Map<String, String> params = RequestParams.getInstance().photoSendComment(photo_id, member_id, message);
        RequestObject<PhotoSendCommentEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PhotoSendCommentEntity());
        helper.doService(requestObject);
    }

    /**
     * The caller chooses page_size as well as page_num, unlike the list calls here that take only
     * a page.
     */
    public static void photoPhotoCommentList(String photo_id, int page_num, int page_size) {
        RequestHelper<PhotoPhotoCommentListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().photoPhotoCommentList();
        Map<String, String> params = RequestParams.getInstance().photoPhotoCommentList(photo_id, page_num, page_size);
        RequestObject<PhotoPhotoCommentListEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PhotoPhotoCommentListEntity());
        helper.doService(requestObject);
    }

    /**
     * comment_id, member_id and the share flag go to the photoCommentLike builder in that order.
     */
    public static void photoCommentLike(String comment_id, String member_id, boolean share) {
        RequestHelper<PhotoPhotoCommentListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().photoCommentLike();
        Map<String, String> params = RequestParams.getInstance().photoCommentLike(comment_id, member_id, share);
        RequestObject<PhotoPhotoCommentListEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PhotoPhotoCommentListEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends photo_id, member_id and the boolean share to the photoFlower endpoint.
     */
    public static void photoFlower(String photo_id, String member_id, boolean share) {
        RequestHelper<PhotoFlowerEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().photoFlower();
        Map<String, String> params = RequestParams.getInstance().photoFlower(photo_id, member_id, share);
        RequestObject<PhotoFlowerEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PhotoFlowerEntity());
        helper.doService(requestObject);
    }

    /**
     * Same three arguments as photoFlower, against the photoCollection endpoint.
     */
    public static void photoCollection(String photo_id, String member_id, boolean share) {
        RequestHelper<PhotoCollectionEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().photoCollection();
        Map<String, String> params = RequestParams.getInstance().photoCollection(photo_id, member_id, share);
        RequestObject<PhotoCollectionEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PhotoCollectionEntity());
        helper.doService(requestObject);
    }

    /**
     * attention_id takes the first slot, where the other photo calls put photo_id, followed by
     * member_id and share.
     */
    public static void photoAttention(String attention_id, String member_id, boolean share) {
        RequestHelper<PhotoAttentionEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().photoAttention();
        Map<String, String> params = RequestParams.getInstance().photoAttention(attention_id, member_id, share);
        RequestObject<PhotoAttentionEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PhotoAttentionEntity());
        helper.doService(requestObject);
    }

    /**
     * Shared body for the two 203 fan lists. type carries "attention" or "fans" from the wrappers.
     */
    private static final void fansList203(BaseResponseEntity entity, String member_id, String type) {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().fansList203();
        Map<String, String> params = RequestParams.getInstance().fansList203(member_id, type);
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(entity);
        helper.doService(requestObject);
    }

    /**
     * Fan list with type "attention".
     */
    public static void fansList203Attention(String member_id) {
        fansList203(new FansList203AttentionEntity(), member_id, "attention");
    }

    /**
     * Fan list with type "fans".
     */
    public static void fansList203Fans(String member_id) {
        fansList203(new FansList203FansEntity(), member_id, "fans");
    }

    /**
     * Member id then page, parsed into EditList203Entity.
     */
    public static void editList203(String member_id, int page) {
        RequestHelper<EditList203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().editList203();
        Map<String, String> params = RequestParams.getInstance().editList203(member_id, page);
        RequestObject<EditList203Entity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new EditList203Entity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input and sends a null parameter map.
     */
    public static void editBanner203() {
        RequestHelper<EditBanner203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().editBanner203();
        RequestObject<EditBanner203Entity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new EditBanner203Entity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input and sends a null parameter map, parsed into EditGoldMember203Entity.
     */
    public static void editGoldMember203() {
        RequestHelper<EditGoldMember203Entity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().editGoldMember203();
        RequestObject<EditGoldMember203Entity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new EditGoldMember203Entity());
        helper.doService(requestObject);
    }

    /**
     * Sends a null parameter map and fills CurrencyEntity. getScreenGoodNews below uses the same
     * entity class with its own URL.
     */
    public static void getGoodList() {
        RequestHelper<CurrencyEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getGoodList();
        RequestObject<CurrencyEntity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new CurrencyEntity());
        helper.doService(requestObject);
    }

    /**
     * Same entity class and null parameter map as getGoodList; only the URL differs.
     */
    public static void getScreenGoodNews() {
        RequestHelper<CurrencyEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getScreenGoodList();
        RequestObject<CurrencyEntity> requestObject = new RequestObject<>(1, url, null, null);
        requestObject.setEntity(new CurrencyEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the goods id through RequestParams.goodsDetail.
     */
    public static void goodsDetail(String id) {
        RequestHelper<GoodsDetailEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().goodsDetail();
        Map<String, String> parames = RequestParams.getInstance().goodsDetail(id);
        RequestObject<GoodsDetailEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new GoodsDetailEntity());
        helper.doService(requestObject);
    }
    /**
     * Uses its own URL and builder, but the same GoodsDetailEntity as goodsDetail.
     */
    public static void newGoodsDetail(String id) {
        RequestHelper<GoodsDetailEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().newGoodsDetail();
        Map<String, String> parames = RequestParams.getInstance().newGoodsDetail(id);
        RequestObject<GoodsDetailEntity> requestObject = new RequestObject<>(1, url, parames,null);
        requestObject.setEntity(new GoodsDetailEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.getSweepStake.
     */
    public static void getSweepStake() {
        RequestHelper<SweepStakeEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getSweepStake();
        Map<String, String> parames = RequestParams.getInstance().getSweepStake();
        RequestObject<SweepStakeEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new SweepStakeEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.getRechargeRule.
     */
    public static void getRechargeRule() {
        RequestHelper<RechargeRuleEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getRechargeRule();
        Map<String, String> parames = RequestParams.getInstance().getRechargeRule();
        RequestObject<RechargeRuleEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new RechargeRuleEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.payRechargeWay.
     */
    public static void payRechargeWay() {
        RequestHelper<PayRechargeWayEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().payRechargeWay();
        Map<String, String> parames = RequestParams.getInstance().payRechargeWay();
        RequestObject<PayRechargeWayEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new PayRechargeWayEntity( ));
        helper.doService(requestObject);
    }

    /**
     * Uses the getVIPRechargeInfo builder with the getVIPRechargeInfo2 URL and parses into
     * VipRechargeNewEntity.
     */
    public static void getVIPRechargeInfo2() {
        RequestHelper<VipRechargeNewEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getVIPRechargeInfo2();
        Map<String, String> parames = RequestParams.getInstance().getVIPRechargeInfo();
        RequestObject<VipRechargeNewEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new VipRechargeNewEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the order code unchanged and fills UnsubscribeViguEntity.
     */
    public static void unsubscribeVigu(String orderCode) {
        RequestHelper<UnsubscribeViguEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().unsubscribeVigu();
        Map<String, String> parames = RequestParams.getInstance().unsubscribeVigu(orderCode);
        RequestObject<UnsubscribeViguEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new UnsubscribeViguEntity());
        helper.doService(requestObject);
    }



    /**
     * Takes no input; the builder receives only the fixed "a_lpds".
     */
    public static void getMiguVIPRechargeInfo() {
        RequestHelper<MiguVipEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getVIPMiguRechargeInfo();
        Map<String, String> parames = RequestParams.getInstance().getVIPRechargeMiguInfo("a_lpds");
        RequestObject<MiguVipEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new MiguVipEntity());
        helper.doService(requestObject);
    }

    /**
     * The builder receives the fixed "a_lpds" first, then code, account and nickname.
     */
    public static void pauMiguVIP(String code, String account, String nickname) {
        RequestHelper<MiguPayUtrEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().payVIPMigu();
        Map<String, String> parames = RequestParams.getInstance().payMigu("a_lpds",code,account,nickname);
        RequestObject<MiguPayUtrEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new MiguPayUtrEntity());
        helper.doService(requestObject);
    }

    /**
     * type and total are ints and reach the builder with memberId, coinId and "a_lpds" as the
     * fifth argument.
     */
    public static void payment(String memberId, String coinId, int type, int total) {
        RequestHelper<PaymentEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().payment();
        Map<String, String> parames = RequestParams.getInstance().payment(memberId, coinId, type, total, "a_lpds");
        RequestObject<PaymentEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new PaymentEntity());
        helper.doService(requestObject);
    }

    /**
     * Delegates with prepay 0; for example, paymentVIP("42", 3, 1, 30) is the same as
     * paymentVIP("42", 3, 1, 30, 0).
     */
    public static void paymentVIP(String memberId, int vipId, int type, int total) {
        paymentVIP(memberId, vipId, type, total, 0);
    }
    /**
     * The builder order differs from the signature: "a_lpds" sits between type and total, and
     * prepay comes last.
     */
    public static void paymentVIP(String memberId, int vipId, int type, int total,int prepay) {
        RequestHelper<PaymentEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().paymentVIP();
        Map<String, String> parames = RequestParams.getInstance().paymentVIP(memberId, vipId, type, "a_lpds", total,prepay);
        RequestObject<PaymentEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new PaymentEntity());
        helper.doService(requestObject);
    }

    /*
    查询订单状态
     */
    public static void queryOrderState(String order) {
        // Sends one status query per call with the order string as given. Repeated checks are left
        // to the caller.
        RequestHelper<OrderState> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getOrderStateUrl();
        Map<String, String> parames = RequestParams.getInstance().getOrderStateParams(order);
        RequestObject<OrderState> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new OrderState());
        helper.doService(requestObject);
    }

    /*
    周期扣款充值
     */
    public static void paymentRecharge(String memberId, int type) {
        // Sends memberId and the int type through cycleDeductionParams and fills
        // PaymentMonthEntity.
        RequestHelper<PaymentMonthEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().paymentRecharge();
        Map<String, String> parames = RequestParams.getInstance().cycleDeductionParams(memberId, type);
        RequestObject<PaymentMonthEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new PaymentMonthEntity());
        helper.doService(requestObject);
    }

    /*
    升级svip
     */

    public static void payUpSvip(String userId, int degreetype, int type) {
        // The paymentUpVIP builder receives userId, degreetype and type in that order, and the
        // reply fills PaymentEntity.
        RequestHelper<PaymentEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().payUpSvip();
        Map<String, String> parames = RequestParams.getInstance().paymentUpVIP(userId, degreetype, type);
        RequestObject<PaymentEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new PaymentEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the builder receives only "a_lpds".
     */
    public static void getPlayerSquareGame() {
        RequestHelper<PlayerSquareGameEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getPlayerSquareGame();
        Map<String, String> parames = RequestParams.getInstance().getPlayerSquareGame("a_lpds");
        RequestObject<PlayerSquareGameEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new PlayerSquareGameEntity());
        helper.doService(requestObject);
    }

    /**
     * page is a String here, unlike most list calls in this class, which take an int. The builder
     * gets "a_lpds" ahead of the four caller values.
     */
    public static void getPlayerSquareList(String member_id, String game_id, String type, String page) {
        RequestHelper<PlayerSquareListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getPlayerSquareList();
        Map<String, String> parames = RequestParams.getInstance().getPlayerSquareList("a_lpds", member_id, game_id, type, page);
        RequestObject<PlayerSquareListEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new PlayerSquareListEntity());
        helper.doService(requestObject);
    }


    /**
     * Sends "a_lpds", member_id and dynamic_id in that order.
     */
    public static void addPlayerSquareStatistical(String member_id, String dynamic_id) {
        RequestHelper<PlayerSquareStatisticalEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().addPlayerSquareStatistical();
        Map<String, String> parames = RequestParams.getInstance().addPlayerSquareStatistical("a_lpds", member_id, dynamic_id);
        RequestObject<PlayerSquareStatisticalEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new PlayerSquareStatisticalEntity());
        helper.doService(requestObject);
    }

    /**
     * Member id then dynamic id, without the "a_lpds" string the other square calls add.
     */
    public static void getPlayerDynamicDot(String member_id, String dynamic_id) {
        RequestHelper<PlayerDynamicDotEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getPlayerDynamicDot();
        Map<String, String> parames = RequestParams.getInstance().getPlayerDynamicDot(member_id, dynamic_id);
        RequestObject<PlayerDynamicDotEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new PlayerDynamicDotEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only memberId and fills SharePlayerSquareEntity.
     */
    public static void sharePlayerSquare(String memberId) {
        RequestHelper<SharePlayerSquareEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().sharePlayerSquare();
        Map<String, String> parames = RequestParams.getInstance().sharePlayerSquare(memberId);
        RequestObject<SharePlayerSquareEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new SharePlayerSquareEntity());
        helper.doService(requestObject);
    }

    /**
     * The fixed "a_lpds" goes fourth, between consumed_record and modlueName.
     */
    public static void triggerReward(String member_id, String integral, String consumed_record, String modlueName) {
        RequestHelper<TriggerRewardEntity> helper = new RequestHelper<>();
        String url_a = RequestUrl.getInstance().triggerReward();
        Map<String, String> parames = RequestParams.getInstance().triggerReward(member_id, integral, consumed_record, "a_lpds", modlueName);
        RequestObject<TriggerRewardEntity> requestObject_a = new RequestObject<>(1, url_a, parames, null);
        requestObject_a.setEntity(new TriggerRewardEntity());
        helper.doService(requestObject_a);
    }

    /**
     * Sends to the caller's full URL as given, not one taken from RequestUrl, with no parameters.
     */
    public static void testOneHtmlgame(String url_string) {

        RequestHelper<TodayFeeBackEntity> helper = new RequestHelper<>();

        RequestObject<TodayFeeBackEntity> requestObject_a = new RequestObject<>(1, url_string, null, null);
        requestObject_a.setEntity(new TodayFeeBackEntity(null));
        helper.doService(requestObject_a);
    }

    /**
     * Takes no input; the map comes from RequestParams.getExternalAd.
     */
    public static void getExternalAdMessage() {
        RequestHelper<AdExternalControlEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getExternalAdMessage();
        Map<String, String> parames = RequestParams.getInstance().getExternalAd();
        RequestObject<AdExternalControlEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new AdExternalControlEntity());
        helper.doService(requestObject);
    }

    /**
     * byOrde and page are passed in that order to the builder.
     */
    public static void getPlayWithPlaceOrder( String byOrde,int page ) {
        RequestHelper<PlayWithPlaceOrderEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getPlayWithPlaceOrder();
        Map<String, String> parames = RequestParams.getInstance().getPlayWithPlaceOrder(byOrde ,page);
        RequestObject<PlayWithPlaceOrderEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new PlayWithPlaceOrderEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only memberId and fills PlayWithOrderOptionsEntity.
     */
    public static void getPlayWithOrderOptions(String memberId) {
        RequestHelper<PlayWithOrderOptionsEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getPlayWithOrderOptions();
        Map<String, String> params = RequestParams.getInstance().getPlayWithOrderOptions(memberId);
        RequestObject<PlayWithOrderOptionsEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new PlayWithOrderOptionsEntity());
        helper.doService(requestObject);
    }

    public static void getPreviewOrderPrice(String serverCode, int degreetype, int paytype,int serverType ) {
        RequestHelper<PlayWithOrderPriceEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getPreviewOrderPrice();
        // A null serverCode becomes "" before the builder sees it; for example, (null, 2, 1, 0)
        // sends an empty server code. The three ints pass through unchanged.
        serverCode = serverCode == null ? "" : serverCode;
        Map<String, String> params = RequestParams.getInstance().getPreviewOrderPrice(serverCode, degreetype, paytype,serverType);
        RequestObject<PlayWithOrderPriceEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new PlayWithOrderPriceEntity());
        helper.doService(requestObject);
    }

    public static void getVipShareChooseAuthprity(String server_code,String from) {
        RequestHelper<Vip3AndAuthoryEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getVipShareChooseAuthprity();
        // Same null-to-"" replacement as getPreviewOrderPrice. from is not checked and may reach
        // the builder as null.
        server_code = server_code == null ? "" : server_code;
        Map<String, String> params = RequestParams.getInstance().getVipShareChooseAuthprity(server_code,from);
        RequestObject<Vip3AndAuthoryEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new Vip3AndAuthoryEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only memberId and fills VipTimeByUserEntitty.
     */
    public static void getVipTimeByUser(String memberId) {
        RequestHelper<VipTimeByUserEntitty> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getVipTimeByUser();
        Map<String, String> parames = RequestParams.getInstance().getVipTimeByUser(memberId);
        RequestObject<VipTimeByUserEntitty> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new VipTimeByUserEntitty());
        helper.doService(requestObject);
    }
    /**
     * Takes only memberId, built through getloadCloudDeleteTip.
     */
    public static void loadCloudDeleteTip(String memberId) {
        RequestHelper<CloudDeleteTipEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().loadCloudDeleteTip();
        Map<String, String> parames = RequestParams.getInstance().getloadCloudDeleteTip(memberId);
        RequestObject<CloudDeleteTipEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new CloudDeleteTipEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.saleDay.
     */
    public static void saleDayData() {
        RequestHelper<SaleDayEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().saleDay();
        Map<String, String> parames = RequestParams.getInstance().saleDay();
        RequestObject<SaleDayEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new SaleDayEntity());
        helper.doService(requestObject);
    }

    public static void updateMainBottomImage() {
        RequestHelper<MainBottomImageEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().mainBottomImage();
        // Uses the no-argument androidVersion(), which returns a map, whereas adAdImage2 uses the
        // overload that is handed a map.
        Map<String, String> parames = RequestParams.androidVersion();
        RequestObject<MainBottomImageEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new MainBottomImageEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends registered_id, game_id, dName and keyword in that order. All four are Strings.
     */
    public static void upsPushIdRegister(String registered_id, String game_id, String dName, String keyword) {
        RequestHelper<UpsPushIdRegisterEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().upsPushIdRegister();
        Map<String, String> parames = RequestParams.getInstance().upsPushIdRegister(registered_id, game_id, dName, keyword);
        RequestObject<UpsPushIdRegisterEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new UpsPushIdRegisterEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only registered_id and fills RemoveAliasEntity.
     */
    public static void upsRemoveAlias(String registered_id) {
        RequestHelper<RemoveAliasEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().upsRemoveAlias();
        Map<String, String> parames = RequestParams.getInstance().upsRemoveAlias(registered_id);
        RequestObject<RemoveAliasEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new RemoveAliasEntity());
        helper.doService(requestObject);
    }

    public static void videoCommentList211(String member_id, String video_id, int page) {
        RequestHelper<VideoCommentListEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoCommentList211();
        // page + "" turns the int into text for a builder that takes a String; for example, 3
        // becomes "3".
        Map<String, String> parames = RequestParams.getInstance().videoCommentList(member_id, video_id, page + "");
        RequestObject<VideoCommentListEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new VideoCommentListEntity());
        helper.doService(requestObject);
    }

    /**
     * Video id then int page, sent to the videoComRecommend endpoint.
     */
    public static void videoComRecommend(String video_id, int page) {
        RequestHelper<RecommondEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoComRecommend();
        Map<String, String> parames = RequestParams.getInstance().videoComRecommend(video_id, page);
        RequestObject<RecommondEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new RecommondEntity());
        helper.doService(requestObject);
    }

    /**
     * Uses the videoComRecommend2 URL with only member_id and fills RecommendAdEntity.
     */
    public static void videoComRecommendAd(String member_id) {
        RequestHelper<RecommendAdEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoComRecommend2();
        Map<String, String> parames = RequestParams.getInstance().videoComRecommendAd(member_id);
        RequestObject<RecommendAdEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new RecommendAdEntity());
        helper.doService(requestObject);
    }

    /**
     * member_id first, platform second, both passed as given.
     */
    public static void adSignString(String member_id, String platform) {
        RequestHelper<AdSignStringEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().adSignString();
        Map<String, String> params = RequestParams.getInstance().adSignString(member_id, platform);
        RequestObject<AdSignStringEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new AdSignStringEntity());
        helper.doService(requestObject);
    }

    /**
     * The only call here built with the two-argument RequestObject constructor: the body is a
     * single caller-supplied String rather than a map.
     */
    public static void videoPost(String params) {
        RequestHelper<VideoPostEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().videoPost();
        RequestObject<VideoPostEntity> requestObject = new RequestObject<>(url, params);
        requestObject.setEntity(new VideoPostEntity());
        helper.doService(requestObject);
    }


    public static void getUpLevetMoney(String member_id, int degree_type, int period_value) {
        RequestHelper<UpLevetMoneyEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getUpLevetMoney();
        // Declared with the raw Map type, as is every parameter map from here to the end of the
        // file, so the compiler does not check what the builder returns.
        Map parames = RequestParams.getInstance().getUpLevetMoney(member_id, degree_type, period_value);
        RequestObject<UpLevetMoneyEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new UpLevetMoneyEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends page, keyWord and the int origin in that order and fills ShoppingResponese.
     */
    public static void getShoppingList(int page, String keyWord, int origin) {
        RequestHelper<ShoppingResponese> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getShoppingList();
        Map parames = RequestParams.getInstance().getShoppingList(page, keyWord, origin);
        RequestObject<ShoppingResponese> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new ShoppingResponese());
        helper.doService(requestObject);
    }

    /**
     * Sends nickname, phone, postVerCode and pictureCaptchaCode in that order and fills
     * LoginAuthEntity.
     */
    public static void mobVerification(String nickname, String phone, String postVerCode, String pictureCaptchaCode) {
        RequestHelper<LoginAuthEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().mobVerification();
        Map parames = RequestParams.getInstance().mobVerification(nickname, phone, postVerCode, pictureCaptchaCode);
        RequestObject<LoginAuthEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new LoginAuthEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.getLoadSystemFile.
     */
    public static void getLoadSystemFile() {
        RequestHelper<SystemUpdateFileEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getLoadSystemFile();
        Map parames = RequestParams.getInstance().getLoadSystemFile();
        RequestObject<SystemUpdateFileEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new SystemUpdateFileEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the builder supplies every field, and the reply fills DeleteUserEntity.
     */
    public static void deleteUser() {
        RequestHelper<DeleteUserEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().deleteUser();
        Map parames = RequestParams.getInstance().deleteUser();
        RequestObject<DeleteUserEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new DeleteUserEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input and uses the checkdeleteUser builder, spelled with a lower-case d.
     */
    public static void checkDeleteUser() {
        RequestHelper<CheckDeleteUserEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().checkDeleteUser();
        Map parames = RequestParams.getInstance().checkdeleteUser();
        RequestObject<CheckDeleteUserEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new CheckDeleteUserEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the builder supplies every field, and the reply fills
     * RecallCancellationEntity.
     */
    public static void recallCancellation() {
        RequestHelper<RecallCancellationEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().recallCancellation();
        Map parames = RequestParams.getInstance().recallCancellation();
        RequestObject<RecallCancellationEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new RecallCancellationEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.getDeleteUserNotice.
     */
    public static void getDeleteUserNotice() {
        RequestHelper<DeleteUserNoticeEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getDeleteUserNotice();
        Map parames = RequestParams.getInstance().getDeleteUserNotice();
        RequestObject<DeleteUserNoticeEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new DeleteUserNoticeEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends gameName, deviceId and the int page in that order and fills
     * HuoShuPlayGameHistoryEntity.
     */
    public static void getPlayGameHistory(String gameName, String deviceId, int page) {
        RequestHelper<HuoShuPlayGameHistoryEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getPlayGameHistory();
        Map parames = RequestParams.getInstance().getPlayGameHistory(gameName, deviceId, page);
        RequestObject<HuoShuPlayGameHistoryEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new HuoShuPlayGameHistoryEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills CheckVideoLoadEntity.
     */
    public static void checkVideoLoad(String member_id) {
        RequestHelper<CheckVideoLoadEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().checkVideoLoad();
        Map parames = RequestParams.getInstance().checkVideoLoad(member_id);
        RequestObject<CheckVideoLoadEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new CheckVideoLoadEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends member_id, code and degree_id in that order. All three are Strings.
     */
    public static void exchangeVipByCoin(String member_id,String code,String degree_id) {
        RequestHelper<ExchangeVipByCoin> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().exchangeVipByCoin();
        Map parames = RequestParams.getInstance().exchangeVipByCoin(member_id,code,degree_id);
        RequestObject<ExchangeVipByCoin> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new ExchangeVipByCoin());
        helper.doService(requestObject);
    }

    /**
     * Sends member_id, the int page and the int type in that order and fills GetCoinItem.
     */
    public static void pointBills(String member_id,int page,int type) {
        RequestHelper<GetCoinItem> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().pointBills();
        Map parames = RequestParams.getInstance().pointBills(member_id,page,type);
        RequestObject<GetCoinItem> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new GetCoinItem());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.getCentersetting.
     */
    public static void getCentersetting() {
        RequestHelper<GetCentersettingEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getCentersetting();
        Map parames = RequestParams.getInstance().getCentersetting();
        RequestObject<GetCentersettingEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new GetCentersettingEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills InitPointCenterEntity.
     */
    public static void initPointCenter(String member_id) {
        RequestHelper<InitPointCenterEntity>  helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().initPointCenter();
        Map parames = RequestParams.getInstance().initPointCenter(member_id);
        RequestObject<InitPointCenterEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new InitPointCenterEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills SignInEntity. Each call sends one request; repeats are not
     * filtered here.
     */
    public static void signIn(String member_id) {
        RequestHelper<SignInEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().signIn();
        Map parames = RequestParams.getInstance().signIn(member_id);
        RequestObject<SignInEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new SignInEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills GetUserPointEntity.
     */
    public static void getUserPoint(String member_id) {
        RequestHelper<GetUserPointEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getUserPoint();
        Map parames = RequestParams.getInstance().getUserPoint(member_id);
        RequestObject<GetUserPointEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new GetUserPointEntity());
        helper.doService(requestObject);
    }

    /**
     * coin_id first, game_id second, both Strings.
     */
    public static void taskDown(String coin_id,String game_id) {
        RequestHelper<TaskDownEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().taskDown();
        Map parames = RequestParams.getInstance().taskDown(coin_id,game_id);
        RequestObject<TaskDownEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new TaskDownEntity());
        helper.doService(requestObject);
    }

    /**
     * The version string comes from the caller rather than from VersionUtils.
     */
    public static void enterPointStore(String version) {
        RequestHelper<EnterPointStoreEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().enterPointStore();
        Map parames = RequestParams.getInstance().enterPointStore(version);
        RequestObject<EnterPointStoreEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new EnterPointStoreEntity());
        helper.doService(requestObject);
    }

    /**
     * member_id first, task_id second, sent to the drawTaskPoint endpoint.
     */
    public static void drawTaskPoint(String member_id,String task_id) {
        RequestHelper<DrawTaskPoint> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().drawTaskPoint();
        Map parames = RequestParams.getInstance().drawTaskPoint(member_id,task_id);
        RequestObject<DrawTaskPoint> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new DrawTaskPoint());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.deviceRetailInfo.
     */
    public static void deviceRetailInfo() {
        RequestHelper<DeviceRetailInfo> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().deviceRetailInfo();
        Map parames = RequestParams.getInstance().deviceRetailInfo();
        RequestObject<DeviceRetailInfo> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new DeviceRetailInfo());
        helper.doService(requestObject);
    }

    /**
     * Takes only member_id and fills VIPGiftInfo.
     */
    public static void getVIPGiftInfo(String member_id) {
        RequestHelper<VIPGiftInfo> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getVIPGiftInfo();
        Map parames = RequestParams.getInstance().getVIPGiftInfo(member_id);
        RequestObject<VIPGiftInfo> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new VIPGiftInfo());
        helper.doService(requestObject);
    }

    /**
     * Sends six fields in the order memberId, coinId, productId, phoneNum, address, type. phoneNum
     * and address are passed without checks, and the reply fills PaymentEntity.
     */
    public static void payExpressFee(String memberId,String coinId, String productId,String phoneNum,String address,int type) {
        RequestHelper<PaymentEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().payExpressFee();
        Map parames = RequestParams.getInstance().payExpressFee(memberId,coinId,productId,phoneNum , address, type);
        RequestObject<PaymentEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new PaymentEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends orderNumber, orderPrice, keyWord and description in that order; the price is text, not
     * a number.
     */
    public static void isConfirm(String orderNumber,String orderPrice,String keyWord,String description) {
        RequestHelper<IsConfirmEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().isConfirm();
        Map parames = RequestParams.getInstance().isConfirm(orderNumber, orderPrice, keyWord, description);
        RequestObject<IsConfirmEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new IsConfirmEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.getNewVIPRechargeInfo.
     */
    public static void getNewVIPRechargeInfo() {
        RequestHelper<GetNewVIPRechargeInfo> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getNewVIPRechargeInfo();
        Map parames = RequestParams.getInstance().getNewVIPRechargeInfo();
        RequestObject<GetNewVIPRechargeInfo> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new GetNewVIPRechargeInfo());
        helper.doService(requestObject);
    }

    /**
     * Takes only memberId and fills ShareVideoEntity.
     */
    public static void shareVideoPlayer(String memberId) {
        RequestHelper<ShareVideoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().shareVideoPlayer();
        Map parames = RequestParams.getInstance().shareVideoPlayer(memberId);
        RequestObject<ShareVideoEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new ShareVideoEntity());
        helper.doService(requestObject);
    }

    /**
     * The int game_taskId sits between view_id and member_id in both the signature and the builder
     * call.
     */
    public static void recordViewInfo(String view_id, int game_taskId, String member_id) {
        RequestHelper<RecordViewInfoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().recordViewInfo();
        Map parames = RequestParams.getInstance().recordViewInfo(view_id, game_taskId, member_id);
        RequestObject<RecordViewInfoEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new RecordViewInfoEntity());
        helper.doService(requestObject);
    }

    /**
     * The reply goes into a plain BaseResponseEntity rather than a dedicated subclass.
     */
    public static void appOnlineTime() {
        RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().appOnlineTime();
        Map parames = RequestParams.getInstance().appOnlineTime();
        RequestObject<BaseResponseEntity> requestObject = new RequestObject<>(1, url, parames, null);
        requestObject.setEntity(new BaseResponseEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.appChannelVerVerification.
     */
    public static void appChannelVerVerification() {
        RequestHelper<AppChannelVerificationEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().appChannelVerVerification();
        Map parames = RequestParams.getInstance().appChannelVerVerification();
        RequestObject<AppChannelVerificationEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new AppChannelVerificationEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends gameName, deviceId and keyWord in that order and fills OldVideoReplayEntity.
     */
    public static void oldVideoReplay(String gameName, String deviceId,String keyWord) {
        RequestHelper<OldVideoReplayEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().oldVideoReplay();
        Map parames = RequestParams.getInstance().oldVideoReplay(gameName, deviceId,keyWord);
        RequestObject<OldVideoReplayEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new OldVideoReplayEntity());
        helper.doService(requestObject);
    }

    /**
     * Five Strings go in the order from, gameId, type, plate, deviceId, so swapped arguments still
     * compile.
     */
    public static void addDownData(String from, String gameId,String type,String plate,String deviceId) {
        RequestHelper<AddDownDataEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().addDownData();
        Map parames = RequestParams.getInstance().addDownData(from, gameId, type, plate, deviceId);
        RequestObject<AddDownDataEntity> requestObject = new RequestObject<>(2, url, parames, null);
        requestObject.setEntity(new AddDownDataEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input and sends a null parameter map.
     */
    public static void shopControlTab () {
        RequestHelper<ShopControlTabEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().shopControlTab();
        RequestObject<ShopControlTabEntity> requestObject = new RequestObject<>(2, url, null, null);
        requestObject.setEntity(new ShopControlTabEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends the city name as given through weatherInfoParams and fills WeatherEntity.
     */
    public static void loadWeatherInfo(String cityName ) {
        RequestHelper<WeatherEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().loadWeatherUrl();
        Map params = RequestParams.getInstance().weatherInfoParams(cityName);
        RequestObject<WeatherEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new WeatherEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only the open id, built through checkPraiseParams, and fills PraiseEntity.
     */
    public static void checkPraiseSVip(String openId) {
        RequestHelper<PraiseEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().checkPraiseSVip();
        Map params = RequestParams.getInstance().checkPraiseParams(openId);
        RequestObject<PraiseEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new PraiseEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only the open id and fills CheckShareEntity.
     */
    public static void checkLocalShareCount(String openId) {
        RequestHelper<CheckShareEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().checkLocalShareCount();
        Map params = RequestParams.getInstance().checkLocalShareCount(openId);
        RequestObject<CheckShareEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new CheckShareEntity());
        helper.doService(requestObject);
    }


    /**
     * Sends the open id through the one-argument uploadPraiseParams and fills QiniuData.
     */
    public static void uploadPraiseImageMark(String openId) {
        RequestHelper<QiniuData> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().uploadPraiseImageMark();
        Map params = RequestParams.getInstance().uploadPraiseParams(openId);
        RequestObject<QiniuData> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new QiniuData());
        helper.doService(requestObject);
    }

    /**
     * Uses the two-argument overload of uploadPraiseParams, with the mark path first and the open
     * id second.
     */
    public static void notifyUploadComplete(String imaheMarkPath,String openId){
        RequestHelper<UploadSuc> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().uploadPraisePass();
        Map params = RequestParams.getInstance().uploadPraiseParams(imaheMarkPath,openId);
        RequestObject<UploadSuc> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new UploadSuc());
        helper.doService(requestObject);
    }

    /**
     * Takes only the open id, built through takeAwardParams, and fills TakeAwardEntity.
     */
    public static void takePraiseAward(String openId){
        RequestHelper<TakeAwardEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().takePraiseAward();
        Map params = RequestParams.getInstance().takeAwardParams(openId);
        RequestObject<TakeAwardEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new TakeAwardEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes only the open id and fills ExportEntity.
     */
    public static void checkVideoExportPermission(String openid){
        RequestHelper<ExportEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().checkExportPermission();
        Map params = RequestParams.getInstance().checkExportParams(openid);
        RequestObject<ExportEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new ExportEntity());
        helper.doService(requestObject);
    }


    /**
     * replaceWhat is an int passed to getAvatarParams unconverted.
     */
    public static void loadServerAvatar(int replaceWhat) {
        RequestHelper<AvatarEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getAvatar();
        Map params = RequestParams.getInstance().getAvatarParams(replaceWhat);
        RequestObject<AvatarEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new AvatarEntity());
        helper.doService(requestObject);
    }

    /**
     * point first, openId second, both Strings, and the reply fills AvatarResultEntity.
     */
    public static void saveAvatarToServer(String point,String openId){
        RequestHelper<AvatarResultEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().saveAvatarToSever();
        Map params = RequestParams.getInstance().getAvatarSaveParams(point,openId);
        RequestObject<AvatarResultEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new AvatarResultEntity());
        helper.doService(requestObject);
    }


    /**
     * Takes no input; the map comes from RequestParams.getYYBInfoParams.
     */
    public static void getYYBChargeInfo() {
        RequestHelper<YYBInfoEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getYYBInfoUrl();
        Map params = RequestParams.getInstance().getYYBInfoParams();
        RequestObject<YYBInfoEntity> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new YYBInfoEntity());
        helper.doService(requestObject);
    }

    /**
     * Sends packetNmae, token and the int period_value in that order and fills PaymentEntity.
     */
    public static void requestPacketPayInfo(String packetNmae,String token,int period_value) {
        RequestHelper<PaymentEntity> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getYYBPayInfo();
        Map params = RequestParams.getInstance().getYYBPayInfoParams(packetNmae,token,period_value);
        RequestObject<PaymentEntity> requestObject = new RequestObject<>(2, url, params, null);
        requestObject.setEntity(new PaymentEntity());
        helper.doService(requestObject);
    }

    /**
     * Takes no input; the map comes from RequestParams.getVIPRepurchaseInfoParams.
     */
    public static void getVIPRepurchaseInfo(){
        RequestHelper<RepurchaseData> helper = new RequestHelper<>();
        String url = RequestUrl.getInstance().getVIPRepurchaseInfoUrl();
        Map params = RequestParams.getInstance().getVIPRepurchaseInfoParams();
        RequestObject<RepurchaseData> requestObject = new RequestObject<>(1, url, params, null);
        requestObject.setEntity(new RepurchaseData());
        helper.doService(requestObject);
    }

    /**
     * Groups the bullet requests under a nested static class, so callers write
     * DataManager.DANMUKU.bulletList203(...). It holds no fields.
     */
    public static class DANMUKU{

        /**
         * Takes only video_id and fills BulletList203Entity.
         */
        public static void bulletList203(String video_id) {
            RequestHelper<BulletList203Entity> helper = new RequestHelper<>();
            String url = RequestUrl.getInstance().bulletList203();
            Map params = RequestParams.getInstance().bulletList203(video_id);
            RequestObject<BulletList203Entity> requestObject = new RequestObject<BulletList203Entity>(1, url, params, null);
            requestObject.setEntity(new BulletList203Entity());
            helper.doService(requestObject);
        }

        /**
         * Shared body for the two bullet posts. The caller supplies the entity and all seven
         * strings, which reach the builder in the order of this signature, starting with
         * bullettext.
         */
        public static void bulletDo203(BaseResponseEntity baseResponseEntity, String bullettext, String bulletstime, String bullettime, String member_id, String video_id, String type, String commentId) {
            RequestHelper<BaseResponseEntity> helper = new RequestHelper<>();
            String url = RequestUrl.getInstance().bulletDo203();
            Map params = RequestParams.getInstance().bulletDo203(bullettext, bulletstime, bullettime, member_id, video_id, type, commentId);
            RequestObject<BaseResponseEntity> requestObject = new RequestObject<BaseResponseEntity>(1, url, params, null);
            requestObject.setEntity(baseResponseEntity);
            helper.doService(requestObject);
        }

        /**
         * Posts with type "0", an empty bullettime and an empty commentId. The argument order
         * differs from bulletDo203: video_id comes first here and bullettext last.
         */
        public static void bulletDo203Bullet2Video(String video_id, String bulletstime, String member_id, String bullettext) {
            bulletDo203(new BulletDo203Bullet2VideoEntity(), bullettext, bulletstime, "", member_id, video_id, "0", "");
        }

        /**
         * Posts with type "1" and fills commentId from comment_id, where bulletDo203Bullet2Video
         * uses type "0" and an empty commentId.
         */
        public static void bulletDo203SecondComment(String bullettext, String bulletstime, String bullettime, String member_id, String comment_id) {
            bulletDo203(new BulletDo203Bullet2VideoEntity(), bullettext, bulletstime, bullettime, member_id, "1", "1", comment_id);
        }
    }

}
