/*
 * Keeps the latest successful SaleDayEntity received from EventBus in one instance and answers
 * questions about the sale from it. needData asks DataManager for the data, the reply arrives as
 * an event, and onMessage stores it. The static helpers read the stored entity through
 * activeNotice and treat a missing entity, data or notice as no sale.
 */
package com.bradatia.component.manager;

import com.bradatia.data.DataManager;
import com.bradatia.data.model.response.SaleDayEntity;
import com.bradatia.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员促销活动（促销日）数据：保存服务端最近一次返回的活动信息
 */
public final class SaleDayEmployee {

    /**
     * Created when the class loads, and its constructor registers it on EventBus.
     */
    private static final SaleDayEmployee INSTANCE = new SaleDayEmployee();

    /**
     * Null until the first successful reply. A null or failed entity in onMessage keeps the
     * previous one.
     */
    private SaleDayEntity saleDayEntity;

    private SaleDayEmployee() {
        EventBus.getDefault().register(this);
    }

    public static SaleDayEmployee getInstance() {
        return INSTANCE;
    }

    /**
     * Stored in the posting thread with a high priority, so the recharge pages that also listen
     * for SaleDayEntity already read the new data.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 100)
    public void onMessage(SaleDayEntity entity) {
        if (entity != null && entity.isResult()) {
            saleDayEntity = entity;
        }
    }

    public SaleDayEntity getSaleDayEntity() {
        return saleDayEntity;
    }

    /**
     * 请求活动信息
     */
    public static void needData() {
        DataManager.saleDayData();
    }

    /**
     * 促销日：服务端返回了活动的提示文字
     */
    public static boolean isSaleDay() {
        SaleDayEntity.DataBean.ActiveNoticeBean notice = activeNotice();
        return notice != null && notice.getRechargeNotice() != null
                && !StringUtil.isNull(notice.getRechargeNotice().getNotice());
    }

    /**
     * 促销折扣，只在促销日有效；不在 (0, 1] 内时不打折
     */
    public static float saleRate() {
        if (!isSaleDay()) {
            return 1f;
        }
        // isSaleDay returned true, so the entity and its data are non-null here. Example: rate 0.8
        // gives 0.8, while 0 or 1.5 gives 1.
        float rate = getInstance().saleDayEntity.getData().getRate();
        return rate > 0 && rate <= 1 ? rate : 1f;
    }

    /**
     * 套餐月数（1、3、6、12）对应的优惠文字，没有时为空字符串
     */
    public static String saleMonth2(int month) {
        SaleDayEntity.DataBean.ActiveNoticeBean notice = activeNotice();
        if (notice == null || notice.getMonthNotice() == null) {
            return "";
        }
        SaleDayEntity.DataBean.ActiveNoticeBean.RechargeNoticeBean monthNotice = notice.getMonthNotice();
        String text;
        // Only 1, 3, 6 and 12 map to a text; any other month, such as 2, gives an empty string.
        switch (month) {
            case 1:
                text = monthNotice.get_1();
                break;
            case 3:
                text = monthNotice.get_3();
                break;
            case 6:
                text = monthNotice.get_6();
                break;
            case 12:
                text = monthNotice.get_12();
                break;
            default:
                text = null;
                break;
        }
        return text == null ? "" : text;
    }

    /**
     * 有按套餐月数的优惠文字
     */
    public boolean isSaleMonth() {
        // Stops at the first month that has a text.
        return !StringUtil.isNull(saleMonth2(1)) || !StringUtil.isNull(saleMonth2(3))
                || !StringUtil.isNull(saleMonth2(6)) || !StringUtil.isNull(saleMonth2(12));
    }

    private static SaleDayEntity.DataBean.ActiveNoticeBean activeNotice() {
        SaleDayEntity entity = getInstance().saleDayEntity;
        if (entity == null || entity.getData() == null) {
            return null;
        }
        return entity.getData().getActiveNotice();
    }
}
