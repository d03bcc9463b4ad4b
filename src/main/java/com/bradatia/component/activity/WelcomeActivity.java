/*
 * First-run guide screen. initView places the welcome fragment in its container, and onKeyDown
 * swallows the Back key while it is shown. The status bar is left uncoloured for the full-screen
 * images.
 */
package com.bradatia.component.activity;

import android.view.KeyEvent;

import com.bradatia.R;
import com.bradatia.component.FragmentManeger;
import com.bradatia.framework.activity.TBaseActivity;

/**
 * 首次安装的引导页：三页图片的 WelcomeFragment，最后一页的“进入”打开主页并关闭这里
 */
public class WelcomeActivity extends TBaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        //全屏引导图，不着色状态栏
        setSystemBar(false);
    }

    @Override
    public void initView() {
        super.initView();
        // replace rather than add, so a repeated initView does not stack a second guide fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.welcome_container, FragmentManeger.newWelcomeFragment())
                .commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored: the guide is left only through its "go in" button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the key as handled, so the base class never sees it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
