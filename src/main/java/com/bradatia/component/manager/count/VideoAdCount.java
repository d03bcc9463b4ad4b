/*
 * Counts watched video ads and, after a success, may send a task claim for a logged-in member.
 * EventBus handlers keep clones of the point-center state and the center settings. succed records
 * the success through the base class, runs checkOkTask, and always returns false. isConform
 * compares both daily tallies with the watch times limit.
 */
package com.bradatia.component.manager.count;

import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.GetCentersettingEntity;
import com.bradatia.data.model.response.InitPointCenterEntity;
import com.bradatia.data.preferences.PreferencesHepler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录广告观看次数
 */
public class VideoAdCount extends CountBase {

    private InitPointCenterEntity ipcEntity;
    private GetCentersettingEntity gcEntity;

    /**
     * Package-private, so only code in this package can create it, as CountManager.init does.
     */
    VideoAdCount() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getCountKey() {
        return "video_ad";
    }

    @Override
    protected long getLimitTime() {
        return 24 * 60 * 60 * 1000;
    }

    @Override
    public boolean isConform() {
        if (gcEntity != null) {
            // Example: with a watch limit of 5, the goal holds once today has at least 5 starts
            // and 5 successes.
            int timesLimit = gcEntity.getData().getTask_map().getWatch().getTimes_limit();

            return countEntity.thisDayStartCount >= timesLimit
                    && countEntity.thisDaySuccedCount >= timesLimit;
        }
        return false;
    }

    @Override
    public boolean succed() {
        super.succed();
        checkOkTask();
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(InitPointCenterEntity p) {
        ipcEntity = (InitPointCenterEntity) p.clone();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetCentersettingEntity p) {
        gcEntity = (GetCentersettingEntity) p.clone();
    }

    private void checkOkTask() {
        if (PreferencesHepler.getInstance().isLogin()) {
            if (countEntity.thisDaySuccedCount > 0) {
                        // With both responses, the claim is sent only while video_watch is below
                        // the watch limit. For example, 4 against 5 sends and 5 does not. Without
                        // both responses, the claim is sent with no network check.
                        if (ipcEntity != null && gcEntity != null) {
                            int videoRecord = Integer.parseInt(ipcEntity.getData().getTask_rate().getVideo_watch());
                            int timesLimit = gcEntity.getData().getTask_map().getWatch().getTimes_limit();
                            if (videoRecord < timesLimit) {
                                DataManager.taskDown(PreferencesHepler.getInstance().getMember_id(), "2");
                            }
                        }else{
                                DataManager.taskDown(PreferencesHepler.getInstance().getMember_id(), "2");
                        }
            }
        }
    }
}
