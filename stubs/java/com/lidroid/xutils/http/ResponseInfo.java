// Stand-in for xUtils 2.x (com.lidroid.xutils.http.ResponseInfo), which no registry serves.
package com.lidroid.xutils.http;

/** A finished request's result (for a download, the file). */
public class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
