/*
 * Builds a list of PNG and JPEG files from the folder returned by
 * LPDSStorageUtil.getLpdsPicture(), sorts it newest first, and pages through it with a ViewPager.
 * The adapter creates one ImageView per page. Each run of loadData rebuilds the list and sets a
 * fresh adapter, and the page listener keeps the title at "position/total". The share button
 * passes the current page's file to ActivityManager.startImageShareActivity and is hidden when the
 * list is empty.
 */
package com.bradatia.component.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 截图查看：左右翻看截图目录里的图片，最新的在前，可把当前这张分享出去
 */
public class ImageViewActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Shared by the adapter, the title and the share action; it changes only in loadData, before a
     * new adapter is set.
     */
    private final List<File> images = new ArrayList<>();
    private TextView titleTv;
    private TextView emptyTv;
    private ViewPager viewPager;

    @Override
    public int getContentView() {
        return R.layout.activity_image_view;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(false);
    }

    @Override
    public void initView() {
        titleTv = findViewById(R.id.ab_title);
        emptyTv = findViewById(R.id.image_view_empty);
        viewPager = findViewById(R.id.image_view_pager);
        findViewById(R.id.ab_goback).setOnClickListener(this);
        findViewById(R.id.image_view_share).setOnClickListener(this);
        super.initView();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        images.clear();
        // The filter lowercases the name, so ".PNG" and ".Jpg" match too; directories are skipped.
        File[] files = LPDSStorageUtil.getLpdsPicture().listFiles(file -> {
            String name = file.getName().toLowerCase();
            return file.isFile() && (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg"));
        });
        // listFiles returns null when the folder cannot be listed, which leaves the list empty and
        // shows the empty text.
        if (files != null) {
            images.addAll(Arrays.asList(files));
            // Comparing b to a puts the larger modification time first: a file changed at 2000 ms
            // comes before one at 1000 ms.
            Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        }
        emptyTv.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.image_view_share).setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView itself, so identity is enough to pair view and
                // object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageHelper.displayImage(ImageViewActivity.this, images.get(position).getPath(), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The title is set for page 0 directly after the new adapter; with no images it falls back
        // to the plain title string.
        showTitle(0);
    }

    private void showTitle(int position) {
        if (images.isEmpty()) {
            titleTv.setText(R.string.image_view_title);
        } else {
            // Positions start at zero, so the third of five images reads "3/5".
            titleTv.setText((position + 1) + "/" + images.size());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ab_goback) {
            finish();
        } else if (id == R.id.image_view_share && !images.isEmpty()) {
            ActivityManager.startImageShareActivity(this, images.get(viewPager.getCurrentItem()).getPath());
        }
    }
}
