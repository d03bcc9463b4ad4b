/*
 * Shows a payment dialog where the user picks one goods item and pays for it from an account
 * balance. The pay button either confirms or backs out, depending on the balance. The constructor
 * fills the list from the entity and draws the price and balance for item 0. After that, a Handler
 * message with a new index re-renders for the chosen item. A profile event delivered through
 * EventBus refreshes the balance the same way. The type field records whether the last pay tap
 * confirmed, and dismiss() reads it to decide whether to also report onDismissClick.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.adapter.VideoSharePaymentAdapter;
import com.bradatia.data.model.response.NewCurrencyMallRecommendedLocationEntity;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.TextUtil;
import com.bradatia.utils.UmengAnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoSharePaymentDialog extends BaseDialog implements View.OnClickListener {

    private final String tag = getClass().getSimpleName();

    private Context context;

    private ListView listView;

    private TextView detail, money, money_balance, recharge, pay, download_sysj;

    private VideoSharePaymentAdapter adapter;

    private ClickListener listener;

    /**
     * Replaced in the constructor by entity.getGoods(), which must hold at least one item, because
     * setMoney runs at once for index 0.
     */
    private List<NewCurrencyMallRecommendedLocationEntity.Goods> data = new ArrayList<NewCurrencyMallRecommendedLocationEntity.Goods>();

    private NewCurrencyMallRecommendedLocationEntity entity;

    /**
     * Stays 0 unless a pay tap confirms; while 0, every dismiss() also calls onDismissClick with
     * code 0.
     */
    private int type = 0;

    /**
     * Index of the selected goods in data; only a Handler message changes it.
     */
    private int position = 0;

    // 下载视界App布局
    private View id_videoshare_playment_download_sysj_layout;

    /**
     * The int argument is the clicked view's id, or 0 when reported from dismiss().
     */
    public interface ClickListener {
        void onEnterClick(DialogInterface dialog, int i, String id);
        void onDismissClick(DialogInterface dialog, int i);
    }

    public VideoSharePaymentDialog(Context context, NewCurrencyMallRecommendedLocationEntity entity, final ClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.entity = entity;

        listView = findViewById(R.id.videoshare_playment_listview);

        detail = findViewById(R.id.videoshare_playment_detail);

        money = findViewById(R.id.videoshare_playment_money);

        money_balance = findViewById(R.id.videoshare_playment_money_balance);

        recharge = findViewById(R.id.videoshare_playment_recharge);

        pay = findViewById(R.id.videoshare_playment_pay);

        download_sysj = findViewById(R.id.videoshare_playment_download_sysj);

        data = entity.getGoods();

        adapter = new VideoSharePaymentAdapter(context, data, this);

        listView.setAdapter(adapter);

        // Builds colored, underlined HTML text so the download label reads as a link.
        download_sysj.setText(Html.fromHtml(TextUtil.toColorAndUnderLine("手游视界App", "#3fa9fe")));

        // Must run after money, money_balance and pay are looked up, since setMoney writes to all
        // three.
        setMoney(position);

        id_videoshare_playment_download_sysj_layout = findViewById(R.id.id_videoshare_playment_download_sysj_layout);
        // 华为渠道且 is_up_down 为 0 时隐藏下载布局
        if (UmengAnalyticsHelper.getChannel2("huawei") && PreferencesHepler.getInstance().getInitializationSetting().getData().getSys_global_controller().getIs_up_down() == 0){
            id_videoshare_playment_download_sysj_layout.setVisibility(View.GONE);
        }else {
            id_videoshare_playment_download_sysj_layout.setVisibility(View.VISIBLE);
        }

        detail.setOnClickListener(this);

        recharge.setOnClickListener(this);

        pay.setOnClickListener(this);

        download_sysj.setOnClickListener(this);

    }

    /**
     * A message whose what is 1 carries the new selected index as an Integer in obj; other what
     * values are ignored. For example, obj 2 selects the third item, re-prices it and redraws the
     * list so the selection shows.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    position = (Integer) msg.obj;
                    setMoney(position);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * isBalanceNotEnough reads the position field while the price line uses this parameter; every
     * caller passes the field, so both refer to the same item.
     */
    private void setMoney(int position) {
        // Example: balance "50", price "80" gives 50 - 80 = -30, so the balance shows in red and
        // the pay button turns gray with the cancel label.
        if (isBalanceNotEnough()) {
            money_balance.setText(Html.fromHtml(TextUtil.toColor("余额不足：" + entity.getMember_currency(), "#ff0000")));
            pay.setText(R.string.videosharepayment_cancel);
            pay.setTextColor(0x88565656);
            pay.setBackgroundResource(R.drawable.button_gray_btn);
        } else {
            money_balance.setText("余额：" + entity.getMember_currency());
            pay.setText("确认支付");
            pay.setTextColor(0xffffffff);
            pay.setBackgroundResource(R.drawable.button_blue_btn);
        }
        money.setText(Html.fromHtml("支付：" + TextUtil.toColor(data.get(position).getCurrency_num(), "#ff0000") + "魔豆"));
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_videosharepayment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoshare_playment_detail:
                ActivityManager.startJiFenShopProductsDetailActivity(context, "1", "2");
                break;
            case R.id.videoshare_playment_recharge:
                ActivityManager.startRechargeActivity(context, 1, "pos", 4);
                break;
            case R.id.videoshare_playment_pay:
                // The balance is checked again at tap time, because onMessage may have changed it
                // since the last render.
                boolean is = isBalanceNotEnough();
                if (is) {
                    if (listener != null) {
                        listener.onDismissClick(this, v.getId());
                    }
                    // type is set before dismiss() below, which reads it to choose its path.
                    type = 0;
                } else {
                    if (listener != null) {
                        listener.onEnterClick(this, v.getId(), data.get(position).getId());
                    }
                    type = 1;
                }
                dismiss();
                break;
            case R.id.videoshare_playment_download_sysj:
                IntentHelper.openVideoApplication(true);
                UmengAnalyticsHelper.onEvent(context,"210_videoApplication_download");
                break;
        }

    }

    /**
     * @return true余额不足，false余额足够
     */
    private boolean isBalanceNotEnough() {
        // Both strings are parsed as ints, so a non-numeric value throws NumberFormatException.
        // Equal amounts, such as 100 - 100 = 0, count as enough.
        return (Integer.parseInt(entity.getMember_currency()) - Integer.parseInt(data.get(position).getCurrency_num())) < 0;
    }

    @Override
    public void dismiss() {
        // Only a dismissal right after a confirmed payment skips the extra onDismissClick(this,
        // 0); any other dismissal, including one that starts through cancel, reports it.
        if (type == 1) {
            super.dismiss();
        } else {
            super.dismiss();
            if (listener != null) {
                listener.onDismissClick(this, 0);
            }
        }

    }

    /**
     * Runs on the main thread. The new currency value is turned into a string so that
     * isBalanceNotEnough can parse it like the original value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        if (entity != null && entity.isResult()) {
            this.entity.setMember_currency(entity.getData().getCurrency() + "");
            setMoney(position);
        }
    }

}
