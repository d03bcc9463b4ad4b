package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Progress spinner with a short message, shown by TBaseActivity's showProgressDialog family. The
 * constants are the messages callers pass most often.
 */
public class LoadingDialog extends BaseDialog {

    public static final String LOADING = "加载中...";
    public static final String LOHIN = "登录中...";
    public static final String SAVING = "保存中...";
    public static final String VERIFYING = "验证中...";

    private TextView text;

    public LoadingDialog(Context context) {
        super(context);
        text = findViewById(R.id.loading_text);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_loading;
    }

    /**
     * An empty or null message hides the text and leaves only the spinner.
     */
    public void setProgressText(String message) {
        if (message == null || message.isEmpty()) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(message);
        }
    }
}
