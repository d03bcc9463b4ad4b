/*
 * Counts video exports and, after a successful export, may claim the daily export task for points.
 * Server responses arrive on the main thread over EventBus. The point-center state and the center
 * settings are stored as clones. A finished task or a login triggers fresh requests for both.
 * succed records the success through the base class, then returns the result of checkOkTask.
 * isConform compares both daily tallies with the export times limit from the settings.
 */
package com.bradatia.component.manager.count;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.component.activity.GetCoinIntegralActivity;
import com.bradatia.component.fragment.GetCoinIntegralFragment;
import com.bradatia.component.manager.VipManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.model.event.LoginEvent;
import com.bradatia.data.model.response.GetCentersettingEntity;
import com.bradatia.data.model.response.InitPointCenterEntity;
import com.bradatia.data.model.response.TaskDownEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录导出次数
 * 成功，证明导出成功了，失败，还没完成导出
 */
public class ExportFileCount extends CountBase {

    //积分中心的接口
    public InitPointCenterEntity ipcEntity;
    //获得导出的总数量
    public GetCentersettingEntity gcEntity;

    public ExportFileCount() {
        // This registration is what lets the onMessage handlers receive responses. Until the first
        // responses arrive, both stored entities stay null.
        EventBus.getDefault().register(this);
    }

    @Override
    protected String getCountKey() {
        return "ex_p";
    }

    @Override
    protected long getLimitTime() {
        // One day in milliseconds: 24*60*60*1000 = 86,400,000.
        return 24 * 60 * 60 * 1000;
    }

    @Override
    public boolean isConform() {
        // Without settings, the goal counts as not met. Example: with a limit of 3, two starts and
        // three successes today still give false, because both tallies must reach 3.
        if (gcEntity != null) {
            int timesLimit = gcEntity.getData().getTask_map().getExport().getTimes_limit();
            return countEntity.thisDayStartCount >= timesLimit &&
                    countEntity.thisDaySuccedCount >= timesLimit;
        }
        return false;
    }

    @Override
    public boolean succed() {
        super.succed();
        return checkOkTask();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(InitPointCenterEntity p) {
        // Stores a clone, not the posted object. When GetCoinIntegralActivity is not open, the
        // response is also passed on through GetCoinIntegralFragment.postHelpOther.
        ipcEntity = (InitPointCenterEntity) p.clone();
        if (AppManager.getInstance().getActivity(GetCoinIntegralActivity.class) == null) {
            GetCoinIntegralFragment.postHelpOther(p);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(GetCentersettingEntity p) {
        // A null response leaves the earlier settings in place.
        if (p != null) {
            gcEntity = (GetCentersettingEntity) p.clone();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TaskDownEntity p) {
        // A completed task refreshes the point-center state, whose response comes back through the
        // handler above.
        DataManager.initPointCenter(PreferencesHepler.getInstance().getMember_id());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent p) {
        // After login both responses are requested again, so checkOkTask then works from this
        // member's data.
        DataManager.initPointCenter(PreferencesHepler.getInstance().getMember_id());
        DataManager.getCentersetting();
    }

    /**
     * 判断是否真的完成任务
     */
    private boolean checkOkTask() {
        // Credit is given only to logged-in level-3 VIP users. With both responses and the export
        // settings present, task "4" is sent only while video_export is below times_limit. Without
        // them, it is sent whenever the network is connected. A non-numeric video_export gives no credit.
        if (PreferencesHepler.getInstance().isLogin() && VipManager.getInstance().isLevel3()) {
            // The base succed has just incremented this tally, so on the call from succed this
            // check passes.
            if (countEntity.thisDaySuccedCount > 0) {  // 成功时候就更新
                if (ipcEntity != null && gcEntity != null && ipcEntity.getData()!=null && ipcEntity.getData().getTask_rate()!=null
                        && gcEntity.getData()!=null && gcEntity.getData().getTask_map()!=null
                        && gcEntity.getData().getTask_map().getExport()!=null) {
                    int videoRecord;
                    try {
                        videoRecord = Integer.parseInt(ipcEntity.getData().getTask_rate().getVideo_export());
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    int timesLimit = gcEntity.getData().getTask_map().getExport().getTimes_limit();
                    // Example: a server count of 2 with a limit of 3 sends the claim and returns
                    // true. A count of 3 sends nothing and returns false.
                    if (videoRecord < timesLimit) {
                        UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "每日导出+1");
                        DataManager.taskDown(PreferencesHepler.getInstance().getMember_id(), "4");
                        return true;
                    }
                } else {
                    if (NetUtil.isConnected()) {
                        UmengAnalyticsHelper3.onEvent("101_jifen_coin", "jifen_name", "每日导出+1");
                        DataManager.taskDown(PreferencesHepler.getInstance().getMember_id(), "4");
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
