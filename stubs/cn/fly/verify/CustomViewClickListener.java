// Stand-in for the FlyVerify (MobTech one-tap login) SDK: clicks on views the app adds to the login page.
package cn.fly.verify;

import android.view.View;

public interface CustomViewClickListener {
    void onClick(View view);
}
