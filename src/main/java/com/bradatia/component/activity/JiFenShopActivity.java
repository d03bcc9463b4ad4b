/*
 * Shows the points shop screen: a header that switches between a login prompt and the saved
 * member's avatar, nickname and currency, and an expandable list of shop items that stays fully
 * expanded. initView binds the views and attaches the adapter to the shared data list. loadData
 * starts a request and draws the header from isLogin(). Items arrive later through the
 * CurrencyEntity subscriber, while login, logout and profile events only redraw the header. All
 * subscribers run on the main thread, so they can touch views directly.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.adapter.JiFenShopAdapter;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.event.LogoutEvent;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.response.CurrencyEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiFenShopActivity extends TBaseActivity implements View.OnClickListener {
    private CircleImageView pic;
    private TextView login, name, feimo_bean;
    private ExpandableListView expandableListView;
    private LinearLayout exchange_record, detail_layout;
    private JiFenShopAdapter adapter;
    /**
     * Handed to the adapter in initView and afterwards only cleared and refilled, never
     * reassigned, so the adapter keeps working on the same list instance.
     */
    private List<CurrencyEntity.JiFenShopItem> data = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_jifen_shop;
    }

    @Override
    public void initView() {
        super.initView();
        pic = (CircleImageView) findViewById(R.id.pic_jifen_shop);
        login = (TextView) findViewById(R.id.login_jifen_shop);
        name = (TextView) findViewById(R.id.name_jifen_shop);
        feimo_bean = (TextView) findViewById(R.id.feimobean_jifen_shop);
        expandableListView = (ExpandableListView) findViewById(R.id.explistview_jifen_shop);
        exchange_record = (LinearLayout) findViewById(R.id.exchange_record_jifen_shop);
        detail_layout = (LinearLayout) findViewById(R.id.detail_layout_jifen_shop);
        pic.setOnClickListener(this);
        login.setOnClickListener(this);
        exchange_record.setOnClickListener(this);

        // The default expand arrow is removed because groups are forced open and cannot be
        // toggled.
        expandableListView.setGroupIndicator(null);
        //不让item可以点击
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Consuming every group click stops the list from collapsing a group that
                // onMessage expanded.
                return true;
            }
        });

        OverScrollDecoratorHelper.setUpOverScroll(expandableListView);
        adapter = new JiFenShopAdapter(this, data);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        DataManager.getScreenGoodNews();
        // The header is drawn from the stored login state at once. The item list is not filled
        // here; it only changes when a CurrencyEntity event arrives.
        refreshLoginState(isLogin());
    }

    private void refreshLoginState(boolean is) {
        if (is) {
            detail_layout.setVisibility(View.VISIBLE);
            pic.setVisibility(View.VISIBLE);
            login.setVisibility(View.GONE);
            // Avatar, nickname and currency are read from the preferences copy of the member, so
            // this branch expects that copy to exist whenever it is called with true.
            Member userChoosePromotion = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
            ImageHelper.displayImage(this, userChoosePromotion.getAvatar(), pic);
            name.setText(userChoosePromotion.getNickname());
            // Appending an empty string turns the currency value into text before it is handed to
            // setText.
            feimo_bean.setText(userChoosePromotion.getCurrency() + "");
        } else {
            detail_layout.setVisibility(View.GONE);
            pic.setVisibility(View.GONE);
            login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle(R.string.discover_jifen_shop);
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pic_jifen_shop) {
            ActivityManager.startMyPersonalCenterActivity(this);
        } else if (id == R.id.login_jifen_shop) {
            ActivityManager.startLoginPhoneActivity(this, false);
        } else if (id == R.id.exchange_record_jifen_shop) {
            DialogManager.showMessageGoDialog(this, getString(R.string.jifenshopgo_content));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CurrencyEntity message) {
        if (message != null) {
            if (message.isResult()) {
                // A failed result or an empty list leaves the current items on screen rather than
                // clearing them.
                if (message.getData() != null && message.getData().size() > 0) {
                    data.clear();
                    data.addAll(message.getData());
                    adapter.notifyDataSetChanged();
                    // After each refresh every group is opened so the items show without a tap.
                    // They stay open because group clicks are consumed in initView.
                    int groupCount = expandableListView.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        expandableListView.expandGroup(i);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent message) {
        // Login and profile updates both reread the stored member, so the header picks up the
        // newest avatar, nickname and currency.
        refreshLoginState(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent message) {
        // On logout the profile area and avatar are hidden and only the login prompt remains.
        refreshLoginState(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent message) {
        refreshLoginState(true);
    }
}
