/*
 * Shows a vertically paged feed of recommended videos, plays only the page in view and fetches
 * further pages in the background. Data arrives as EventBus messages: recommendation pages fill
 * `alldatas`, ad lists are appended by `handlerAd`, and either one sets or refreshes the pager
 * adapter. `synPosition` holds the current page index and is shared by the page listener, the
 * adapter, the lifecycle callbacks and the swipe-refresh intercept. `startCurrentPostion` uses it
 * to stop every other cached view and start the one bound to the current item. `mPage` is the next
 * page to request and is reset to 1 by refresh, a VIP change or a RefreshEntity.
 */
package com.bradatia.component.fragment;

import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.commander.GodDebug;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.view.LpdsSwipeRefreshLayout;
import com.bradatia.component.view.videoactivity.CacheVideoView;
import com.bradatia.component.view.videoactivity.entity.H_LEntity;
import com.bradatia.component.view.videoactivity.entity.PlayDestrotyEntity;
import com.bradatia.component.view.videoactivity.entity.RefreshEntity;
import com.bradatia.component.view.videoactivity.itf.IVideoActivityView;
import com.bradatia.component.view.videoactivity.itf.UpperMain;
import com.bradatia.component.view.viewpage.LpdsPagerAdapter;
import com.bradatia.component.view.viewpage.ViewPager;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.RecommendAdEntity;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.supprot.FilterArrary;
import com.bradatia.logic.supprot.VipFilterObserver;
import com.bradatia.utils.UmengAnalyticsHelper2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed into the view cache as the owner of each video view, which can then read back the current
 * position, the feed list, the orientation and the surface callback through the UpperMain methods
 * below.
 */
public class VideoActivityListFragment2 extends TBaseFragment implements VipManager.OnVipObserver,
        SwipeRefreshLayout.OnRefreshListener, UpperMain, SurfaceHolder.Callback {
    private ViewPager id_content_viewpager;
    private CacheVideoView<IVideoActivityView> cacheVideoViews;
    private LpdsSwipeRefreshLayout id_SwipeRefreshLayout;
    private ImageView ab_left_head;
    private View ab_left_icon;
    private View ab_left, ab_menu_main_more_tv;
    /**
     * Feed shown by the pager, holding both recommendations and ads. Clearing it also destroys the
     * business of every cached view, because those views are bound to entries that are about to be
     * dropped.
     */
    private final FilterArrary<RecommondEntity.ADataBean> alldatas = new FilterArrary<RecommondEntity.ADataBean>() {
        @Override
        public void clear() {
            super.clear();
            destoryAll();
        }
    };

    /**
     * Wraps `alldatas`; `handlerAd` asks it to re-check the list after each change.
     */
    private VipFilterObserver<RecommondEntity.ADataBean> vipFilterObserver;
    private List<RecommondEntity.ADataBean> adList;
    /**
     * Starts at -1 and is set to 0 in `initView`, before any page event or intercept can read it.
     */
    private AtomicInteger synPosition = new AtomicInteger(-1);
    private LpdsPagerAdapter adapter;

    /**
     * Advances only after a successful recommendation response, so a failed response leaves it
     * unchanged and the next request asks for the same page.
     */
    private int mPage = 1;


    @Override
    public int getPage() {
        return mPage;
    }

    @Override
    public void initView(View view) {
        id_content_viewpager = view.findViewById(R.id.id_content_viewpager);
        ab_left_head = view.findViewById(R.id.ab_left_head);
        ab_left = view.findViewById(R.id.ab_left);
        ab_menu_main_more_tv = view.findViewById(R.id.ab_menu_main_more_tv);
        ab_left_icon = view.findViewById(R.id.ab_left_icon);
        id_SwipeRefreshLayout = view.findViewById(R.id.id_SwipeRefreshLayout);
        view.findViewById(R.id.ab_right_settings).setOnClickListener(v -> cloudClick());

        super.initView(view);
        loadAdToday();
        // The cache is created here, and the fragment registers as a VIP listener before any data
        // is loaded.
        cacheVideoViews = new CacheVideoView<>(getActivity());
        VipManager.getInstance().registerVipChangeListener(this);
        init();


        vipFilterObserver = new VipFilterObserver<>(alldatas);
        synPosition.set(0);

        // Pull-to-refresh only reacts to drags while the first page is shown
        id_SwipeRefreshLayout.setIntercept(new LpdsSwipeRefreshLayout.InterceptListener() {
            @Override
            public boolean isIntercept(MotionEvent ev) {
                return ev.getAction() != MotionEvent.ACTION_MOVE || synPosition.get() == 0;
            }
        });

        id_SwipeRefreshLayout.setOnRefreshListener(this);

        id_content_viewpager.setOnPageChangeListener(new com.bradatia.component.view.viewpage.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Lets the cache react on every scroll frame, not only once a page is settled.
                cacheVideoViews.pageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                int len = position % 3;
                // The new index must be stored before `checkLoadMoreData`, which reads it to
                // decide whether to fetch.
                synPosition.set(position);
                checkLoadMoreData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The page count follows `alldatas`, and each page is a cached view rebound to the item at
        // its position.
        adapter = new LpdsPagerAdapter() {
            @Override
            public int getCount() {
                return alldatas.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Takes a view from the cache, passing this fragment as its owner, and binds it to
                // the item at `position`.
                IVideoActivityView data = cacheVideoViews.getNoParentView(VideoActivityListFragment2.this);
                data.getBusiness().setData(alldatas.get(position));
                Log.i("ViewpageItem", "instantiateItem: " + data.getBusiness().getData().getTitle() + " position = " + position + " , synPosition = " + synPosition.get());
                container.addView(data.getMainView());
                // Uses the stored current index, not `position`, because the pager also builds
                // neighbouring pages; the call starts only the view bound to the current item and
                // stops the rest.
                startCurrentPostion(synPosition.get());
                return data;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                IVideoActivityView mainVideoViewItem = (IVideoActivityView) object;
                mainVideoViewItem.destroy();
                Log.i("ViewpageItem", "destroyItem: " + mainVideoViewItem.getBusiness().getData().getTitle() + " position = " + position + " , synPosition = " + synPosition.get());
                container.removeView(mainVideoViewItem.getMainView());
                cacheVideoViews.checkSize();
                // Playback is restarted only when the current index is the first or last item.
                // With 10 items, a page destroyed while at index 4 returns here, while at index 9
                // it restarts index 9.
                if (synPosition.get() != 0 && synPosition.get() != alldatas.size() - 1) {
                    return;
                }
                startCurrentPostion(synPosition.get());
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        // Runs before any adapter is attached; the adapter is set later, when the first
        // recommendations or ads arrive.
        id_content_viewpager.setCurrentItem(synPosition.get());
    }

    private void loadAdToday() {
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        // The spinner is shown and then hidden after 1500 ms through the fragment's handler,
        // whether or not a response has come back by then.
        id_SwipeRefreshLayout.setRefreshing(true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                id_SwipeRefreshLayout.setRefreshing(false);
            }
        }, 1500);
        // Recommendations are requested with `getMember_id()`, while ads use the member id stored
        // in preferences.
        String member_id = getMember_id();
        DataManager.videoComRecommend(member_id, mPage);

        DataManager.videoComRecommendAd(PreferencesHepler.getInstance().getMember_id());
    }

    public void refreshActionBar() {
        if (ab_left_head == null) {
            return;
        }
        // When logged in the avatar replaces the default icon; otherwise the icon is shown and the
        // head image is reset to its placeholder.
        if (PreferencesHepler.getInstance().isLogin()) {
            ImageHelper.displayImage(getActivity(), PreferencesHepler.getInstance().getUserProfilePersonalInformation().getAvatar(), ab_left_head);
            ab_left_head.setVisibility(View.VISIBLE);
            ab_left_icon.setVisibility(View.GONE);
        } else {
            ab_left_head.setVisibility(View.GONE);
            ab_left_icon.setVisibility(View.VISIBLE);
            ab_left_head.setImageResource(R.drawable.screenrecord_user);
        }
    }

    private void init() {
        ab_menu_main_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click logs two analytics events before opening the screen.
                UmengAnalyticsHelper2.onEvent("tuijian", "推荐-更多");
                UmengAnalyticsHelper3.onEvent("101_share", "share", "点击更多按钮一次+1");
                ActivityManager.startVideoApplicationActivity(getActivity());
            }
        });

        refreshActionBar();
        ab_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalyticsHelper2.onEvent("tuijian", "个人");
                UmengAnalyticsHelper3.onEvent("101_share", "share", "推荐页面点击个人按钮一次+1");
                // A user who is not logged in is sent to phone login instead of the liked-videos
                // screen.
                if (isLogin()) {
                    ActivityManager.startLikeVideoActivity(getActivity());
                } else {
                    ActivityManager.startLoginPhoneActivity(getActivity(), false);
                }

            }
        });
    }

    public void cloudClick() {
    }


    /**
     * Does nothing when the index is outside the list or the fragment is hidden. The parameter
     * shadows the field. It stops every other cached view that is not destroyed, then starts the
     * view bound to the item at the index, if the cache holds one. It shares the fragment's lock
     * with `pauseAll`.
     */
    private synchronized void startCurrentPostion(int synPosition) {
        if (alldatas.size() > synPosition) {
            IVideoActivityView mainVideoView = cacheVideoViews.getViewByData(alldatas.get(synPosition));

            if (!isHidden()) {
                List<IVideoActivityView> undata = cacheVideoViews.getViewByDataOther(alldatas.get(synPosition));
                for (IVideoActivityView organizeEntity : undata) {
                    Log.i("startCurrentPostion", " pauseVideo id " + organizeEntity.getBusiness().getData().getId() + " , " + (organizeEntity.getBusiness().getData()).getTitle());
                    if (!organizeEntity.getBusiness().isDestory()) {
                        organizeEntity.getBusiness().getVideoLogic().stopVideo();
                    }
                }
                if (mainVideoView != null) {
                    Log.i("startCurrentPostion", "startVideo  id " + mainVideoView.getBusiness().getData().getId() + " , " + (mainVideoView.getBusiness().getData()).getTitle());
                    if (!mainVideoView.getBusiness().isDestory()) {
                        mainVideoView.getBusiness().getVideoLogic().startVideo();
                    }
                }
            }
        }
    }

    /**
     * Pauses every cached view, including destroyed ones, which `startCurrentPostion` skips.
     */
    private synchronized void pauseAll() {
        List<IVideoActivityView> views = cacheVideoViews.getActivityViews();
        for (IVideoActivityView mainVideoView : views) {
            mainVideoView.getBusiness().getVideoLogic().pauseVideo();
        }
    }

    /**
     * Called both when `alldatas` is cleared and when the fragment is destroyed.
     */
    private void destoryAll() {
        List<IVideoActivityView> views = cacheVideoViews.getActivityViews();
        for (IVideoActivityView mainVideoView : views) {
            mainVideoView.getBusiness().destroy();
        }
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

    @Override
    public void onDestroy() {
        // Listeners on the cache views are removed first, then the views are destroyed, and only
        // then is the end of playback broadcast, tagged with the host activity's hash code.
        unRegisterAll();
        destoryAll();
        EventBus.getDefault().post(new PlayDestrotyEntity(getActivity().hashCode()));
        super.onDestroy();
    }

    private void unRegisterAll() {
        cacheVideoViews.unRegisterAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("startCurrentPostion", "onHiddenChanged: " + hidden);
        // Hiding pauses all playback, and showing again resumes only the current page.
        if (hidden) {
            pauseAll();
        } else {
            startCurrentPostion(synPosition.get());
        }

    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_videoactivity_list;
    }

    public void checkLoadMoreData() {
        // Fetches only when exactly five items remain from the current index. With 20 items,
        // selecting index 15 requests page `mPage`, while index 16 does not.
        if ((alldatas.size() - synPosition.get()) == 5) {
            GodDebug.log("checkLoadMoreData", "load more " + alldatas.size());
            String member_id = getMember_id();
            DataManager.videoComRecommend(member_id, mPage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final RecommondEntity entity) {
        if (entity.isResult()) {
            // Copies the response data before it is added to the feed.
            List<RecommondEntity.ADataBean> temp = new ArrayList<>();
            temp.addAll(entity.getAData());
            // Page 1 resets the position, clears the feed (which destroys the cached views) and
            // reattaches the adapter so every page is rebuilt; later pages are appended and only
            // notify the adapter.
            if (mPage == 1) {
                synPosition.set(0);
                alldatas.clear();
                alldatas.addAll(temp);
                handlerAd();
                id_content_viewpager.setAdapter(adapter);
            } else {
                alldatas.addAll(temp);
                handlerAd();
                id_content_viewpager.getAdapter().notifyDataSetChanged();
            }
            mPage++;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final H_LEntity entity) {
        final int position = entity.syposition;
        // Captured as a final local so the posted runnable below can use it.
        if (entity.code == 100) {
            // Only a code of 100 with a position inside the list, other than the current
            // position, moves the pager.
            if (entity.syposition >= 0 && entity.syposition < alldatas.size() && entity.syposition != synPosition.get()) {
                synPosition.set(entity.syposition);
                id_content_viewpager.setCurrentItem(entity.syposition);
            } else {
                Log.i("MANUFACTURER", "onMessage: " + Build.MANUFACTURER + "  MODEL =  " + Build.MODEL);
                // On devices that report the manufacturer "oppo", or "OPPO" with model "OPPO R9s",
                // the adapter is reattached and the pager moved to the requested position on the
                // handler's next turn.
                if (Build.MANUFACTURER.equals("oppo") || (Build.MANUFACTURER.equals("OPPO") && Build.MODEL.equals("OPPO R9s"))) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {

                            id_content_viewpager.setAdapter(adapter);
                            id_content_viewpager.setCurrentItem(position);

                        }
                    });
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RefreshEntity entity) {
        if (entity.code == 100) {
            // Only resets the page counter; no request is made here.
            mPage = 1;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(final RecommendAdEntity entity) {
        // The ad list is created on first use, and each response replaces its whole contents.
        if (adList == null) {
            adList = new ArrayList<>();
        }
        if (adList.size() > 0) {
            adList.clear();
        }
        // `addAll` returns false for an empty response, which skips the rest. Each ad is marked as
        // a simple video ad before it is merged into the feed.
        if (adList.addAll(entity.getData())) {
            for (BaseAdEntity baseAdEntity : adList) {
                baseAdEntity.setAdMold(IAD.FM_SIMPLE_VIDEO_AD);
            }
            handlerAd();
            // Ads can arrive before any recommendations, when the pager has no adapter yet.
            LpdsPagerAdapter pagerAdapter = id_content_viewpager.getAdapter();
            if (pagerAdapter == null) {
                id_content_viewpager.setAdapter(adapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void handlerAd() {
        if (adList != null && adList.size() > 0) {
            // Ads are appended as one block only when the feed does not already hold all of them.
            if (!alldatas.containsAll(adList)) {
                alldatas.addAll(adList);
            }
        }
        // Runs after every merge, even when no ads were added.
        vipFilterObserver.checkStreamlocation();
    }

    @Override
    public void onVipObservable(Member.VIPInfo vipInfo) {
        // Only a level-3 VIP triggers a reload from page 1.
        if (VipManager.getInstance().isLevel3()) {
            handlerVipUser();
        }
    }

    private void handlerVipUser() {
        String member_id = getMember_id();
        mPage = 1;
        // With `mPage` set to 1, the response takes the branch that clears the feed and rebuilds
        // the pager.
        DataManager.videoComRecommend(member_id, 1);
    }

    @Override
    public void onRefresh() {
        // Skipped while the activity is finishing. Removing all handler callbacks also cancels the
        // spinner timer posted by `loadData`, so only this 1500 ms timer hides the spinner.
        if (!getActivity().isFinishing()) {
            String member_id = getMember_id();
            mPage = 1;
            DataManager.videoComRecommend(member_id, 1);
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!getActivity().isFinishing()) {
                        id_SwipeRefreshLayout.setRefreshing(false);
                    }

                }
            }, 1500);
        }
    }

    @Override
    public SurfaceHolder.Callback getCallBack() {
        // The fragment itself is the surface callback; its surface methods below only log the
        // holder.
        return this;
    }

    @Override
    public int getOrientationType() {
        return IVideoActivityView.VERTICAL;
    }

    @Override
    public int getSynPosition() {
        return synPosition.get();
    }

    @Override
    public RecommondEntity.ADataBean getCurrentData() {
        // Reads the feed at the current index, so the feed must hold an item there when this is
        // called.
        return alldatas.get(synPosition.get());
    }

    @Override
    public ArrayList<RecommondEntity.ADataBean> getAllData() {
        // Returns the live feed list itself, so callers see later changes and their own changes
        // affect the pager.
        return alldatas;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.i("surface2", "surfaceCreated: " + holder.hashCode());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i("surface2", "surfaceChanged: " + holder.hashCode());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i("surface2", "surfaceDestroyed: " + holder.hashCode());
    }
}
