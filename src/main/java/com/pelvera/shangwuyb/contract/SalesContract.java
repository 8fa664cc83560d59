/*
 * Declares view and presenter interfaces for a sales screen whose argument-free load yields one
 * MarketDataSellBean, with loading and network error callbacks.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MarketDataSellBean;

public class SalesContract {

    public interface View extends BaseView {

        void refresh(MarketDataSellBean marketDataSellBean);
        void netError();

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        void getData();

    }
}
