/*
 * Lets a logged-in VIP user upgrade for between 1 and a maximum number of months, which VipManager
 * supplies. The user steps the count with two arrows, and each step asks the server for a new
 * price. The list of VIP tiers and the price both arrive as EventBus events handled by the two
 * onMessage overloads. afterContentView runs init, which sets the starting months and asks for the
 * first price. show() attaches the adapter, then either reuses a supplied VipRechargeNewEntity or
 * requests one. The pay button hands the month count and the last quoted total to the payment
 * activity.
 */
package com.bradatia.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.response.UpLevetMoneyEntity;
import com.bradatia.data.model.response.VipRechargeNewEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 升级会员
 *
 */
public class VipLevelUpDialog extends BaseDialog {
    public VipLevelUpDialog(Context context) {
        super(context);
    }

    /**
     * A supplied entity lets loadData render the tiers without a network request.
     */
    public VipLevelUpDialog(Context context, VipRechargeNewEntity entity) {
        super(context);
        this.entity = entity;
    }
    private VipRechargeNewEntity entity;
    /**
     * Cleared and refilled in place rather than replaced, so it stays the same object that show()
     * handed to the adapter.
     */
    private List<VipRechargeNewEntity.VipAllInfoBean> list = new ArrayList<>();
    private RecyclerView id_listview;
    private TextView id_pay_tv;
    private TextView id_pay_btn;
    private TextView id_tip_tv;
    private TextView id_limi_up_money_tv;
    private TextView id_pay_2tv;
    private ImageView left_iv;
    private ImageView right_iv;
    /**
     * Months chosen for the upgrade; the arrows keep it between 1 and maxUpMonth.
     */
    private int upMonth;
    private int maxUpMonth;
    /**
     * Latest price reply; it stays null until the first one arrives, and the pay button checks it.
     */
    private UpLevetMoneyEntity upLevetMoneyEntity;


    private void init(){

        id_listview = findViewById(R.id.id_listview);
        id_pay_tv = findViewById(R.id.id_pay_tv);
        id_pay_btn = findViewById(R.id.id_pay_btn);
        id_tip_tv = findViewById(R.id.id_tip_tv);
        id_limi_up_money_tv = findViewById(R.id.id_limi_up_money_tv);
        left_iv = findViewById(R.id.left_iv);
        right_iv = findViewById(R.id.right_iv);
        id_pay_2tv = findViewById(R.id.id_pay_2tv);
        id_listview.setLayoutManager(new LinearLayoutManager(VipLevelUpDialog.this.getBaseContext()));
        id_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then starts payment with the total price parsed as a float; a
                // non-numeric price throws.
                dismiss();
                if (upLevetMoneyEntity!=null){
                    ActivityManager.startPayActivityForUpVIP(VipLevelUpDialog.this.getBaseContext(),upMonth,Float.parseFloat(upLevetMoneyEntity.getData().getTotal_price()));
                }else {
                    ToastHelper.s("请稍后在尝试。");
                }

            }
        });
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the count only above 1, but still requests a price even when the count
                // did not change.
                if (upMonth>1){
                    upMonth--;
                    id_limi_up_money_tv.setText(upMonth+"");
                }
                checkArrow();
                // The new price comes back asynchronously through onMessage(UpLevetMoneyEntity).
                DataManager.getUpLevetMoney(PreferencesHepler.getInstance().getMember_id(),maxUpMonth,upMonth);
            }
        });
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upMonth<maxUpMonth){
                    upMonth++;
                    id_limi_up_money_tv.setText(upMonth+"");
                }
                checkArrow();
                DataManager.getUpLevetMoney(PreferencesHepler.getInstance().getMember_id(),maxUpMonth,upMonth);
            }
        });
        // For a logged-out user, upMonth and maxUpMonth stay 0 and no price is requested.
        if (PreferencesHepler.getInstance().isLogin()){
            try{
                // Both start at the maximum; for example "3" sets them to 3. A parse failure
                // leaves them at 0, while the texts below still show the raw string.
                upMonth = maxUpMonth = Integer.parseInt(getUserMonth());
            }catch (Exception e){
                e.printStackTrace();
            }
            id_tip_tv.setText(Html.fromHtml("您的VIP还剩下不足<font color=#2daeff>"+getUserMonth()+"</font>个月,您最多可以升级的月份个数："+"<font color=#2daeff>"+getUserMonth()+"</font>"));
            id_limi_up_money_tv.setText(getUserMonth());
            checkArrow();
            DataManager.getUpLevetMoney(PreferencesHepler.getInstance().getMember_id(),maxUpMonth,upMonth);
        }

    }

    /**
     * Gray marks a direction that cannot move further. With maxUpMonth 3: at 2 both arrows are
     * yellow, at 3 the right one is gray, at 1 the left one is gray. If the maximum is 1, both are
     * gray.
     */
    private void checkArrow(){
        if (upMonth>1&&upMonth<maxUpMonth){
            right_iv.setImageResource(R.drawable.arrow2_right_yellow);
            left_iv.setImageResource(R.drawable.arrow2_left_yellow);
        }else if (maxUpMonth==1){
            right_iv.setImageResource(R.drawable.arrow2_right_gray);
            left_iv.setImageResource(R.drawable.arrow2_left_gray);
        }else if (upMonth==maxUpMonth){
            right_iv.setImageResource(R.drawable.arrow2_right_gray);
            left_iv.setImageResource(R.drawable.arrow2_left_yellow);
        }else {
            right_iv.setImageResource(R.drawable.arrow2_right_yellow);
            left_iv.setImageResource(R.drawable.arrow2_left_gray);
        }
    }

    @Override
    public void show() {
        super.show();
        // A new adapter is attached on every show(); each row renders the tier name as HTML and
        // loads its coin image.
        id_listview.setAdapter(new BaseQuickAdapter<VipRechargeNewEntity.VipAllInfoBean, BaseViewHolder>(R.layout.adapter_vip_up,list) {
            @Override
            protected void convert(BaseViewHolder helper, VipRechargeNewEntity.VipAllInfoBean item) {
                TextView v = helper.getView(R.id.id_tv);
                v.setText(Html.fromHtml(item.getName_checked()));
                ImageHelper.displayImage(getBaseContext(),item.getSelectedCoin(),(ImageView)helper.getView(R.id.id_iv));
            }
        });
        // Called after the adapter is attached, so the notify in onMessage has an adapter to
        // notify.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VipRechargeNewEntity entity){
        // A failed reply is ignored and the list stays as it was.
        if (entity.isResult()){
            list.clear();
            list.addAll(entity.getVipAllInfo());
            // The notify is posted to the RecyclerView's message queue instead of running at once.
            id_listview.post(new Runnable() {
                @Override
                public void run() {
                    id_listview.getAdapter().notifyDataSetChanged();
                }
            });
            // Cached so that a later show() reuses it through loadData instead of requesting
            // again.
            this.entity = entity;
        }
    }

    private void handlerMoney(){
        if (entity!=null){
            id_pay_tv.setText("支付：");
        }
    }

    @Override
    protected void afterContentView(Context context) {
        init();
        // 调整dialog宽度
        Window window = this.getWindow();
        // The context must be an Activity, or this cast throws ClassCastException.
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Example: a 1080-pixel-wide display gives a dialog 972 pixels wide.
        p.width = (int) (d.getWidth() * 0.90f);
        window.setAttributes(p);
    }

    private void loadData(){
        if (entity==null){
            DataManager.getVIPRechargeInfo2();
        }else {
          onMessage(entity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UpLevetMoneyEntity entity){
        // Stored before the result is checked, so the pay button uses whichever reply arrived
        // last.
        upLevetMoneyEntity = entity;
        if (entity.isResult()){
            entity.getData().getTotal_price();
            convertText(entity);
        }else {
            ToastHelper.s(entity.getMsg());
        }
    }

    private void convertText(UpLevetMoneyEntity entity) {
        String content = "支付："+ "￥ ";
        // With total "99.00" the text is "支付：￥ 99.00"; the spans start at index 3, so the size and
        // red color cover "￥ 99.00" and leave the 3-character label unstyled.
        Spannable text = new SpannableString(content+(entity.getData().getTotal_price()));
        TextUtil.setForegroundColorText(TextUtil.setSizeText(text,3,text.length(),15),3,text.length(),0xffff0000);
        id_pay_tv.setText(text);
        Spannable ss = new SpannableString("原价 "+entity.getData().getOriginal_price());
        // The strikethrough covers the whole "原价" line, including its label.
        id_pay_2tv.setText(TextUtil.setStrikethroughSpan(ss,0,ss.length()));
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_vip_level_up;
    }

    /**
     * Read as text and parsed in init for the month limit; it is also shown as-is in the tip and
     * counter.
     */
    public String getUserMonth() {
        return VipManager.getInstance().getUpdateMonth();
    }
}
