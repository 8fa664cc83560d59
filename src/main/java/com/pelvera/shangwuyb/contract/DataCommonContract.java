/*
 * Declares the view and presenter interfaces for a screen that loads a list of title-and-icon
 * entries for an int type.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.DataCommonTitleAndIconListBean;

import java.util.List;

public class DataCommonContract {

    public interface View extends BaseView {

        void refresh(List<DataCommonTitleAndIconListBean> bean);
        /**
         * The failure counterpart to refresh; it carries no message.
         */
        void netError();

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        void getData(int type);

    }

}
