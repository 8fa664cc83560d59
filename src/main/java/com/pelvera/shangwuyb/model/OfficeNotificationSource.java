/*
 * Requests the notice list from the list path on the user server through getWithUuid, with
 * NotifiOfficeDataList as the reply type handed to the callback.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.data.NotifiOfficeDataList;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;

/**
 * 站内通知列表
 */
public class OfficeNotificationSource extends Source implements NetConstants {

    public OfficeNotificationSource(Context context) {
        super(context);
    }

    public void getNotificationList(final NetWorkCallBack callBack) {
        getWithUuid(getUserUrl() + APPINFORMLIST, NotifiOfficeDataList.class, callBack);
    }
}
