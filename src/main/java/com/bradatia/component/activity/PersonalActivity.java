/*
 * Runs the profile screen: it shows the user's avatar, ID, nickname, area, gender, phone, QQ,
 * email, balances and VIP state, plus one native ad. Server replies arrive as EventBus events on
 * the main thread. The profile reply replaces the member field and redraws the views. Edit events
 * and dialog callbacks change that same member, redraw it and send it back, and the save reply
 * only shows a toast. A new avatar comes back through onActivityResult, which finds a file path,
 * shrinks the image to roughly 100 KB, shows the original as a preview and uploads the shrunk
 * copy.
 */
package com.bradatia.component.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briretra.advert.NativeAdManager;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.component.dialog.PersonalSexDialog;
import com.bradatia.component.dialog.PhoneDialog;
import com.bradatia.component.dialog.PhotoDialog;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdManager;
import com.bradatia.component.manager.permission.APermissionEntity;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.AccountManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.Edit2PersonalEvent;
import com.bradatia.data.model.response.UserProfileFinishMemberInfoEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.model.response.UserProfileUploadAvatarEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.BitmapLoader;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.utils.PhotoHelper;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.TimeHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends TBaseActivity implements View.OnClickListener, IPermissionHandler {

    public final static int w = 600;
    public final static int h = 600;

    private PhotoHelper photoHelper = new PhotoHelper();
    /**
     * Starts with the value from getUser_2() so the views have content before the profile reply
     * arrives. The gender callback, the phone callback and Edit2PersonalEvent all change this one
     * object and then send it to the server.
     */
    private Member member = getUser_2();
    private ScrollView scrollView;
    private ImageView mBackView;
    private TextView mTitleTv;

    PhotoDialog dialog;

    private ImageView pic, mPhoneRight;
    private TextView sysj_id, name, area, gender, phone, qq, email, currency, vip_time, mVipOpenTv, personal_mobi;
    private RelativeLayout picButton, IDButton, nameButton, areaButton, genderButton, phoneButton, qqButton, emailButton, currencyButton, payButton, vipButton, mVipOpenLayout;
    private ImageView pic_vip_icon;
    private View logout, personal_mobi_btn;

    private FrameLayout mAdContainer;
    /**
     * Created once in loadAd and released in onDestroy; the null check in loadAd keeps a repeated
     * loadData from building a second ad.
     */
    private NativeAdManager mNativeAdManager;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_personal;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
        setSystemBarBackgroundWhite();
    }

    @Override
    public void initView() {
        scrollView = findViewById(R.id.scrollView);
        mAdContainer = findViewById(R.id.personal_ad_container);

        // The header views are looked up before super.initView() runs, and the title and back
        // listener are set after it.
        mBackView = (ImageView) findViewById(R.id.ab_goback);
        mTitleTv = (TextView) findViewById(R.id.ab_title);
        super.initView();
        mTitleTv.setText(R.string.personal_title);
        mBackView.setOnClickListener(this);

        // initContentView must come first, because refreshContentView writes into the view fields
        // it fills; in the other order those fields are still null.
        initContentView();
        refreshContentView(member);

        OverscrollDecorHelper.scrollView(scrollView);
        enablePermisionListener();
        checkSecurityActivity();
    }

    /**
     * 显示开关
     */
    private void checkSecurityActivity() {
        // The chain reads the cached initialization settings. A security_center value of exactly 1
        // shows the account-cancellation row, and any other value hides it.
        int anInt = PreferencesHepler.getInstance().getInitializationSetting().getData().getCancellation().getSecurity_center();
        if (anInt == 1) {
            findViewById(R.id.personal_logout_id).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.personal_logout_id).setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The member id is passed for both arguments, so the request asks for the current user's
        // own profile. The reply is handled by onMessage(UserProfilePersonalInformationEntity).
        // The ad is loaded whether or not the user is logged in.
        if (isLogin()) {
            DataManager.userProfilePersonalInformation(getMember_id(), getMember_id());
        }

        loadAd();
    }

    private void initContentView() {

        pic = (ImageView) findViewById(R.id.personal_pic);
        sysj_id = (TextView) findViewById(R.id.personal_sysj_id);
        name = (TextView) findViewById(R.id.personal_name);
        area = (TextView) findViewById(R.id.personal_area);
        gender = (TextView) findViewById(R.id.personal_gender);
        phone = (TextView) findViewById(R.id.personal_phone);
        mPhoneRight = findViewById(R.id.iv_arrow_to_phone);
        mVipOpenLayout = findViewById(R.id.personal_vip_open_btn);
        qq = (TextView) findViewById(R.id.personal_qq);
        email = (TextView) findViewById(R.id.personal_email);
        logout = findViewById(R.id.personal_logout);
        currency = (TextView) findViewById(R.id.personal_currency);
        personal_mobi = (TextView) findViewById(R.id.personal_mobi);
        vip_time = (TextView) findViewById(R.id.personal_vip_time);
        mVipOpenTv = (TextView) findViewById(R.id.personal_vip_open_tv);
        pic_vip_icon = (ImageView) findViewById(R.id.personal_pic_vip_icon);

        picButton = (RelativeLayout) findViewById(R.id.personal_pic_btn);
        IDButton = (RelativeLayout) findViewById(R.id.personal_sysj_id_btn);
        nameButton = (RelativeLayout) findViewById(R.id.personal_name_btn);
        areaButton = (RelativeLayout) findViewById(R.id.personal_area_btn);
        genderButton = (RelativeLayout) findViewById(R.id.personal_gender_btn);
        phoneButton = (RelativeLayout) findViewById(R.id.personal_phone_btn);
        qqButton = (RelativeLayout) findViewById(R.id.personal_qq_btn);
        emailButton = (RelativeLayout) findViewById(R.id.personal_email_btn);
        personal_mobi_btn = findViewById(R.id.personal_mobi_btn);
        currencyButton = (RelativeLayout) findViewById(R.id.personal_currency_btn);
        payButton = (RelativeLayout) findViewById(R.id.personal_pay_btn);
        vipButton = (RelativeLayout) findViewById(R.id.personal_vip_btn);
        // All these rows share this activity's onClick, which tells them apart by view id. The
        // copy icon below has its own listener instead.
        findViewById(R.id.personal_logout_id).setOnClickListener(this);
        picButton.setOnClickListener(this);
        nameButton.setOnClickListener(this);
        areaButton.setOnClickListener(this);
        genderButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        personal_mobi_btn.setOnClickListener(this);
        currencyButton.setOnClickListener(this);
        logout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        mVipOpenLayout.setOnClickListener(this);

        payButton.setVisibility(View.GONE);
        findViewById(R.id.iv_copy_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the ID exactly as it is displayed, so it only has a value after
                // refreshContentView has filled sysj_id.
                clipboardManager.setText(sysj_id.getText().toString());
                ToastHelper.s("复制成功！");
            }
        });
        ((TextView) findViewById(R.id.personal_pic_btn_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) nameButton.findViewById(R.id.left)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) phoneButton.findViewById(R.id.left)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) qqButton.findViewById(R.id.left)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) findViewById(R.id.personal_sysj_id_btn_text)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));

    }


    private void loadAd() {
        if (mNativeAdManager == null) {
            mNativeAdManager = AdManager.getInstance().loadPersonalNativeAd(this, getSupportFragmentManager(), mAdContainer);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personal_pic_btn) {
            AvatarActivity.start(this);
        } else if (id == R.id.photo_pick) {
            photoHelper.pickPhoto(this);
        } else if (id == R.id.photo_take) {
            photoHelper.takePhoto(this);
        } else if (id == R.id.personal_name_btn) {
            // The numbers 11, 12, 14 and 15 tag which field is being edited. The edit screen's
            // result comes back as an Edit2PersonalEvent carrying the same number, and onMessage
            // maps it back to the matching member setter.
            ActivityManager.startEditActivity(this, 11, member.getNickname());
        } else if (id == R.id.personal_area_btn) {
            ActivityManager.startEditActivity(this, 12, member.getAddress());
        } else if (id == R.id.personal_gender_btn) {
            DialogManager.showPersonalSexDialog(this, new PersonalSexDialog.Sexable() {
                @Override
                public void sex(String sex, int code) {
                    // The new sex code is drawn on screen before the server answers; the save
                    // result only appears as a toast.
                    member.setSex(code);
                    refreshContentView(member);
                    DataManager.userProfileFinishMemberInfo(member);
                }
            });
        } else if (id == R.id.personal_phone_btn) {

            // The dialog mode depends on the displayed phone text: empty means add, anything else
            // means change. The displayed text is masked by addStarPhone, so the real number is
            // read from member and passed separately through the local variable that shadows the
            // phone field.
            int type = PhoneDialog.TYPE_ADD;
            if (!StringUtil.isNull(phone.getText().toString())) {
                type = PhoneDialog.TYEP_CHANGE;
            }
            String phone = "";
            if (member != null) {
                phone = member.getMobile();
            }
            DialogManager.showPhoneDialog(this, type, new PhoneDialog.Callback() {
                @Override
                public void onCall(String phone) {
                    member.setMobile(phone);
                    refreshContentView(member);
                    DataManager.userProfileFinishMemberInfo(member);
                }
            }, phone);

        } else if (id == R.id.personal_qq_btn) {
            ActivityManager.startEditActivity(this, 14, member.getQq());
        } else if (id == R.id.personal_email_btn) {
            ActivityManager.startEditActivity(this, 15, member.getEmail());
        } else if (id == R.id.personal_logout) {
            // 这是退出登录
            AccountManager.logout();
            // The login screen is started before finish(), so Back cannot return to this profile
            // after logout.
            ActivityManager.startLoginPhoneActivity(this, false);
            finish();
        } else if (id == R.id.personal_logout_id) {
            //注销账号
            ActivityManager.startSecurityCenterActivity(this);
        } else if (id == R.id.personal_currency_btn) {
            ActivityManager.startWalletActivity(this, 0);
        } else if (id == R.id.personal_pay_btn) {
            // The debug flag only changes the numeric argument given to the wallet screen, 2 in
            // debug and 1 otherwise. The VIP row below follows the same rule.
            if (GodDebug.isDebug()) {
                ActivityManager.startWalletActivity(this, 2);
            } else {
                ActivityManager.startWalletActivity(this, 1);
            }
        } else if (id == R.id.personal_vip_btn) {
            // Members who are already VIP go to the wallet screen, and others go to recharge with
            // the "pos" tag and final argument 2.
            if (VipManager.getInstance().isVip()) {
                if (GodDebug.isDebug()) {
                    ActivityManager.startWalletActivity(this, 2);
                } else {
                    ActivityManager.startWalletActivity(this, 1);
                }
            } else {
                if (GodDebug.isDebug()) {
                    ActivityManager.startRechargeActivity(this, 2, "pos", 2);
                } else {
                    ActivityManager.startRechargeActivity(this, 1, "pos", 2);
                }

            }
        } else if (id == R.id.personal_mobi_btn) {
            ActivityManager.startWalletActivity(this, 1);
        } else if (id == R.id.personal_vip_open_btn) {
            ActivityManager.startRechargeActivity3(this);
        } else if (id == R.id.ab_goback) {
            finish();
        }
    }

    private void refreshContentView(Member member) {
        // A null member leaves every view as it was.
        if (member != null) {
            ImageHelper.displayImage(this, member.getAvatar(), pic);

            sysj_id.setText(member.getHorizonId());
            name.setText(member.getNickname());
            setGender(member);
            area.setText(member.getAddress());
            // Only the masked form of the mobile number is shown.
            phone.setText(TextUtil.addStarPhone(member.getMobile()));
            qq.setText(member.getQq());
            email.setText(member.getEmail());
            currency.setText(TextUtil.convertMoney(String.valueOf(member.getCurrency())));
            personal_mobi.setText(member.getCoin());
            // An empty mobile number gets a different arrow icon, which marks the row as something
            // still to fill in.
            if (TextUtils.isEmpty(member.getMobile())) {
                mPhoneRight.setImageResource(R.drawable.icon_personal_phone_right);
            } else {
                mPhoneRight.setImageResource(R.drawable.arrow2_right_gray);
            }
            // checkVip runs last and sets the VIP text, the expiry line and the badge from the
            // same member.
            checkVip(member);
        }
    }

    private boolean DEBUG = false;

    public void checkVip(Member member) {
        Member.VIPInfo vipInfo = member.getVipInfo();

        // While DEBUG is true, real VIP data is replaced with a fake level-2 record. Its end time
        // is now plus 11209212 ms, converted to seconds, which is about 3.1 hours ahead. The
        // record is written back into member so the badge lookup below sees it too.
        if (DEBUG) {
            vipInfo = new Member.VIPInfo();
            vipInfo.setEnd_time("" + (11209212 + System.currentTimeMillis()) / 1000);
            vipInfo.setLevel("2");
            member.setVipInfo(vipInfo);
        }
        // Only status "2" and status "4" show an expiry line and a badge. Any other status,
        // including an unknown one, shows the "open" label, hides the line with INVISIBLE so it
        // keeps its space, and hides the badge.
        switch (member.getVipStatus()) {
            case "2":// 已到期
                mVipOpenTv.setText(getString(R.string.personal_vip_renew));
                vip_time.setVisibility(View.VISIBLE);
                // An expired membership shows the date normally, followed by the word "expired" in
                // red. An active membership, below, shows the date itself in red.
                vip_time.setText(Html.fromHtml(formatVipTime(vipInfo) + TextUtil.toColor(" 已到期", "#ff3030")));
                checkVip(member.getVipInfo(), pic_vip_icon);
                break;
            case "4":// 未到期
                mVipOpenTv.setText(getString(R.string.personal_vip_renew));
                vip_time.setVisibility(View.VISIBLE);
                vip_time.setText(Html.fromHtml(TextUtil.toColor(formatVipTime(vipInfo), "#ff3030") + " 到期"));
                checkVip(member.getVipInfo(), pic_vip_icon);
                break;
            default:
                mVipOpenTv.setText(getString(R.string.personal_vip_open));
                vip_time.setVisibility(View.INVISIBLE);
                pic_vip_icon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Starts from the top-level end time. If the detail list has an entry with the same level, the
     * first such entry's end time is used instead. For example, level "3" with details [level "2",
     * level "3"] returns the second entry's date.
     */
    private String formatVipTime(Member.VIPInfo member) {//格式化用户VIP时间
        // Formatting also makes the expiry line visible, so it appears even before checkVip sets
        // visibility itself.
        vip_time.setVisibility(View.VISIBLE);
        String vipTime = TimeHelper.getTime(member.getEnd_time(), "yyyy-MM-dd");
        String vipLevel = member.getLevel();
        if (member.getDetail() != null && member.getDetail().size() > 0) {
            List<Member.VIPInfo> detailList = member.getDetail();
            for (Member.VIPInfo detailMember : detailList) {
                if (vipLevel.equals(detailMember.getLevel())) {
                    try {
                        vipTime = TimeHelper.getTime(detailMember.getEnd_time(), "yyyy-MM-dd");
                        return vipTime;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return vipTime;
                    }
                }
            }
        }
        return vipTime;
    }

    public void setGender(Member member) {
        // Only code 1 shows male; 0 and every other value show female.
        if (member.getSex() == 1) {
            gender.setText("男");
        } else {
            gender.setText("女");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Edit2PersonalEvent event) {
        int type = event.getType();
        String content = event.getContent();
        // Type 13 sets the mobile number, although no edit screen here is started with 13; the
        // phone row uses PhoneDialog. An unknown type changes nothing, but the member is still
        // redrawn and sent to the server.
        if (type == 11) {
            member.setNickname(content);
        } else if (type == 12) {
            member.setAddress(content);
        } else if (type == 14) {
            member.setQq(content);
        } else if (type == 13) {
            member.setMobile(content);
        } else if (type == 15) {
            member.setEmail(content);
        }
        refreshContentView(member);
        DataManager.userProfileFinishMemberInfo(member);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(tag, "requestCode=" + requestCode + "/resultCode=" + resultCode + "/data=" + data);

        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled camera or gallery pick
        // ends here, and super is never called.
        if (resultCode == 0) {
            return;
        }

        // 拍照返回
        if (requestCode == 11) {
            // The camera branch reads the path PhotoHelper recorded when the capture started, not
            // anything from the returned intent.
            String path = photoHelper.getPath();
            if (path != null) {
                try {
                    updatePhoto(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 相册选图返回
        if (requestCode == 22 && data != null) {
            Uri mImageCaptureUri = data.getData();
            if (mImageCaptureUri != null) {
                ContentResolver cr = this.getContentResolver();
                // The picked image's content Uri is resolved through the ContentResolver. An empty
                // cursor is closed and reported as "picture not found" before any upload starts.
                Cursor cursor = cr.query(mImageCaptureUri, null, null, null, null);

                if ((cursor == null || !cursor.moveToFirst())) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    ToastHelper.s("没有找到您想要的图片");
                    return;
                }
                // The file path comes from the MediaStore DATA column. No path, or a path that
                // names no existing file, stops the upload.
                String imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                if (imagePath == null || !new File(imagePath).exists()) {
                    ToastHelper.s("没有找到您想要的图片");
                    return;
                }

                // Any failure while decoding, compressing or saving the image is only printed, so
                // the user gets no toast and no loading dialog.
                try {
                    updatePhoto(imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 本地上传photo
     */
    private void updatePhoto(String path) throws Exception {
        // The compressed copy is what gets uploaded, while the preview loads the original path.
        // The loading dialog opened here is closed by onMessage(UserProfileUploadAvatarEntity).
        String cachePath = processBitmap(path);
        File file = new File(cachePath);

        ImageHelper.displayImageLocal(this, path, pic);
        DataManager.userProfileUploadAvatar(getMember_id(), file);
        showProgressDialog(LoadingDialog.LOADING);
    }

    /**
     * 压缩图片
     */
    private String processBitmap(String path) {
        File f = new File(path);
        FileInputStream is = null;
        try {
            is = new FileInputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The original is decoded at full size and then encoded as JPEG at quality 100 in memory,
        // only to measure its byte size.
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // The division is done on integers before it becomes a double, so sizes are whole
        // kilobytes rounded down. For example, 102,400 bytes gives exactly 100, which is not over
        // the limit, so that image keeps its size.
        double imgSize = baos.toByteArray().length / 1024;
        if (imgSize > 100) {
            // Scaling each side by one over the square root of the size ratio scales the pixel
            // count by one over the ratio. For example, 400 KB gives a ratio of 4 and a root of 2,
            // so a 2000x1600 image becomes 1000x800, a quarter of the pixels, aimed at about 100
            // KB.
            double sacle = imgSize / 100;
            double h = bitmap.getHeight();//原比例压缩
            double w = bitmap.getWidth();
            double sqrt = Math.sqrt(sacle);//平方根压缩
            h = h / sqrt;
            w = w / sqrt;
            int width = bitmap.getWidth();
            int heigth = bitmap.getHeight();
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) w / width);
            float scaleHeight = ((float) h / heigth);
            matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, heigth, matrix, true);
            bitmap = resizeBmp;
        }

        // 文件输出到硬盘
        String localPath = BitmapLoader.saveBitmapToLocal(bitmap);
        return localPath;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        if (entity != null && entity.isResult()) {
            Member m = entity.getData();
            // The field is replaced before the null check, so after a successful reply with no
            // data, member is null while the views keep their old values.
            member = m;
            if (m != null) {
                refreshContentView(m);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfileUploadAvatarEntity entity) {
        // The loading dialog closes on any upload reply, and only a successful one shows the
        // success toast.
        dismissProgressDialog();
        if (entity != null && entity.isResult()) {
            ToastHelper.s(R.string.personal_pic_success);
        }
    }

    public void checkVip(Member.VIPInfo vipInfo, ImageView imageView) {
        // A missing VIP record hides the badge. Any record makes it visible, even when the level
        // matches no case below and no image is set.
        if (vipInfo == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        switch (vipInfo.getLevel()) {
            case "1":
            case "2":
                // A valid value of "1" picks the new_user badge, and any other value picks the
                // new_old_user badge. Levels 1 and 2 share the VIP badge, and level 3 uses the
                // SVIP badge.
                if ("1".equals(vipInfo.getValid())) {
                    imageView.setImageResource(R.drawable.new_user_vip);
                } else {
                    imageView.setImageResource(R.drawable.new_old_user_vip);
                }
                break;
            case "3":
                if ("1".equals(vipInfo.getValid())) {
                    imageView.setImageResource(R.drawable.new_user_svip);
                } else {
                    imageView.setImageResource(R.drawable.new_old_user_svip);
                }
            default:
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfileFinishMemberInfoEntity entity) {
        // This reply comes from the save sent by the gender, phone and edit handlers. On failure
        // the server's message is shown, but the local change already drawn on screen is not
        // undone.
        if (entity.isResult()) {
            ToastHelper.s("修改成功");
        } else {
            ToastHelper.s(entity.getMsg());
        }
    }

    @Override
    public void onMessage(APermissionEntity entity) {
        if (!isFinishing()) {
            // The result arrays are read by position. If CAMERA is first, the camera only opens
            // when write storage is second and both are granted. If write storage is first and
            // granted, the gallery opens. Every other combination does nothing, and so does a
            // finishing activity.
            if (Manifest.permission.CAMERA.equals(entity.getPermissions()[0])) {
                if (entity.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(entity.getPermissions()[1])) {
                        if (entity.getGrantResults()[1] == PackageManager.PERMISSION_GRANTED) {
                            photoHelper.takePhoto(this);
                            return;
                        }
                    }
                }
            } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(entity.getPermissions()[0])) {
                if (entity.getGrantResults()[0] == PackageManager.PERMISSION_GRANTED) {
                    photoHelper.pickPhoto(this);
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the ad created in loadAd before the base class tears down the activity; if no
        // ad was created, there is nothing to release.
        if (null != mNativeAdManager) {
            mNativeAdManager.destroy();
        }
        super.onDestroy();
    }
}
