/*
 * Shows a horizontally paged list of video items taken from the launching activity's intent and
 * plays only the item on the selected page. A swipe-refresh layout wraps the pager, and its
 * interceptor decides for each gesture whether a vertical drag triggers a refresh or a horizontal
 * drag goes to the pager. Selecting a page updates a shared atomic position, which drives playback
 * (stop every other cached view, start the current one) and also requests the next page when the
 * list nears its end. Results arrive through EventBus as recommendation and ad messages. Page 1
 * replaces the list, later pages append to it, and ads are merged in before the VIP filter runs.
 */
package com.bradatia.component.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradatia.R;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.view.LpdsSwipeRefreshLayout;
import com.bradatia.component.view.videoactivity.CacheVideoView;
import com.bradatia.component.view.videoactivity.entity.H_LEntity;
import com.bradatia.component.view.videoactivity.entity.RefreshEntity;
import com.bradatia.component.view.videoactivity.itf.IVideoActivityView;
import com.bradatia.component.view.videoactivity.itf.UpperMain;
import com.bradatia.component.view.viewpage.LpdsPagerAdapter;
import com.bradatia.component.view.viewpage.ViewPager;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.RecommendAdEntity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.supprot.FilterArrary;
import com.bradatia.logic.supprot.VipFilterObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivityListHorizontalFragment2 extends TBaseFragment implements VipManager.OnVipObserver, SwipeRefreshLayout.OnRefreshListener, UpperMain , SurfaceHolder.Callback{

    private CacheVideoView<IVideoActivityView> cacheVideoViews;
    private ViewPager id_content_viewpager;
    private LpdsSwipeRefreshLayout id_SwipeRefreshLayout;
    private LpdsPagerAdapter adapter;
    /**
     * Backing list for the adapter. Because clear is overridden, any clear, including the page-1
     * reload and onDestroy, also destroys every cached player through the cache controller.
     */
    private final FilterArrary<RecommondEntity.ADataBean> alldatas = new FilterArrary<RecommondEntity.ADataBean>() {

        @Override
        public void clear() {
            super.clear();
            destoryAll();
        }
    };
    private AtomicInteger synLastPosition = new AtomicInteger(-1);
    /**
     * Index of the selected page, -1 until init reads the intent. The adapter, playback, the
     * load-more check and the UpperMain getters all read it.
     */
    private AtomicInteger synPosition = new AtomicInteger(-1);
    private List<RecommondEntity.ADataBean> adList;

    /**
     * Number of the next page to request. It starts from the intent's "page" extra, is reset to 1
     * on refresh or VIP change, and is incremented only after a successful result.
     */
    private int mPage = 1;
    /**
     * List size at which the last load-more request was sent, so the same size never triggers a
     * second request. -1 means no request is pending, and it is restored to -1 on failure or on a
     * page-1 reload.
     */
    private int loadMoreSize = -1;
    private VipFilterObserver<RecommondEntity.ADataBean> vipFilterObserver;

    @Override
    public void initView(View conventView) {
        id_content_viewpager = conventView.findViewById(R.id.id_content_viewpager);
        id_SwipeRefreshLayout = conventView.findViewById(R.id.id_SwipeRefreshLayout);

        // init configures both views looked up above, so they must be assigned before it runs.
        super.initView(conventView);
        init();
    }

    private void init() {
        // The "data" extra must hold a serializable collection of items. The "position" and "page"
        // extras below choose the starting page and the next request number, defaulting to 0 and
        // 1.
        Collection<RecommondEntity.ADataBean> temp = (Collection<RecommondEntity.ADataBean>) getActivity().getIntent().getSerializableExtra("data");

        alldatas.addAll(temp);

        cacheVideoViews = new CacheVideoView<>(getActivity());
        // Registering here lets a VIP change start a page-1 reload through onVipObservable.
        VipManager.getInstance().registerVipChangeListener(this);
        // The filter is built on alldatas itself, so checkStreamlocation in handlerAd acts on the
        // live list.
        vipFilterObserver = new VipFilterObserver<>(alldatas);

        synPosition.set(getActivity().getIntent().getIntExtra("position", 0));
        mPage = getActivity().getIntent().getIntExtra("page", 1);

        id_SwipeRefreshLayout.setIntercept(new LpdsSwipeRefreshLayout.InterceptListener() {
            // 0 means the direction is not yet decided, 1 means vertical and 2 means horizontal.
            // The value is latched on the first move past 15 px and reset on each ACTION_DOWN.
            int isIntercept = 0;
            float pointX, pointY;

            @Override
            public boolean isIntercept(MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        pointX = event.getX();
                        pointY = event.getY();
                        isIntercept = 0;// 经过初始化处理，
                        break;

                    case MotionEvent.ACTION_MOVE:

                        // Vertical is tested first, and once either direction is set the gesture
                        // keeps it. For example, a move with dx=20, dy=16 is classed vertical,
                        // while dx=20, dy=10 is classed horizontal.
                        if (Math.abs(event.getY() - pointY) > 15 && isIntercept == 0) {
                            isIntercept = 1;
                        } else if (Math.abs(event.getX() - pointX) > 15 && isIntercept == 0) {
                            isIntercept = 2;
                        }
                        break;
                }

                // Only intercept vertical drags; horizontal ones go to the pager
                return !(isIntercept == 0 || isIntercept == 2);
            }
        });
        id_SwipeRefreshLayout.setOnRefreshListener(this);

        id_content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                cacheVideoViews.pageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                synPosition.set(position);
                // A selection both records the position for playback and may request the next
                // page.
                checkLoadMoreData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new LpdsPagerAdapter() {
            @Override
            public int getCount() {
                return alldatas.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Views come from the cache instead of being inflated per page: getNoParentView
                // hands out one not attached to any container, with this fragment passed as its
                // UpperMain.
                IVideoActivityView convertView = cacheVideoViews.getNoParentView(VideoActivityListHorizontalFragment2.this);

                /**
                 * 设置数据
                 */
                convertView.getBusiness().setData(alldatas.get(position));

                Log.i("ViewpageItem", "instantiateItem: " + convertView.getBusiness().getData().getTitle() + " position = " + position + " , synPosition = " + synPosition.get());

                container.addView(convertView.getMainView());

                // This runs after each page is added, so a page created for the selected index
                // starts at once. For other pages it only repeats the stop/start pass for the
                // selection.
                startCurrentPostion(synPosition.get());

                return convertView;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                IVideoActivityView convertView = (IVideoActivityView) object;
                convertView.destroy();

                Log.i("ViewpageItem", "destroyItem: " + convertView.getBusiness().getData().getTitle() + " position = " + position + " , synPosition = " + synPosition.get());
                container.removeView(convertView.getMainView());

                // Removing a page re-runs playback for the selection only when the selection is at
                // the first or last index.
                if (synPosition.get() == 0 || (synPosition.get() == alldatas.size() - 1))
                    startCurrentPostion(synPosition.get());
            }
        };
    }

    @Override
    public void loadData(View mainView) {
        super.loadData(mainView);

        // Shows the spinner for 1.5 s on first load; the timer is not tied to any request.
        id_SwipeRefreshLayout.setRefreshing(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                id_SwipeRefreshLayout.setRefreshing(false);
            }
        }, 1500);
        // The adapter is attached here, after initView has built it, and the pager then jumps to
        // the position from the intent.
        id_content_viewpager.setAdapter(adapter);
        id_content_viewpager.setCurrentItem(synPosition.get());

    }

    /**
     * Synchronized together with pauseAll. It returns if the position is at or past the list end,
     * and returns again if the fragment is hidden. Otherwise it stops every non-destroyed view
     * bound to other data and starts the view bound to this item, if one exists. For example, with
     * 3 items and position 1, the views for items 0 and 2 are stopped and item 1 is started.
     */
    private synchronized void startCurrentPostion(int position) {

        if (alldatas.size() <= position)
            return;

        IVideoActivityView curr = this.cacheVideoViews.getViewByData(alldatas.get(position));

        if (isHidden()) return;

        for (IVideoActivityView iVideoView : this.cacheVideoViews.getViewByDataOther(alldatas.get(position))) {
            Log.i("startCurrentPostion", " pauseVideo id " + iVideoView.getBusiness().getData().getId());
            if (!iVideoView.getBusiness().isDestory())
                iVideoView.getBusiness().getVideoLogic().stopVideo();
        }

        if (curr != null) {
            Log.i("startCurrentPostion", "startVideo  id " + curr.getBusiness().getData().getId());
            if (!curr.getBusiness().isDestory())
                curr.getBusiness().getVideoLogic().startVideo();
        }
    }

    private synchronized void pauseAll() {
        this.cacheVideoViews.getCacheSupportController().pauseAll();
    }

    private void destoryAll() {
        this.cacheVideoViews.getCacheSupportController().destoryAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        startCurrentPostion(synPosition.get());
    }

    /**
     * Cache listeners are unregistered and players destroyed first. The final position is then
     * posted as H_LEntity for subscribers, and the data is cleared last.
     */
    @Override
    public void onDestroy() {
        unRegisterAll();
        destoryAll();
        EventBus.getDefault().post(new H_LEntity(synPosition.get(), 100));
        adList = null;
        alldatas.clear();
        super.onDestroy();
    }

    private void unRegisterAll() {
        this.cacheVideoViews.unRegisterAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding pauses every player; showing again restarts only the selected page.
        if (hidden) {
            synLastPosition.set(-1);
            pauseAll();
        } else {
            startCurrentPostion(synPosition.get());
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_videoactivity_horizaontal_list;
    }

    public void checkLoadMoreData() {
        // The request fires once per list size when 5 or fewer items remain after the selected one.
        // For example, with 20 items, selecting index 15 requests page mPage.
        if ((alldatas.size() - synPosition.get()) <= 5 && alldatas.size() != loadMoreSize) {
            // The size is recorded before the request, so repeated selections at the same size are
            // ignored until the list grows or the request fails.
            loadMoreSize = alldatas.size();
            GodDebug.log("checkLoadMoreData", "load more " + alldatas.size());
            DataManager.videoComRecommend(getMember_id(), mPage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RecommondEntity date) {

        // On failure loadMoreSize goes back to -1, so the next page selection can retry the same
        // page.
        if (date.isResult()) {
            List<RecommondEntity.ADataBean> temp = new ArrayList<>();
            temp.addAll(date.getAData());

            // Page 1 means a refresh or VIP reload. The position is reset, clearing destroys the
            // players, the list is refilled and merged with ads, and the adapter is reattached so
            // pages are rebuilt from index 0.
            if (mPage == 1) {
                synPosition.set(0);
                synLastPosition.set(-1);
                loadMoreSize = -1;

                alldatas.clear();
                alldatas.addAll(temp);

                handlerAd();

                id_content_viewpager.setAdapter(adapter);
            } else {
                alldatas.addAll(temp);
                handlerAd();
                id_content_viewpager.getAdapter().notifyDataSetChanged();
            }

            // Incremented only on success, so mPage always names the next page to fetch.
            mPage++;
        } else {
            loadMoreSize = -1;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RecommendAdEntity date) {
        if (adList == null) {
            adList = new ArrayList<>();
        }

        // Each ad message replaces the previous ads, and every ad is tagged with the simple-video
        // ad mold before merging.
        if (adList.size() > 0) {
            adList.clear();
        }
        // addAll returns false for an empty list, so an empty ad response neither merges anything
        // nor refreshes the pager.
        if (adList.addAll(date.getData())) {

            for (BaseAdEntity entity : adList)
                entity.setAdMold(IAD.FM_SIMPLE_VIDEO_AD);

            handlerAd();
            // Ads may arrive before loadData attaches the adapter; in that case attaching it here
            // creates the first pages.
            if (id_content_viewpager.getAdapter() == null)
                id_content_viewpager.setAdapter(adapter);
            else
                id_content_viewpager.getAdapter().notifyDataSetChanged();
        }
    }

    private void handlerAd() {

        if (adList != null && adList.size() > 0) {
            // handlerAd runs after every data and ad message, and this check keeps an ad set that
            // is already fully present from being appended again.
            if (!alldatas.containsAll(adList))
                alldatas.addAll(adList);
        }

        // The VIP filter runs after every merge, whether or not any ads were added.
        vipFilterObserver.checkStreamlocation();
    }

    @Override
    public void onVipObservable(Member.VIPInfo vipInfo) {
        // Only a level-3 VIP triggers a reload from page 1; other VIP changes are ignored here.
        if (VipManager.getInstance().isLevel3())
            handlerVipUser();

    }

    private void handlerVipUser() {
        String memberId = getMember_id();
        mPage = 1;
        DataManager.videoComRecommend(memberId, mPage);
    }

    @Override
    public void onRefresh() {
        if (getActivity().isFinishing())
            return;

        // Notifies other subscribers of the refresh before the page-1 request is sent.
        EventBus.getDefault().post(new RefreshEntity(100));

        String memberId = getMember_id();
        mPage = 1;
        DataManager.videoComRecommend(memberId, mPage);

        // Removing every pending callback cancels any earlier spinner-hide task, so the 1.5 s
        // timer restarts from this refresh.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity().isFinishing())
                    return;
                id_SwipeRefreshLayout.setRefreshing(false);
            }
        }, 1500);
    }

    @Override
    public RecommondEntity.ADataBean getCurrentData() {
        // Returns the item on the selected page; synPosition must be a valid index into alldatas.
        return alldatas.get(synPosition.get());
    }

    @Override
    public ArrayList<RecommondEntity.ADataBean> getAllData() {
        // Returns the field itself, so callers see and share the same list the pager shows.
        return alldatas;
    }

    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public int getSynPosition() {
        return synPosition.get();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("surface", "surfaceDestroyed: " + holder.hashCode());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("surface", "surfaceDestroyed: " + holder.hashCode());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("surface", "surfaceDestroyed: " + holder.hashCode());
    }

    /**
     * The fragment itself is the surface callback handed out through UpperMain, and its three
     * surface methods only log.
     */
    @Override
    public SurfaceHolder.Callback getCallBack() {
        return this;
    }

    @Override
    public int getOrientationType() {
        // Tells the video views they are shown in the horizontal layout.
        return IVideoActivityView.HORIZAONTAL;
    }

}
