/*
 * Declares view and presenter interfaces for an index analysis detail screen keyed by a string
 * type.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.IndexAnalysDataBean;

public class IndexAnalysisDetailContract {
    public interface View extends BaseView {
        void refresh(IndexAnalysDataBean indexAnalysDataBean);

        void netError();

        void showLoading();
        void hideLoading();

    }

    /**
     * Does not extend BasePresenter.
     */
    public interface Presenter {
        void getData(String type);

    }
}
