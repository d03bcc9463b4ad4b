package com.bradatia.framework.fragment;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.preferences.PreferencesHepler;

/**
 * The app layer over BaseFragment, as TBaseActivity is over BaseActivity: inflater, screen size,
 * the signed-in user and toasts.
 */
public abstract class TBaseFragment extends BaseFragment {

    /**
     * Set in onAttach, so both are ready before the getCreateView/initView/loadData hooks run.
     */
    protected LayoutInflater inflater;
    /**
     * Screen size in pixels of the host activity's display.
     */
    protected int srceenWidth;
    protected int srceenHeight;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        inflater = LayoutInflater.from(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        srceenWidth = metrics.widthPixels;
        srceenHeight = metrics.heightPixels;
    }

    protected String getMember_id() {
        return PreferencesHepler.getInstance().getMember_id();
    }

    protected boolean isLogin() {
        return PreferencesHepler.getInstance().isLogin();
    }

    protected Member getUser() {
        return PreferencesHepler.getInstance().getUserProfilePersonalInformation();
    }

    /**
     * Ignores a null view, so it can be called before the views are bound.
     */
    protected void setTextViewText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    protected void showToastShort(String text) {
        ToastHelper.s(text);
    }

    protected void showToastShort(int resId) {
        ToastHelper.s(resId);
    }

    protected void showToastNet() {
        ToastHelper.s(R.string.connectivity_disabled);
    }
}
