/*
 * Collects a consignee name, phone number and address for a gift and then shows a confirmation
 * dialog with the shipping fee. loadData asks DataManager for gift info, and a VIPGiftInfo event
 * delivered on the main thread through EventBus stores the event and shows its notes in the tip
 * view. Three text watchers each keep a flag for one field, and every edit re-checks all three
 * flags to decide whether the pay button is enabled. The tip view's visibility serves as the sign
 * that fee data has arrived, and a successful IsConfirmEntity event closes the screen.
 */
package com.bradatia.component.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.dialog.InternalGiftDialog;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.IsConfirmEntity;
import com.bradatia.data.model.response.VIPGiftInfo;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.NetUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetInternalSoundGiftActivity extends TBaseActivity {

    private TextView id_consignee_tv;
    private TextView id_phone_tv;
    private TextView id_area_tv;
    private TextView id_pay_btn;

    private VIPGiftInfo event;
    private TextView id_money_tip_tv;

    @Override
    public int getContentView() {
        return R.layout.activity_get_internal_sound;
    }

    @Override
    public void initView() {
        id_consignee_tv = findViewById(R.id.id_consignee_tv);
        id_phone_tv = findViewById(R.id.id_phone_tv);
        id_area_tv = findViewById(R.id.id_area_tv);
        id_pay_btn = findViewById(R.id.id_pay_btn);
        id_money_tip_tv = findViewById(R.id.id_money_tip_tv);
        super.initView();
        setAbTitle("领取内录神器");

        shape_bule2 = getResources().getDrawable(R.drawable.shape_bule2);

        shape_bule3 = getResources().getDrawable(R.drawable.shape_bule4);
        // Type codes: 1 and 3 need any text, and 2 needs exactly 11 characters. checkEnable reads
        // all three slots, so each slot must be filled here before any field can change.
        textWatchers[0] = setSimpleTextWatcher(id_consignee_tv, 1);
        textWatchers[1] = setSimpleTextWatcher(id_phone_tv, 2);
        textWatchers[2] = setSimpleTextWatcher(id_area_tv, 3);
        // Starts disabled because every watcher's flag starts false until its field is edited.
        id_pay_btn.setEnabled(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.getVIPGiftInfo(getMember_id());
    }


    /**
     * Checks run in the order phone, name, address, so only the first empty field is reported
     * before the method stops.
     */
    public void submit(View view){
        String phone = id_phone_tv.getText().toString();
        String name = id_consignee_tv.getText().toString();
        String area = id_area_tv.getText().toString();
        if (phone.isEmpty()){
            ToastHelper.s("电话不能为空");
            return;
        }
        if (name.isEmpty()){
            ToastHelper.s("收货人不能为空");
            return;
        }
        if (area.isEmpty()){
            ToastHelper.s("地址不能为空");
            return;
        }
        showCheckDatasDialog();

    }

    /**
     * The field shares its name with the method. It caches one dialog, so repeated submits reuse
     * it instead of building a new one each time.
     */
    InternalGiftDialog showCheckDatasDialog;
    private void showCheckDatasDialog() {
        // A failed VIPGiftInfo reply sets the tip view to GONE, while event is only assigned on
        // success. Withholding the dialog here avoids reading the fee before a good reply has
        // arrived, and the toast tells a pending request apart from having no network.
        if (id_money_tip_tv.getVisibility() == View.GONE){
            if (NetUtil.isConnected()){
                ToastHelper.s("正在获取运费信息~");
            }else{
                ToastHelper.s("网络未连接~");
            }
            return;
        }
        // The first call gets a dialog from DialogManager, and later calls reshow the cached one.
        if (showCheckDatasDialog == null){
            showCheckDatasDialog = DialogManager.showCheckDatasDialog(this);
        }else{
            showCheckDatasDialog.show();
        }
        // The fields are read again on every call, so the dialog reflects the latest edits and the
        // fee from the last successful event.
        showCheckDatasDialog.setDatas(id_consignee_tv.getText().toString(),
                id_phone_tv.getText().toString(),id_area_tv.getText().toString(),
                event.getData().getExpress_fee());
    }


    SimpleTextWatcher[] textWatchers = new SimpleTextWatcher[3];
    Drawable shape_bule2;
    Drawable shape_bule3;

    public SimpleTextWatcher setSimpleTextWatcher(TextView view,int type){
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher(type);
        view.addTextChangedListener(simpleTextWatcher);
        return simpleTextWatcher;
    }

    /**
     * Each watcher tracks whether its own field is valid through isEnable, and checkEnable
     * combines all three.
     */
    private class SimpleTextWatcher implements TextWatcher {

        int type;
        public SimpleTextWatcher(int type){
            this.type = type;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * This per-watcher validity flag is read directly by checkEnable in the outer class.
         */
        private boolean isEnable = false;
        @Override
        public void afterTextChanged(Editable s) {
            switch (type){
                case 1:
                case 3:
                    if (s.length() > 0){
                        isEnable = true;
                    }else{
                        isEnable = false;
                    }
                    checkEnable();
                    break;
                case 2:
                    // The phone field is valid only at exactly 11 characters. Ten digits disable
                    // the button, one more digit enables it, and a twelfth digit disables it
                    // again.
                    if (s.length() == 11){
                        isEnable = true;
                        checkEnable();
                    }else{
                        isEnable = false;
                        checkEnable();
                    }
                    break;
                // An unknown type code leaves the flag unchanged and only re-evaluates the button.
                default:
                    checkEnable();
                    break;
            }
        }
    }

    /**
     * The loop stops at the first false flag. With flags true, false, true it ends at index 1 with
     * isEn false, so the button is enabled only when all three flags are true.
     */
    private void checkEnable() {
        boolean isEn = false;
        for (SimpleTextWatcher t : textWatchers){
            isEn = t.isEnable;
            if (!isEn) break;
        }
        if (isEn){
            id_pay_btn.setEnabled(true);
        }else{
            id_pay_btn.setEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VIPGiftInfo event){
        // Only a successful reply is stored in event. A later failure hides the tip but keeps the
        // previously stored event.
        if (event.isResult()){
            this.event = event;
            id_money_tip_tv.setVisibility(View.VISIBLE);
            id_money_tip_tv.setText(Html.fromHtml(event.getData().getNotes()));
        }else{
            id_money_tip_tv.setVisibility(View.GONE);
            ToastHelper.s(event.getMsg());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(IsConfirmEntity entity){
        // A failed confirmation does nothing here. On success the message is toasted and the
        // activity is finished, unless it is already finishing.
        if (entity.isResult()){
            ToastHelper.s(entity.getMsg());
            if (!isFinishing()){
                finish();
            }
        }
    }

}
