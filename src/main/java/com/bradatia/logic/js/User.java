/*
 * JavaScript bridge for the app's web pages. Script can read and write the stored member id,
 * trigger logout, sharing, video playback, external links, title changes and game downloads, and
 * read channel and version strings. Game download takes two steps. downloadGame shows a progress
 * dialog and requests game details; onMessage, an EventBus subscriber on the main thread, takes
 * the GameDetailEntity, records the game in the download database when it is new, starts the
 * download and dismisses the dialog. Title calls go to a Titlable the host sets through
 * setTitlable.
 */
package com.bradatia.logic.js;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.VideoActivity;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.AccountManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.database.GameDownloaderEntity;
import com.bradatia.data.database.GameDownloaderManager;
import com.bradatia.data.download.GameDownLoadManager;
import com.bradatia.data.model.entity.FGame;
import com.bradatia.data.model.response.GameDetailEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class User {
    public static final String TAG = "User";

    /**
     * Host activity. shareMatch and downloadGame check it for null before using it.
     */
    private Activity activity;

    public User(Activity activity) {
        this.activity = activity;
        Log.d(TAG, "User: activity="+activity);
    }

    @JavascriptInterface
    public String getMember_id() {
        Log.i(TAG, "getMember_id: m站调用");
        return PreferencesHepler.getInstance().getMember_id();
    }

    @JavascriptInterface
    public void setMember_id(String mText) {
        Log.i(TAG, "setMember_id: m站调用");
        // Null or empty ids are ignored; otherwise the id is saved and passed as both arguments of
        // the profile request.
        if (!StringUtil.isNull(mText)) {
            PreferencesHepler.getInstance().saveMember_id(mText);
            DataManager.userProfilePersonalInformation(mText, mText);
        }
    }

    @JavascriptInterface
    public void removeMember_id() {
        Log.i(TAG, "removeMember_id: m站调用");
        // Clearing the member id is handed entirely to AccountManager.logout.
        AccountManager.logout();
    }

    @JavascriptInterface
    public void shareMatch(String com_id, String com_name, String pic, String gamename) {
        Log.i(TAG, "shareMatch: m站调用");
        if (activity != null) {
            ActivityManager.startShareActivity_VideoApplication(activity, com_name, com_id, pic, gamename);
        }
    }

    @JavascriptInterface
    public void showVideoHorizontal(final String url) {
        Log.i(TAG, "showVidehorizontal: " + url);
        // new Handler() binds to the looper of the calling thread. The video opens 200 ms later,
        // using the application context.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                VideoActivity.startVideoActivity(AppManager.getInstance().getContext(), url, "视频播放", null);
            }
        }, 200);

    }

    @JavascriptInterface
    public String getPlatform() {
        Log.i(TAG, "getPlatform: 被调用");
        // Fixed string returned to script.
        return "lpds";
    }


    // js-android-html
    public interface Titlable {
        void setTitle(String title);
        void setTiTleVisible(int visible);
    }


    /**
     * Null until setTitlable is called; setTitle and setTitleVisible do nothing while it is null.
     */
    private Titlable titlable;

    @JavascriptInterface
    public void endVideoEd() {
        EventManager.postVideoEndEvent();
    }

    public void setTitlable(Titlable titlable) {
        this.titlable = titlable;
    }

    @JavascriptInterface
    public void downloadGame(String game_id) {
        Log.d(TAG, "downloadGame: // ----------------------------------------");
        Log.d(TAG, "downloadGame: game_id=" + game_id);

        if (activity != null && !StringUtil.isNull(game_id)) {
            if (activity instanceof TBaseActivity) {
                ((TBaseActivity) activity).showProgressDialogCancelable("请稍后...");
            }
            // Only requests the details. The reply arrives later in onMessage, which closes the
            // dialog shown above.
            DataManager.gameDetail(game_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GameDetailEntity event) {
        Log.d(TAG, "onMessage: // ----------------------------------------");
        Log.d(TAG, "onMessage: event=" + event);

        // Any code other than 200 produces no message, but the progress dialog below is still
        // dismissed for every event.
        if (event.getCode() == 200) {
            // A successful reply with no data or no download link shows the server's message, or a
            // fixed fallback when that message is empty.
            if (event.getData() == null || StringUtil.isNull(event.getData().getDownlink())) {
                if (!StringUtil.isNull(event.getMsg())) {
                    ToastHelper.s(event.getMsg());
                    Log.d(TAG, "onMessage: 21");
                } else {
                    ToastHelper.s("获取游戏错误，请稍候再试...");
                    Log.d(TAG, "onMessage: 31");
                }
            } else {
                Log.d(TAG, "onMessage: 1");
                // An existing row for the game id is reused as it is, so its stored download link
                // is used and the download count is not reported again.
                GameDownloaderEntity e = GameDownloaderManager.findByGameid(event.getData().getGameid());
                if (e == null) {
                    Log.d(TAG, "onMessage: 2");
                    e = new GameDownloaderEntity();
                    FGame df = event.getData();
                    e.setCategory(df.getCategory());
                    e.setDisc(df.getDisc());
                    e.setDiscount(df.getDiscount());
                    e.setDistype(df.getDistype());
                    e.setDowncnt(df.getDowncnt());
                    e.setDownlink(df.getDownlink());
                    e.setGameid(df.getGameid());
                    e.setGamename(df.getGamename());
                    e.setGiftcnt(df.getGiftcnt());
                    e.setHot(df.getHot());
                    if (df.getImage() != null && df.getImage().size() > 0) {
                        // The image list is stored as its toString() text, and only when it is
                        // non-empty; otherwise that field stays unset.
                        e.setImage(df.getImage().toString());
                    }
                    e.setIcon(df.getIcon());
                    e.setLang(df.getLang());
                    e.setLikecnt(df.getLikecnt());
                    e.setOneword(df.getOneword());
                    e.setRebate(df.getRebate());
                    e.setRuntime(df.getRuntime());
                    e.setScore(df.getScore());
                    e.setSharecnt(df.getSharecnt());
                    e.setSize(df.getSize());
                    e.setSys(df.getSys());
                    e.setType(df.getType());
                    e.setVerid(df.getVerid());
                    e.setVername(df.getVername());

                    GameDownloaderManager.saveOrUdateByGameId(e);
                    // Reports the new download with the game id in both id positions and the
                    // member id from preferences; "4" is passed unchanged.
                    DataManager.gameDownLoadSum(String.valueOf(e.getGameid()), PreferencesHepler.getInstance().getMember_id(), "4", String.valueOf(e.getGameid()));
                }

                // The manager reloads from the database before starting, so it sees the row that
                // may have just been saved.
                GameDownLoadManager.getInstance().updateFromDatabase();
                GameDownLoadManager.getInstance().startGameDownLoader(e.getDownlink());

                Log.d(TAG, "onMessage: 3");

                ActivityManager.startApplicationDownloadActivity(activity);

               // After the download page opens, every stored download row is logged.
               List<GameDownloaderEntity>  data = GameDownloaderManager.findAll();
                if (data != null) {
                    for (GameDownloaderEntity df : data) {
                        Log.d(TAG, "onMessage: e=" + df);
                    }
                }
            }
        }

        if (activity != null && activity instanceof TBaseActivity) {
            ((TBaseActivity) activity).dismissProgressDialog();
        }
    }

    @JavascriptInterface
    public void setTitle(String mText) {
        if (titlable != null) {
            titlable.setTitle(mText);
        }
    }

    @JavascriptInterface
    public void setTitleVisible(boolean visible) {
        if (titlable == null) {
            return;
        }
        // false maps to GONE, so the title gives up its layout space instead of just turning
        // invisible.
        if (visible) {
            titlable.setTiTleVisible(View.VISIBLE);
        } else {
            titlable.setTiTleVisible(View.GONE);
        }
    }




    @JavascriptInterface
    public String getAndroidChannel() {
        Log.d(TAG, "getAndroidChannel: // ----------------------------------------");
        // The channel is read through UmengAnalyticsHelper using the host activity.
        String channel = UmengAnalyticsHelper.getChannel(activity);

        Log.d(TAG, "getAndroidChannel: channel = " + channel);

        return channel;
    }


    /**
     * 安卓版本号
     */
    @JavascriptInterface
    public String getAndroidVersionName() {
        Log.d(TAG, "getAndroidVersionName: // ----------------------------------------");
        // Fixed string, not read from the installed package.
        String channel = "3.6.9.5";
        Log.d(TAG, "getAndroidVersionName: channel = " + channel);
        return channel;
    }

    /**
     * 安卓内部版本号
     */
    @JavascriptInterface
    public String getAndroidVersionCode() {
        Log.d(TAG, "getAndroidVersionCode: // ----------------------------------------");
        // Fixed string, not read from the installed package.
        String code = "320260816";
        Log.d(TAG, "getAndroidVersionCode:"+code);
        return code;
    }


    /**
     *
     * 确保Web工作的时候，webView要支持JS，即调用（设置）以下代码
     * (* webView.getSettings().setJavaScriptEnabled(true);）.
     * 同时，本地类要提供一个 JavaScript可以访问的接口，即添加上(*@JavascriptInterface)，
     *
     * @param mUrl 要打开的地址
     */
    @JavascriptInterface
    public void startSimpleWebView(String mUrl) {
        // The address is handed to the system through ACTION_VIEW by startSimpleWebView2; it is
        // not loaded in a WebView here.
        startSimpleWebView2(mUrl);
    }

    /**
     * Static, so it can be called without a bridge instance; null or empty URLs are ignored.
     */
    public static void startSimpleWebView2(String mUrl) {
        if (StringUtil.isNull(mUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(mUrl);
        intent.setData(content_url);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            AppManager.getInstance().getApplication().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // When no installed app can handle the URL, the failure is only logged.
            Log.w(TAG, "startSimpleWebView2: no activity for " + mUrl, ex);
        }
    }


}
