/*
 * Requests the account list for one area through getWithUuid, with UserProvinceBean as the reply
 * type handed to the callback.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.pelvera.shangwuyb.data.UserProvinceBean;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.constants.NetConstants;

/**
 * 账号查询: the accounts of the administrator's province
 */
public class SearchUserByProvinceSource extends Source implements NetConstants {

    public SearchUserByProvinceSource(Context context) {
        super(context);
    }

    public void getUserListByProvince(String countyId, final NetWorkCallBack callBack) {
        // The argument named countyId is sent as the cityId query parameter, without URL encoding.
        getWithUuid(getUserUrl() + USERBYPROVINCE + "?cityId=" + countyId, UserProvinceBean.class, callBack);
    }
}
