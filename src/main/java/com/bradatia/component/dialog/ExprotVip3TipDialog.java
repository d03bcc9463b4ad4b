/*
 * Deprecated tip dialog telling the user that exporting needs a higher VIP level. The body is
 * either a cached HTML message or a built-in sentence with a red span. The same VIP condition, a
 * valid VIP who is not level 3, is used in three places. It chooses the cached message, the go
 * label and color, and the go action. The action is worked out again on tap, so it follows the VIP
 * state at click time.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;

@Deprecated
public class ExprotVip3TipDialog extends BaseDialog{

    private TextView id_text;
    private TextView id_go_tv;

    public ExprotVip3TipDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_exprot_vip3;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        id_text = (TextView) findViewById(R.id.id_text);
        id_go_tv = (TextView) findViewById(R.id.id_go_tv);

        if(!handlerCacheString()){
            Spannable str = new SpannableString("此功能免费活动已经结束，购买高级VIP3即可使用");
            // The built-in string has 24 characters, so the span runs from index 16 to 20,
            // covering "VIP3".
            TextUtil.setForegroundColorText(str, str.length() - 8, str.length() - 4, Color.RED);
            id_text.setText(str);
        }

        try {
            // If the VIP lookup or the color lookup throws, the button keeps the text and color
            // from the layout.
            if ("1".equals(VipManager.getInstance().getValid()) && !VipManager.getInstance().isLevel3()) {
                id_go_tv.setText("立即升级");
                id_go_tv.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.migu_vip1));
            } else {
                id_go_tv.setText("开通SVIP");
                id_go_tv.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.menu_help_blue_1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.id_cancle_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.id_go_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // A valid VIP below level 3 whose level string is "2" gets VipUpLevel2QQDialog,
                // any other level gets VipLevelUpDialog, and everyone else goes to the recharge
                // screen.
                if ("1".equals(VipManager.getInstance().getValid()) && !VipManager.getInstance().isLevel3()) {
                    if ("2".equals(VipManager.getInstance().getVipInfo().getLevel())) {
                        new VipUpLevel2QQDialog(getBaseContext()).show();
                    } else {
                        new VipLevelUpDialog(getBaseContext()).show();
                    }
                } else {
                    ActivityManager.startRechargeActivity3(getBaseContext());
                }
            }
        });
    }

    /**
     * Valid VIPs below level 3 get vip1_export_msg and other users get export_msg; a null or empty
     * value returns false so the built-in text is used.
     */
    private boolean handlerCacheString(){

        String cache;
        if("1".equals(VipManager.getInstance().getValid()) && !VipManager.getInstance().isLevel3()){
            cache = PreferencesHepler.getInstance().getInitializationSetting().getData().getVip1_export_msg();
        }else{
            cache = PreferencesHepler.getInstance().getInitializationSetting().getData().getExport_msg();
        }

        if(cache != null && cache.length() > 0){
            id_text.setText(Html.fromHtml(cache));
            return true;
        }
        return false;
    }
}
