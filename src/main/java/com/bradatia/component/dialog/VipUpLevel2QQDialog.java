/*
 * Shows a fixed message that tells former VIP2 users to contact a support QQ number, which is read
 * from the stored initialization settings. Parts of the message are tinted blue, and the cancel
 * button closes the dialog.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;

public class VipUpLevel2QQDialog extends BaseDialog {
    private TextView content;
    private TextView cancel;

    public VipUpLevel2QQDialog(Context context) {
        super(context);
        content = (TextView)this.findViewById(R.id.aboutwechat_content);
        cancel = (TextView)this.findViewById(R.id.aboutwechat_cancel);
        // Reads a chain of nested settings objects, so the initialization settings must already be
        // saved before this dialog is built.
        String qq = PreferencesHepler.getInstance().getInitializationSetting().getData().getBug().getService();
        Spannable span = new SpannableString("原VIP2的用户请联系客服QQ"+qq+"来免费升级");
        // Tints the characters from index 1 up to 5, which is the span of the text VIP2.
        TextUtil.setForegroundColorText(span,1,5, ActivityCompat.getColor(getBaseContext(), R.color.menu_help_blue_1));
        // Index 15 is where the number starts, right after the QQ text, and length - 5 stops
        // before the five-character suffix, so the number itself is tinted whatever its length.
        TextUtil.setForegroundColorText(span,15,span.length() - 5, ActivityCompat.getColor(getBaseContext(), R.color.menu_help_blue_1));
        this.content.setText(span);
        this.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipUpLevel2QQDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_up2qq;
    }
}
