/*
 * Plays one recommended video on a SurfaceView sized to the full screen. initView builds the video
 * business object around id_surface and then requests recommendations. When onMessage gets a
 * successful response, it appends the entries to list and starts the first one. onPause, onResume
 * and onDestroy pause, restart and release playback through the same business object.
 */
package com.bradatia.component.activity;

import android.view.SurfaceView;

import com.bradatia.R;
import com.bradatia.component.view.videoactivity.VideoCommanPlant;
import com.bradatia.component.view.videoactivity.entity.ViewSizeEntity;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PlVideoTestActivity extends TBaseActivity {


    IVideoCommandBusiness business;
    private SurfaceView id_surface;

    @Override
    public int getContentView() {
        return R.layout.activity_pl_video_test;
    }


    /**
     * Collects entries across every response that onMessage receives.
     */
    final List<RecommondEntity.ADataBean> list = new ArrayList<>();

    public void onMessage(RecommondEntity recommendEntity) {
        if (recommendEntity.isResult()) {
            List<RecommondEntity.ADataBean> data = recommendEntity.getAData();
            list.addAll(data);
            // Always plays index 0 of the accumulated list, so later responses add entries without
            // changing which video is set. This needs at least one entry to have arrived.
            business.setData(list.get(0));
            business.getVideoLogic().startVideo();
        }
    }


    @Override
    public void initView() {
        id_surface = (SurfaceView) findViewById(R.id.id_surface);
        super.initView();
        // The size callbacks report the screen's width and height, so the video area is full
        // screen. The second argument is passed as null.
        business = VideoCommanPlant.createNew(this, null, new ViewSizeEntity() {
            @Override
            public SurfaceView getSurfaceView() {
                return id_surface;
            }

            @Override
            public int getW() {
                return ScreenUtil.getScreenWidth();
            }

            @Override
            public int getH() {
                return ScreenUtil.getScreenHeight();
            }
        });
        DataManager.videoComRecommend(getMember_id(), 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        business.getVideoLogic().pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        business.getVideoLogic().startVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        business.getVideoLogic().destroy();
    }
}
