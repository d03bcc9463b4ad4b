/*
 * Lets the user pick a quality level: each option button reports a fixed key string to the
 * Qualityable listener, and every click, cancel included, closes the dialog. The standard, high
 * and ultra-high choices each log two analytics events before notifying the listener.
 */
package com.bradatia.component.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.UmengAnalyticsHelper2;

@SuppressLint("CutPasteId")
public class SettingQualityDialog extends BaseDialog implements View.OnClickListener {

    private TextView cancel;
    private TextView low;
    private TextView standard;
    private TextView high;
    private TextView ultraHigh;
    private Qualityable listener;

    public SettingQualityDialog(Context context, Qualityable qualityable) {
        super(context);
        listener = qualityable;
        // The views are looked up in the constructor right after super, which relies on the layout
        // from getContentView already being inflated by then.
        cancel = findViewById(R.id.settingquality_cancel);
        low = findViewById(R.id.settingquality_low);
        standard = findViewById(R.id.settingquality_standard);
        high = findViewById(R.id.settingquality_high);
        ultraHigh = findViewById(R.id.settingquality_ultrahigh);
        // The low option is hidden, so its branch in onClick runs only if something makes the view
        // visible again.
        low.setVisibility(View.GONE);

        cancel.setOnClickListener(this);
        low.setOnClickListener(this);
        standard.setOnClickListener(this);
        high.setOnClickListener(this);
        ultraHigh.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_settingquality;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The keys sent are low, standard, high and ultraHigh, and
        // the low choice logs no analytics.
        if (v == low) {
            if (listener != null)
                listener.quality("low");
        } else if (v == standard) {
            UmengAnalyticsHelper2.onEvent("shezhi", "设置-标清");
            UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将清晰度设置为标清一次+1");
            if (listener != null)
                listener.quality("standard");
        } else if (v == high) {
            UmengAnalyticsHelper2.onEvent("shezhi", "设置-高清");
            UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将清晰度设置为高清一次+1");
            if (listener != null)
                listener.quality("high");
        } else if (v == ultraHigh) {
            UmengAnalyticsHelper2.onEvent("shezhi", "设置-超高清");
            UmengAnalyticsHelper3.onEvent("101_set", "settings", "在设置界面将清晰度设置为超高清一次+1");
            if (listener != null)
                listener.quality("ultraHigh");
        }
        // Dismisses after any click, including cancel, which notifies nothing.
        this.dismiss();
    }

    public interface Qualityable {
        public void quality(String quality);
    }
}
