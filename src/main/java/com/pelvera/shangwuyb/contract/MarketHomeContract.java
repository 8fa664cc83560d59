/*
 * Declares interfaces for loading a market home page by number, with the view receiving each
 * MarketHomeBean through addMarketHomeData.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MarketHomeBean;

public class MarketHomeContract {
    public interface View extends BaseView{

        void addMarketHomeData(MarketHomeBean marketHomeBean);

    }

    public interface Presenter extends BasePresenter {

        void getMarketHomeData(int page);

    }
}
