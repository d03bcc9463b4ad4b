/*
 * Offers to exchange coins for membership. The exchange view builds a signed payload for
 * EXCHANGE_VIP, sends it with the stored member id to DataManager and logs an analytics event.
 * Close only dismisses. The views are looked up in onCreate, so they stay null until the dialog is
 * first created.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.FeimoSignEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.AppUtil;

public class ExchangeVipByCoinDialog extends BaseDialog implements View.OnClickListener {
    public ExchangeVipByCoinDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_exchange_vip_coin;
    }

    View id_exchange_iv;
    View id_close_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id_exchange_iv = findViewById(R.id.id_exchange_iv);
        id_close_iv = findViewById(R.id.id_close_iv);
        id_close_iv.setOnClickListener(this);
        id_exchange_iv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Exchange leaves the dialog open, so each tap sends a new request and a new event.
        if (id == R.id.id_exchange_iv) {
            // The sign and timestamp come from the same entity, so the pair sent together matches.
            FeimoSignEntity data = AppUtil.createFeimoSignEntity(FeimoSignEntity.EXCHANGE_VIP);
            DataManager.exchangeVipByCoin(PreferencesHepler.getInstance().getMember_id(), data.sign, data.timeStamp);

            UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "SVIP兑换点击次数,兑换弹框确认点击一次+1");

        } else if (id == R.id.id_close_iv) {
            dismiss();
        }
    }
}
