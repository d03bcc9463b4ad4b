/*
 * Lets the user pick a sound source for recording from a radio-style list. The constructor reads
 * the saved key into s, then load() builds one row per option from buildData, checks the row whose
 * key matches s, and hides audio_native unless a setting flag allows it. Checking a row calls
 * clickNow, which dismisses, stores the new key and passes it to the Soundlistener. The cancel
 * view just dismisses without notifying anyone.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.baselibrary.utils.ScreenUtils;
import com.bradatia.R;
import com.bradatia.data.model.entity.QualityEntity;
import com.bradatia.data.model.entity.SoudEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 声音选择弹框
 */
public class SoundStateSettingDialog extends BaseDialog {


    /**
     * Container that receives one inflated row per shown option; load() clears it first.
     */
    private ViewGroup id_check_Layout;
    /**
     * Full option list from buildData; the row listeners look entries up in it by index, so it
     * must not change after load().
     */
    private List<SoudEntity> soundEntities;

    private final Soundlistener listener;

    /**
     * Key of the currently selected option: seeded from the saved recording setting, replaced by
     * clickNow, and compared against each entry's key to mark the checked row.
     */
    private String s;

    public SoundStateSettingDialog(Context context, Soundlistener listener) {
        super(context);
        this.listener = listener;
        s = PreferencesHepler.getInstance().getRecordingSetting().getSoud();
        // Must run after s is set, because load() reads it to pre-check the matching row.
        load();
    }

    private void load() {
        id_check_Layout = findViewById(R.id.id_check_Layout);
        id_check_Layout.setPadding(ScreenUtils.getScaleValue(48), ScreenUtils.getScaleValue(8), ScreenUtils.getScaleValue(32), ScreenUtils.getScaleValue(24));
        // Clearing first keeps rows from doubling if the container already holds children.
        id_check_Layout.removeAllViews();
        soundEntities = buildData(null);
        for (int i = 0; i < soundEntities.size(); i++) {
            String key = soundEntities.get(i).getKey();
            // The audio_native row is added only when the initialization setting's nativeAudio
            // value is exactly 1; otherwise it is skipped, so the container can hold fewer rows
            // than soundEntities has entries.
            if (PreferencesHepler.getInstance().getInitializationSetting().getData().getSetting_custom().getNativeAudio() != 1 && "audio_native".equals(key)) {
                continue;
            }

            View view = LayoutInflater.from(context).inflate(R.layout.adapter_simple_quality2, id_check_Layout, false);
            // The nickname is split at "(": for "A(B)" this gives ["A", "B)"], so text1 shows "A"
            // and text2 later shows "(" + "B)" = "(B)". Any text after a second "(" is dropped.
            String[] split = soundEntities.get(i).getQualityNick().split("\\(");
            // This local s holds display text and shadows the field, which is why the selection
            // check below uses this.s.
            String s = split[0];
            TextView text1 = view.findViewById(R.id.text1);
            text1.setText(s);
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(32));
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) text1.getLayoutParams();
            params1.topMargin = ScreenUtils.getScaleValue(24);
            View iv_vip_state = view.findViewById(R.id.iv_vip_state);
            RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) iv_vip_state.getLayoutParams();
            ivLayoutParams.width = ScreenUtils.getScaleValue(81);
            ivLayoutParams.height = ScreenUtils.getScaleValue(32);
            ivLayoutParams.leftMargin = ScreenUtils.getScaleValue(17);
            ivLayoutParams.bottomMargin = ScreenUtils.getScaleValue(24);
            // The badge view is made visible only for the audio_all and audio_inner options.
            if ("audio_all".equals(key) || "audio_inner".equals(key)) {
                iv_vip_state.setVisibility(View.VISIBLE);
            }
            TextView text2 = view.findViewById(R.id.text2);

            // With no "(" in the nickname, text2 keeps its layout default and no extra bottom
            // margin is set.
            if (split.length > 1) {
                text2.setText("(" + split[1]);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) text2.getLayoutParams();
                params2.bottomMargin = ScreenUtils.getScaleValue(24);
                text2.setVisibility(View.VISIBLE);
            }

            RadioButton radioButton = view.findViewById(R.id.id_RadioButton1);
            // Tapping anywhere on the row clicks its radio button, which then goes through the
            // same checked-change path.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    radioButton.performClick();
                }
            });
            // The checked state is set before the change listener is attached, so pre-checking the
            // saved option does not trigger clickNow.
            if (this.s != null && this.s.equals(soundEntities.get(i).getKey())) {
                text1.setTextColor(context.getResources().getColor(R.color.menu_help_blue_1));
                text2.setTextColor(context.getResources().getColor(R.color.menu_help_blue_1));
                radioButton.setChecked(true);
            } else {
                text1.setTextColor(context.getResources().getColor(R.color.color_666666));
                text2.setTextColor(context.getResources().getColor(R.color.color_666666));
                radioButton.setChecked(false);
            }

            // Effectively final copy of i for the anonymous listener.
            int index = i;
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //开启
                    if (isChecked) {
                        // Only a transition to checked acts; unchecking fires nothing.
                        clickNow(soundEntities.get(index));
                    }
                }
            });

            id_check_Layout.addView(view);
        }

        // Closes the list without changing s or calling the listener.
        findViewById(R.id.settingquality_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Appends the options to the given list, or to a new one when null, in this order:
     * audio_external, then audio_all and audio_inner on API level 29 and above, then audio_native
     * and audio_close. That gives 5 entries on API 29+ and 3 below it. Labels come from string
     * resources.
     */
    public static List<SoudEntity> buildData(List<SoudEntity> soundEntities) {
        if (soundEntities == null) soundEntities = new ArrayList<>();
        SoudEntity soudEntity = new SoudEntity();
        soudEntity.setShowName("");
        soudEntity.setName("");
        soudEntity.setQualityNick(AppManager.getInstance().getContext().getString(R.string.sound_state_setting_mic_out));
        soudEntity.setKey("audio_external");
        soundEntities.add(soudEntity);
        if (Build.VERSION.SDK_INT >= 29) {
            soudEntity = new SoudEntity();
            soudEntity.setShowName("");
            soudEntity.setName("");
            soudEntity.setQualityNick(AppManager.getInstance().getContext().getString(R.string.sound_state_setting_mic_inner));
            soudEntity.setKey("audio_all");
            soundEntities.add(soudEntity);
            soudEntity = new SoudEntity();
            soudEntity.setShowName("");
            soudEntity.setName("");
            soudEntity.setQualityNick(AppManager.getInstance().getContext().getString(R.string.sound_state_setting_inner));
            soudEntity.setKey("audio_inner");
            soundEntities.add(soudEntity);
        }

        soudEntity = new SoudEntity();
        soudEntity.setShowName("");
        soudEntity.setName("");
        soudEntity.setQualityNick(AppManager.getInstance().getContext().getString(R.string.sound_state_setting_inner2));
        soudEntity.setKey("audio_native");
        soundEntities.add(soudEntity);


        soudEntity = new SoudEntity();
        soudEntity.setShowName("");
        soudEntity.setName("");
        soudEntity.setQualityNick(AppManager.getInstance().getContext().getString(R.string.sound_state_setting_close));
        soudEntity.setKey("audio_close");
        soundEntities.add(soudEntity);

        return soundEntities;
    }

    /**
     * Accepts SoudEntity values from load(), so SoudEntity is a QualityEntity; the dialog is
     * dismissed before the listener receives the new key.
     */
    private void clickNow(QualityEntity qualityEntity) {
        dismiss();
        s = qualityEntity.getKey();
        if (listener != null) {
            listener.soud(s);
        }
    }

    /**
     * Recolours and re-checks rows by pairing entry i with child i, which holds only when load()
     * skipped no entry.
     */
    private void update() {
        for (int i = 0; i < soundEntities.size(); i++) {
            View view = id_check_Layout.getChildAt(i);

            if (s != null && s.equals(soundEntities.get(i).getKey())) {
                ((TextView) view.findViewById(R.id.text1)).setTextColor(context.getResources().getColor(R.color.menu_help_blue_1));
                ((TextView) view.findViewById(R.id.text2)).setTextColor(context.getResources().getColor(R.color.menu_help_blue_1));
                RadioButton radioButton = view.findViewById(R.id.id_RadioButton1);
                radioButton.setChecked(true);
            } else {
                ((TextView) view.findViewById(R.id.text1)).setTextColor(context.getResources().getColor(R.color.color_666666));
                ((TextView) view.findViewById(R.id.text2)).setTextColor(context.getResources().getColor(R.color.color_666666));
                RadioButton radioButton = view.findViewById(R.id.id_RadioButton1);
                radioButton.setChecked(false);
            }
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_setting_soud;
    }

    /**
     * soud receives the key of the chosen option, for example "audio_close".
     */
    public interface Soundlistener {
        void soud(String mode);
    }

}
