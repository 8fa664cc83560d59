/*
 * Declares view and presenter interfaces for looking up app registrations by a province code,
 * returned as an AppRegisterBean or reported through netError.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.AppRegisterBean;

public class SearchAPPRegisterContract {

    public interface View extends BaseView {

        void setData(AppRegisterBean appRegisterBean);
        void netError();

    }

    public interface Presenter extends BasePresenter {

        void getAPPRegisterByProvince(String code);

    }
}
