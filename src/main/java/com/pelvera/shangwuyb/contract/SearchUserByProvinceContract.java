/*
 * Pairs a presenter that asks for a user list by a registerCount string with a view that gets
 * either a UserProvinceBean through setData or a call to netError.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.UserProvinceBean;

public class SearchUserByProvinceContract {
    public interface Presenter extends BasePresenter {
        void getUserListByProvince(String registerCount);
    }

    public interface View extends BaseView {

        void netError();

        void setData(UserProvinceBean data);
    }
}
