package com.bradatia.component.fragment.mall;

import com.bradatia.data.model.response.RechargeCoinEntity;

/**
 * Loads the coin list through MallModel for the recharge view. A reply that arrives after the
 * view was dropped is ignored.
 */
public class MallPresenter implements MallContract.IMallPresenter {

    private final MallContract.IMallModel model = new MallModel();
    private MallContract.IRechargeCoinListView coinListView;

    @Override
    public void setCoinListView(MallContract.IRechargeCoinListView view) {
        this.coinListView = view;
    }

    @Override
    public void getCoinList() {
        model.getCoinList(new OnLoadDataListener<RechargeCoinEntity>() {
            @Override
            public void onSuccess(RechargeCoinEntity data) {
                if (coinListView == null) {
                    return;
                }
                // The view fills the list from getOption, so a reply without one counts as a fault.
                if (data.isResult() && data.getOption() != null) {
                    coinListView.refreshCoinList(data);
                } else {
                    coinListView.refreshFault();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
                if (coinListView != null) {
                    coinListView.refreshFault();
                }
            }
        });
    }
}
