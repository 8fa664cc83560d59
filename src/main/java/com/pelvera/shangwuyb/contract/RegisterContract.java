/*
 * Declares registration interfaces: the presenter loads a city, requests a code for a phone number
 * and registers; the view shows the city and is told of registration.
 */
package com.pelvera.shangwuyb.contract;

import android.content.Context;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;

public class RegisterContract {

    public interface Presenter extends BasePresenter {

        void getCity();

        void getCode(String phone);

        void register(String nickName, String code, String passWord, String city);
    }

    public interface View extends BaseView {

        void register();

        void updateCity(String city);

        Context getApplicationContext();
    }


}
