package com.bradatia.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表，顶部一行显示上次刷新时间；还没刷新过时这一行不占位置
 */
public class RefreshListView extends ListView {

    private final TextView refreshTimeView;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshTimeView = new TextView(context);
        refreshTimeView.setGravity(Gravity.CENTER);
        refreshTimeView.setTextColor(Color.GRAY);
        refreshTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        refreshTimeView.setPadding(0, padding, 0, padding);
        refreshTimeView.setVisibility(GONE);
        FrameLayout header = new FrameLayout(context);
        header.addView(refreshTimeView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addHeaderView(header, null, false);
    }

    public void setRefreshTime(String time) {
        refreshTimeView.setText("上次刷新：" + time);
        refreshTimeView.setVisibility(VISIBLE);
    }
}
