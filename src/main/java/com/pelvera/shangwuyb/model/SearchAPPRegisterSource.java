/*
 * Requests the registration figures for one area through getWithUuid, with AppRegisterBean as the
 * reply type handed to the callback.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.data.AppRegisterBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;

/**
 * 应用注册查询: registrations per city of the administrator's area
 */
public class SearchAPPRegisterSource extends Source implements NetConstants {

    public SearchAPPRegisterSource(Context context) {
        super(context);
    }

    public void getAppRegister(String countyId, final NetWorkCallBack callBack) {
        // The argument named countyId is sent as the cityId query parameter, without URL encoding.
        getWithUuid(getUserUrl() + APPREGINFO + "?cityId=" + countyId, AppRegisterBean.class, callBack);
    }
}
