/*
 * Declares view and presenter interfaces for a screen that loads a list of MarketDataProduceBean
 * by int type and, separately, one MarketDataSellBean.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;
import com.pelvera.shangwuyb.data.MarketDataSellBean;

import java.util.List;

public class CirculationContract {

    public interface View extends BaseView {
        void refresh(List<MarketDataProduceBean> marketDataProduceBean);
        /**
         * Takes a single bean, while refresh takes a list.
         */
        void refreshQcxs(MarketDataSellBean marketDataSellBean);

        void showLoading();
        void hideLoading();
    }

    public interface Presenter extends BasePresenter {
        void getData(int type);
        void getDataQcxs();
    }
}
