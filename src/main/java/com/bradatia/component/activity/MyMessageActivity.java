/*
 * Shows the signed-in member's message list. loadData requests the list only when a member id
 * exists. onMessage(MessageListEntity) refills the list the adapter already holds, on the main
 * thread. Each SystemMessageClickMsgEntity event asks for the list again. The screen sets its own
 * title and makes its back button close the screen.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.adapter.MyMessageAdapter;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.MessageListEntity;
import com.bradatia.data.model.response.SystemMessageClickMsgEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Describe 我的消息
 */
public class MyMessageActivity extends TBaseActivity {
    private ListView listview_my_message;
    private MyMessageAdapter adapter;
    /**
     * The adapter is given this list, so it must be changed in place and never replaced.
     */
    private List<MessageListEntity.DataBean> data = new ArrayList<>();

    private ImageView mBackView;
    private TextView mTitleTv;


    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle("我的消息");
        setSystemBarBackgroundWhite();
        setStatusBar(Color.WHITE, true);
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        this.setSystemBar(true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_message;
    }

    @Override
    public void loadData() {
        super.loadData();
        // With no member id nothing is requested and the list stays empty.
        if (!StringUtil.isNull(getMember_id())) {
            DataManager.messageList(getMember_id());
        }
    }

    @Override
    public void initView() {
        listview_my_message = findViewById(R.id.listview_my_message);

        mBackView = findViewById(R.id.ab_goback);
        mTitleTv = findViewById(R.id.ab_title);

        super.initView();
        adapter = new MyMessageAdapter(this, data);
        listview_my_message.setAdapter(adapter);
        mTitleTv.setText("我的消息");
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageListEntity event) {
        // A null event or null data leaves the current list as it is.
        if (event != null && event.getData() != null) {
            if (data.size() > 0) {
                data.clear();
            }
            data.addAll(event.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SystemMessageClickMsgEntity event) {
        // Requests the list again, and the refreshed data then comes in through the other
        // onMessage.
        DataManager.messageList(getMember_id());
    }


}
