/*
 * Shows a fixed list of troubleshooting topics above a purchase panel whose prices come from a
 * server reply. onCreate binds the views and then calls initViews, which registers on the
 * EventBus, starts DataManager.deviceRetailInfo() and builds the expandable list. The
 * DeviceRetailInfo reply reaches onMessage on the main thread, which stores it in mSellInfo and
 * fills in the price texts. The buy button depends on that stored reply: it first tries the
 * product's app URI and otherwise opens the product's web page. The registration in initViews is
 * paired with the unregister in onDestroy.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.adapter.SellInfoAdapter;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.bradatia.data.model.response.DeviceRetailInfo;
import com.bradatia.data.sell.FirstBean;
import com.bradatia.data.sell.SecondBean;
import com.bradatia.utils.StringUtil;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InternalSellActivity extends AppCompatActivity {
    private AppBarLayout           mAppBarLayout;
    private ImageView              mBackView;
    private RecyclerView           mSellInfoList;
    private List<MultiItemEntity>  mInfoList;
    private YcCardView             mSellBotLayout;
    private TextView               mOpenTaobao;
    private TextView               mOriginPrice;
    private TextView               mSellPrice,mSellTitle;
    /**
     * Last successful retail reply; it stays null until onMessage gets a result, and buy() will
     * not go on while it is null.
     */
    DeviceRetailInfo mSellInfo;

    public static void start(Context context){
        context.startActivity(new Intent(context, InternalSellActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_sell);
        mBackView = findViewById(R.id.sell_back);
        mSellInfoList = findViewById(R.id.sell_info_list);
        mSellBotLayout = findViewById(R.id.sell_bot_layout);
        mOpenTaobao = findViewById(R.id.sell_open_taobao);
        mOriginPrice = findViewById(R.id.sell_origin_price);
        mSellPrice = findViewById(R.id.sell_price);
        mSellTitle = findViewById(R.id.sell_title);
        initViews();
    }

    private void initViews(){
        // Registering before the request starts means the reply event already has this subscriber
        // whenever it is posted.
        EventBus.getDefault().register(this);
        initStatBar();
        DataManager.deviceRetailInfo();//发起请求
        initSellInfoAdapter();
        setAppBarListener();
    }

    private void setAppBarListener(){
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mOpenTaobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy();
            }
        });
    }

    private void initSellInfoAdapter(){
        // Each FirstBean is a header with one SecondBean child; every child shares the same title
        // resource and has topic-specific content, and SellInfoAdapter gets the four headers in
        // this order.
        mInfoList = new ArrayList<>();
        // 噪音处理
        FirstBean item1 = new FirstBean();
        item1.setName(getString(R.string.int_sell_solve_noise));
        SecondBean item11 = new SecondBean();
        item11.setTitle(getString(R.string.int_sell_resolvent));
        item11.setContent(getString(R.string.int_sell_solve_noise_resolvent));
        item1.addSubItem(item11);
        mInfoList.add(item1);

        // 音量问题处理
        FirstBean item2 = new FirstBean();
        item2.setName(getString(R.string.int_sell_solve_volume));
        SecondBean item22 = new SecondBean();
        item22.setTitle(getString(R.string.int_sell_resolvent));
        item22.setContent(getString(R.string.int_sell_solve_volume_resolvent));
        item2.addSubItem(item22);
        mInfoList.add(item2);

        // 电流声处理
        FirstBean item3 = new FirstBean();
        item3.setName(getString(R.string.int_sell_solve_electric));
        SecondBean item33 = new SecondBean();
        item33.setTitle(getString(R.string.int_sell_resolvent));
        item33.setContent(getString(R.string.int_sell_solve_electric_resolvent));
        item3.addSubItem(item33);
        mInfoList.add(item3);

        FirstBean item4 = new FirstBean();
        item4.setName(getString(R.string.int_sell_solve_hear));
        SecondBean item44 = new SecondBean();
        item44.setTitle(getString(R.string.int_sell_resolvent));
        item44.setContent(getString(R.string.int_sell_solve_hear_resolvent));
        item4.addSubItem(item44);
        mInfoList.add(item4);


        // With nested scrolling disabled, the list does not pass nested scroll events to its
        // parent.
        mSellInfoList.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mSellInfoList.setLayoutManager(manager);
        SellInfoAdapter mAdapter = new SellInfoAdapter(mInfoList);
        mSellInfoList.setAdapter(mAdapter);
    }

    private void initStatBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .statusBarDarkFont(true,0.2f)
                .autoStatusBarDarkModeEnable(true)
                .transparentStatusBar()
                .init();
    }

    /**
     * Expects info.getAData() to be non-null. The original price is formatted into
     * dis_internal_price and struck through with an anti-aliased paint, while the sell price is
     * shown as a bare number turned into a string.
     */
    private void bindDatas(DeviceRetailInfo info){
        mSellBotLayout.setVisibility(View.VISIBLE);
        mOriginPrice.setText(getString(R.string.dis_internal_price,info.getAData().getOrigin_price()+""));
        mSellPrice.setText(info.getAData().getSell_price()+"");
        mOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        mOriginPrice.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void buy() {
        // A tap before the price reply has arrived only shows a waiting toast.
        if (mSellInfo == null) {
            ToastHelper.s("正在获取商品价格....");
            return;
        }
        String url = mSellInfo.getAData().getAndroid_uri();
        // A uri of "-1" is replaced by the built-in app link below.
        if ("-1".equals(url)) {
            url = "tbopen://m.taobao.com/tbopen/index.html?h5Url=https%3A%2F%2Fh5.m.taobao.com%2Fawp%2Fcore%2Fdetail.htm%3Fft%3Dt%26id%3D631920833133%26slk_gid%3Dsdk_tbDetail_slk_3%26spm%3Da2141.7c.0.0&action=ali.open.nav&module=h5&bootImage=0&slk_sid=JxxCGOGqNWYCAXFvjdfio8iF_1606180952572&slk_t=1606180952862&slk_gid=sdk_tbDetail_slk_3&source=slk_dp";
        }

        // An exception anywhere in this block is caught, and control falls through to the web page
        // opened after it. This includes a null uri failing at indexOf, or a uri too short for the
        // substring.
        try {
            // The 14-character slice starting 11 characters after the first "_t" is only logged.
            // If "_t" is absent, indexOf gives -1 and the slice runs from 10 to 24.
            int startIndex = url.indexOf("_t");
            String subUrl = url.substring(startIndex + 11, startIndex + 25);
            Log.i("starttbopen", "buy str:  " + url);
            Log.i("starttbopen", "buy: " + subUrl);
            // A non-empty copy password is placed on the clipboard through StringUtil.copy2 before
            // any page is opened.
            if (!StringUtil.isNull(mSellInfo.getAData().getCopy_password())) {
                StringUtil.copy2(mSellInfo.getAData().getCopy_password());
                Log.i("lzr", "buy: " + mSellInfo.getAData().getCopy_password());
            }
            // When GodDebug.isDebug() is true, the app URI is never tried. Otherwise a true result
            // from startSimpleUri returns here and skips the web page.
            boolean debug = GodDebug.isDebug();
            boolean tbopen = !debug;
            if (!debug && !StringUtil.isNull(url)) {
                tbopen = ActivityManager.startSimpleUri(url);
                if (tbopen) return;
            }

            if (!tbopen && !StringUtil.isNull(url)) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached in debug mode, when the app URI could not be opened, or after an exception. It
        // opens getTb_url() in the in-app web activity.
        ActivityManager.startUrlActivity3(this, mSellInfo.getAData().getTb_url(), WebActivityJSEntity.SOUND_NATIVE, true, "internal");

    }

    /**
     * A failed reply hides the purchase panel but leaves mSellInfo untouched, so an earlier
     * successful reply still drives buy().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeviceRetailInfo sellInfo){
        if (sellInfo.isResult()){
            mSellBotLayout.setVisibility(View.VISIBLE);
            mSellInfo = sellInfo;
            bindDatas(sellInfo);
        } else {
            mSellBotLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
