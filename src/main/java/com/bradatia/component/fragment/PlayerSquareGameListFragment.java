/*
 * Shows one page of player-square videos for a game and sort order, with pull-to-refresh,
 * load-more and optional ad entries. Requests go out through DataManager.getPlayerSquareList.
 * Answers come back on the main thread as PlayerSquareListEntity events, which are matched on
 * game_id and sort so the time and click pages, listening for the same event type, each keep only
 * their own results. The base class's data list is shared by the adapter, the VipFilterObserver
 * and the AdDelegate. After each change, addAdItem lets the delegate and observer rework the list
 * before the adapter is notified.
 */
package com.bradatia.component.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradatia.R;
import com.bradatia.component.adapter.PlayerSquareGameListAdapter;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.AdDelegate;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.event.UserInfomationEvent;
import com.bradatia.data.model.response.PlayerSquareListEntity;
import com.bradatia.framework.fragment.PullToRefreshFragment;
import com.bradatia.logic.supprot.VipFilterObserver;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 玩家广场中的游戏 tab下的列表fragment（包括最新游戏和热门游戏）
 */

public class PlayerSquareGameListFragment extends PullToRefreshFragment<PlayerSquareListEntity.Data.VideoList> {
    private int firstVisibleItem2 ;
    private int lastvisibleItem2;
    private PlayerSquareGameListAdapter adapter;
    private String game_id ;
    /**
     * Either "time" or "click", taken from the arguments and compared with each response's sort.
     */
    private String sort ;
    private VipFilterObserver<PlayerSquareListEntity.Data.VideoList> vipFilterObserver;
    private final String tag = this.getClass().getSimpleName();
    /**
     * Created at most once by initGDT and released in onDestroy; null means this page shows no
     * ads.
     */
    public AdDelegate<PlayerSquareListEntity.Data.VideoList> adDelegate;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_player_square_game_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Built over the same data list the adapter shows, so its checks see the current entries.
        vipFilterObserver = new VipFilterObserver<>(data);//提示观察者
        initListView();

        // 控制广点通广告显示位置
        if(getArguments() != null && getArguments().getBoolean("one",false) && VipManager.getInstance().isLevel3()==false){
            // initGDT repeats the level check and also skips creation when a delegate already
            // exists.
            initGDT();
        }
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        // Asks for page 1; onMessage decides between replacing and appending from the base class's
        // page counter, not from this argument.
        onLoadData(1);
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        try {
            game_id = getArguments().getString("game_id");
            // A failure here is only printed, which leaves game_id and sort at their previous
            // values, possibly null.
            sort = getArguments().getString("sort");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        onLoadData(1);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests the counter as it stands; onMessage increments it after each non-empty result.
        onLoadData(page);
    }

    private void initListView(){
        setMode(PullToRefreshBase.Mode.BOTH);
        isIntercept = true;
        adapter = new PlayerSquareGameListAdapter(getActivity(),data,this);
        setAdapter(adapter);
    }

    public void initGDT() {
        // The guard lets this be called both from initView and from the parent's page selection
        // while creating only one delegate, and it skips ads when VipManager reports level 3.
        if(adDelegate==null && VipManager.getInstance().isLevel3()==false) {
            adDelegate = AdDelegate.execute(new AdDelegate.Interactive<PlayerSquareListEntity.Data.VideoList>() {
                @Override
                public PlayerSquareListEntity.Data.VideoList createNewEntity() {
                    return new PlayerSquareListEntity.Data.VideoList();
                }

                @Override
                public void onLoadOtherAd() {
                    // When an ad arrives it is merged into data first, then the list is repainted
                    // through the handler.
                    addAdItem();
                    refreshAdapter();
                }

                @Override
                public String getLocal() {
                    return "23"; //广点通广告位置
                }

                @Override
                public List<PlayerSquareListEntity.Data.VideoList> getDatas() {
                    return data;
                }

                @Override
                public Context getContext() {
                    return getActivity();
                }
            });
        }
    }

    //刷新列表
    private void refreshAdapter() {
        // Posting through handler notifies the adapter on the handler's thread, whichever thread
        // invoked the ad callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(adapter!=null)adapter.notifyDataSetChanged();
            }
        });
    }

    //加载玩家广场列表详情
    private void onLoadData(int page) {
       Log.i(tag,"onLoadData "+game_id);
        // The page number is sent as a string; the reply arrives later as an event handled by
        // onMessage.
        DataManager.getPlayerSquareList(game_id,page+"",sort, getMember_id());
    }

    /**
     * *****************************************************************************************************
     * 回调函数
     */
    private synchronized void addAdItem() {
        // Synchronized because both onMessage and the ad callback call it; the delegate edits data
        // first, then the observer runs its check on the result.
        if(adDelegate!=null)adDelegate.handlerData();
        if(vipFilterObserver!=null)vipFilterObserver.checkStreamlocation();
    }

    /**
     * 玩家广场列表详情
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PlayerSquareListEntity entity) {
        if (entity != null) {
            if(entity.isResult()){
                // Responses for another game or sort are ignored here but still end the refresh
                // below.
                if(entity.getData()!=null&&entity.getData().getGame_id().equals(game_id)&&entity.getData().getSort().equals(sort)) {
                    if (entity.getData().getList() != null) {
                        if (entity.getData().getList().size() > 0) {
                            // The counter is 1 on the first load, so the list is replaced; later
                            // results are appended. An empty list leaves both data and page
                            // unchanged, so the next load-more asks for the same page again.
                            if (page == 1) {
                                data.clear();
                                data.addAll(entity.getData().getList());
                            } else {
                                data.addAll(entity.getData().getList());
                            }
                            addAdItem();
                            adapter.notifyDataSetChanged();
                            page++;
                        }
                    }
                }
            }
        }
        // Runs for every event, including failures and mismatched responses, so the refresh
        // indicator is always told to stop.
        isRefreshing = false;
        refreshComplete();
    }

    //订阅回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UserInfomationEvent event) {
        // On a user info change, the observer is notified and the whole list is redrawn.
        vipFilterObserver.notifyChange();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adDelegate!=null)adDelegate.leave();//防止内存泄漏
    }
}
