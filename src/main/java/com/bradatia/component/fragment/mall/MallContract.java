package com.bradatia.component.fragment.mall;

import com.bradatia.data.model.response.RechargeCoinEntity;
import com.bradatia.data.pay.PaymentEntity;

/**
 * MVP contract of the coin mall: the model loads, the presenter hands results to the view.
 */
public interface MallContract {

    interface IMallModel {
        /**
         * 魔币充值规则: the amounts offered and the exchange rate
         */
        void getCoinList(OnLoadDataListener<RechargeCoinEntity> listener);

        /**
         * 魔币下单
         *
         * @param type     account type of the order (2 魔币)
         * @param memberId 用户ID
         * @param level    level of the bought item
         * @param money    amount in yuan
         * @param payType  payment channel chosen by the user
         * @param pos      where the purchase started
         */
        void payment(int type, String memberId, int level, String money, int payType, int pos,
                     OnLoadDataListener<PaymentEntity> listener);
    }

    interface IMallPresenter {
        void setCoinListView(IRechargeCoinListView view);

        void getCoinList();
    }

    interface IRechargeCoinListView {
        void refreshCoinList(RechargeCoinEntity result);

        void refreshFault();
    }
}
