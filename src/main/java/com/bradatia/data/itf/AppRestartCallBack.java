package com.bradatia.data.itf;

import android.app.Activity;

/**
 * 应用前后台切换回调
 */
public interface AppRestartCallBack {

    /**
     * 从后台回到前台
     *
     * @param backGroundCount 进入后台的次数
     * @param topActivity     回到前台时显示的页面
     */
    void changeToForeground(int backGroundCount, Activity topActivity);

    /**
     * 从前台进入后台
     */
    void changeToBackground(int backGroundCount);
}
