/*
 * Shows the local image whose path arrives as the "imageUrl" extra and sends it through the system
 * chooser as an ACTION_SEND image stream. initView closes the page when the path is empty or does
 * not name an existing file. So share() works on a path that was valid when the page opened, and
 * its catch covers any later failure.
 */
package com.bradatia.component.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

import java.io.File;

/**
 * 截图分享：显示 "imageUrl" 指向的本地图片，用系统分享发给其他应用
 */
public class ImageShareActivity extends TBaseActivity implements View.OnClickListener {

    private String imageUrl;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        imageUrl = getIntent().getStringExtra("imageUrl");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_image_share;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void initView() {
        TextView titleTv = findViewById(R.id.ab_title);
        ImageView imageView = findViewById(R.id.image_share_image);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        findViewById(R.id.image_share_submit).setOnClickListener(this);
        super.initView();
        // isFile() rules out both missing paths and directories.
        if (StringUtil.isNull(imageUrl) || !new File(imageUrl).isFile()) {
            ToastHelper.s(R.string.image_share_missing);
            finish();
            return;
        }
        titleTv.setText(R.string.image_share_title);
        ImageHelper.displayImage(this, imageUrl, imageView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            finish();
        } else if (id == R.id.image_share_submit) {
            share();
        }
    }

    private void share() {
        try {
            File file = new File(imageUrl);
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, "com.bradatia.fileprovider", file)
                    : Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The read grant lets the receiving app open the content URI without its own storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser shows the app picker every time, titled with the same string as the
            // page.
            startActivity(Intent.createChooser(intent, getString(R.string.image_share_title)));
        } catch (Exception e) {
            // No app to receive it, or the file lies outside the shared folders.
            e.printStackTrace();
            ToastHelper.s(R.string.image_share_failed);
        }
    }
}
