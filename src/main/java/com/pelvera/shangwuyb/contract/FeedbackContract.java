/*
 * Declares interfaces for sending feedback content, contact and captcha, with the view reporting
 * success and supplying an application Context.
 */
package com.pelvera.shangwuyb.contract;

import android.content.Context;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;

public class FeedbackContract {

    public interface Presenter extends BasePresenter {

        void feedback(String content, String contact, String captcha);
    }

    public interface View extends BaseView {

        void suc();

        Context getApplicationContext();
    }


}
