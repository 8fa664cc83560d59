package com.pelvera.shangwuyb.data;

import com.pelvera.shangwuyb.net.data.BaseModel;

/**
 * The logged-in user as the login/register replies give it; the phone number is set by the app.
 */
public class UserBean extends BaseModel {
    private String status;
    private String userId;
    private String phoneNum;
    private String uuid;
    private String countyId;
    private String countyName;

    public String getStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCountyId() {
        return countyId;
    }

    public String getCountyName() {
        return countyName;
    }
}
