/*
 * Declares view and presenter interfaces for a notification detail fetched by string id, delivered
 * as a NotificationDetailsBean or reported through netError.
 */
package com.pelvera.shangwuyb.contract;

import com.pelvera.shangwuyb.BasePresenter;
import com.pelvera.shangwuyb.BaseView;
import com.pelvera.shangwuyb.data.NotificationDetailsBean;

public class OfficeNotificationDetailsContract {

    public interface View extends BaseView {

        void setData(NotificationDetailsBean notificationDetailsBean);
        void netError();

    }

    public interface Presenter extends BasePresenter {

        void getNotificationDetails(String id);

    }
}
