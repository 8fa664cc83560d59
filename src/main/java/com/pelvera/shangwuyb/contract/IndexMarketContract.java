/*
 * Declares view and presenter interfaces for an index market screen whose argument-free load
 * returns a list of MarketDataProduceBean, with loading and network error callbacks.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;

import java.util.List;

public class IndexMarketContract {

    public interface View extends BaseView {
        void refresh(List<MarketDataProduceBean> marketDataProduceBean);
        void netError();

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        void getData();

    }
}
