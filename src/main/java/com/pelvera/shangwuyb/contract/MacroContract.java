/*
 * Declares view and presenter interfaces for a macro data screen that loads one MacrotDataSellBean
 * by int type, with loading and network error callbacks.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.MacrotDataSellBean;

public class MacroContract {

    public interface View extends BaseView {

        void refresh(MacrotDataSellBean bean);
        void netError();

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        void getData(int type);

    }
}
