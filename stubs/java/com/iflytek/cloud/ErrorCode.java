// Stand-in for iFlytek MSC (com.iflytek.cloud.ErrorCode), which no registry serves.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The device's text-to-speech engine failed. */
    public static final int ERROR_ENGINE = 20999;
}
