/*
 * Shows one system message's details: its content, a second content line and a tracking number,
 * each rendered from HTML, plus a copy action for the tracking number. The message arrives
 * serialized in the intent under KEY. afterOnCreate sets the layout and binds the views that
 * initView and update then fill, so it must run first.
 */
package com.bradatia.component.activity;

import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.response.SystemMessageEntity;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.utils.StringUtil;

/**
 * 消息盒子
 */
public class MessageDetail2Activity extends BaseActivity {
    public static final String KEY = "key";
    private SystemMessageEntity.Data.Lists message;
    private TextView ab_title;
    private TextView id_track_code_tv;
    private TextView id_content_iv;
    private TextView id_content1_iv;

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        // The translucent status bar lets the layout draw beneath it; initView also calls
        // fullScreen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    public void doBack(View v) {
        super.doBack(v);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setContentView(R.layout.activity_message_detail2);
        id_track_code_tv = (TextView) findViewById(R.id.id_track_code_tv);
        id_content_iv = (TextView) findViewById(R.id.id_content_iv);
        id_content1_iv = (TextView) findViewById(R.id.id_content1_iv);
        ab_title = (TextView) findViewById(R.id.ab_title);
    }

    @Override
    public void initView() {
        super.initView();
        fullScreen();
        ab_title.setText(R.string.track_title);
        try {
            // A wrong type in the extra is caught and leaves message null, so update and copyClick
            // then do nothing.
            message = (SystemMessageEntity.Data.Lists) getIntent().getSerializableExtra(KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //状态更新
    private void update() {
        if (message != null) {
            id_content1_iv.setText(Html.fromHtml(message.content1));
            id_track_code_tv.setText(Html.fromHtml(message.track_num));
            id_content_iv.setText(Html.fromHtml(message.getContent()));
        }
    }

    // 复制
    public void copyClick(View v) {
        if (message != null) {
            // Copies the raw tracking number rather than its HTML-rendered text, then confirms
            // with a toast.
            StringUtil.copy2(message.track_num);
            ToastHelper.s("复制成功");
        }
    }
}
