// Stand-in for the app's server (part of the local stand-in server): the paths the app calls and the
// state behind them: members, SMS codes it issues and checks, uploaded videos, likes, collections and
// comments, messages, points and coin bills, orders (which stay unpaid: no payment provider answers
// here), VIP state, and the app's settings and banners as the seed file gives them. Paths are taken
// from the app's own RequestUrl, so the routes follow the app.
package server;

import com.bradatia.data.restapi.RequestUrl;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Api {

    private static final long DAY = 24 * 3600;
    /**
     * Path of the launch banner's config file
     */
    private static final String FMSTART = "/fmstart_lpds.def";
    /**
     * Where uploaded files are served: FILES + their storage key
     */
    private static final String FILES = "/files/";
    /**
     * SMS codes and verified phone numbers stay valid this long (seconds)
     */
    private static final long CODE_LIFE = 600;
    /**
     * Fields of a member the server keeps to itself
     */
    private static final String[] PRIVATE = {"points", "registration_id", "online", "gift", "cancel_deadline", "vip_bought",
            "played", "share_rewarded", "share_day", "share_count", "free_export_day", "praise"};

    private final JsonObject settings;
    private final JsonObject secrets;
    private final JsonArray members;
    private final JsonArray videos;
    private final JsonArray comments;
    private final JsonArray messages;
    private final JsonArray categories;
    private final JsonArray goods;
    private final JsonArray shop;
    private final JsonArray games;
    private final JsonArray downloads;
    private final JsonArray bills = new JsonArray();
    private final JsonArray orders;
    /**
     * phone -> {code, time}
     */
    private final Map<String, JsonObject> sms = new HashMap<>();
    /**
     * phone -> time it passed the SMS check; a login consumes it
     */
    private final Map<String, Long> verified = new HashMap<>();
    /**
     * phone -> member waiting to bind it
     */
    private final Map<String, String> binding = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Function<StandInServer.Request, JsonObject>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100000;

    Api(File seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        settings = root.getAsJsonObject("settings");
        secrets = root.getAsJsonObject("secrets");
        members = root.getAsJsonArray("members");
        videos = root.getAsJsonArray("videos");
        comments = root.getAsJsonArray("comments");
        messages = root.getAsJsonArray("messages");
        categories = root.getAsJsonArray("message_categories");
        goods = root.getAsJsonArray("goods");
        shop = root.getAsJsonArray("shop");
        games = root.getAsJsonArray("games");
        downloads = root.getAsJsonArray("downloads");
        orders = root.has("orders") ? root.getAsJsonArray("orders") : new JsonArray();
        // files the server holds from the start (the launch banner's picture, the avatars it offers, the seed videos)
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        }

        RequestUrl u = RequestUrl.getInstance();
        // start-up and main screens
        route(u.initializaLpds_229(), r -> ok(settings.get("initializeLpds")));
        route(u.getExternalAdMessage(), r -> body(settings.getAsJsonObject("AdvertisementController")));
        route(u.mainBottomImage(), r -> body(settings.getAsJsonObject("configController")));
        route(u.adAdImageNew(), r -> ok(served(settings.get("adImages").deepCopy(), r.base)));
        route(u.advertisementAdLocation204(), r -> ok(settings.get("adLocations")));
        route(u.videoComRecommend2(), r -> ok(settings.get("recommendAds")));
        route(u.advertisementAdClick204(), this::adClick);
        route(u.updateVersion(), this::updateVersion);
        route(u.appOnlineTime(), this::appOnlineTime);
        route(u.appChannelVerVerification(), this::channel);
        route(u.savePushIdUrl(), this::setRegistrationId);
        route(u.getServerTime(), r -> ok(obj("timestamp", String.valueOf(now()))));
        // account
        route(u.msgRequestNew(), this::msgRequestNew);
        route(u.bindPhone(), this::bindPhone);
        route(u.verifyCodeNew(), this::verifyCodeNew);
        route(u.login(), this::login);
        route(u.mobVerification(), r -> fail("本地服务器不提供一键登录，请用手机验证码登录"));
        route(u.userProfilePersonalInformation(), this::profile);
        route(u.userProfileFinishMemberInfo(), this::finishMemberInfo);
        route(u.nickNameIsRepeat(), this::nickNameIsRepeat);
        route(u.userProfileUploadAvatar(), r -> upload(r, "avater", "avatar"));
        route(u.uploadAvatar(), r -> upload(r, "head", "avatar"));
        route(u.userProfileUploadCover(), r -> upload(r, "cover", "cover"));
        route(u.getInviteCodeUrl(), this::inviteCode);
        route(u.getShareLinkUrl(), this::shareLink);
        route(u.getShareLinkCallBackUrl(), r -> member(r.get("member_id")) == null ? fail("用户不存在") : ok((JsonElement) null));
        route(u.deleteUser(), this::deleteUser);
        route(u.checkDeleteUser(), this::checkDeleteUser);
        route(u.recallCancellation(), this::recallCancellation);
        route(u.getDeleteUserNotice(), r -> ok(settings.get("deleteUserNotice")));
        // VIP and orders
        route(u.getVipTimeByUser(), this::vipValidity);
        route(u.getNewVIPRechargeInfo(), r -> vipInfo(r, "newVipRechargeInfo"));
        route(u.getVIPRechargeInfo2(), r -> vipInfo(r, "vipRechargeInfo"));
        route(u.paymentVIP(), this::paymentVip);
        route(u.payUpSvip(), r -> order(r, "upgrade", upgradePrice(r.getInt("type", 1))));
        route(u.paymentRecharge(), r -> order(r, "cycle", settings.get("cyclePrice").getAsDouble()));
        // a bean top-up's coin_id is the bean count; its price is the beans at the recharge rule's rate
        route(u.payment(), r -> order(r, "coin",
                r.getDouble("coin_id") / settings.getAsJsonObject("rechargeRule").get("exchangeRate").getAsDouble()));
        route(u.getOrderStateUrl(), this::queryOrder);
        route(u.getUpLevetMoney(), this::upgradeMoney);
        route(u.exchangeVipByCoin(), this::exchangeVipByCoin);
        route(u.getVIPGiftInfo(), this::giftInfo);
        route(u.isConfirm(), this::giftConfirm);
        route(u.payExpressFee(), this::payExpressFee);
        // points and coins
        route(u.getCentersetting(), r -> ok(settings.get("centersetting")));
        route(u.initPointCenter(), this::initPointCenter);
        route(u.getUserPoint(), this::userPoint);
        route(u.signIn(), this::signIn);
        route(u.taskDown(), this::taskDown);
        route(u.drawTaskPoint(), this::drawTaskPoint);
        route(u.pointBills(), this::pointBills);
        route(u.enterPointStore(), this::enterPointStore);
        route(u.currencyMallGoodsList(), r -> ok(settings.get("goodClasses")));
        route(u.shopControlTab(), r -> body(obj("AData", settings.get("shopTabs"))));
        route(u.getShoppingList(), this::shoppingList);
        route(u.goodsDetail(), r -> goodsDetail(r.get("id")));
        route(u.newGoodsDetail(), r -> goodsDetail(r.get("goods_id")));
        // messages
        route(u.messageHintMessage(), this::hintMessage);
        route(u.messageList(), this::messageList);
        route(u.systemMessage(), r -> messagePage(r, "1"));
        route(u.awardMessage(), r -> messagePage(r, "2"));
        route(u.recommendMessage(), r -> messagePage(r, "3"));
        route(u.videoMessage(), r -> messagePage(r, "4"));
        route(u.systemMessageClickMsg(), this::readCategory);
        route(u.messageClickMsg(), this::readMessage);
        route(u.messageDiplayMessage(), this::readMessage);
        route(u.messageMsgRed(), this::msgRed);
        // videos
        route(u.qiniuTokenPass(), this::uploadToken);
        route(u.doVideoMark(), this::videoMark);
        route(u.videoCloudList(), this::cloudList);
        route(u.deletevideoCloudList(), r -> deleteVideo(r, true));
        route(u.cancelDeletevideoCloudList(), r -> deleteVideo(r, false));
        route(u.loadCloudDeleteTip(), this::deleteTip);
        route(u.checkVideoLoad(), this::checkVideoLoad);
        route(u.videoComRecommend(), this::recommendVideos);
        route(u.memberCollectVideoList(), this::flowerVideoList);
        route(u.videoFlower2(), this::flower);
        route(u.videoCollect2(), this::collect);
        route(u.videoCommentList211(), this::commentList);
        route(u.videoDoComment(), this::doComment);
        route(u.videoCommentLike2(), this::commentLike);
        route(u.bulletDo203(), this::bulletDo);
        route(u.bulletList203(), this::commentList);
        // the storage host's form upload (logic.qiniu.storage.UploadManager posts to the host's root)
        route("/", this::storageUpload);
        route(u.userProfileTimelineLists(), this::timeline);
        route(u.oldVideoReplay(), this::recoverVideo);
        route(u.addDownData(), this::videoDownload);
        route(u.newCurrencyMallRecommendedLocation(), this::recommendGoods);
        route(u.currencyMallPayment(), this::recommendOrder);
        route(u.checkExportPermission(), this::exportPermission);
        route(u.checkLocalShareCount(), this::sharePermission);
        // player square and the share reward
        route(u.getPlayerSquareGame(), this::squareGames);
        route(u.getPlayerSquareList(), this::squareList);
        route(u.addPlayerSquareStatistical(), this::squareStat);
        route(u.sharePlayerSquare(), this::shareTask);
        route(u.triggerReward(), this::triggerReward);
        // five-star review reward
        route(u.checkPraiseSVip(), this::praiseCheck);
        route(u.uploadPraiseImageMark(), this::praiseUploadToken);
        route(u.uploadPraisePass(), this::praiseUploaded);
        route(u.takePraiseAward(), this::praiseAward);
        // avatars to choose from
        route(u.getAvatar(), this::systemAvatars);
        route(u.saveAvatarToSever(), this::saveAvatar);
        // games, search, downloads, partner pages
        route(u.gameDetail(), this::gameDetail);
        route(u.gameDownLoadSum(), this::gameClick);
        route(u.getDownloadApp204(), r -> ok(downloadsOf(null)));
        route(u.getDownloadOther204(), r -> ok(downloadsOf(r.get("game_id"))));
        route(u.associate201(), this::associate);
        route(u.hotGameList(), this::hotGames);
        route(u.getPlayGameHistory(), this::playedGames);
        route(u.adSignString(), this::adSign);
        route(u.getLoadSystemFile(), r -> body(obj("OData", settings.get("systemFiles"))));
        route(u.deviceRetailInfo(), r -> body(obj("AData", settings.get("deviceRetail"), "OData", new JsonObject())));
        // more shop, beans, VIP offers and payments (orders stay unpaid)
        route(u.getScreenGoodList(), this::screenGoods);
        route(u.getSweepStake(), this::sweepstake);
        route(u.saleDay(), r -> ok(settings.get("saleDay")));
        route(u.getRechargeRule(), r -> body(settings.getAsJsonObject("rechargeRule")));
        route(u.payRechargeWay(), r -> ok(settings.get("payWays")));
        route(u.getVIPRepurchaseInfoUrl(), this::repurchaseInfo);
        route(u.getYYBInfoUrl(), this::voicePacketInfo);
        route(u.getYYBPayInfo(), this::voicePacketPay);
        route(u.getVIPMiguRechargeInfo(), r -> ok(settings.getAsJsonObject("vipRechargeInfo").get("data")));
        route(u.payVIPMigu(), r -> fail("本地服务器不提供话费支付，请选择其他支付方式"));
        route(u.unsubscribeVigu(), this::cancelSubscribe);
        // coaching orders
        route(u.getPlayWithOrderOptions(), r -> body(obj("gameAreaMap", settings.getAsJsonObject("coach").get("areas"),
                "gameLevelMap", settings.getAsJsonObject("coach").get("levels"))));
        route(u.getPreviewOrderPrice(), this::coachPrice);
        route(u.getPlayWithPlaceOrder(), this::coachOrders);
    }

    private void route(String url, Function<StandInServer.Request, JsonObject> handler) {
        routes.put(path(url), handler);
    }

    /**
     * The path of an app URL, without scheme and host, in lower case (the app writes some paths in
     * varying case)
     */
    static String path(String url) {
        int host = url.indexOf("://");
        int slash = host < 0 ? 0 : url.indexOf('/', host + 3);
        String path = slash < 0 ? "/" : url.substring(slash);
        return (path.contains("?") ? path.substring(0, path.indexOf('?')) : path).toLowerCase();
    }

    synchronized JsonObject handle(StandInServer.Request request) {
        Function<StandInServer.Request, JsonObject> handler = routes.get(request.path.toLowerCase());
        return handler == null ? null : handler.apply(request);
    }

    synchronized byte[] file(String path) {
        return FMSTART.equals(path) ? fmstart() : files.get(path);
    }

    /**
     * The last SMS code issued to a phone number (the stand-in "sends" it by keeping it here and
     * printing it), or null
     */
    public synchronized String smsCode(String phone) {
        JsonObject entry = sms.get(phone);
        return entry == null ? null : entry.get("code").getAsString();
    }

    /**
     * One of the server's settings as it holds it now, or null
     */
    public synchronized JsonElement setting(String name) {
        return settings.get(name);
    }

    /**
     * A member as the server holds it, or null
     */
    public synchronized JsonObject member(String id) {
        for (JsonElement e : members) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The member whose horizon id (account ID and invite code) this is, or null.
     */
    private synchronized JsonObject memberByHorizonId(String horizonId) {
        for (JsonElement e : members) {
            if (!horizonId.isEmpty() && str(e.getAsJsonObject(), "horizonId").equals(horizonId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /*-------------------------------------------------------------------------------------------*/
    // start-up

    private JsonObject updateVersion(StandInServer.Request r) {
        JsonObject latest = settings.getAsJsonObject("updateVersion");
        JsonObject update = new JsonObject();
        String flag = r.getInt("version_code", 0) >= latest.get("version_code").getAsInt() ? "N"
                : latest.get("force").getAsBoolean() ? "A" : "U";
        update.addProperty("update_flag", flag);
        update.addProperty("version_str", str(latest, "version_str"));
        update.addProperty("update_url", str(latest, "update_url"));
        update.addProperty("change_log", str(latest, "change_log"));
        JsonArray data = new JsonArray();
        data.add(update);
        return ok(data);
    }

    private JsonObject appOnlineTime(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m != null) {
            m.addProperty("online", now());
        }
        return ok((JsonElement) null);
    }

    private JsonObject channel(StandInServer.Request r) {
        JsonObject channels = settings.getAsJsonObject("channels");
        String channel = r.get("channel");
        JsonElement status = channels.has(channel) ? channels.get(channel) : channels.get("default");
        return ok(obj("channel", channel, "status", status.getAsInt(), "timestamp", String.valueOf(now())));
    }

    private JsonObject setRegistrationId(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        m.addProperty("registration_id", r.get("registration_id"));
        return ok((JsonElement) null);
    }

    /**
     * The launch banner's config file the app fetches from its httpserver (BannerService), one element a field
     */
    private byte[] fmstart() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><fmstart>");
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("startBanner").entrySet()) {
            String text = e.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;");
            xml.append('<').append(e.getKey()).append('>').append(text).append("</").append(e.getKey()).append('>');
        }
        return xml.append("</fmstart>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The ads by placement (in lists, or lists of lists), with the pictures the server holds at its own address
     */
    private static JsonElement served(JsonElement ads, String base) {
        if (ads.isJsonArray()) {
            ads.getAsJsonArray().forEach(e -> served(e, base));
        } else if (ads.isJsonObject()) {
            JsonObject ad = ads.getAsJsonObject();
            ad.entrySet().forEach(e -> served(e.getValue(), base));
            if (str(ad, "server_pic_a").startsWith(FILES)) {
                ad.addProperty("server_pic_a", base + str(ad, "server_pic_a"));
            }
        }
        return ads;
    }

    private JsonObject adClick(StandInServer.Request r) {
        JsonObject clicks = settings.has("adClicks") ? settings.getAsJsonObject("adClicks") : new JsonObject();
        settings.add("adClicks", clicks);
        String ad = r.get("ad_id");
        clicks.addProperty(ad, clicks.has(ad) ? clicks.get(ad).getAsInt() + 1 : 1);
        return ok((JsonElement) null);
    }

    /*-------------------------------------------------------------------------------------------*/
    // account

    private JsonObject msgRequestNew(StandInServer.Request r) {
        String phone = Sign.authcodeDecode(r.get("key"), str(secrets, "authcode_key"));
        return phone == null ? fail("手机号码有误") : sendCode(phone);
    }

    private JsonObject bindPhone(StandInServer.Request r) {
        String phone = r.get("mobile");
        if (member(r.get("member_id")) == null) {
            return fail("请先登录");
        }
        JsonObject result = sendCode(phone);
        if (result.get("result").getAsBoolean()) {
            binding.put(phone, r.get("member_id"));
        }
        return result;
    }

    private JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号码有误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, obj("code", code, "time", now()));
        System.out.println("stand-in: SMS code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    private JsonObject verifyCodeNew(StandInServer.Request r) {
        String phone = r.get("key");
        JsonObject sent = sms.get(phone);
        if (sent == null || now() - sent.get("time").getAsLong() > CODE_LIFE
                || !sent.get("code").getAsString().equals(r.get("msgCode"))) {
            return fail("验证码错误或已过期");
        }
        sms.remove(phone);
        verified.put(phone, now());
        String bindTo = binding.remove(phone);
        if (bindTo != null && member(bindTo) != null) {
            member(bindTo).addProperty("mobile", phone);
        }
        // the app checks this signature over what it sent, so only this server's answer passes
        String timestamp = String.valueOf(now());
        Map<String, String> signed = new LinkedHashMap<>();
        signed.put("target", r.get("target"));
        signed.put("msgCode", r.get("msgCode"));
        signed.put("key", phone);
        signed.put("current_version", r.get("current_version"));
        return ok(obj("code", r.get("msgCode"), "msgCode", r.get("msgCode"), "timestamp", timestamp,
                "sign", Sign.requestSig(signed, timestamp, str(secrets, "sig_key"))));
    }

    /**
     * Phone login: the number must have passed the SMS check in the last minutes. A new number
     * becomes a new member. Answers the member (the app saves it as the logged-in user).
     */
    private JsonObject login(StandInServer.Request r) {
        if (!r.get("login_type").isEmpty()) {
            return fail("本地服务器不提供第三方登录，请用手机验证码登录");
        }
        String phone = r.get("code");
        Long at = verified.remove(phone);
        if (at == null || now() - at > CODE_LIFE) {
            return fail("请先获取并填写短信验证码");
        }
        JsonObject m = null;
        for (JsonElement e : members) {
            if (str(e.getAsJsonObject(), "mobile").equals(phone)) {
                m = e.getAsJsonObject();
            }
        }
        boolean created = m == null;
        if (created) {
            String id = String.valueOf(nextId++);
            m = obj("id", id, "horizonId", "h" + id, "nickname", "用户" + phone.substring(7), "avatar", "",
                    "sex", 0, "mobile", phone, "signature", "", "time", String.valueOf(now()), "coin", "0",
                    "currency", "0", "display", "1", "attention", "0", "fans", "0", "video_num", "0",
                    "invited", 1, "hasVipGift", 0, "vipStatus", "0");
            m.add("vipInfo", obj("level", "0", "end_time", "0", "valid", "0"));
            members.add(m);
            giveAvatar(m, members.size() - 1);
        }
        JsonObject data = publicMember(m);
        data.addProperty("new_user", created ? 1 : 0);
        return ok(data);
    }

    private JsonObject profile(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id_for"));
        if (m == null) {
            return fail("用户不存在");
        }
        JsonObject data = publicMember(m);
        if (!r.get("member_id").equals(str(m, "id"))) {
            data.remove("mobile");
        }
        return ok(data);
    }

    private JsonObject finishMemberInfo(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        if (nicknameTaken(r.get("nickname"), m)) {
            return fail("昵称已被使用");
        }
        for (String key : new String[]{"nickname", "signature", "display", "like_grouptype", "qq", "email", "address"}) {
            if (r.params.get(key) != null) {
                m.addProperty(key, r.get(key));
            }
        }
        if (r.params.get("sex") != null) {
            m.addProperty("sex", r.getInt("sex", 0));
        }
        return ok("保存成功");
    }

    private JsonObject nickNameIsRepeat(StandInServer.Request r) {
        boolean taken = nicknameTaken(r.get("nickname"), member(r.get("member_id")));
        return ok(obj("isRepeat", taken, "info", taken ? "昵称已被使用" : "昵称可以使用"));
    }

    private boolean nicknameTaken(String nickname, JsonObject self) {
        for (JsonElement e : members) {
            if (e != self && !nickname.isEmpty() && str(e.getAsJsonObject(), "nickname").equals(nickname)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the uploaded picture and points the member's field at it
     */
    private JsonObject upload(StandInServer.Request r, String part, String field) {
        JsonObject m = member(r.get("member_id"));
        byte[] file = r.files.get(part);
        if (m == null || file == null) {
            return fail(m == null ? "用户不存在" : "没有收到图片");
        }
        String path = "/files/" + field + "_" + str(m, "id") + "_" + (nextId++) + ".jpg";
        files.put(path, file);
        m.addProperty(field, r.base + path);
        return ok("上传成功");
    }

    /**
     * A new member enters who invited them (the inviter's invite code, the horizon id the app shows); the inviter
     * earns the invite points
     */
    private JsonObject inviteCode(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        JsonObject inviter = memberByHorizonId(r.get("invite_code"));
        if (m == null || inviter == null || inviter == m) {
            return fail("邀请码无效");
        }
        if (m.has("invited") && m.get("invited").getAsInt() == 0) {
            return fail("已接受过邀请，请勿重复输入。");
        }
        m.addProperty("invited", 0);
        JsonObject p = points(inviter);
        JsonObject rule = settings.getAsJsonObject("centersetting").getAsJsonObject("task_map").getAsJsonObject("invite");
        if (p.get("invite_down").getAsInt() < rule.get("times_limit").getAsInt()) {
            p.addProperty("invite_down", p.get("invite_down").getAsInt() + 1);
            p.addProperty("user_point", p.get("user_point").getAsInt() + rule.get("per").getAsInt());
            bill(inviter, "7", rule.get("per").getAsInt());
        }
        return ok("邀请码已绑定");
    }

    private JsonObject shareLink(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        return m == null ? fail("用户不存在")
                : ok(obj("share_id", Integer.parseInt(str(m, "id")), "share_link", str(settings, "share_base_url") + "invite?code=" + str(m, "horizonId")));
    }

    private JsonObject deleteUser(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        m.addProperty("cancel_deadline", now() + 7 * DAY);
        return body(obj("deadline", String.valueOf(now() + 7 * DAY)));
    }

    private JsonObject checkDeleteUser(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        boolean pending = m != null && m.has("cancel_deadline");
        // the app shows the deletion form for "01" (may be deleted) and the undo for any other status
        return body(obj("status", pending ? "07" : "01", "deadline", pending ? str(m, "cancel_deadline") : ""));
    }

    private JsonObject recallCancellation(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null || m.remove("cancel_deadline") == null) {
            return fail("没有待注销的账号");
        }
        return ok("已撤销注销");
    }

    /*-------------------------------------------------------------------------------------------*/
    // VIP

    private JsonObject vipValidity(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        JsonObject vip = vip(m);
        return "1".equals(str(vip, "valid")) ? ok("会员有效期至" + day(vip.get("end_time").getAsLong())) : fail("您还不是会员");
    }

    private JsonObject vipInfo(StandInServer.Request r, String setting) {
        JsonObject result = body(settings.getAsJsonObject(setting));
        JsonObject m = member(r.get("member_id"));
        result.add("hasBuyVip", m != null && m.has("vip_bought") ? m.get("vip_bought").deepCopy() : new JsonArray());
        return result;
    }

    /**
     * Price of a VIP package from the seed's package menu: level "1" VIP or "3" SVIP, months 1/3/6/12
     */
    private double price(int level, int months) {
        JsonObject menu = settings.getAsJsonObject("newVipRechargeInfo").getAsJsonObject("packageMemu");
        JsonObject tier = menu.getAsJsonObject(level >= 3 ? "3" : "1");
        return tier != null && tier.has(String.valueOf(months)) ? tier.getAsJsonObject(String.valueOf(months)).get("price").getAsDouble() : -1;
    }

    /**
     * Price of some months at a level: the menu's package, else the one-month price times the months
     */
    private double monthsPrice(int level, int months) {
        double price = price(level, months);
        return price > 0 ? price : months * price(level, 1);
    }

    private double upgradePrice(int months) {
        return Math.max(0, monthsPrice(3, months) - monthsPrice(1, months));
    }

    private JsonObject paymentVip(StandInServer.Request r) {
        int level = r.getInt("vip_id", 1);
        int months = r.getInt("total", 1);
        if (price(level, months) < 0) {
            return fail("没有这个会员套餐");
        }
        // prepay 1: the repurchase offer, for members whose VIP is valid
        if (r.getInt("prepay", 0) == 1) {
            JsonObject m = member(r.get("member_id"));
            return m == null || !"1".equals(str(vip(m), "valid")) ? fail("没有复购优惠") : order(r, "vip", repurchasePrice(level, months));
        }
        return order(r, "vip", price(level, months));
    }

    private double repurchasePrice(int level, int months) {
        double discount = settings.getAsJsonObject("repurchase").get("discount").getAsDouble();
        return Math.round(price(level, months) * discount * 100) / 100.0;
    }

    /**
     * Creates an order; nothing here can pay it, so it stays unpaid and grants nothing
     */
    private JsonObject order(StandInServer.Request r, String kind, double amount) {
        if (member(r.get("member_id")) == null) {
            return fail("请先登录");
        }
        String orderNo = "SI" + now() + (nextId++);
        JsonObject order = obj("order_no", orderNo, "kind", kind, "member_id", r.get("member_id"), "amount", amount,
                "paid", false, "time", now());
        for (Map.Entry<String, String> p : r.params.entrySet()) {
            if (!order.has(p.getKey())) {
                order.addProperty(p.getKey(), p.getValue());
            }
        }
        orders.add(order);
        return ok(obj("order_no", orderNo, "alipay", "", "toJump", 0, "info", ""));
    }

    private JsonObject queryOrder(StandInServer.Request r) {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "order_no").equals(r.get("order_no"))) {
                return o.get("paid").getAsBoolean() ? ok(obj("toJumpRepurchase", 0)) : fail("订单未支付");
            }
        }
        return fail("订单不存在");
    }

    private JsonObject upgradeMoney(StandInServer.Request r) {
        int months = r.getInt("period_value", 1);
        return ok(obj("total_price", String.valueOf(upgradePrice(months)), "original_price", String.valueOf(monthsPrice(3, months))));
    }

    /**
     * Points for one day of SVIP (the offer's text); the app signs channel, current_version, member_id and target
     */
    private JsonObject exchangeVipByCoin(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        Map<String, String> signed = new LinkedHashMap<>();
        for (String key : new String[]{"channel", "current_version", "member_id", "target"}) {
            signed.put(key, r.get(key));
        }
        String timestamp = r.get("timestamp");
        if (timestamp.isEmpty() || !Sign.requestSig(signed, timestamp, str(secrets, "sig_key")).equals(r.get("sign"))) {
            return fail("签名错误");
        }
        int cost = settings.getAsJsonObject("centersetting").get("vip_cost").getAsInt();
        JsonObject p = points(m);
        if (p.get("user_point").getAsInt() < cost) {
            return fail("积分不足");
        }
        p.addProperty("user_point", p.get("user_point").getAsInt() - cost);
        bill(m, "5", -cost);
        extendVip(m, 1, "3");
        return ok("兑换成功");
    }

    /**
     * Adds days of VIP, from its end if still valid at this level or above; a member without valid VIP gets the
     * level, and a valid lower level runs on after it (kept as a detail entry, which vip() goes back to)
     */
    private void extendVip(JsonObject m, int days, String level) {
        JsonObject vip = vip(m);
        long from = Math.max(now(), vip.get("end_time").getAsLong());
        if (!"1".equals(str(vip, "valid")) || str(vip, "level").compareTo(level) < 0) {
            if ("1".equals(str(vip, "valid"))) {
                JsonArray detail = new JsonArray();
                detail.add(obj("level", str(vip, "level"), "end_time", str(vip, "end_time")));
                vip.add("detail", detail);
            }
            vip.addProperty("level", level);
            from = now();
        }
        vip.addProperty("end_time", String.valueOf(from + days * DAY));
    }

    private JsonObject giftInfo(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        JsonObject gift = m.has("gift") ? m.getAsJsonObject("gift").deepCopy()
                : obj("recipient", "", "phone", "", "address", "", "notes", "");
        gift.addProperty("member_id", str(m, "id"));
        gift.addProperty("express_fee", settings.get("express_fee").getAsInt());
        return ok(gift);
    }

    private JsonObject giftConfirm(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        m.add("gift", obj("recipient", r.get("consignee"), "phone", r.get("phone"), "address", r.get("address"), "notes", ""));
        return ok("地址已保存");
    }

    private JsonObject payExpressFee(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m != null) {
            m.add("gift", obj("recipient", r.get("recipient"), "phone", r.get("phone"), "address", r.get("address"), "notes", ""));
        }
        return order(r, "express", settings.get("express_fee").getAsInt());
    }

    /*-------------------------------------------------------------------------------------------*/
    // points: daily tasks 2 record, 3 watch an ad video, 4 export; their points wait until drawn

    private static final String[][] TASKS = {{"2", "record"}, {"3", "watch"}, {"4", "export"}};

    private JsonObject initPointCenter(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        JsonObject p = points(m);
        String id = str(m, "id");
        JsonObject cache = obj("record_able", str(p, "record_able"), "watch_able", str(p, "watch_able"),
                "export_able", str(p, "export_able"), "svip_drawn", "0", "normal_drawn", "0");
        JsonObject sign = obj("id", id, "member_id", id, "mark", str(p, "sign_mark"), "total_days", str(p, "sign_total"),
                "user_point", str(p, "user_point"), "last_sign_day", str(p, "last_sign_day"), "cycle_op", "", "cycle_ed", "",
                "time", str(m, "time"), "update_time", String.valueOf(now()));
        JsonObject rate = obj("member_id", id, "task_day", str(p, "day"), "sign_in", str(p, "sign_in"),
                "invite_down", str(p, "invite_down"), "video_watch", str(p, "watch"), "video_record", str(p, "record"),
                "video_export", str(p, "export"), "time", String.valueOf(now()), "update_time", String.valueOf(now()));
        JsonObject data = new JsonObject();
        data.add("point_cache", cache);
        data.add("sign_data", sign);
        data.add("task_rate", rate);
        return ok(data);
    }

    private JsonObject userPoint(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        return m == null ? fail("用户不存在") : ok(obj("user_point", points(m).get("user_point").getAsInt()));
    }

    private JsonObject signIn(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        JsonObject p = points(m);
        if (p.get("sign_in").getAsInt() == 1) {
            return fail("今天已经签到过了");
        }
        JsonArray signPoints = settings.getAsJsonObject("centersetting").getAsJsonArray("sign_point");
        String yesterday = day(now() - DAY);
        int mark = yesterday.equals(str(p, "last_sign_day")) ? p.get("sign_mark").getAsInt() % signPoints.size() + 1 : 1;
        int earned = signPoints.get(mark - 1).getAsInt();
        p.addProperty("sign_in", 1);
        p.addProperty("sign_mark", mark);
        p.addProperty("sign_total", p.get("sign_total").getAsInt() + 1);
        p.addProperty("last_sign_day", day(now()));
        p.addProperty("user_point", p.get("user_point").getAsInt() + earned);
        bill(m, "1", earned);
        return ok("签到成功，获得" + earned + "积分");
    }

    private JsonObject taskDown(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        String task = task(r.get("type"));
        if (m == null || task == null) {
            return fail(m == null ? "用户不存在" : "没有这个任务");
        }
        JsonObject p = points(m);
        JsonObject rule = settings.getAsJsonObject("centersetting").getAsJsonObject("task_map").getAsJsonObject(task);
        if (p.get(task).getAsInt() >= rule.get("times_limit").getAsInt()) {
            return fail("今日任务已完成");
        }
        p.addProperty(task, p.get(task).getAsInt() + 1);
        p.addProperty(task + "_able", p.get(task + "_able").getAsInt() + rule.get("per").getAsInt());
        return ok("任务完成");
    }

    private JsonObject drawTaskPoint(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        String task = task(r.get("task_id"));
        if (m == null || task == null) {
            return fail(m == null ? "用户不存在" : "没有这个任务");
        }
        JsonObject p = points(m);
        int able = p.get(task + "_able").getAsInt();
        if (able <= 0) {
            return fail("没有可领取的积分");
        }
        p.addProperty(task + "_able", 0);
        p.addProperty("user_point", p.get("user_point").getAsInt() + able);
        bill(m, r.get("task_id"), able);
        return ok(obj("point", String.valueOf(able)));
    }

    private JsonObject pointBills(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("用户不存在");
        }
        JsonArray mine = new JsonArray();
        for (int i = bills.size() - 1; i >= 0; i--) {
            if (str(bills.get(i).getAsJsonObject(), "member_id").equals(str(m, "id"))) {
                mine.add(bills.get(i));
            }
        }
        int limit = Math.max(1, r.getInt("limit", 10));
        JsonObject data = obj("user_point", str(points(m), "user_point"),
                "page_count", String.valueOf((mine.size() + limit - 1) / limit));
        data.add("bills_list", page(mine, r.getInt("page", 1), limit));
        return ok(data);
    }

    private JsonObject enterPointStore(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        return m == null ? fail("用户不存在") : ok(obj("login_url", str(settings, "point_store_url") + "?member_id=" + str(m, "id")));
    }

    private static String task(String type) {
        for (String[] t : TASKS) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return null;
    }

    /**
     * The member's points record; the daily counters start again each day
     */
    private JsonObject points(JsonObject m) {
        if (!m.has("points")) {
            m.add("points", obj("user_point", 0, "sign_mark", 0, "sign_total", 0, "last_sign_day", ""));
        }
        JsonObject p = m.getAsJsonObject("points");
        for (String key : new String[]{"record_able", "watch_able", "export_able", "invite_down"}) {
            if (!p.has(key)) {
                p.addProperty(key, 0);
            }
        }
        if (!day(now()).equals(str(p, "day"))) {
            p.addProperty("day", day(now()));
            p.addProperty("sign_in", 0);
            for (String[] t : TASKS) {
                p.addProperty(t[1], 0);
            }
        }
        return p;
    }

    private void bill(JsonObject m, String type, int num) {
        bills.add(obj("id", String.valueOf(nextId++), "member_id", str(m, "id"), "type", type,
                "num", (num > 0 ? "+" : "") + num, "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    /*-------------------------------------------------------------------------------------------*/
    // shop

    private JsonObject shoppingList(StandInServer.Request r) {
        JsonArray found = new JsonArray();
        String keyword = r.get("keyword");
        for (JsonElement e : shop) {
            JsonObject item = e.getAsJsonObject();
            if (str(item, "type").equals(r.get("type")) && (keyword.isEmpty() || str(item, "title").contains(keyword))) {
                found.add(item);
            }
        }
        JsonObject result = ok((JsonElement) null);
        result.add("AData", page(found, r.getInt("page", 1), 10));
        return result;
    }

    private JsonObject goodsDetail(String id) {
        for (JsonElement e : goods) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return ok(e);
            }
        }
        return fail("商品不存在");
    }

    /*-------------------------------------------------------------------------------------------*/
    // messages: categories 1 system, 2 award, 3 recommend, 4 video; member_id "" reaches everyone

    private boolean mine(JsonObject message, String memberId) {
        String to = str(message, "member_id");
        return to.isEmpty() || to.equals(memberId);
    }

    private boolean unread(JsonObject message, String memberId) {
        return !has(message, "read", memberId);
    }

    private void markRead(JsonObject message, String memberId) {
        add(message, "read", memberId);
    }

    private JsonObject hintMessage(StandInServer.Request r) {
        String id = r.get("member_id");
        long since = r.getLong("last_time", 0);
        if (since > 100000000000L) {
            since /= 1000;
        }
        int count = 0;
        int countAll = 0;
        for (JsonElement e : messages) {
            JsonObject msg = e.getAsJsonObject();
            if (mine(msg, id)) {
                count += unread(msg, id) ? 1 : 0;
                countAll += msg.get("time").getAsLong() > since ? 1 : 0;
            }
        }
        return ok(obj("count", count, "count_all", countAll));
    }

    private JsonObject messageList(StandInServer.Request r) {
        String id = r.get("member_id");
        JsonArray list = new JsonArray();
        for (JsonElement c : categories) {
            JsonObject category = c.getAsJsonObject();
            JsonObject latest = null;
            int unread = 0;
            for (JsonElement e : messages) {
                JsonObject msg = e.getAsJsonObject();
                if (mine(msg, id) && str(msg, "symbol").equals(str(category, "symbol"))) {
                    unread += unread(msg, id) ? 1 : 0;
                    if (latest == null || msg.get("time").getAsLong() > latest.get("time").getAsLong()) {
                        latest = msg;
                    }
                }
            }
            JsonObject row = category.deepCopy();
            row.addProperty("content", latest == null ? "" : str(latest, "content"));
            row.addProperty("time", latest == null ? "0" : str(latest, "time"));
            row.addProperty("mark_num", String.valueOf(unread));
            list.add(row);
        }
        return ok(list);
    }

    private JsonObject messagePage(StandInServer.Request r, String symbol) {
        String id = r.get("member_id");
        JsonArray list = new JsonArray();
        for (int i = messages.size() - 1; i >= 0; i--) {
            JsonObject msg = messages.get(i).getAsJsonObject();
            if (mine(msg, id) && str(msg, "symbol").equals(symbol)) {
                JsonObject row = msg.deepCopy();
                row.remove("read");
                row.addProperty("msg_id", str(msg, "id"));
                row.addProperty("mark", unread(msg, id) ? "1" : "0");
                list.add(row);
            }
        }
        return ok(withList(page(list, r.getInt("page", 1), 10)));
    }

    private static JsonObject withList(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private JsonObject readCategory(StandInServer.Request r) {
        String id = r.get("member_id");
        for (JsonElement e : messages) {
            JsonObject msg = e.getAsJsonObject();
            if (mine(msg, id) && str(msg, "symbol").equals(r.get("msg_id"))) {
                markRead(msg, id);
            }
        }
        return ok((JsonElement) null);
    }

    private JsonObject readMessage(StandInServer.Request r) {
        for (JsonElement e : messages) {
            JsonObject msg = e.getAsJsonObject();
            if (str(msg, "id").equals(r.get("msg_id")) && mine(msg, r.get("member_id"))) {
                markRead(msg, r.get("member_id"));
                return ok((JsonElement) null);
            }
        }
        return fail("消息不存在");
    }

    private JsonObject msgRed(StandInServer.Request r) {
        int count = 0;
        for (JsonElement e : messages) {
            JsonObject msg = e.getAsJsonObject();
            count += mine(msg, r.get("member_id")) && "4".equals(str(msg, "symbol")) && unread(msg, r.get("member_id")) ? 1 : 0;
        }
        return ok(obj("vpNum", String.valueOf(count)));
    }

    private void notify(String memberId, String symbol, String content, JsonObject from) {
        messages.add(obj("id", String.valueOf(nextId++), "member_id", memberId, "symbol", symbol, "title", "",
                "content", content, "cover", "", "time", now(), "nickname", str(from, "nickname"), "avatar", str(from, "avatar")));
    }

    /*-------------------------------------------------------------------------------------------*/
    // videos

    private JsonObject video(String id) {
        for (JsonElement e : videos) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * An upload starts: the video is kept as "uploading" under a storage key until marked done
     */
    private JsonObject uploadToken(StandInServer.Request r) {
        if (member(r.get("member_id")) == null) {
            return fail("请先登录");
        }
        String id = String.valueOf(nextId++);
        String key = "video/" + r.get("member_id") + "/" + id + ".mp4";
        JsonObject v = obj("id", id, "member_id", r.get("member_id"), "title", r.get("title"),
                "description", r.get("description"), "game_id", r.get("game_id"), "qn_key", key, "url", "",
                "status", "uploading", "deleted", false, "time", now(), "flower_count", 0, "comment_count", 0,
                "share_count", 0);
        videos.add(v);
        return ok(obj("token", storageToken(key), "key", key, "video_id", id));
    }

    private JsonObject videoMark(StandInServer.Request r) {
        JsonObject v = video(r.get("video_id"));
        if (v == null || !str(v, "qn_key").equals(r.get("qn_key"))) {
            return fail("视频不存在");
        }
        v.addProperty("status", "show");
        JsonObject m = member(str(v, "member_id"));
        if (m != null) {
            m.addProperty("video_num", String.valueOf(Integer.parseInt(str(m, "video_num").isEmpty() ? "0" : str(m, "video_num")) + 1));
        }
        return ok("上传成功");
    }

    private JsonObject cloudList(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "member_id").equals(r.get("member_id")) && shown(v)) {
                list.add(cloudCard(r, v));
            }
        }
        return ok(page(list, r.getInt("page", 1), 10));
    }

    private static boolean shown(JsonObject v) {
        return "show".equals(str(v, "status")) && !v.get("deleted").getAsBoolean();
    }

    /**
     * A video as the owner's cloud list and the timeline show it: an old video (playable false)
     * must be recovered before it plays; one the server marked for deletion (pre_del) carries the
     * notice until it is deleted or kept
     */
    private JsonObject cloudCard(StandInServer.Request r, JsonObject v) {
        boolean preDel = v.has("pre_del") && v.get("pre_del").getAsBoolean();
        return obj("video_id", str(v, "id"), "title", str(v, "title"), "flag", str(v, "flag"), "qn_key", str(v, "qn_key"),
                "mUrl", playUrl(r, v), "videoUrl", playUrl(r, v), "time_length", str(v, "time_length"),
                "uptime", str(v, "time"), "click_count", String.valueOf(count(v, "click_count")),
                "comment_count", str(v, "comment_count"), "rewardCount", "0", "state", 1, "stateText", "",
                "buttonText", "申请推荐位", "jumpStatus", "1", "playable", !v.has("playable") || v.get("playable").getAsBoolean(),
                "deleteTip", obj("is_pre_del", preDel ? "1" : "0", "del_msg", preDel ? str(settings, "cloud_delete_msg") : ""));
    }

    private JsonObject deleteVideo(StandInServer.Request r, boolean delete) {
        JsonObject v = video(r.get("video_id"));
        if (v == null || !str(v, "member_id").equals(r.get("member_id"))) {
            return fail("视频不存在");
        }
        v.addProperty("deleted", delete);
        if (!delete) {
            v.addProperty("pre_del", false);
        }
        return ok(delete ? "已删除" : "已恢复");
    }

    private JsonObject deleteTip(StandInServer.Request r) {
        int has = 0;
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            has |= str(v, "member_id").equals(r.get("member_id")) && shown(v) && v.has("pre_del") && v.get("pre_del").getAsBoolean() ? 1 : 0;
        }
        JsonObject result = ok((JsonElement) null);
        result.add("OData", obj("hasDelete", has));
        return result;
    }

    private JsonObject checkVideoLoad(StandInServer.Request r) {
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "qn_key").equals(r.get("qn_key")) && "show".equals(str(v, "status")) && !v.get("deleted").getAsBoolean()) {
                return ok(obj("url", playUrl(r, v)));
            }
        }
        return fail("视频不存在");
    }

    /**
     * Where a video plays: its own address, or where this server keeps the file stored under its key
     */
    private String playUrl(StandInServer.Request r, JsonObject v) {
        return str(v, "url").isEmpty() ? r.base + FILES + str(v, "qn_key") : str(v, "url");
    }

    /**
     * A token for the storage upload of one key, signed with the server's secret, so only this server
     * issues it
     */
    private String storageToken(String key) {
        return "standin-" + Sign.md5(key + str(secrets, "sig_key"));
    }

    /**
     * The storage upload (multipart token, key, file): with the token issued for the key the file is kept
     * under FILES + key and the answer is the key and size; a refusal carries "error", which the storage
     * host sends with HTTP 401
     */
    private JsonObject storageUpload(StandInServer.Request r) {
        String key = r.get("key");
        byte[] file = r.files.get("file");
        if (key.isEmpty() || !storageToken(key).equals(r.get("token")) || file == null) {
            JsonObject refused = fail(file == null ? "没有收到文件" : "上传凭证无效");
            refused.addProperty("error", refused.get("msg").getAsString());
            return refused;
        }
        files.put(FILES + key, file);
        return body(obj("key", key, "fsize", file.length));
    }

    private JsonObject recommendVideos(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (int i = videos.size() - 1; i >= 0; i--) {
            JsonObject v = videos.get(i).getAsJsonObject();
            if ("show".equals(str(v, "status")) && !v.get("deleted").getAsBoolean()) {
                list.add(card(v, r.get("member_id")));
            }
        }
        JsonObject result = ok((JsonElement) null);
        result.add("AData", page(list, r.getInt("page", 1), 10));
        return result;
    }

    private JsonObject flowerVideoList(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            if (has(v, "flowered_by", r.get("member_id")) && !v.get("deleted").getAsBoolean()) {
                list.add(card(v, r.get("member_id")));
            }
        }
        return ok(withList(page(list, r.getInt("page", 1), 10)));
    }

    /**
     * A video as the lists show it, with its author and whether the viewer collected it
     */
    private JsonObject card(JsonObject v, String viewer) {
        JsonObject card = v.deepCopy();
        card.remove("flowered_by");
        card.remove("collected_by");
        JsonObject author = member(str(v, "member_id"));
        card.addProperty("nickname", author == null ? "" : str(author, "nickname"));
        card.addProperty("avatar", author == null ? "" : str(author, "avatar"));
        card.addProperty("is_collect", has(v, "collected_by", viewer) ? 1 : 0);
        card.addProperty("shareUrl", str(settings, "share_base_url") + str(v, "id"));
        return card;
    }

    private JsonObject flower(StandInServer.Request r) {
        JsonObject v = video(r.get("video_id"));
        if (v == null || member(r.get("member_id")) == null) {
            return fail(v == null ? "视频不存在" : "请先登录");
        }
        if (add(v, "flowered_by", r.get("member_id"))) {
            v.addProperty("flower_count", v.get("flower_count").getAsInt() + 1);
            if (!str(v, "member_id").equals(r.get("member_id"))) {
                notify(str(v, "member_id"), "4", "赞了你的视频《" + str(v, "title") + "》", member(r.get("member_id")));
            }
        }
        JsonObject liked = ok(obj("flower_count", v.get("flower_count").getAsInt()));
        liked.addProperty("msg", "点赞成功");
        return liked;
    }

    private JsonObject collect(StandInServer.Request r) {
        JsonObject v = video(r.get("video_id"));
        if (v == null || member(r.get("member_id")) == null) {
            return fail(v == null ? "视频不存在" : "请先登录");
        }
        add(v, "collected_by", r.get("member_id"));
        return ok("收藏成功");
    }

    private JsonObject commentList(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (str(c, "video_id").equals(r.get("video_id"))) {
                JsonObject row = c.deepCopy();
                row.remove("liked_by");
                JsonObject author = member(str(c, "member_id"));
                row.addProperty("nickname", author == null ? "" : str(author, "nickname"));
                row.addProperty("avatar", author == null ? "" : str(author, "avatar"));
                row.addProperty("likeNum", String.valueOf(c.has("liked_by") ? c.getAsJsonArray("liked_by").size() : 0));
                row.addProperty("like_tick", has(c, "liked_by", r.get("member_id")) ? 1 : 0);
                list.add(row);
            }
        }
        return ok(withList(page(list, r.getInt("page", 1), 10)));
    }

    private JsonObject doComment(StandInServer.Request r) {
        JsonObject v = video(r.get("video_id"));
        JsonObject m = member(r.get("member_id"));
        if (v == null || m == null || r.get("content").trim().isEmpty()) {
            return fail(v == null ? "视频不存在" : m == null ? "请先登录" : "评论不能为空");
        }
        comments.add(obj("comment_id", String.valueOf(nextId++), "video_id", str(v, "id"), "member_id", str(m, "id"),
                "content", r.get("content"), "reply_type", r.get("reply_type"), "parent_id", r.get("parent_id"),
                "time", String.valueOf(now())));
        v.addProperty("comment_count", v.get("comment_count").getAsInt() + 1);
        if (!str(v, "member_id").equals(str(m, "id"))) {
            notify(str(v, "member_id"), "4", "评论了你的视频：" + r.get("content"), m);
        }
        return ok("评论成功");
    }

    private JsonObject commentLike(StandInServer.Request r) {
        for (JsonElement e : comments) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "comment_id").equals(r.get("comment_id"))) {
                add(c, "liked_by", r.get("member_id"));
                return ok("点赞成功");
            }
        }
        return fail("评论不存在");
    }

    /**
     * A comment sent as a bullet (type 0 on the video, 1 a reply to comment_id) joins the video's comments
     */
    private JsonObject bulletDo(StandInServer.Request r) {
        StandInServer.Request comment = new StandInServer.Request();
        comment.params.put("video_id", r.get("video_id"));
        comment.params.put("member_id", r.get("member_id"));
        comment.params.put("content", r.get("bullettext"));
        comment.params.put("reply_type", r.get("type"));
        comment.params.put("parent_id", r.get("comment_id"));
        return doComment(comment);
    }

    /*-------------------------------------------------------------------------------------------*/
    // more videos: a member's timeline, old videos, downloads, what members may do with their videos

    private JsonObject timeline(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (int i = videos.size() - 1; i >= 0; i--) {
            JsonObject v = videos.get(i).getAsJsonObject();
            if (str(v, "member_id").equals(r.get("member_id_for")) && shown(v)) {
                // the profile's video grid shows the video under "name"
                JsonObject card = cloudCard(r, v);
                card.addProperty("name", str(v, "title"));
                list.add(card);
            }
        }
        return ok(page(list, r.getInt("page", 1), Math.max(1, r.getInt("limit", 10))));
    }

    /**
     * An old video is put back into the member's cloud list and plays again
     */
    private JsonObject recoverVideo(StandInServer.Request r) {
        JsonObject v = video(r.get("video_id"));
        if (v == null || !str(v, "member_id").equals(r.get("member_id"))) {
            return fail("视频不存在");
        }
        v.addProperty("playable", true);
        return ok("视频已恢复");
    }

    private JsonObject videoDownload(StandInServer.Request r) {
        JsonObject v = video(r.get("id"));
        if (v == null) {
            return fail("视频不存在");
        }
        v.addProperty("download_count", count(v, "download_count") + 1);
        return ok((JsonElement) null);
    }

    /**
     * Goods a member can spend beans on to promote a video, and the member's beans
     */
    private JsonObject recommendGoods(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        return m == null ? fail("请先登录") : body(obj("member_currency", str(m, "currency"), "goods", settings.get("recommendGoods")));
    }

    /**
     * Orders goods of recommendGoods at their beans; nothing here takes the beans, so the order stays unpaid
     */
    private JsonObject recommendOrder(StandInServer.Request r) {
        for (JsonElement e : settings.getAsJsonArray("recommendGoods")) {
            if (str(e.getAsJsonObject(), "id").equals(r.get("coin_id"))) {
                JsonObject order = order(r, "recommend", e.getAsJsonObject().get("currency_num").getAsDouble());
                return order.get("result").getAsBoolean() ? fail("订单未支付") : order;
            }
        }
        return fail("没有这个商品");
    }

    /**
     * Short videos: VIP members export them; others once a day for free
     */
    private JsonObject exportPermission(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("请先登录");
        }
        if ("1".equals(str(vip(m), "valid"))) {
            return ok("");
        }
        if (day(now()).equals(str(m, "free_export_day"))) {
            return fail("");
        }
        m.addProperty("free_export_day", day(now()));
        return ok("今日免费导出机会已使用");
    }

    /**
     * VIP members share without limit; others a few times a day
     */
    private JsonObject sharePermission(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("请先登录");
        }
        if ("1".equals(str(vip(m), "valid"))) {
            return ok((JsonElement) null);
        }
        int used = day(now()).equals(str(m, "share_day")) ? count(m, "share_count") : 0;
        if (used >= settings.get("share_free_times").getAsInt()) {
            return fail("今日免费分享次数已用完");
        }
        m.addProperty("share_day", day(now()));
        m.addProperty("share_count", used + 1);
        return ok((JsonElement) null);
    }

    /*-------------------------------------------------------------------------------------------*/
    // player square: the shown videos of the games the seed puts in the square

    private JsonObject squareGames(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : games) {
            JsonObject g = e.getAsJsonObject();
            if (count(g, "square") == 1) {
                list.add(obj("game_id", str(g, "gameid"), "name", str(g, "gamename"), "flag", str(g, "icon")));
            }
        }
        return ok(list);
    }

    /**
     * One page of a game's videos, newest first (type "time") or most clicked first ("click")
     */
    private JsonObject squareList(StandInServer.Request r) {
        String sort = r.get("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject();
            if (shown(v) && str(v, "game_id").equals(r.get("game_id"))) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparingLong(v -> "click".equals(sort) ? -count(v, "click_count") : -v.get("time").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject v : found) {
            JsonObject author = member(str(v, "member_id"));
            String viewer = r.get("member_id");
            list.add(obj("video_id", str(v, "id"), "title", str(v, "title"), "flag", str(v, "flag"),
                    "click_count", String.valueOf(count(v, "click_count")), "flower_count", str(v, "flower_count"),
                    "collection_count", String.valueOf(v.has("collected_by") ? v.getAsJsonArray("collected_by").size() : 0),
                    "comment_count", str(v, "comment_count"), "yk_url", "", "qn_key", str(v, "qn_key"),
                    "time_length", str(v, "time_length"), "member_id", str(v, "member_id"), "nickname", str(author, "nickname"),
                    "avatar", str(author, "avatar"), "personal_private", "0", "collection_tick", has(v, "collected_by", viewer) ? 1 : 0,
                    "member_tick", 0, "flower_tick", has(v, "flowered_by", viewer) ? 1 : 0, "mUrl", str(v, "url"),
                    "isRecommend", 0, "uptime", str(v, "time"), "isV", false));
        }
        JsonObject data = obj("page_count", (list.size() + 9) / 10, "game_id", r.get("game_id"), "sort", sort);
        data.add("list", page(list, r.getInt("page", 1), 10));
        return ok(data);
    }

    private JsonObject squareStat(StandInServer.Request r) {
        JsonObject stats = settings.has("squareStats") ? settings.getAsJsonObject("squareStats") : new JsonObject();
        settings.add("squareStats", stats);
        String key = r.get("member_id") + "/" + r.get("dynamic_id");
        stats.addProperty(key, count(stats, key) + 1);
        return ok((JsonElement) null);
    }

    /**
     * The share task; an empty title tells the app the member has had today's reward
     */
    private JsonObject shareTask(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("请先登录");
        }
        JsonObject task = settings.getAsJsonObject("shareTask").deepCopy();
        if (day(now()).equals(str(m, "share_rewarded"))) {
            task.addProperty("title", "");
        }
        return ok(task);
    }

    /**
     * A share earns the task's coins once a day; a share to the app's own square names the task
     */
    private JsonObject triggerReward(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        JsonObject task = settings.getAsJsonObject("shareTask");
        if (m == null) {
            return fail("请先登录");
        }
        if (!r.get("hook").isEmpty() && !(str(task, "hook").equals(r.get("hook")) && str(task, "task_id").equals(r.get("task_id")))) {
            return fail("任务不存在");
        }
        if (day(now()).equals(str(m, "share_rewarded"))) {
            return fail("今天已经领取过分享奖励");
        }
        m.addProperty("share_rewarded", day(now()));
        m.addProperty("coin", String.valueOf(count(m, "coin") + task.get("reward").getAsInt()));
        return ok("分享奖励已发放");
    }

    /*-------------------------------------------------------------------------------------------*/
    // five-star review: the member uploads a screenshot of the review (status 1, in review); the
    // app's operators approve it (2) or reject it (3) outside the app; an approved review earns
    // VIP days once (4)

    private JsonObject praiseCheck(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("请先登录");
        }
        JsonObject rule = settings.getAsJsonObject("praise");
        JsonObject data = obj("entry_open", rule.get("entry_open").getAsInt(), "tip", str(rule, "tip"), "tutorial", str(rule, "tutorial"));
        if (m.has("praise") && count(m.getAsJsonObject("praise"), "status") > 0) {
            data.add("detail", m.get("praise"));
        }
        return ok(data);
    }

    private JsonObject praiseUploadToken(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("请先登录");
        }
        int status = m.has("praise") ? count(m.getAsJsonObject("praise"), "status") : 0;
        if (status == 1 || status == 2 || status == 4) {
            return fail("好评截图已提交");
        }
        String cmtId = String.valueOf(nextId++);
        String key = "praise/" + str(m, "id") + "/" + cmtId + ".jpg";
        m.add("praise", obj("cmt_id", cmtId, "qn_key", key, "status", 0, "pic", "", "reason", "",
                "reward_days", settings.getAsJsonObject("praise").get("reward_days").getAsInt()));
        return ok(obj("cmt_id", cmtId, "qn_key", key, "uploadtoken", storageToken(key)));
    }

    private JsonObject praiseUploaded(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        JsonObject praise = m == null ? null : m.getAsJsonObject("praise");
        if (praise == null || !str(praise, "cmt_id").equals(r.get("cmt_id"))) {
            return fail("没有这条好评");
        }
        praise.addProperty("status", 1);
        praise.addProperty("pic", r.base + FILES + str(praise, "qn_key"));
        return ok("已提交，等待审核");
    }

    private JsonObject praiseAward(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        JsonObject praise = m == null ? null : m.getAsJsonObject("praise");
        if (praise == null || count(praise, "status") != 2) {
            return fail(praise != null && count(praise, "status") == 4 ? "奖励已领取" : "好评还没有通过审核");
        }
        praise.addProperty("status", 4);
        extendVip(m, count(praise, "reward_days"), "1");
        return ok("领取成功");
    }

    /*-------------------------------------------------------------------------------------------*/
    // avatars the app offers, 20 a page; names are relative to imageUrl

    private static final int AVATARS_PER_PAGE = 20;

    /**
     * The server's own address, once it listens: the avatars it holds under FILES are offered from there, and each
     * member without a chosen avatar gets one of them
     */
    synchronized void serveAt(String base) {
        JsonObject avatars = settings.getAsJsonObject("avatars");
        if (str(avatars, "imageUrl").startsWith(FILES)) {
            avatars.addProperty("imageUrl", base + str(avatars, "imageUrl"));
        }
        for (int i = 0; i < members.size(); i++) {
            giveAvatar(members.get(i).getAsJsonObject(), i);
        }
    }

    /**
     * A member without a chosen avatar gets one of those offered, by its place among the members
     */
    private void giveAvatar(JsonObject m, int place) {
        JsonObject avatars = settings.getAsJsonObject("avatars");
        JsonArray list = avatars.getAsJsonArray("list");
        if (str(m, "avatar").isEmpty() && list.size() > 0) {
            m.addProperty("avatar", str(avatars, "imageUrl") + list.get(place % list.size()).getAsString());
        }
    }

    private JsonObject systemAvatars(StandInServer.Request r) {
        JsonObject avatars = settings.getAsJsonObject("avatars");
        JsonArray all = new JsonArray();
        for (JsonElement e : avatars.getAsJsonArray("list")) {
            all.add(obj("avatar", e.getAsString(), "isClicked", false));
        }
        JsonObject data = obj("imageUrl", str(avatars, "imageUrl"), "page_count", (all.size() + AVATARS_PER_PAGE - 1) / AVATARS_PER_PAGE);
        data.add("list", page(all, r.getInt("page", 1), AVATARS_PER_PAGE));
        return ok(data);
    }

    private JsonObject saveAvatar(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        JsonObject avatars = settings.getAsJsonObject("avatars");
        if (m == null || !has(avatars, "list", r.get("avatar"))) {
            return fail(m == null ? "用户不存在" : "没有这个头像");
        }
        m.addProperty("avatar", str(avatars, "imageUrl") + r.get("avatar"));
        return ok("头像已更换");
    }

    /*-------------------------------------------------------------------------------------------*/
    // games, search, downloads, partner pages

    private JsonObject game(String id) {
        for (JsonElement e : games) {
            if (str(e.getAsJsonObject(), "gameid").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The game portal answers code 200 and the game, or no game and a message
     */
    private JsonObject gameDetail(StandInServer.Request r) {
        JsonObject g = game(r.get("game_id"));
        JsonObject result = g == null ? fail("游戏不存在") : ok(g);
        result.addProperty("code", 200);
        return result;
    }

    private JsonObject gameClick(StandInServer.Request r) {
        JsonObject g = game(r.get("game_id"));
        if (g == null) {
            return fail("游戏不存在");
        }
        g.addProperty("downcnt", String.valueOf(count(g, "downcnt") + 1));
        return ok((JsonElement) null);
    }

    /**
     * Apps offered for download, all of them or those of one game
     */
    private JsonArray downloadsOf(String gameId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : downloads) {
            JsonObject d = e.getAsJsonObject();
            if ("1".equals(str(d, "display")) && (gameId == null || str(d, "game_id").equals(gameId))) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * Search suggestions: game names for type "game", the seed's words for other types
     */
    private JsonObject associate(StandInServer.Request r) {
        JsonArray words = new JsonArray();
        if ("game".equals(r.get("type"))) {
            for (JsonElement e : games) {
                words.add(obj("id", str(e.getAsJsonObject(), "gameid"), "name", str(e.getAsJsonObject(), "gamename")));
            }
        } else if (settings.getAsJsonObject("searchWords").has(r.get("type"))) {
            words = settings.getAsJsonObject("searchWords").getAsJsonArray(r.get("type"));
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : words) {
            if (str(e.getAsJsonObject(), "name").contains(r.get("keyword"))) {
                found.add(e);
            }
        }
        return ok(found);
    }

    /**
     * The most downloaded games
     */
    private JsonObject hotGames(StandInServer.Request r) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : games) {
            sorted.add(e.getAsJsonObject());
        }
        sorted.sort(Comparator.comparingInt(g -> -count(g, "downcnt")));
        JsonArray list = new JsonArray();
        for (JsonObject g : sorted) {
            list.add(obj("id", str(g, "gameid"), "name", str(g, "gamename")));
        }
        return ok(page(list, 1, 10));
    }

    /**
     * Games the member played on the partner's game site
     */
    private JsonObject playedGames(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null) {
            return fail("请先登录");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : m.has("played") ? m.getAsJsonArray("played") : new JsonArray()) {
            JsonObject g = game(id.getAsString());
            if (g != null) {
                list.add(obj("game_name", str(g, "gamename"), "icon", str(g, "icon"), "game_url", str(g, "url")));
            }
        }
        return body(obj("ADatas", list));
    }

    /**
     * A partner page (by ad id, or "grab") opened for a member: the address carries the member's
     * horizon id, signed with the server's secret
     */
    private JsonObject adSign(StandInServer.Request r) {
        JsonObject m = memberByHorizonId(r.get("horizon_id"));
        JsonObject pages = settings.getAsJsonObject("adSign");
        if (m == null || !pages.has(r.get("platform"))) {
            return fail(m == null ? "请先登录" : "页面不存在");
        }
        JsonObject target = pages.getAsJsonObject(r.get("platform"));
        String sign = Sign.md5(str(m, "horizonId") + r.get("platform") + str(secrets, "sig_key"));
        return body(obj("adData", obj("title", str(target, "title"),
                "url", str(target, "url") + "?horizon_id=" + str(m, "horizonId") + "&sign=" + sign)));
    }

    /*-------------------------------------------------------------------------------------------*/
    // more shop, beans, VIP offers and payments

    /**
     * The points shop by category, without the VIP packages
     */
    private JsonObject screenGoods(StandInServer.Request r) {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            if (!g.has("vip_months")) {
                byCategory.computeIfAbsent(str(g, "category"), k -> new JsonArray()).add(g);
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> c : byCategory.entrySet()) {
            data.add(obj("category_name", c.getKey(), "list", c.getValue()));
        }
        return ok(data);
    }

    private JsonObject sweepstake(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        return m == null ? fail("请先登录") : body(obj("url", str(settings, "sweepstake_url") + "?member_id=" + str(m, "id")));
    }

    /**
     * After a purchase, a member whose VIP is valid may buy more of their level at the repurchase
     * discount
     */
    private JsonObject repurchaseInfo(StandInServer.Request r) {
        JsonObject m = member(r.get("member_id"));
        if (m == null || !"1".equals(str(vip(m), "valid"))) {
            return fail("没有复购优惠");
        }
        int level = Integer.parseInt(str(vip(m), "level"));
        JsonObject tier = settings.getAsJsonObject("newVipRechargeInfo").getAsJsonObject("packageMemu")
                .getAsJsonObject(level >= 3 ? "3" : "1");
        JsonObject rule = settings.getAsJsonObject("repurchase");
        JsonArray menu = new JsonArray();
        for (Map.Entry<String, JsonElement> p : tier.entrySet()) {
            if (p.getValue().isJsonObject()) {
                JsonObject pkg = p.getValue().getAsJsonObject();
                int months = Integer.parseInt(p.getKey());
                menu.add(obj("key", months, "text", str(pkg, "text"), "discount", rule.get("discount").getAsDouble(),
                        "original_price", pkg.get("price").getAsDouble(), "price", repurchasePrice(level, months),
                        "new_check_icon", str(pkg, "new_check_icon")));
            }
        }
        return ok(obj("repurchaseNotice", rule.get("notice"), "packageMemu", menu));
    }

    private JsonObject voicePacketInfo(StandInServer.Request r) {
        JsonObject data = settings.getAsJsonObject("voicePacket").deepCopy();
        data.add("payRechargeWay", settings.get("payWays").deepCopy());
        return ok(data);
    }

    /**
     * An order for a voice packet (pay_key: its minutes); it stays unpaid
     */
    private JsonObject voicePacketPay(StandInServer.Request r) {
        for (JsonElement e : settings.getAsJsonObject("voicePacket").getAsJsonArray("packageMenu")) {
            JsonObject pkg = e.getAsJsonObject();
            if (str(pkg, "key").equals(r.get("pay_key"))) {
                return order(r, "voice", pkg.get("price").getAsDouble());
            }
        }
        return fail("没有这个套餐");
    }

    private JsonObject cancelSubscribe(StandInServer.Request r) {
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "order_no").equals(r.get("order_code")) && str(o, "member_id").equals(r.get("member_id"))) {
                o.addProperty("cancelled", true);
                return ok("已取消");
            }
        }
        return fail("订单不存在");
    }

    /*-------------------------------------------------------------------------------------------*/
    // coaching orders: the price of a rank level per game, and the member's orders

    private JsonObject coachPrice(StandInServer.Request r) {
        for (JsonElement e : settings.getAsJsonObject("coach").getAsJsonArray("levels")) {
            JsonObject level = e.getAsJsonObject();
            if (str(level, "value").equals(r.get("degreetype"))) {
                return body(obj("price", level.get("price").getAsDouble() * Math.max(1, r.getInt("server_type", 1))));
            }
        }
        return fail("没有这个段位");
    }

    private JsonObject coachOrders(StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i).getAsJsonObject();
            if ("coach".equals(str(o, "kind")) && str(o, "member_id").equals(r.get("member_id"))) {
                list.add(obj("order_no", str(o, "order_no"), "game_area", str(o, "game_area"), "game_level", str(o, "game_level"),
                        "game_count", count(o, "game_count"), "price", o.get("amount").getAsDouble(),
                        "state_text", o.get("paid").getAsBoolean() ? "已支付" : "待支付", "create_time", str(o, "time")));
            }
        }
        return ok(page(list, r.getInt("page", 1), 10));
    }

    /*-------------------------------------------------------------------------------------------*/
    // helpers

    /**
     * A member as others may see it: without the server's own fields, VIP validity worked out now
     */
    private JsonObject publicMember(JsonObject m) {
        vip(m);
        JsonObject copy = m.deepCopy();
        for (String key : PRIVATE) {
            copy.remove(key);
        }
        copy.addProperty("member_id", str(m, "id"));
        return copy;
    }

    private JsonObject vip(JsonObject m) {
        if (!m.has("vipInfo")) {
            m.add("vipInfo", obj("level", "0", "end_time", "0", "valid", "0"));
        }
        JsonObject vip = m.getAsJsonObject("vipInfo");
        if (vip.has("detail") && vip.get("end_time").getAsLong() <= now()) {
            // the higher level ended: back to the lower one it stood over
            JsonObject lower = vip.remove("detail").getAsJsonArray().get(0).getAsJsonObject();
            vip.addProperty("level", str(lower, "level"));
            vip.addProperty("end_time", str(lower, "end_time"));
        }
        long end = vip.get("end_time").getAsLong();
        vip.addProperty("valid", end > now() ? "1" : "0");
        // the app reads "4" for a running membership and "2" for an ended one
        m.addProperty("vipStatus", end > now() ? "4" : end > 0 ? "2" : "0");
        return vip;
    }

    /**
     * A whole number the seed or the server keeps as a number or as text; 0 when absent
     */
    private static int count(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean has(JsonObject o, String list, String value) {
        if (!o.has(list)) {
            return false;
        }
        for (JsonElement e : o.getAsJsonArray(list)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds value to the list once; false when it was there already
     */
    private static boolean add(JsonObject o, String list, String value) {
        if (has(o, list, value)) {
            return false;
        }
        if (!o.has(list)) {
            o.add(list, new JsonArray());
        }
        o.getAsJsonArray(list).add(value);
        return true;
    }

    private static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = obj("result", true, "msg", "成功");
        if (data != null) {
            o.add("data", data.deepCopy());
        }
        return o;
    }

    static JsonObject ok(String msg) {
        return obj("result", true, "msg", msg);
    }

    static JsonObject fail(String msg) {
        return obj("result", false, "msg", msg);
    }

    /**
     * An answer whose fields sit beside result and msg rather than under data
     */
    static JsonObject body(JsonObject fields) {
        JsonObject o = fields.deepCopy();
        o.addProperty("result", true);
        o.addProperty("msg", "成功");
        return o;
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else {
                o.addProperty(k, v == null ? "" : v.toString());
            }
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }
}
