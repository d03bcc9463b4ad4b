/*
 * Shows transcoding progress with two action buttons. The callback constructor stores the
 * callback, looks up the progress bar, tip texts and both buttons, applies scaled text sizes and
 * margins, and routes both buttons to onClick. onClick forwards to openSvip or onStop on the
 * callback. Callers update progress through getProgressBar(); neither button closes the dialog, so
 * closing is up to the callback.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;

public class TransCodingDialog extends BaseDialog implements View.OnClickListener {

    private ProgressBar progressBar;
    private TextView codingTips1, codingTips2, openSvip, stop;
    private CallBack callBack;

    /**
     * Returns null when the theme constructor was used, because only the callback constructor
     * looks the bar up.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Can replace the callback at any time; onClick reads the field when the click happens and
     * does nothing when it is null.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public TransCodingDialog(Context context, CallBack callBack) {
        super(context);

        this.setCallBack(callBack);

        progressBar = findViewById(R.id.progress);
        codingTips1 = findViewById(R.id.trans_cording_tips1);
        codingTips2 = findViewById(R.id.trans_cording_tips2);
        openSvip = findViewById(R.id.open_svip);
        stop = findViewById(R.id.stop);

        ((TextView) findViewById(R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(38));
        ((TextView) findViewById(R.id.open_svip)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) findViewById(R.id.stop)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) findViewById(R.id.trans_cording_tips1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));
        ((TextView) findViewById(R.id.trans_cording_tips2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(28));

        //顶部刻度距离
        ((RelativeLayout.LayoutParams) ((TextView) findViewById(R.id.title)).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(40), 0, TextUtil.getScaleValue(30));
        ((RelativeLayout.LayoutParams) findViewById(R.id.progress).getLayoutParams()).height = TextUtil.getScaleValue(32);
        ((RelativeLayout.LayoutParams) findViewById(R.id.progress).getLayoutParams()).setMargins(TextUtil.getScaleValue(38), 0, TextUtil.getScaleValue(38), TextUtil.getScaleValue(60));
        ((RelativeLayout.LayoutParams) findViewById(R.id.trans_cording_tips2).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(30), 0, 0);
        ((RelativeLayout.LayoutParams) findViewById(R.id.bottom_container).getLayoutParams()).setMargins(0, TextUtil.getScaleValue(60), 0, 0);
        ((RelativeLayout.LayoutParams) findViewById(R.id.bottom_container).getLayoutParams()).height = TextUtil.getScaleValue(112);
        ((RelativeLayout.LayoutParams) findViewById(R.id.container).getLayoutParams()).setMargins(TextUtil.getScaleValue(40), 0, TextUtil.getScaleValue(40), 0);

        // The text sizes above are raw pixels (COMPLEX_UNIT_PX) taken from TextUtil.getScaleValue.
        // The margins and heights are written straight into each view's RelativeLayout params, so
        // these views must sit in a RelativeLayout parent or the casts throw.
        openSvip.setOnClickListener(this);
        stop.setOnClickListener(this);
    }

    /**
     * Applies a theme but looks up no views and attaches no click listeners, so the buttons do
     * nothing and the view fields stay null.
     */
    public TransCodingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the stored fields, not by id.
        if (v == openSvip) {
            if (callBack != null) {
                callBack.openSvip();
            }
        } else if (v == stop) {
            if (callBack != null) {
                callBack.onStop();
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_transcoding;
    }

    public interface CallBack {
        void openSvip();

        void onStop();
    }
}
