/*
 * Lists one kind of message, video, system, reward or recommendation, chosen by comparing the
 * title extra against four fixed labels. Each kind has its own list, adapter, DataManager request
 * and event-bus response handler. Requests go out with the current page, and the results come back
 * as events on the main thread. A handler appends a non-empty page, clearing first when page is 1,
 * then advances page and allows pulling from the end for more. After every response the list or
 * the empty view is shown, depending on whether any list holds rows.
 */
package com.bradatia.component.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradatia.R;
import com.bradatia.component.adapter.AwardMessageAdapter;
import com.bradatia.component.adapter.MessageAdapter;
import com.bradatia.component.adapter.RecommendAdapter;
import com.bradatia.component.adapter.SystemMessageAdapter;
import com.bradatia.data.DataManager;
import com.bradatia.data.EventManager;
import com.bradatia.data.model.entity.MyMessage;
import com.bradatia.data.model.response.AwardMessageEntity;
import com.bradatia.data.model.response.MessageClickMsgEntity;
import com.bradatia.data.model.response.MessageDiplayMessageEntity;
import com.bradatia.data.model.response.MessageMyMessageEntity;
import com.bradatia.data.model.response.RecommendMessageEntity;
import com.bradatia.data.model.response.SystemMessageEntity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.PullToRefreshActivity;
import com.bradatia.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends PullToRefreshActivity<MyMessage> {
    /**
     * Extra keys read by getBundle; only the title decides the message kind in this class.
     */
    public static final String TITLE_KEY = "title";
    public static final String MARK_COUNT_KEY = "mark_count";
    public static final String SYMBOL_KEY = "symbol";
    public static final String MSG_TYPE_KEY = "msg_type";
    private String title;
    private String count;
    private String symbol;
    private String msg_type;
    private MessageAdapter videoAdapter;
    private SystemMessageAdapter systemAdapter;
    private AwardMessageAdapter awardMessageAdapter;
    private RecommendAdapter recommendAdapter;
    /**
     * Kind codes returned by whichMessage; 0 stands for an unrecognised title and matches none of
     * the branches below.
     */
    private final int VIDEO_MESSAGE = 1;
    private final int SYSTEM_MESSAGE = 2;
    private final int AWARD_MESSAGE = 3;
    private final int RECOMMEND_MESSAGE = 4;
    /**
     * Each list is final and handed to its adapter, so the handlers change it in place and then
     * notify the adapter.
     */
    private final List<MyMessage> videoData = new ArrayList<MyMessage>();
    private final List<SystemMessageEntity.Data.Lists> systemData = new ArrayList<SystemMessageEntity.Data.Lists>();
    private final List<AwardMessageEntity.DataBean.ListBean> awardData = new ArrayList<AwardMessageEntity.DataBean.ListBean>();
    private final List<RecommendMessageEntity.Data.Lists> recommendData = new ArrayList<RecommendMessageEntity.Data.Lists>();
    private LinearLayout messageEmpty;
    /**
     * Count of successful click-message responses; diplayMessage likewise counts successful
     * display-message responses.
     */
    private long clickMsg;
    private long diplayMessage;

    @Override
    public int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        // title must already be set by getBundle, reached through refreshIntent, for the action
        // bar and whichMessage to work.
        setAbTitle(title);
        setStatusBar(Color.WHITE, true);
        setSystemBarBackgroundWhite();
    }

    @Override
    public void initView() {
        messageEmpty = (LinearLayout) findViewById(R.id.message_empty);
        super.initView();
        // While the adapter is empty the list shows the loading view; messageEmpty is shown only
        // after a response finds all lists empty.
        listView.setEmptyView(getLoadingView());
        // Pulling stays off until the first non-empty page arrives and a handler sets
        // pull-from-end mode.
        setModeDisabled();
        // Only the adapter for the chosen kind is created; the other three stay null.
        if (whichMessage() == VIDEO_MESSAGE) {
            videoAdapter = new MessageAdapter(this, videoData);
            setAdapter(videoAdapter);
        } else if (whichMessage() == SYSTEM_MESSAGE) {
            systemAdapter = new SystemMessageAdapter(this, systemData);
            setAdapter(systemAdapter);
        } else if (whichMessage() == AWARD_MESSAGE) {
            awardMessageAdapter = new AwardMessageAdapter(this, awardData);
            setAdapter(awardMessageAdapter);
        } else if (whichMessage() == RECOMMEND_MESSAGE) {
            recommendAdapter = new RecommendAdapter(this, recommendData);
            setAdapter(recommendAdapter);
        }
        pullToRefreshListView.setVisibility(View.VISIBLE);
        messageEmpty.setVisibility(View.GONE);
        // On devices where AppManager reports Android 16, the list gets a top margin of 43.7 dp
        // converted to pixels.
        if (AppManager.getInstance().isAndroid16()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pullToRefreshListView.getLayoutParams();
            params.setMargins(0, DisplayUtil.dip2px(this, 43.7f), 0, 0);
            pullToRefreshListView.setLayoutParams(params);
        }
    }

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        getBundle();
    }

    private void refreshContentView() {
        // Only one kind is ever loaded, so in effect this checks that kind's list; when all four
        // are empty the list is hidden.
        if ((videoData == null || videoData.size() <= 0) && (null == systemData || systemData.size() <= 0) &&
                (null == awardData || awardData.size() <= 0) && (null == recommendData || recommendData.size() <= 0)) {
            messageEmpty.setVisibility(View.VISIBLE);
            pullToRefreshListView.setVisibility(View.GONE);
        } else {
            pullToRefreshListView.setVisibility(View.VISIBLE);
            messageEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the first fetch through the base class's pull-down refresh path.
        onPullDownToRefresh(pullToRefreshListView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        // Refresh and load more send the same request; which page is fetched depends only on page,
        // which the response handlers advance.
        doRequest();
    }

    @Override
    public void onLoadMore() {
        doRequest();
    }

    /**
     * An unrecognised title sends nothing, so no response arrives and the loading view remains.
     */
    private void doRequest() {
        if (whichMessage() == VIDEO_MESSAGE) {
            DataManager.videoMessage(getMember_id(), page);
        } else if (whichMessage() == SYSTEM_MESSAGE) {
            DataManager.systemMessage(getMember_id(), page);
        } else if (whichMessage() == AWARD_MESSAGE) {
            DataManager.awardMessage(getMember_id(), page);
        } else if (whichMessage() == RECOMMEND_MESSAGE) {
            DataManager.recommendMessage(getMember_id(), page);
        }
    }

    /**
     * Requires extras on the intent; missing keys leave the fields null, and a null title makes
     * whichMessage return 0.
     */
    private void getBundle() {
        Bundle extras = getIntent().getExtras();
        title = extras.getString(TITLE_KEY);
        count = extras.getString(MARK_COUNT_KEY);
        symbol = extras.getString(SYMBOL_KEY);
        msg_type = extras.getString(MSG_TYPE_KEY);
    }

    /**
     * Matching is exact on the title text, so the launcher must pass one of these four labels.
     */
    private int whichMessage() {
        if ("视频消息".equals(title)) {
            return VIDEO_MESSAGE;
        }
        if ("系统消息".equals(title)) {
            return SYSTEM_MESSAGE;
        }
        if ("打赏消息".equals(title)) {
            return AWARD_MESSAGE;
        }
        if ("推荐位消息".equals(title)) {
            return RECOMMEND_MESSAGE;
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageMyMessageEntity e) {
        if (e.isResult()) {
            // Example: page 1 with 10 rows clears and fills videoData and moves page to 2; the
            // next pull from the end requests page 2 and appends its rows. An empty page leaves
            // page unchanged, so the same page is asked for again.
            if (e.getData().getList().size() > 0) {
                if (page == 1)
                    videoData.clear();
                videoData.addAll(e.getData().getList());
                videoAdapter.notifyDataSetChanged();
                page++;
                setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                // After a non-empty page, a screen-record event is posted through EventManager.
                EventManager.postMessage2ScreenRecordEvent();
            }
        }
        // These three steps run after success, failure or an empty page alike, so the pull
        // indicator always stops and the view state is rechecked.
        isRefreshing = false;
        refreshComplete();
        refreshContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SystemMessageEntity e) {
        // Same steps as the video handler, applied to the system list and its adapter.
        if (e.isResult()) {
            if (e.getData().getList().size() > 0) {
                if (page == 1)
                    systemData.clear();
                systemData.addAll(e.getData().getList());
                systemAdapter.notifyDataSetChanged();
                page++;
                setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                EventManager.postMessage2ScreenRecordEvent();
            }
        }
        isRefreshing = false;
        refreshComplete();
        refreshContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AwardMessageEntity entity) {
        // Same steps as the video handler, applied to reward messages.
        if (entity.isResult()) {
            if (entity.getData().getList().size() > 0) {
                if (page == 1)
                    awardData.clear();
                awardData.addAll(entity.getData().getList());
                awardMessageAdapter.notifyDataSetChanged();
                page++;
                setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                EventManager.postMessage2ScreenRecordEvent();
            }
        }
        isRefreshing = false;
        refreshComplete();
        refreshContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RecommendMessageEntity entity) {
        // Same steps as the video handler, applied to recommendation messages.
        if (entity.isResult()) {
            if (entity.getData().getList().size() > 0) {
                if (page == 1)
                    recommendData.clear();
                recommendData.addAll(entity.getData().getList());
                recommendAdapter.notifyDataSetChanged();
                page++;
                setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                EventManager.postMessage2ScreenRecordEvent();
            }
        }
        isRefreshing = false;
        refreshComplete();
        refreshContentView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageClickMsgEntity entity) {
        // A successful click result adds one to clickMsg and requests the message list again
        // through DataManager.messageList; a failed one changes nothing.
        if (entity.isResult()) {
            clickMsg += 1;
            DataManager.messageList(getMember_id());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageDiplayMessageEntity entity) {
        if (entity.isResult()) {
            diplayMessage += 1;
        }
    }

}
