package com.bradatia.component.fragment.mall;

import com.briretra.baselibrary.net.OkHttpMethod;
import com.briretra.baselibrary.net.RequestObject;
import com.briretra.baselibrary.net.ResponseObject;
import com.bradatia.data.model.response.RechargeCoinEntity;
import com.bradatia.data.pay.PaymentEntity;
import com.bradatia.data.restapi.RequestParams;
import com.bradatia.data.restapi.RequestUrl;
import com.bradatia.framework.entity.BaseResponseEntity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the coin mall data on an io thread and answers on the main thread. The reply goes only to
 * the listener, not to EventBus, so screens that also subscribe to PaymentEntity for other orders
 * do not see it twice.
 */
public class MallModel implements MallContract.IMallModel {

    @Override
    public void getCoinList(OnLoadDataListener<RechargeCoinEntity> listener) {
        String url = RequestUrl.getInstance().BaseSYSJ + "/Sysj221/CoinPay/getCoinRechargeRule";
        load(new RequestObject<>(1, url, RequestParams.androidVersion(), null), RechargeCoinEntity.class, listener);
    }

    @Override
    public void payment(int type, String memberId, int level, String money, int payType, int pos,
                        OnLoadDataListener<PaymentEntity> listener) {
        String url = RequestUrl.getInstance().BaseSYSJ + "/Sysj221/CoinPay/payment";
        Map<String, String> params = RequestParams.androidVersion();
        params.put("type", String.valueOf(type));
        params.put("member_id", memberId);
        params.put("level", String.valueOf(level));
        params.put("trans_amount", money);
        params.put("trade_mode", String.valueOf(payType));
        params.put("pos", String.valueOf(pos));
        load(new RequestObject<>(2, url, params, null), PaymentEntity.class, listener);
    }

    /**
     * A failed or unreadable reply ends in onFailure; a parsed one in onSuccess, whatever its
     * result flag says.
     */
    private <T extends BaseResponseEntity> void load(final RequestObject<T> request, final Class<T> cls,
                                                    final OnLoadDataListener<T> listener) {
        Observable.fromCallable(() -> {
            ResponseObject response = new OkHttpMethod().execute(request);
            T entity = new Gson().fromJson(response.getResultString(), cls);
            if (entity == null) {
                throw new IOException("empty reply: " + request.getUrl());
            }
            return entity;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (listener != null) listener.onSuccess(entity);
                }, e -> {
                    if (listener != null) listener.onFailure(e);
                });
    }
}
