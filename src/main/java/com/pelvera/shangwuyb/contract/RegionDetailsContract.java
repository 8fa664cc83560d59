/*
 * Declares view and presenter interfaces for a region detail screen queried by year, quarter,
 * productCode, provCode and cityCode, all passed as strings.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.RegionDetailBean;

public class RegionDetailsContract {

    public interface View extends BaseView {

        void setData(RegionDetailBean regionDetailBean);
        void netError();

    }

    public interface Presenter extends BasePresenter {

        void getRegionInfoCity(String year, String quarter, String productCode, String provCode, String cityCode);

    }
}
