/*
 * Fetches one in-site notice by id: the id is added as a query parameter to the details path on
 * the user server, and getWithUuid is given NotificationDetailsBean as the reply type.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.data.NotificationDetailsBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;

/**
 * 站内通知详情
 */
public class OfficeNotificationDeatilsSource extends Source implements NetConstants {

    public OfficeNotificationDeatilsSource(Context context) {
        super(context);
    }

    public void getNotificationDetails(String id, final NetWorkCallBack callBack) {
        // The id is inserted as given, without URL encoding.
        getWithUuid(getUserUrl() + APPINFORMDETAIL + "?id=" + id, NotificationDetailsBean.class, callBack);
    }
}
