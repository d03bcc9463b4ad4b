/*
 * Pages horizontally through a list of video items taken from the intent extras "data", "position"
 * and "page". Page views come from a CacheVideoView pool and are rebound to data in
 * instantiateItem; startCurrentPostion stops every other cached view and starts the one bound to
 * the selected index. synPosition holds the selected index and is read by the adapter, the
 * lifecycle callbacks and the UpperMain getters. Pause and hide pause every cached view; resume
 * and show restart the selected one. On destroy the final index is posted as an H_LEntity with
 * code 200 before the list is cleared.
 */
package com.bradatia.component.fragment;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.bradatia.R;
import com.bradatia.component.view.videoactivity.CacheVideoView;
import com.bradatia.component.view.videoactivity.entity.H_LEntity;
import com.bradatia.component.view.videoactivity.itf.IVideoActivityView;
import com.bradatia.component.view.videoactivity.itf.UpperMain;
import com.bradatia.component.view.viewpage.LpdsPagerAdapter;
import com.bradatia.component.view.viewpage.ViewPager;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.supprot.FilterArrary;
import com.bradatia.logic.supprot.VipFilterObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class LikeListHorizontalFragment2 extends TBaseFragment implements UpperMain, SurfaceHolder.Callback {

    private ViewPager id_content_viewpager;

    private LpdsPagerAdapter adapter;

    private VipFilterObserver<RecommondEntity.ADataBean> vipFilterObserver;
    private CacheVideoView<IVideoActivityView> cacheVideoViews;
    private List<RecommondEntity.ADataBean> adList;
    /**
     * Clearing the list also destroys every cached view's business object, so onDestroy's clear
     * performs a second destroy pass.
     */
    private final FilterArrary<RecommondEntity.ADataBean> alldatas = new FilterArrary<RecommondEntity.ADataBean>() {
        @Override
        public void clear() {
            super.clear();
            destoryAll();
        }
    };

    /**
     * Reset to -1 whenever the fragment is hidden.
     */
    private AtomicInteger synLastPosition = new AtomicInteger(-1);
    /**
     * Holds -1 until init reads the "position" extra, default 0.
     */
    private AtomicInteger synPosition = new AtomicInteger(-1);

    /**
     * Defaults to 1 and is replaced by the "page" extra, which also defaults to 1.
     */
    private int mPage = 1;

    @Override
    public void initView(View rootView) {
        id_content_viewpager = rootView.findViewById(R.id.id_content_viewpager);
        super.initView(rootView);
        init();
    }

    private void init() {
        // Expects the "data" extra to hold a List of ADataBean; it is cast unchecked before being
        // added.
        alldatas.addAll((List<RecommondEntity.ADataBean>) getActivity().getIntent().getSerializableExtra("data"));
        cacheVideoViews = new CacheVideoView<>(getActivity());
        vipFilterObserver = new VipFilterObserver<>(alldatas);
        synPosition.set(getActivity().getIntent().getIntExtra("position", 0));
        mPage = getActivity().getIntent().getIntExtra("page", 1);
        id_content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Every scroll frame is reported to the pool, not just page changes.
                cacheVideoViews.pageScrolled();
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page only records its index; playback switches when the adapter next
                // instantiates or destroys a page, or on resume or show.
                synPosition.set(position);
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
                // A pooled view without a parent is reused and rebound to the item at this
                // position.
                IVideoActivityView activityView = cacheVideoViews.getNoParentView(LikeListHorizontalFragment2.this);
                activityView.getBusiness().setData(alldatas.get(position));
                Log.i("ViewpageItem", "instantiateItem: " + activityView.getBusiness().getData().getTitle() + " position = " + position + " , synPosition = " + synPosition.get());
                container.addView(activityView.getMainView());
                // The selected index is started, not this position, because the pager also builds
                // neighbouring pages.
                startCurrentPostion(synPosition.get());
                return activityView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                IVideoActivityView activityView = (IVideoActivityView) object;
                activityView.destroy();
                Log.i("ViewpageItem", "destroyItem: " + activityView.getBusiness().getData().getTitle() + " position = " + position + " , synPosition = " + synPosition.get());
                container.removeView(activityView.getMainView());
                // At the first or last index the pager has no neighbour to build on that side, so
                // playback is restarted from here; e.g. with 5 items and index 4 selected.
                if (synPosition.get() == 0 || synPosition.get() == alldatas.size() - 1) {
                    startCurrentPostion(synPosition.get());
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Holds only when getMainView() returns the IVideoActivityView itself, because the
                // key and the added view are compared by identity.
                return view == object;
            }
        };

    }

    @Override
    public void loadData(View rootView) {
        super.loadData(rootView);
        // The adapter is attached here, after init has filled the list, then the pager jumps to
        // the starting index.
        id_content_viewpager.setAdapter(adapter);
        id_content_viewpager.setCurrentItem(synPosition.get());
    }


    /**
     * Indices at or beyond the list size do nothing; e.g. with 3 items, index 3 is skipped. While
     * hidden it returns before touching playback.
     */
    private synchronized void startCurrentPostion(int postion) {
        if (alldatas.size() > postion) {
            final IVideoActivityView iv = cacheVideoViews.getViewByData(alldatas.get(postion));
            if (isHidden()) {
                return;
            }

            // 停止其余页面的视频，再播放当前页面
            for (IVideoActivityView ivv : cacheVideoViews.getViewByDataOther(alldatas.get(postion))) {
                RecommondEntity.ADataBean findData = ivv.getBusiness().getData();
                Log.i("startCurrentPostion", " pauseVideo id " + findData.getId());
                if (!ivv.getBusiness().isDestory())
                    ivv.getBusiness().getVideoLogic().stopVideo();
            }

            if (iv != null) {
                Log.i("startCurrentPostion", "startVideo  id " + iv.getBusiness().getData().getId());
                if (!iv.getBusiness().isDestory())
                    iv.getBusiness().getVideoLogic().startVideo();
            }
        }
    }


    private synchronized void pauseAll() {
        // Every cached view is paused, whereas page switches stop the non-selected ones.
        for (IVideoActivityView item : cacheVideoViews.getActivityViews()) {
            item.getBusiness().getVideoLogic().pauseVideo();
        }
    }

    private void destoryAll() {
        // Also called from alldatas.clear(), so it must tolerate views that were already
        // destroyed.
        for (IVideoActivityView item : cacheVideoViews.getActivityViews()) {
            item.getBusiness().destroy();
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
        // Order: release pool registrations, destroy views, publish the final index for listeners,
        // then clear the list, which destroys the views again.
        unRegisterAll();
        destoryAll();
        EventBus.getDefault().post(new H_LEntity(synPosition.get(), 200));
        adList = null;
        alldatas.clear();
        super.onDestroy();
    }

    private void unRegisterAll() {
        cacheVideoViews.unRegisterAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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

    @Override
    public RecommondEntity.ADataBean getCurrentData() {
        // Needs synPosition within the list; before init or with an empty list the index is
        // invalid.
        return alldatas.get(synPosition.get());
    }

    @Override
    public ArrayList<RecommondEntity.ADataBean> getAllData() {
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
        // The surface callbacks only log the holder's hash; this fragment is handed out as the
        // callback through getCallBack.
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

    @Override
    public SurfaceHolder.Callback getCallBack() {
        return this;
    }

    @Override
    public int getOrientationType() {
        return IVideoActivityView.HORIZAONTAL;
    }
}
