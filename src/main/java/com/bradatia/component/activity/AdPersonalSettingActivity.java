/*
 * 广告个性设置页面：一个开关控制是否开启个性化广告。 Shows one toggle for personalized ads and sends each change to three
 * ad SDKs: GlobalSetting, TTAdSdk and HwAds. The saved value restores the toggle when the screen
 * opens. On each change the new value is saved first, then pushed to the SDKs in a fixed order.
 */
package com.bradatia.component.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.huawei.hms.ads.HwAds;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.bradatia.R;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告个性设置
 */
public class AdPersonalSettingActivity extends TBaseActivity {

    private ImageView mBackView;
    private TextView mTitleTv;

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setStatusBar(-1,true);
        setSystemBarBackgroundWhite();
    }

    @Override
    public void initView() {
        mBackView = findViewById(R.id.ab_goback);
        mTitleTv = findViewById(R.id.ab_title);
        super.initView();
        mTitleTv.setText(getString(R.string.setting_ad_content));
        ToggleButton toggleButton = findViewById(R.id.toggle);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean changed) {
                // The choice is stored before any SDK call. It stays saved even if a later call
                // throws.
                PreferencesHepler.getInstance().saveStatement62(changed);
                int state = 1; // 0表示开启个性化推荐；1表示开启非个性化推荐
                if (changed) {
                    state = 0;
                }
                // A failure in one SDK call skips the calls after it in this block. For example,
                // if setPersonalizedState throws, neither TTAdSdk nor HwAds is updated.
                try {
                    GlobalSetting.setPersonalizedState(state);
                    // Sends "1" when the toggle is on and "0" when it is off, which is the
                    // opposite of how state is numbered above.
                    updateData(changed ? "1" : "0");
                    setHwAdPersonal(changed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The listener is attached before this call. So when the saved value is true, the change
        // from unchecked fires the listener and sends the setting to all SDKs again each time the
        // screen opens. When the saved value is false, the state does not change and no SDK call
        // is made.
        toggleButton.setChecked(PreferencesHepler.getInstance().getStatement62());
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdPersonalSettingActivity.this.finish();
            }
        });
    }

    /**
     * 华为广告个性化设置
     */
    private void setHwAdPersonal(boolean changed) {
        // Builds from the current request options, so other options are kept. Checked sets all
        // three non-personalized flags to 0; unchecked sets them to 1.
        HwAds.setRequestOptions(
                HwAds.getRequestOptions().toBuilder().setNonPersonalizedAd(changed ? 0 : 1)
                        .setHwNonPersonalizedAd(changed ? 0 : 1)
                        .setThirdNonPersonalizedAd(changed ? 0 : 1).build());
    }

    /**
     * 设置头条是否广告个性化
     */
    private void updateData(String adType) {
        TTAdSdk.updateAdConfig(
                new TTAdConfig.Builder().data(getData(adType)).build()
        );
    }

    /**
     * Builds a one-element JSON array, for example [{"personal_ads_type":"1"}]. If building the
     * JSON throws, it returns an empty string instead.
     */
    private String getData(String adType) {
        try {
            JSONArray dataArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("personal_ads_type", adType);
            dataArray.put(object);
            return dataArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getContentView() {
        return R.layout.layout_ad_personal_set;
    }
}
