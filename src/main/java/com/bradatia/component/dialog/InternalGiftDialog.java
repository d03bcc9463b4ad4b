/*
 * Confirmation dialog for the shipping details of a gift. setDatas fills a VIPGiftInfo.DataBean
 * and the three text views. The confirm button then either sends the shown recipient, phone and
 * address through DataManager.isConfirm or opens the pay activity for the express fee with that
 * bean. The stored initialization setting, read at the moment of the tap, decides which path runs.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.VIPGiftInfo;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;

public class InternalGiftDialog extends BaseDialog implements View.OnClickListener {

    private TextView id_confirm_tv;
    private TextView id_cancel_tv;
    TextView id_consignee_tv;
    TextView id_phone_tv;
    TextView id_area_tv;
    private int expressMoney;
    VIPGiftInfo.DataBean vipGiftInfo;

    public InternalGiftDialog(Context context) {
        super(context);
        id_confirm_tv = findViewById(R.id.id_confirm_tv);
        id_cancel_tv = findViewById(R.id.id_cancel_tv);
        id_confirm_tv.setOnClickListener(this);
        id_cancel_tv.setOnClickListener(this);
        id_consignee_tv = findViewById(R.id.id_consignee_tv);
        id_phone_tv = findViewById(R.id.id_phone_tv);
        id_area_tv = findViewById(R.id.id_area_tv);
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_internal_gift;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before either button is handled, so every tap ends it; cancel does
        // nothing further.
        dismiss();
        switch (v.getId()) {
            case R.id.id_confirm_tv:
                // When the setting equals 1, the details go straight to DataManager.isConfirm,
                // read back from the text views that setDatas filled. Any other value opens
                // payment with the bean instead.
                if (PreferencesHepler.getInstance().getInitializationSetting().getData().getIsConfirmGiftFree() == 1) {
                    DataManager.isConfirm(PreferencesHepler.getInstance().getMember_id(), id_consignee_tv.getText().toString(), id_phone_tv.getText().toString(), id_area_tv.getText().toString());
                } else {
                    ActivityManager.startPayActivityForExpressMoney(context, vipGiftInfo);
                }
                break;
            case R.id.id_cancel_tv:

                break;
        }

    }

    public void setDatas(String name, String mobile, String detailsAddress, int money) {
        // The bean is created and given the member id only on the first call. Later calls
        // overwrite its recipient, phone, address and fee in the same object.
        if (vipGiftInfo == null) {
            vipGiftInfo = new VIPGiftInfo.DataBean();
            vipGiftInfo.setMember_id(PreferencesHepler.getInstance().getMember_id());
        }
        vipGiftInfo.setRecipient(name);
        vipGiftInfo.setPhone(mobile);
        vipGiftInfo.setAddress(detailsAddress);
        vipGiftInfo.setExpress_fee(money);
        id_consignee_tv.setText(name);
        id_phone_tv.setText(mobile);
        id_area_tv.setText(detailsAddress);
        this.expressMoney = money;
    }
}
