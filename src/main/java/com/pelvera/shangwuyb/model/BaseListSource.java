/*
 * Template for list-style sources. Subclasses supply the list URL, the delete URL and the model
 * class. getList and del each send a GET for their URL, parse the reply into T and pass it to the
 * callback. Both requests go to the shared Volley normal queue with caching off, and errors pass
 * through VolleyErrorUtil.disposeError before onError.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.data.BaseModel;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

import java.util.Map;

public abstract class BaseListSource<T extends BaseModel> extends Source {

    public BaseListSource(Context context) {
        super(context);
    }


    public void getList(Map<String, String> params, final NetWorkCallBack callBack) {
        // params go only to getUrl; this class never reads them, so their meaning is up to the
        // subclass.
        String url = getUrl(params);

        VolleyGetRequest<T> request = new VolleyGetRequest<T>(url, getModleClass(), new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }
    /**
     * Deletion also uses a GET, and its reply is parsed with the same getModleClass type as the
     * list, so a subclass's delete endpoint must answer in that shape.
     */
    public void del(Map<String, String> params, final NetWorkCallBack callBack) {
        String url = getDelUrl(params);

        VolleyGetRequest<T> request = new VolleyGetRequest<T>(url, getModleClass(), new Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                callBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onError(VolleyErrorUtil.disposeError(mContext,error));
            }
        });
        request.setShouldCache(false);
        VolleyManager.getInstance(mContext).getNormalQueue().add(request);
    }

    public abstract String getUrl(Map<String, String> params);

    /**
     * T is erased at runtime, so the request needs this Class object to build instances of the
     * reply.
     */
    public abstract Class<T> getModleClass();

    public abstract String getDelUrl(Map<String, String> params);
}
