/*
 * Wraps each cross-screen notification in a static method that builds the event object and posts
 * it on the default EventBus. Most methods post a dedicated event class. Four post a plain data
 * object instead: a CloudLoadEntity, an Integer position, an Associate and a history entity, and
 * subscribers then match on that type alone. Only postSearchGame2VideoShareEvent can post sticky.
 */
package com.bradatia.data;

import com.bradatia.data.model.entity.Associate;
import com.bradatia.data.model.entity.CloudLoadEntity;
import com.bradatia.data.model.event.CountDownFinishEvent;
import com.bradatia.data.model.event.Edit2PersonalEvent;
import com.bradatia.data.model.event.FileDownloaderEvent;
import com.bradatia.data.model.event.GetPrizeEvent;
import com.bradatia.data.model.event.LoginPhoneActivityByUploadEvent;
import com.bradatia.data.model.event.Message2ScreenRecordEvent;
import com.bradatia.data.model.event.PlayerSquareTypeEvent;
import com.bradatia.data.model.event.SetFloatWindowEvent;
import com.bradatia.data.model.event.Share2VideoShareEvent;
import com.bradatia.data.model.event.ShowLoginEvent;
import com.bradatia.data.model.event.VideoCaptureEvent;
import com.bradatia.data.model.event.VideoEditor2VideoManagerEvent;
import com.bradatia.data.model.event.VideoEndEvent;
import com.bradatia.data.model.response.HuoShuPlayGameHistoryEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件分发：页面之间的通知都经过这里发到 EventBus
 */
public class EventManager {

    /**
     * Every non-sticky post goes through here; EventBus delivers to the subscribers registered for
     * the object's type, so the class of the object is what picks the receivers.
     */
    private static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * 倒计时结束，开始录屏
     */
    public static void postCountDownFinishEvent() {
        post(new CountDownFinishEvent());
    }

    /**
     * 消息页面通知录屏页面
     */
    public static void postMessage2ScreenRecordEvent() {
        post(new Message2ScreenRecordEvent());
    }

    /**
     * 抽奖获得奖品
     */
    public static void postGetPrizeEvent() {
        post(new GetPrizeEvent());
    }

    /**
     * 悬浮窗开关变化
     */
    public static void postSetFloatWindowEvent(boolean isFloatWindow) {
        // The new switch state travels inside the event, so subscribers do not have to read it
        // back from elsewhere.
        SetFloatWindowEvent event = new SetFloatWindowEvent();
        event.setIsFloatWindow(isFloatWindow);
        post(event);
    }

    /**
     * 刷新本地视频列表
     */
    public static void postVideoCaptureEvent() {
        post(new VideoCaptureEvent());
    }

    /**
     * 网页视频播放结束
     */
    public static void postVideoEndEvent() {
        post(new VideoEndEvent());
    }

    /**
     * 下载列表有变化
     */
    public static void postFileDownloaderEvent() {
        post(new FileDownloaderEvent());
    }

    /**
     * 云端视频下载状态变化
     */
    public static void postCloudAdapter(CloudLoadEntity entity) {
        // Posted as it is, so any subscriber that takes a CloudLoadEntity receives it, whichever
        // screen posted it.
        post(entity);
    }

    /**
     * 申请推荐位的云端视频位置
     */
    public static void postCloudPositionEvent(int position) {
        // The int is boxed to Integer, so every subscriber that accepts an Integer event receives
        // this position; nothing else marks it as a cloud position.
        post(Integer.valueOf(position));
    }

    /**
     * 编辑页面把修改的内容交给个人资料页面
     *
     * @param type 修改的项目(昵称、地区、QQ、手机、邮箱)
     */
    public static void postEdit2PersonalEvent(int type, String content) {
        post(new Edit2PersonalEvent(type, content));
    }

    /**
     * 从上传入口登录或开通会员后，回到本地视频继续上传
     *
     * @param type "login" 或 "svip"
     */
    public static void postLoginPhoneActivityByUpload(String type) {
        post(new LoginPhoneActivityByUploadEvent(type));
    }

    /**
     * 提示消息
     */
    public static void postShowLogin(String msg) {
        post(new ShowLoginEvent(msg));
    }

    /**
     * 打开登录页面
     */
    public static void postShowLogin() {
        post(new ShowLoginEvent());
    }

    /**
     * 玩家广场切换类型
     */
    public static void postPlayerSquareTypeEvent(int position) {
        post(new PlayerSquareTypeEvent(position));
    }

    /**
     * 选择分享渠道后开始上传分享
     */
    public static void postShare2VideoShareEvent(String shareChannel) {
        Share2VideoShareEvent event = new Share2VideoShareEvent();
        event.setShareChannel(shareChannel);
        post(event);
    }

    /**
     * 搜索页面选择的游戏交给分享页面
     *
     * @param sticky 为true时作为粘性事件发送，分享页面之后注册也能收到
     */
    public static void postSearchGame2VideoShareEvent(Associate associate, boolean sticky) {
        if (sticky) {
            // A sticky event stays on the bus after delivery, so a screen that registers later
            // still gets the latest Associate until a newer sticky Associate replaces it or it is
            // removed.
            EventBus.getDefault().postSticky(associate);
        } else {
            post(associate);
        }
    }

    /**
     * 视频剪辑结果通知视频管理
     *
     * @param index 1 清除视频的封面缓存，2 刷新视频的记录和界面
     */
    public static void postVideoEditor2VideoManagerEvent(String[] videoPaths, int index) {
        post(new VideoEditor2VideoManagerEvent(videoPaths, index));
    }

    /**
     * 选择玩过的火树游戏
     */
    public static void postChooseHuoshuHistoryGame(HuoShuPlayGameHistoryEntity.Entity entity) {
        // As with the cloud events, the entity itself is the event, so subscribers match on
        // HuoShuPlayGameHistoryEntity.Entity.
        post(entity);
    }
}
