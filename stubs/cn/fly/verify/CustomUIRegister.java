// Stand-in for the FlyVerify (MobTech one-tap login) SDK: keeps the views the app adds to the login page.
package cn.fly.verify;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomUIRegister {
    private static final List<View> customViews = new ArrayList<>();
    private static CustomViewClickListener clickListener;

    public static void addCustomizedUi(List<View> views, CustomViewClickListener listener) {
        customViews.clear();
        if (views != null) customViews.addAll(views);
        clickListener = listener;
    }
}
