/*
 * Pages vertically through a list of video items read from the "datas" extra, starting at the
 * "position" extra, and shows the selected item's title in the action bar. Page views come from a
 * CacheVideoView pool; startCurrentPostion starts the view bound to the selected index and pauses
 * every other cached view. synPosition is updated on page selection and by H_LEntity events from
 * EventBus, and is read by the adapter, the lifecycle callbacks and the UpperMain getters. The
 * start index is applied in initView, again on the selected-page path, and once more through a
 * posted task after the adapter is attached in loadData.
 */
package com.bradatia.component.fragment;

import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeListVideoFragment extends TBaseFragment implements UpperMain,
        SurfaceHolder.Callback {

    private ViewPager id_content_viewpager;
    private View ab_left;
    private TextView ab_menu_main_recommend_tv;
    private LpdsPagerAdapter adapter;

    private VipFilterObserver<RecommondEntity.ADataBean> vipFilterObserver;
    private CacheVideoView<IVideoActivityView> cacheVideoViews;
    /**
     * Clearing the list also destroys every cached view's business object.
     */
    private final FilterArrary<RecommondEntity.ADataBean> alldatas = new FilterArrary<RecommondEntity.ADataBean>() {
        @Override
        public void clear() {
            super.clear();
            destoryAll();
        }
    };

    private AtomicInteger synPosition = new AtomicInteger(-1);
    /**
     * Starting index from the "position" extra, default 0; reused by the posted setCurrentItem in
     * loadData.
     */
    private int mPosition = 0;

    @Override
    public void initView(View rootView) {
        id_content_viewpager = rootView.findViewById(R.id.id_content_viewpager);
        ab_left = rootView.findViewById(R.id.ab_left);
        ab_menu_main_recommend_tv = rootView.findViewById(R.id.ab_menu_main_recommend_tv);
        super.initView(rootView);
        Serializable data = getActivity().getIntent().getSerializableExtra("datas");
        mPosition = getActivity().getIntent().getIntExtra("position", 0);
        // A missing or non-Collection extra leaves the list empty, so the refreshActionBar call
        // that follows needs a list that contains mPosition.
        if (data instanceof Collection) {
            alldatas.addAll(((Collection) data));
        }
        refreshActionBar(mPosition);
        cacheVideoViews = new CacheVideoView<>(getActivity());
        init();
        vipFilterObserver = new VipFilterObserver<>(alldatas);
        synPosition.set(mPosition);

        id_content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The index is recorded before the title refresh, so a later startCurrentPostion
                // reads the new page.
                synPosition.set(position);
                refreshActionBar(position);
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
                IVideoActivityView activityView = cacheVideoViews
                        .getNoParentView(LikeListVideoFragment.this);
                activityView.getBusiness().setData(alldatas.get(position));
                container.addView(activityView.getMainView());
                // Starts the selected index rather than this position, since neighbouring pages
                // are built too.
                startCurrentPostion(synPosition.get());
                return activityView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                IVideoActivityView activityView = (IVideoActivityView) object;
                activityView.destroy();
                container.removeView(activityView.getMainView());
                cacheVideoViews.checkSize();
                // At the first or last index no new neighbour is built on that side, so playback
                // is restarted here; e.g. with 8 items and index 7 selected.
                if (synPosition.get() == 0 || synPosition.get() == alldatas.size() - 1) {
                    startCurrentPostion(synPosition.get());
                }
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        id_content_viewpager.setCurrentItem(synPosition.get());
    }

    @Override
    public void loadData(View rootView) {
        super.loadData(rootView);
        // The adapter is set only after initView filled the list; the start index is then
        // re-applied through the inherited post.
        id_content_viewpager.setAdapter(adapter);
        post(new Runnable() {
            @Override
            public void run() {
                id_content_viewpager.setCurrentItem(mPosition);
            }
        });
    }

    /**
     * Indexes the list directly, so the position must be within it.
     */
    public void refreshActionBar(int position) {
        ab_menu_main_recommend_tv.setText(alldatas.get(position).getTitle());
    }

    private void init() {
        refreshActionBar(mPosition);
        ab_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Indices at or beyond the size do nothing; e.g. with 4 items, index 4 is skipped. The current
     * view starts first, then others are paused rather than stopped.
     */
    private synchronized void startCurrentPostion(int postion) {
        if (alldatas.size() > postion) {
            final IVideoActivityView iv = cacheVideoViews
                    .getViewByData(alldatas.get(postion));
            if (isHidden()) {
                return;
            }
            if (iv != null) {
                Log.i("startCurrentPostion",
                        "startVideo  id " + iv.getBusiness().getData().getId());
                iv.getBusiness().getVideoLogic().startVideo();
            }

            // 暂停其余页面的视频
            for (IVideoActivityView ivv : cacheVideoViews
                    .getViewByDataOther(alldatas.get(postion))) {
                RecommondEntity.ADataBean findData = ivv.getBusiness().getData();
                Log.i("startCurrentPostion",
                        " pauseVideo id " + findData.getId());
                ivv.getBusiness().getVideoLogic().pauseVideo();
            }
        }
    }

    private synchronized void pauseAll() {
        for (IVideoActivityView item : cacheVideoViews.getActivityViews()) {
            item.getBusiness().getVideoLogic().pauseVideo();
        }
    }

    private void destoryAll() {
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
        // The delayed requestLayout runs when the manufacturer string is exactly "oppo", or "OPPO"
        // only while the fragment is hidden.
        if (Build.MANUFACTURER.equals("oppo") || (Build.MANUFACTURER.equals("OPPO") && isHidden()))
            id_content_viewpager.post(new Runnable() {
                @Override
                public void run() {
                    id_content_viewpager.requestLayout();
                }
            });
    }

    @Override
    public void onDestroy() {
        // Only destroys the cached views; the list itself is not cleared here.
        destoryAll();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseAll();
        } else {
            startCurrentPostion(synPosition.get());
        }
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN, so the pager can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(H_LEntity h) {
        // Accepts positions from the horizontal list's destroy event only when the code is 200 and
        // the index lies from 0 up to but not including size, and differs from the current page.
        // Example: with 10 items, index 0 and 9 are applied, while 10 and the current index are ignored.
        if (h.code == 200 && h.syposition >= 0
                && h.syposition < alldatas.size() && h.syposition != synPosition
                .get()) {
            // synPosition is set before the page change, so adapter callbacks triggered by
            // setCurrentItem start the new index.
            synPosition.set(h.syposition);
            id_content_viewpager.setCurrentItem(h.syposition);
        }
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_videoactivity2_list;
    }

    @Override
    public RecommondEntity.ADataBean getCurrentData() {
        return alldatas.get(synPosition.get());
    }

    @Override
    public ArrayList<RecommondEntity.ADataBean> getAllData() {
        return alldatas;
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

    @Override
    public SurfaceHolder.Callback getCallBack() {
        return this;
    }

    @Override
    public int getOrientationType() {
        return IVideoActivityView.LIKE_VERTICAL;
    }

    @Override
    public int getPage() {
        // Always reports page 1.
        return 1;
    }

}
