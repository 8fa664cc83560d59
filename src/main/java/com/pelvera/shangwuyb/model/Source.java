/*
 * Base class for the model sources: it holds the Context that every subclass uses for resources,
 * the Volley queue and error conversion, and it reads the server base URLs from string resources.
 * Subclasses build their URLs on getUserUrl(). They can use getWithUuid for uncached GETs that
 * must carry the user's uuid header.
 */
package com.pelvera.shangwuyb.model;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvera.shangwuyb.R;
import com.pelvera.shangwuyb.manager.UserManager;
import com.pelvera.shangwuyb.net.callback.NetWorkCallBack;
import com.pelvera.shangwuyb.net.manager.VolleyManager;
import com.pelvera.shangwuyb.net.volley.VolleyErrorUtil;
import com.pelvera.shangwuyb.net.volley.VolleyGetRequest;

import java.util.HashMap;
import java.util.Map;

public abstract class Source {
        /**
         * Set once in the constructor and read by every subclass method; some subclasses cast it
         * to Activity, so the kind of Context passed in matters.
         */
        protected Context mContext;

        public Source(Context context) {
            mContext = context;
        }

        /**
         * Looked up from resources on every call; each endpoint path in the subclasses is appended
         * to this value.
         */
        public String getUserUrl() {
            return mContext.getResources().getString(R.string.user_url);
        }
        /**
         * The same lookup as getUserUrl, but for R.string.user_url_ip.
         */
        public String getUserUrlIp() {
            return mContext.getResources().getString(R.string.user_url_ip);
        }

        /** An uncached GET that carries the logged-in user's uuid header; the answer goes to callBack. */
        protected <T> void getWithUuid(String url, Class<T> type, final NetWorkCallBack callBack) {
            VolleyGetRequest<T> request = new VolleyGetRequest<T>(url, type, new Response.Listener<T>() {
                @Override
                public void onResponse(T response) {
                    callBack.onSuccess(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callBack.onError(VolleyErrorUtil.disposeError(mContext, error));
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    // Read when Volley asks for headers as it sends the request, so the uuid
                    // belongs to the user who is current at that moment.
                    headers.put("uuid", UserManager.getInstance().getUserInfo().getUuid());
                    return headers;
                }
            };
            request.setShouldCache(false);
            VolleyManager.getInstance(mContext).getNormalQueue().add(request);
        }
}
