package com.bradatia.component.activity;

import com.bradatia.R;

/**
 * 咪咕话费支付网页：同 WebActivity，另按 "style" 设置页面主题
 */
public class WebMiguActivity extends WebActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_web_migu;
    }

    @Override
    public void beforeOnCreate() {
        // The theme has to be set before the window is created in onCreate.
        int style = getIntent().getIntExtra("style", 0);
        if (style != 0) {
            setTheme(style);
        }
        super.beforeOnCreate();
    }
}
