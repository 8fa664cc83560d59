/*
 * Declares view and presenter interfaces for a market price screen that loads a list of
 * MarketDataProduceBean by int type.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MarketDataProduceBean;

import java.util.List;

public class MarketPriceContract {

    public interface View extends BaseView {

        void refresh(List<MarketDataProduceBean> marketDataProduceBeans);
        /**
         * Carries no error detail.
         */
        void netError();

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        void getData(int type);

    }
}
