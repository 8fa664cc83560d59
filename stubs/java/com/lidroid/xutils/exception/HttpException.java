// Stand-in for xUtils 2.x (com.lidroid.xutils.exception.HttpException), which no registry serves.
package com.lidroid.xutils.exception;

/** Why a request failed. */
public class HttpException extends Exception {
    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
