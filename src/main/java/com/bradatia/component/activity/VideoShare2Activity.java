/*
 * Share screen for a locally recorded video. refreshIntent reads the "entity" extra, and initView
 * closes the screen when it is missing or has no video path. Otherwise initView shows the name and
 * a cover, taken from the image path or, failing that, from the video itself. Submit shows a
 * waiting dialog and opens the share sheet with the entity. The sheet reads getIsChecked and calls
 * dialogDismiss. A Share2VideoShareEvent closes both the dialog and this screen.
 */
package com.bradatia.component.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.event.Share2VideoShareEvent;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地视频分享页：显示视频封面和名字，可选同步到玩家广场，点分享弹出分享面板（ShareActivity）。
 * 面板打开期间显示等待框，面板取消时由它调用 dialogDismiss()
 */
public class VideoShare2Activity extends TBaseActivity implements View.OnClickListener {

    private VideoCaptureEntity entity;
    private CheckBox syncCheck;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        try {
            // A failed read or cast is only printed. entity then stays null and initView closes
            // the screen.
            entity = (VideoCaptureEntity) getIntent().getSerializableExtra("entity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_share2;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.ab_title);
        ImageView coverIv = findViewById(R.id.video_share_cover);
        TextView nameTv = findViewById(R.id.video_share_name);
        syncCheck = findViewById(R.id.video_share_sync);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        findViewById(R.id.video_share_submit).setOnClickListener(this);
        super.initView();
        // A missing entity or an empty video path closes the screen before any view is filled.
        if (entity == null || StringUtil.isNull(entity.getVideo_path())) {
            finish();
            return;
        }
        titleTv.setText(R.string.video_share_title);
        nameTv.setText(entity.getVideo_name());
        if (!StringUtil.isNull(entity.getImage_path())) {
            ImageHelper.displayImage(this, entity.getImage_path(), coverIv);
        } else {
            // With no cover image, the video path is passed to ImageHelper.displayImageVideo
            // instead.
            ImageHelper.displayImageVideo(this, entity.getVideo_path(), coverIv);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            finish();
        } else if (id == R.id.video_share_submit) {
            showProgressDialog(getString(R.string.video_share_waiting));
            ActivityManager.startShareActivity_MyLocalVideo(this, entity);
        }
    }

    /**
     * 是否同步到玩家广场；勾选时分享面板不提供美拍（美拍只能分享本地文件）
     */
    public boolean getIsChecked() {
        // Returns false before initView has found the checkbox.
        return syncCheck != null && syncCheck.isChecked();
    }

    /**
     * 关闭分享等待框
     */
    public void dialogDismiss() {
        dismissProgressDialog();
    }

    /**
     * A channel was picked in the share sheet, which hands the video on from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Share2VideoShareEvent event) {
        // The waiting dialog is closed first, then the screen itself.
        dismissProgressDialog();
        finish();
    }
}
