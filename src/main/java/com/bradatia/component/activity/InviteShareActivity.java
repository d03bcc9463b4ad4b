/*
 * Shares an invitation link to one of five social platforms through ShareSDK and reports each
 * share back to the server. loadData reads an optional URL extra and asks for a share link. The
 * ShareLinkEntity reply sets url and share_id and replays any tap that was waiting. onClick holds
 * every tap until both values are present; share() then builds platform-specific parameters and
 * starts the share with a listener that calls DataManager.getShareLinkCallBack(share_id). A
 * successful ShareLinkCallBackEntity reply closes the screen, and initView rescales the layout
 * through TextUtil.getScaleValue.
 */
package com.bradatia.component.activity;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.mob.MobSDK;
import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.ShareLinkCallBackEntity;
import com.bradatia.data.model.entity.ShareLinkEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteShareActivity extends TBaseActivity implements View.OnClickListener {
    public static final String TAG = "InviteShareActivity";
    /**
     * Intent extra key that loadData reads to get an initial url.
     */
    public static final String URL = "URL";
    private LinearLayout weixin;
    private LinearLayout qq;
    private LinearLayout weibo;
    private LinearLayout momoent;
    private LinearLayout qq_moment;
    /**
     * The share button tapped while the link was still missing. onMessage replays it once and
     * clears it, and a later tap overwrites an earlier one.
     */
    private View view;
    /**
     * Server id of the share link. While it is -1, onClick waits even if url already came from the
     * intent.
     */
    private int share_id = -1;
    /**
     * Starts empty, so taps are held until the intent extra or the server reply fills it.
     */
    private String url = new String();

    @Override
    public void loadData() {
        super.loadData();
        try {
            // The extra can supply url up front, but share_id is set only by the server reply, so
            // shares still wait for DataManager.getShareLink().
            url = getIntent().getStringExtra(URL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a connection no request is sent and only a toast appears; each later tap on a
        // share button tries the request again.
        if (NetUtil.isConnected())
            DataManager.getShareLink();
        else
            ToastHelper.s(getString(R.string.growsdk_no_network));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShareLinkEntity entity) {
        // Replies with no data or an empty link are ignored, and any pending view stays pending.
        if (entity == null || entity.getData() == null || StringUtil.isNull(entity.getData().getShare_link()))
            return;
        url = entity.getData().getShare_link();
        share_id = entity.getData().getShare_id();
        // The pending tap is cleared before it is replayed. The replay shares at once as long as
        // the reply carried a share_id other than -1; otherwise onClick stores the view again and
        // requests a new link.
        if (view != null) {
            View v = view;
            view = null;
            onClick(v);
        }

    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(false);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // MobSDK is initialised with this activity's context, ready for the ShareSDK.getPlatform
        // call in share().
        MobSDK.init(this);
    }

    @Override
    public void initView() {
        weixin = findViewById(R.id.share_weixin);
        qq = findViewById(R.id.share_qq);
        weibo = findViewById(R.id.share_weibo);
        momoent = findViewById(R.id.share_moment);
        qq_moment = findViewById(R.id.share_qq_moment);
        super.initView();
        weixin.setOnClickListener(this);
        qq.setOnClickListener(this);
        weibo.setOnClickListener(this);
        momoent.setOnClickListener(this);
        qq_moment.setOnClickListener(this);

        // Tapping the share_touch area closes the screen without sharing.
        findViewById(R.id.share_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.step_tips)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(42f));
        ((LinearLayout.LayoutParams) findViewById(R.id.step_tips).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(50f), 0, 0);

        // Like the text sizes above, every width, height and margin here is a design value
        // converted by TextUtil.getScaleValue and applied directly in pixels. That is why text
        // sizes use COMPLEX_UNIT_PX.
        findViewById(R.id.share_sysj_layout).getLayoutParams().width = TextUtil.getScaleValue(531.5f);
        ((LinearLayout.LayoutParams) findViewById(R.id.share_sysj_layout).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(51.5f), 0, 0);

        ((TextView) findViewById(R.id.first_step)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(17f));
        ((TextView) findViewById(R.id.second_step)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(17f));
        ((TextView) findViewById(R.id.third_step)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(17f));
        // The chained assignment gives each step marker the same width and height, 40 design units
        // each.
        findViewById(R.id.first_step).getLayoutParams().width = findViewById(R.id.first_step).getLayoutParams().height = TextUtil.getScaleValue(40f);

        findViewById(R.id.second_step).getLayoutParams().width = findViewById(R.id.second_step).getLayoutParams().height = TextUtil.getScaleValue(40f);
        findViewById(R.id.third_step).getLayoutParams().width = findViewById(R.id.third_step).getLayoutParams().height = TextUtil.getScaleValue(40f);
        findViewById(R.id.left_line).getLayoutParams().width = TextUtil.getScaleValue(154f);
        findViewById(R.id.right_line).getLayoutParams().width = TextUtil.getScaleValue(154f);
        ((RelativeLayout.LayoutParams) findViewById(R.id.step_text_container).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(18.5f), 0, 0);
        ((TextView) findViewById(R.id.first_step_tips)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
        ((TextView) findViewById(R.id.second_step_tips)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
        ((TextView) findViewById(R.id.third_step_tips)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));

        ((TextView) findViewById(R.id.share_to_tips)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(42f));
        ((LinearLayout.LayoutParams) findViewById(R.id.share_to_tips).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(113f), 0, 0);

        ((LinearLayout.LayoutParams) findViewById(R.id.first_line_container).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(37f), 0, TextUtil.getScaleValue(51f));
        ((LinearLayout.LayoutParams) findViewById(R.id.second_line_container).getLayoutParams()).setMargins(0, 0, 0, TextUtil.getScaleValue(53f));

        ((LinearLayout.LayoutParams) findViewById(R.id.weixin_img).getLayoutParams()).width = ((LinearLayout.LayoutParams) findViewById(R.id.weixin_img).getLayoutParams()).height = TextUtil.getScaleValue(100f);
        ((LinearLayout.LayoutParams) findViewById(R.id.qq_img).getLayoutParams()).width = ((LinearLayout.LayoutParams) findViewById(R.id.qq_img).getLayoutParams()).height = TextUtil.getScaleValue(100f);
        ((LinearLayout.LayoutParams) findViewById(R.id.weibo_img).getLayoutParams()).width = ((LinearLayout.LayoutParams) findViewById(R.id.weibo_img).getLayoutParams()).height = TextUtil.getScaleValue(100f);
        ((LinearLayout.LayoutParams) findViewById(R.id.moment_img).getLayoutParams()).width = ((LinearLayout.LayoutParams) findViewById(R.id.moment_img).getLayoutParams()).height = TextUtil.getScaleValue(100f);
        ((LinearLayout.LayoutParams) findViewById(R.id.qq_moment_img).getLayoutParams()).width = ((LinearLayout.LayoutParams) findViewById(R.id.qq_moment_img).getLayoutParams()).height = TextUtil.getScaleValue(100f);
        ((LinearLayout.LayoutParams) findViewById(R.id.null_id).getLayoutParams()).width = ((LinearLayout.LayoutParams) findViewById(R.id.null_id).getLayoutParams()).height = TextUtil.getScaleValue(100f);

        ((TextView) findViewById(R.id.weixin_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
        ((TextView) findViewById(R.id.qq_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
        ((TextView) findViewById(R.id.weibo_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
        ((TextView) findViewById(R.id.moment_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
        ((TextView) findViewById(R.id.qq_moment_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(32f));
        ((LinearLayout.LayoutParams) findViewById(R.id.weixin_text).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(3f), 0, 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.qq_text).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(3f), 0, 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.weibo_text).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(3f), 0, 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.moment_text).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(3f), 0, 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.qq_moment_text).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(3f), 0, 0);

        ((LinearLayout.LayoutParams) findViewById(R.id.share_weixin).getLayoutParams()).setMargins(0, 0,
                TextUtil.getScaleValue(92.69f), 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.share_qq).getLayoutParams()).setMargins(0, 0,
                TextUtil.getScaleValue(92.69f), 0);
        ((LinearLayout.LayoutParams) findViewById(R.id.share_moment).getLayoutParams()).setMargins(0, 0,
                TextUtil.getScaleValue(92.69f), 0);


    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");

        // A tap made while url is empty or share_id is -1 is remembered, and a new link is
        // requested. Without a network only a toast appears and the tap stays pending until a
        // later ShareLinkEntity reply replays it.
        if (StringUtil.isNull(url) || share_id == -1) {
            view = v;
            if (NetUtil.isConnected())
                DataManager.getShareLink();
            else
                ToastHelper.s(getString(R.string.growsdk_no_network));
            return;
        }
        // Buttons are matched by reference, so a view that is none of the five does nothing.
        if (v == weixin) {
            share(Wechat.NAME);

        } else if (v == qq) {
            share(QQ.NAME);

        } else if (weibo == v) {
            share(SinaWeibo.NAME);

        } else if (momoent == v) {
            share(WechatMoments.NAME);
        } else if (qq_moment == v) {
            share(QZone.NAME);
        }

    }

    /**
     * 根据分享平台设置分享参数并发起分享
     */
    private void share(String type) {
        // type must be one of the NAME constants itself, because the branches compare with ==. An
        // unmatched type gets no URL or share type, only the shared text and title, and
        // statisTitle keeps its default.
        final Platform platform = ShareSDK.getPlatform(type);     //确定分享平台
        Platform.ShareParams params = new Platform.ShareParams();    //编辑内容
        String statisTitle = "使用微信发送邀请+1";
        if (type == Wechat.NAME) {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setUrl(url);
            statisTitle = "使用微信发送邀请+1";
        } else if (type == QQ.NAME) {
            params.setTitleUrl(url); // 标题的超链接
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setSiteUrl(url);
            // The QQ and QZone site text and the common title all use the logged-in nickname, so
            // PreferencesHepler must hold a login when sharing.
            params.setSite(PreferencesHepler.getInstance().getLogin().getNickname() + "邀请你一起用录屏大师！");
            statisTitle = "使用QQ发送邀请+1";
        } else if (type == SinaWeibo.NAME) {
            params.setTitleUrl(url);
            statisTitle = "使微博发送邀请+1";
        }else if (type == WechatMoments.NAME) {
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setUrl(url);params.setShareType(Platform.SHARE_WEBPAGE);
            statisTitle = "使用朋友圈发送邀请+1";
        }else if (type == QZone.NAME) {
            params.setTitleUrl(url); // 标题的超链接
            params.setUrl(url);
            params.setShareType(Platform.SHARE_WEBPAGE);
            params.setSiteUrl(url);
            params.setSite(PreferencesHepler.getInstance().getLogin().getNickname() + "邀请你一起用录屏大师！");
            statisTitle = "使用QQ空间发送邀请+1";
        }

        // The text and title are set for every platform, after the platform-specific fields.
        params.setText("分享您录制的精彩瞬间");

        // 分享链接的标题
        params.setTitle(PreferencesHepler.getInstance().getLogin().getNickname() + "邀请你一起用录屏大师！");

        //设置监听
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d(TAG, "onComplete: // --------------------------------------");
                Log.d(TAG, "onComplete: platform=" + platform);
                Log.d(TAG, "onComplete: i=" + i);
                Log.d(TAG, "onComplete: hashMap=" + hashMap);
                ToastHelper.s("好友下载并登录即可完成任务!");
                DataManager.getShareLinkCallBack(share_id);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d(TAG, "onError: // --------------------------------------");
                ToastHelper.s("分享失败!");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.d(TAG, "onCancel: // --------------------------------------");
                // For QQ and QZone a cancel is reported just like a completion, so these platforms
                // still send the server callback.
                if (type == QQ.NAME || type == QZone.NAME)
                    DataManager.getShareLinkCallBack(share_id);
            }
        });
        //分享
        platform.share(params);
        // The analytics event is sent on every call, right after platform.share is invoked,
        // whichever listener method fires later.
        UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", statisTitle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShareLinkCallBackEntity callBackEntity) {
        // Only a successful callback reply closes the screen; a failed one leaves it open for
        // another try.
        if (callBackEntity.isResult()) {
            finish();
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_invite_share;
    }

}
