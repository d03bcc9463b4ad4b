/*
 * Builds a popup menu of sound options and reports which one the user picks. On construction it
 * fetches the option list from SoundStateSettingDialog.buildData(null) and inflates one row per
 * option into id_menu_layout. It then calls updateData(true), which loads the saved key and text
 * from preferences, hides the "audio_native" row unless the nativeAudio setting is 1, marks the
 * saved row and gives every row the width of the widest visible one. Clicking a row stores its key
 * and text, dismisses the popup and passes the key to soundlistener; build() creates the window
 * and sets the listeners only after the constructor has run.
 */
package com.bradatia.component.popupwindows;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.baselibrary.utils.ScreenUtils;
import com.lorrorex.itf.SimpleDialogListener;
import com.bradatia.R;
import com.bradatia.component.dialog.SoundStateSettingDialog;
import com.bradatia.data.model.entity.SoudEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;

import java.util.List;

public class SoundChoosePopupWindow extends BasePopupWindow {
    /**
     * Key of the checked row, taken from preferences or from the last clicked row; updateData
     * calls equals on it, so it must be non-null by then.
     */
    private String selectedKey;
    private String text;
    /**
     * 拥有这些按钮的key
     */
    private List<SoudEntity> soudEntities;

    /**
     * Assigned by build() after the constructor returns, so it is still null while init runs; it
     * is only read on click, behind a null check.
     */
    private SoundStateSettingDialog.Soundlistener soundlistener;

    public SoundChoosePopupWindow(View contentView, int width, int height, boolean isFocus) {
        super(contentView, width, height, isFocus);
        init();
    }

    private void init() {
        buildData();
        ViewGroup layout = getContentView().findViewById(R.id.id_menu_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.rightMargin = ScreenUtils.getScaleValue(31);
        // Clears any children from the inflated layout so that child i always matches
        // soudEntities.get(i), which updateData relies on.
        layout.removeAllViews();
        for (int position = 0; position < soudEntities.size(); position++) {
            View inflate = LayoutInflater.from(getContentView().getContext()).inflate(R.layout.adapte_sound_2, layout, false);
            inflate.findViewById(R.id.content).setPadding(ScreenUtils.getScaleValue(20), ScreenUtils.getScaleValue(24), ScreenUtils.getScaleValue(0), ScreenUtils.getScaleValue(21));
            TextView text1 = inflate.findViewById(R.id.text1);
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
            text1.setTextColor(Color.parseColor("#666666"));
            text1.setText(soudEntities.get(position).getQualityNick());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text1.getLayoutParams();
            params.setMargins(ScreenUtils.getScaleValue(14),0,0,0);
            // An effectively final copy of the loop counter, so the anonymous click listener can
            // capture it.
            int index = position;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text = soudEntities.get(index).getQualityNick();
                    selectedKey = soudEntities.get(index).getKey();

                    // The popup closes before the listener hears the new key, so the listener runs
                    // with the window already dismissed.
                    dismiss();
                    //小视窗选择
                    if (soundlistener != null) {
                        soundlistener.soud(selectedKey);
                    }
                }
            });
            //按钮配置
            View iv_vip_state = inflate.findViewById(R.id.iv_vip_state);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) iv_vip_state.getLayoutParams();
            linearLayoutParams.width = ScreenUtils.getScaleValue(54);
            linearLayoutParams.height = ScreenUtils.getScaleValue(21);
            linearLayoutParams.leftMargin = ScreenUtils.getScaleValue(10);
            // Only the rows keyed "audio_inner" or "audio_all" show the iv_vip_state badge;
            // updateData adds its extra width only when the badge is visible.
            iv_vip_state.setVisibility(soudEntities.get(position).getKey().equals("audio_inner")
                    || soudEntities.get(position).getKey().equals("audio_all") ? View.VISIBLE : View.GONE);
            layout.addView(inflate);
        }
        updateData(true);
    }


    private void buildData() {
        soudEntities = SoundStateSettingDialog.buildData(null);
    }

    /**
     * 刷新数据
     */
    public void updateData(boolean isNeedSetted) {
        if (isNeedSetted) {
            text = PreferencesHepler.getInstance().getRecordingSetting().getSoudTex();
            selectedKey = PreferencesHepler.getInstance().getRecordingSetting().getSoud();


        }
        ViewGroup layout = getContentView().findViewById(R.id.id_menu_layout);
        //初始化宽度
        int width = ScreenUtils.getScaleValue(100);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View inflate = layout.getChildAt(i);
            String key = soudEntities.get(i).getKey();
            // A row stays visible when the nativeAudio setting is 1 or its key is not
            // "audio_native"; otherwise it falls through to GONE below.
            if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().getNativeAudio() == 1
                    || !"audio_native".equals(key)) {
                // Only child 0 by index loses its divider, whether or not any earlier rows are
                // hidden.
                inflate.findViewById(R.id.divide).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                inflate.setVisibility(View.VISIBLE);
                TextView text1 = inflate.findViewById(R.id.text1);
                //测量UI
                int widthSize = (int) (ScreenUtils.getScaleValue(100) + text1.getPaint().measureText(text1.getText().toString()));
                if (inflate.findViewById(R.id.iv_vip_state).getVisibility() == View.VISIBLE) {
                    widthSize += ScreenUtils.getScaleValue(64);
                }
                width = Math.max(widthSize, width);
                if (selectedKey.equals(key)) {
                    inflate.findViewById(R.id.iv_select).setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the check mark's space, so labels stay
                    // aligned across rows.
                    inflate.findViewById(R.id.iv_select).setVisibility(View.INVISIBLE);
                }
                continue;
            }
            inflate.setVisibility(View.GONE);

        }
        // 设置宽度为符合布局的宽度
        for (int i = 0; i < layout.getChildCount(); i++) {
            View inflate = layout.getChildAt(i);
            inflate.getLayoutParams().width = width;
        }
    }

    /**
     * Inflates the menu with the application context from AppManager and wraps it at WRAP_CONTENT
     * size with focus enabled. simpleDialogListener is an inherited field set here next to
     * soundlistener.
     */
    public static SoundChoosePopupWindow build(SoundStateSettingDialog.Soundlistener soundlistener, SimpleDialogListener simpleDialogListener) {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(AppManager.getInstance().getContext()).inflate(R.layout.layout_sound_choose, null, false);
        SoundChoosePopupWindow popupWindow = new SoundChoosePopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.soundlistener = soundlistener;
        popupWindow.simpleDialogListener = simpleDialogListener;
        return popupWindow;
    }
}
