/*
 * Keeps one lazily created Volley request queue for the process and hands it out through a static
 * accessor. The first caller's context supplies the application context that the queue is built
 * with.
 */
package com.pelvera.shangwuyb.net.manager;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 网络访问请求队列管理器
 */

public class VolleyManager {
    //---------------------------RequestQueue Manager---------------------------//
    private static   VolleyManager ourInstance;
    private    RequestQueue normalQueue;

    /**
     * The instance is created on the first call only. Later calls ignore their context and return
     * the same queue.
     */
    public static VolleyManager getInstance(Context context) {
        if (ourInstance == null) {
            ourInstance = new VolleyManager(context);
        }
        return ourInstance;
    }

    /**
     * The queue is built from the application context rather than the passed one, so it is tied to
     * the application's lifetime.
     */
    private VolleyManager(Context context) {
        normalQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * 正常请求队列
     */
    public RequestQueue getNormalQueue() {
        return normalQueue;
    }
}
