/*
 * Shows a launch image for 1500 ms, then finishes the host activity, first opening the main
 * activity unless the host reports a restart. The host must implement IExchange, since the delayed
 * task casts getActivity() to it.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.ImageView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.commander.IExchange;
import com.bradatia.component.manager.VipManager;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.utils.UmengAnalyticsHelper;

public class LaunchFragment extends TBaseFragment {

    private View cover;
    private ImageView luPingDaShi_imageView;

    private ImageView luPingDaShi_YingYongBao_imageView;


    @Override
    protected int getCreateView() {
        return R.layout.fragment_launch;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        cover = rootView.findViewById(R.id.cover);
        luPingDaShi_imageView = rootView.findViewById(R.id.lupingdashi_launch_fragment);
        luPingDaShi_YingYongBao_imageView = rootView.findViewById(R.id.lupingdashi_yingyongbao_launch_fragment);
        // The alternate image is shown only when the channel check passes and the VIP level-3
        // check fails; otherwise the layout's default visibility stays.
        if (UmengAnalyticsHelper.getChannel(getActivity(), "yingyongbao") && !VipManager.getInstance().isLevel3()) {
            luPingDaShi_imageView.setVisibility(View.GONE);
            luPingDaShi_YingYongBao_imageView.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When "isRestart" is false the main activity is started; either way the host
                // finishes after the 1500 ms delay.
                boolean isRestart = ((IExchange) getActivity()).getBooleanByKey("isRestart");
                if (!isRestart) {
                    // 跳到主页面
                    ActivityManager.startMainActivityExistedTask(getActivity(), null);
                }
                getActivity().finish();
            }
        }, 1500);
    }

    @Override
    public void loadData(View rootView) {
        super.loadData(rootView);
    }
}
