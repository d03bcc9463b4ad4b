/*
 * Shows the signed-in member's profile summary (name, signature, counts and balances) and opens
 * the profile, wallet, message and points screens. initView wires the click targets and draws the
 * cached member through refresh. loadData then requests fresh profile data when logged in.
 * onMessage receives the reply as an EventBus event on the main thread and, when it succeeded,
 * sends it through the same refresh. refresh is therefore the only place that turns a Member into
 * on-screen text, and both the cached and the fresh profile use it.
 */
package com.bradatia.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心：头像、昵称、签名、作品 / 粉丝 / 关注数和余额，以及资料、钱包、消息、积分入口
 */
public class MyPersonalCenterActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * ActivityManager.startMyPersonalCenterActivity opens this screen only while it is true. The
     * points centre clears it while its own sign-in runs and sets it back when it closes.
     */
    public static boolean isOpen = true;

    /**
     * These views are assigned in initView before its own refresh call; refresh writes to all of
     * them and does no null checks on the views themselves.
     */
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView signatureTv;
    private TextView videoNumTv;
    private TextView fansTv;
    private TextView attentionTv;
    private TextView coinTv;
    private TextView currencyTv;

    @Override
    public int getContentView() {
        return R.layout.activity_my_personal_center;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.ab_title);
        avatarIv = findViewById(R.id.personal_center_avatar);
        nameTv = findViewById(R.id.personal_center_name);
        signatureTv = findViewById(R.id.personal_center_signature);
        videoNumTv = findViewById(R.id.personal_center_video_num);
        fansTv = findViewById(R.id.personal_center_fans);
        attentionTv = findViewById(R.id.personal_center_attention);
        coinTv = findViewById(R.id.personal_center_coin);
        currencyTv = findViewById(R.id.personal_center_currency);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        findViewById(R.id.personal_center_info).setOnClickListener(this);
        findViewById(R.id.personal_center_wallet).setOnClickListener(this);
        findViewById(R.id.personal_center_message).setOnClickListener(this);
        findViewById(R.id.personal_center_integral).setOnClickListener(this);
        super.initView();
        titleTv.setText(R.string.personal_center_title);
        // The cached profile first; the fresh one follows from loadData.
        refresh(getUser_2());
    }

    @Override
    public void loadData() {
        super.loadData();
        if (isLogin()) {
            // The same member id fills both arguments. Nothing is requested when logged out, so
            // the screen keeps whatever the cached profile showed.
            DataManager.userProfilePersonalInformation(getMember_id(), getMember_id());
        }
    }

    /**
     * A null member (no cached user, or a reply without data) leaves every view unchanged. The
     * nickname is shown unless StringUtil.isNull rejects it, in which case the plain name is used.
     * The three counts go through toCount, and coin and currency are turned into strings and
     * formatted by TextUtil.convertMoney before being put into their string resources.
     */
    private void refresh(Member member) {
        if (member == null) {
            return;
        }
        nameTv.setText(StringUtil.isNull(member.getNickname()) ? member.getName() : member.getNickname());
        signatureTv.setText(member.getSignature());
        videoNumTv.setText(getString(R.string.personal_center_video_num, toCount(member.getVideo_num())));
        fansTv.setText(getString(R.string.personal_center_fans, toCount(member.getFans())));
        attentionTv.setText(getString(R.string.personal_center_attention, toCount(member.getAttention())));
        coinTv.setText(getString(R.string.personal_center_coin, TextUtil.convertMoney(String.valueOf(member.getCoin()))));
        currencyTv.setText(getString(R.string.personal_center_currency, TextUtil.convertMoney(String.valueOf(member.getCurrency()))));
        // The avatar is loaded only when a value is present, so an empty avatar keeps whatever
        // image the view already shows.
        if (!StringUtil.isNull(member.getAvatar())) {
            ImageHelper.displayImage(this, member.getAvatar(), avatarIv);
        }
    }

    /**
     * Turns a missing count into "0" so the formatted text never shows an empty number; for
     * example null becomes "0" and "12" stays "12".
     */
    private static String toCount(String count) {
        return StringUtil.isNull(count) ? "0" : count;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        // A failed or null reply is ignored, so the cached profile drawn in initView stays on
        // screen.
        if (entity != null && entity.isResult()) {
            refresh(entity.getData());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            finish();
        } else if (id == R.id.personal_center_info) {
            ActivityManager.startPersonalActivity(this);
        } else if (id == R.id.personal_center_wallet) {
            // The wallet opens with 0 as its second argument.
            ActivityManager.startWalletActivity(this, 0);
        } else if (id == R.id.personal_center_message) {
            ActivityManager.startMyMessageActivity(this);
        } else if (id == R.id.personal_center_integral) {
            ActivityManager.startGetIntegralActivity(this);
        }
    }
}
