// Stand-in for xUtils 2.x (com.lidroid.xutils.http.callback.RequestCallBack), which no registry serves.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/** A request's events, each on the main thread: onStart, onLoading (repeatedly), then onSuccess or onFailure. */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /** total is -1 while the size is unknown. */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
