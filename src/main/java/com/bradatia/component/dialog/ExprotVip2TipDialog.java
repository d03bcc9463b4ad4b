/*
 * Tells a level-2 VIP that exporting needs an upgrade, and sends a tap on the go view to the
 * recharge screen. The body comes from the cached initialization setting when it holds text.
 * Otherwise a built-in sentence is used that includes the service contact from the same settings.
 * The go label and color depend on the current VIP state.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;

public class ExprotVip2TipDialog extends BaseDialog{

    private TextView id_text;
    private TextView id_go_tv;

    public ExprotVip2TipDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_exprot_vip2;
    }

    @Override
    protected void afterContentView(Context context) {
        super.afterContentView(context);
        id_text = (TextView) findViewById(R.id.id_text);
        id_go_tv = (TextView) findViewById(R.id.id_go_tv);

        // The fallback text is used only when handlerCacheString found no cached message.
        if(!handlerCacheString()){
            id_text.setText("VIP2用户可以联系QQ" + PreferencesHepler.getInstance().getInitializationSetting().getData().getBug().getService() + "免费升级，或直接购买SVIP");
        }
        try {
            // A valid VIP who is not level 3 sees the upgrade label in the migu_vip1 color;
            // everyone else sees the SVIP purchase label. If VipManager or the color lookup
            // throws, the layout's own text and color stay.
            if ("1".equals(VipManager.getInstance().getValid()) && !VipManager.getInstance().isLevel3()) {
                id_go_tv.setText("立即升级");
                id_go_tv.setTextColor(ActivityCompat.getColor(getBaseContext(), R.color.migu_vip1));
            } else {
                id_go_tv.setText("购买SVIP");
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
                // Both labels lead to the same recharge screen; the label does not change the
                // action.
                dismiss();
                ActivityManager.startRechargeActivity3(getBaseContext());
            }
        });
    }

    /**
     * Returns true and renders vip2_export_msg as HTML only when that string is non-null and
     * non-empty; otherwise it leaves the text for the caller.
     */
    private boolean handlerCacheString(){
        String cache = PreferencesHepler.getInstance().getInitializationSetting().getData().getVip2_export_msg();
        if(cache != null && cache.length() > 0){
            id_text.setText(Html.fromHtml(cache));
            return true;
        }
        return false;
    }
}
