package com.bradatia.component.manager;

import android.os.Handler;
import android.os.Looper;
import android.widget.BaseAdapter;

import com.bradatia.data.model.entity.Member;
import com.bradatia.data.model.response.UserProfilePersonalInformationEntity;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会员管理：会员等级和状态都取自保存的用户信息（服务端返回的 VIPInfo）
 * <p>
 * level 1、2 为 VIP，3 为 SVIP；valid 为 "1" 时会员有效；end_time 为秒
 */
public final class VipManager {

    /**
     * 会员信息变化的监听
     */
    public interface OnVipObserver {
        void onVipObservable(Member.VIPInfo vipInfo);
    }

    private static final VipManager INSTANCE = new VipManager();

    private static final long MONTH_SECONDS = 30L * 24 * 60 * 60;

    private final List<OnVipObserver> observers = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private VipManager() {
        EventBus.getDefault().register(this);
    }

    public static VipManager getInstance() {
        return INSTANCE;
    }

    public void registerVipChangeListener(OnVipObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Takes any object, so base classes can pass themselves; only registered observers are
     * affected.
     */
    public void ungisterVipChangeListener(Object observer) {
        observers.remove(observer);
    }

    /**
     * A fresh profile from the server replaces the saved VIP info and is passed to the observers.
     * Saved in the posting thread with a high priority, so other listeners of the profile already
     * read the new state.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    public void onMessage(UserProfilePersonalInformationEntity entity) {
        if (entity != null && entity.isResult() && entity.getData() != null) {
            setVipInfo(entity.getData().getVipInfo());
        }
    }

    /**
     * 保存服务端返回的会员信息，并在主线程通知监听者
     */
    public void setVipInfo(final Member.VIPInfo vipInfo) {
        Member member = PreferencesHepler.getInstance().getUserProfilePersonalInformation();
        member.setVipInfo(vipInfo);
        PreferencesHepler.getInstance().saveUserProfilePersonalInformation(member);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnVipObserver observer : observers) {
                    observer.onVipObservable(vipInfo);
                }
            }
        });
    }

    /**
     * Null when logged out or when the saved member has no VIP info.
     */
    public Member.VIPInfo getVipInfo() {
        if (!PreferencesHepler.getInstance().isLogin()) {
            return null;
        }
        return PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipInfo();
    }

    /**
     * "1" 有效；没有会员信息时为 null
     */
    public String getValid() {
        Member.VIPInfo info = getVipInfo();
        return info == null ? null : info.getValid();
    }

    /**
     * 会员等级，没有时为空字符串
     */
    public String vipLevel() {
        Member.VIPInfo info = getVipInfo();
        return info == null || info.getLevel() == null ? "" : info.getLevel();
    }

    /**
     * The member's VIP status as the server gave it, or "no_content" when there is none.
     */
    public String getThisVipStatus() {
        if (!PreferencesHepler.getInstance().isLogin()) {
            return "no_content";
        }
        String status = PreferencesHepler.getInstance().getUserProfilePersonalInformation().getVipStatus();
        return StringUtil.isNull(status) ? "no_content" : status;
    }

    public boolean isValidVip() {
        return "1".equals(getValid());
    }

    /**
     * 有效的会员（任一等级）
     */
    public boolean isVip() {
        String level = vipLevel();
        return isValidVip() && ("1".equals(level) || "2".equals(level) || "3".equals(level));
    }

    public boolean isLevel2() {
        return isVip() && "2".equals(vipLevel());
    }

    /**
     * 等级为 2，不检查是否有效
     */
    public boolean isNoCheckLevel2() {
        return "2".equals(vipLevel());
    }

    /**
     * 有效的 SVIP
     */
    public boolean isLevel3() {
        return isVip() && "3".equals(vipLevel());
    }

    /**
     * SVIP whose membership still runs for more than the given number of seconds.
     */
    public boolean isLevel3(int seconds) {
        return isLevel3() && endTime(getVipInfo()) - System.currentTimeMillis() / 1000 > seconds;
    }

    /**
     * 是否可享受续费优惠：当前或曾经持有该等级的会员
     */
    public boolean isSaleVipUser(String level) {
        Member.VIPInfo info = getVipInfo();
        if (info == null || StringUtil.isNull(level)) {
            return false;
        }
        if (level.equals(info.getLevel())) {
            return true;
        }
        if (info.getDetail() != null) {
            for (Member.VIPInfo detail : info.getDetail()) {
                if (level.equals(detail.getLevel())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 会员剩余月数（不足一月按一月计），可升级的月份数；没有有效会员时为 "0"
     */
    public String getUpdateMonth() {
        if (!isVip()) {
            return "0";
        }
        long left = endTime(getVipInfo()) - System.currentTimeMillis() / 1000;
        if (left <= 0) {
            return "0";
        }
        return String.valueOf((left + MONTH_SECONDS - 1) / MONTH_SECONDS);
    }

    /**
     * The end time of the current level: a detail entry with the same level wins over the
     * top-level end time. 0 when it is missing or not a number.
     */
    private static long endTime(Member.VIPInfo info) {
        if (info == null) {
            return 0;
        }
        String endTime = info.getEnd_time();
        if (info.getDetail() != null && info.getLevel() != null) {
            for (Member.VIPInfo detail : info.getDetail()) {
                if (info.getLevel().equals(detail.getLevel())) {
                    endTime = detail.getEnd_time();
                    break;
                }
            }
        }
        try {
            return Long.parseLong(endTime);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 广告位是否需要展示广告：SVIP 不展示，用户当天关闭过的广告位也不再展示
     */
    public static boolean checkNeedAdShow(String local) {
        return !getInstance().isLevel3() && isNeedAdShowTime(local);
    }

    /**
     * False on the day the ad at this location was closed.
     */
    public static boolean isNeedAdShowTime(String local) {
        long closeTime = NormalPreferences.getInstance().getLong("ad_close_time_" + local);
        if (closeTime <= 0) {
            return true;
        }
        Calendar closed = Calendar.getInstance();
        closed.setTimeInMillis(closeTime);
        Calendar now = Calendar.getInstance();
        return closed.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || closed.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 记录广告位被关闭的时间
     */
    public static void markAdTime(String local) {
        NormalPreferences.getInstance().putLong("ad_close_time_" + local, System.currentTimeMillis());
    }

    /**
     * 关闭列表中的广告：移除 position 起 count 条，记录关闭时间并刷新列表
     */
    public static <T> void handlerAdDeleteLogic(List<T> data, int position, BaseAdapter adapter, int count, String local) {
        for (int i = 0; i < count && position >= 0 && position < data.size(); i++) {
            data.remove(position);
        }
        markAdTime(local);
        adapter.notifyDataSetChanged();
    }
}
