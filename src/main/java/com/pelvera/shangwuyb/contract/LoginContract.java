/*
 * Declares login interfaces: the presenter takes username and password; the view receives a
 * boolean result and supplies a Context.
 */
package com.pelvera.shangwuyb.contract;

import android.content.Context;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;

public class LoginContract {

    public interface Presenter extends BasePresenter {

        void login(String username, String password);
    }

    public interface View extends BaseView {

        void login(boolean devSuc);

        Context getContext();
    }


}
