/*
 * Shows a plain text message: the title extra goes into the action bar and the content extra into
 * the single text view, both read from the launching intent.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.activity.TBaseActivity;

public class MessageDetailActivity extends TBaseActivity {
    private TextView id_txt;

    @Override
    public int getContentView() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initView() {
        // Bound before super.initView runs and filled once it returns.
        id_txt = (TextView) findViewById(R.id.id_txt);
        super.initView();
        setAbTitle(getIntent().getStringExtra("title"));
        id_txt.setText(getIntent().getStringExtra("content"));
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(Color.WHITE, true);
    }
}
