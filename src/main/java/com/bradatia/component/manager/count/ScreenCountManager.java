/*
 * Counts screen recordings and, after a success, may claim the daily recording task for a
 * logged-in member. EventBus handlers store clones of the point-center state and the center
 * settings. succed records the success through the base class and returns the result of
 * checkOkTask. isConform compares both daily tallies with the recording times limit.
 */
package com.bradatia.component.manager.count;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.GetCentersettingEntity;
import com.bradatia.data.model.response.InitPointCenterEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ScreenCountManager extends CountBase {

    public InitPointCenterEntity ipcEntity;

    public GetCentersettingEntity gcEntity;


    public ScreenCountManager() {
        // Registers for the two response types handled below. Until they are posted, both stored
        // entities stay null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getCountKey() {
        return "sc_count_key";
    }

    @Override
    protected long getLimitTime() {
        return 24 * 60 * 60 * 1000;
    }

    @Override
    public boolean isConform() {
        if (gcEntity != null) {
            // Reads the record entry, not the export one. Example: with a limit of 2, the goal is
            // met once today's starts and successes both reach 2.
            int timesLimit = gcEntity.getData().getTask_map().getRecord().getTimes_limit();

            return countEntity.thisDayStartCount >= timesLimit && countEntity.thisDaySuccedCount >= timesLimit;
        }
        return false;
    }

    @Override
    public boolean succed() {
        super.succed();
        return checkOkTask();
    }


    /**
     * 每执行一次录屏，就+1
     */
    private boolean checkOkTask() {
        // Any exception in these checks, such as a non-numeric video_record or a null record
        // entry, is printed and the method returns false.
        try {
            // Only login is required here. Unlike the export task, there is no VIP level check.
            if (PreferencesHepler.getInstance().isLogin()) {
                if (countEntity.thisDaySuccedCount > 0) {// 当前策略为成功时候就更新
                    if (ipcEntity != null && gcEntity != null && ipcEntity.getData() != null
                            && ipcEntity.getData().getTask_rate() != null && gcEntity.getData() != null && gcEntity.getData().getTask_map() != null) {
                        int videoRecord = Integer.parseInt(ipcEntity.getData().getTask_rate().getVideo_record());
                        int timesLimit = gcEntity.getData().getTask_map().getRecord().getTimes_limit();
                        // Example: video_record "1" with a limit of 2 sends task "2" and returns
                        // true. A value of "2" sends nothing and returns false.
                        if (videoRecord < timesLimit) {
                            UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "每日任务录屏+1");
                            DataManager.taskDown(PreferencesHepler.getInstance().getMember_id(), "2");
                            return true;
                        }
                    } else {
                        // Without both responses, a connected network is enough to send the claim.
                        if (NetUtil.isConnected()) {
                            UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "每日任务录屏+1");
                            DataManager.taskDown(PreferencesHepler.getInstance().getMember_id(), "2");
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

}
