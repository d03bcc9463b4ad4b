/*
 * Plays one video from a local path or web address, with a title bar, an optional cover and a
 * MediaController. startVideoActivity packs path, title and cover into extras, and refreshIntent
 * reads them back. initView closes the screen when the path is empty and otherwise sets up the
 * cover, listeners and path. loadData starts playback. onPause saves the position and pauses;
 * onResume seeks back to the saved position and plays; onDestroy stops playback.
 */
package com.bradatia.component.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

/**
 * 视频播放：本地视频路径或网络地址，带标题和播放控制条
 */
public class VideoActivity extends TBaseActivity {

    private String path;
    private String title;
    private String cover;
    private VideoView videoView;
    private ImageView coverIv;
    /**
     * Playback position in milliseconds, saved in onPause. A value of 0 means there is nothing to
     * restore.
     */
    private int position;

    /**
     * @param path  本地文件路径或网络地址
     * @param title 标题
     * @param cover 准备播放时显示的封面，可为 null
     */
    public static void startVideoActivity(Context context, String path, String title, String cover) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        intent.putExtra("cover", cover);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        path = getIntent().getStringExtra("path");
        title = getIntent().getStringExtra("title");
        cover = getIntent().getStringExtra("cover");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(false);
    }

    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.ab_title);
        videoView = findViewById(R.id.video_videoview);
        coverIv = findViewById(R.id.video_cover);
        findViewById(R.id.ab_goback).setOnClickListener(v -> finish());
        super.initView();
        // Without a path the screen closes before any player setup.
        if (StringUtil.isNull(path)) {
            finish();
            return;
        }
        titleTv.setText(title);
        if (!StringUtil.isNull(cover)) {
            ImageHelper.displayImage(this, cover, coverIv);
        } else {
            // Without a cover the image is hidden so it does not cover the video area.
            coverIv.setVisibility(View.GONE);
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover stays up while the video prepares and is hidden once the player is
                // ready.
                coverIv.setVisibility(View.GONE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastHelper.s(R.string.video_play_error);
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not call a completion listener.
                return true;
            }
        });
        videoView.setVideoPath(path);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume after creation finds position 0 and skips this, leaving the start to
        // loadData. For example, after a pause at 12000 ms, resuming seeks to 12000 and plays from
        // there.
        if (videoView != null && position > 0) {
            // Back from the background: go on where it stopped.
            videoView.seekTo(position);
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // The position is read before pausing so that onResume can pick up from the same
            // point.
            position = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
