/*
 * Four consecutive int codes, 1000 to 1003, that tell connection failure categories apart.
 */
package com.pelvera.shangwuyb.net.constants;

public interface ErrorCode {
    int TIME_OUT_ERROR_CODE = 1000;

    int SERVER_ERROR_CODE = 1001;

    int NET_WLAN_ERROR_CODE = 1002;

    int OHTHER_ERROR_CODE = 1003;
}
