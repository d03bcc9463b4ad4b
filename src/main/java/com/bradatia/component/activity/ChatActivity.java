/*
 * Chat screen shell that only tints the status bar with the menu_main_blue colour after creation.
 * View setup and new intents go straight to the base activity, and getContentView returns 0.
 */
package com.bradatia.component.activity;

import android.content.Intent;

import com.bradatia.R;
import com.bradatia.framework.activity.TBaseActivity;

/**
 * 聊天页
 *
 */
public class ChatActivity extends TBaseActivity {

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        this.setStatusBar(getResources().getColor(R.color.menu_main_blue),false);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onNewIntent(Intent new_intent) {
        super.onNewIntent(new_intent);
    }

    @Override
    public int getContentView() {
        return 0;
    }
}
