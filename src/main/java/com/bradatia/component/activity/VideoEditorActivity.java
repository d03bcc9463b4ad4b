/*
 * Edits one recorded video in four tabs: clip, music, cover and subtitle. refreshIntent accepts
 * the "entity" extra only when it is a VideoCaptureEntity, and initView closes the screen without
 * one. Otherwise initView titles the screen with the video name and opens tab 0. Each tab tap goes
 * through switchTab, which recolours the tabs and replaces the container with a new fragment from
 * FragmentManeger built on the same entity. current records the open tab so that repeated taps are
 * ignored.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.entity.BaseAdEntity;

/**
 * 视频编辑（Android 7 以下没有华为编辑器时使用）：剪辑、音乐、封面、字幕四个页签，
 * 每页是一个以 "entity" 视频为参数的 Fragment
 */
public class VideoEditorActivity extends TBaseActivity implements View.OnClickListener {

    private VideoCaptureEntity entity;
    private TextView[] tabs;
    /**
     * Starts at -1 so the first switchTab(0) is not skipped by the same-tab check.
     */
    private int current = -1;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        BaseAdEntity baseAdEntity = null;
        try {
            // A failed read or cast is only printed and leaves entity null, which makes initView
            // close the screen.
            baseAdEntity = (BaseAdEntity) getIntent().getSerializableExtra("entity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a recorded video can be edited here.
        if (baseAdEntity instanceof VideoCaptureEntity) {
            entity = (VideoCaptureEntity) baseAdEntity;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_video_editor;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.ab_title);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        // The array order is the tab index that switchTab uses: 0 clip, 1 music, 2 cover, 3
        // subtitle.
        tabs = new TextView[]{
                findViewById(R.id.video_editor_tab_editor),
                findViewById(R.id.video_editor_tab_audio),
                findViewById(R.id.video_editor_tab_cover),
                findViewById(R.id.video_editor_tab_subtitle)
        };
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        super.initView();
        if (entity == null) {
            finish();
            return;
        }
        titleTv.setText(entity.getVideo_name());
        switchTab(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            finish();
            return;
        }
        // Each tab id is compared with the tapped id; the matching index is passed to switchTab.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i].getId() == id) {
                switchTab(i);
            }
        }
    }

    private void switchTab(int position) {
        // Tapping the tab that is already open does nothing, so its fragment is not rebuilt.
        if (position == current) {
            return;
        }
        current = position;
        for (int i = 0; i < tabs.length; i++) {
            // The chosen tab gets the highlight colour and all the others get the plain text
            // colour.
            tabs[i].setTextColor(i == position ? Color.parseColor("#2990e4") : Color.parseColor("#333333"));
        }
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = FragmentManeger.newAudioFragment(entity);
                break;
            case 2:
                fragment = FragmentManeger.newCoverFragment(entity);
                break;
            case 3:
                fragment = FragmentManeger.newSubtitleFragment(entity);
                break;
            // Index 0 and any index outside 1–3 open the clip editor.
            default:
                fragment = FragmentManeger.newEditorFragment(entity);
                break;
        }
        // Each switch builds a new fragment, so nothing typed in the previous tab's fragment is
        // kept by this screen.
        manager.beginTransaction().replace(R.id.video_editor_container, fragment).commit();
    }
}
