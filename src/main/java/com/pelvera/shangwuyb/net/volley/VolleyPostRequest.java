package com.pelvera.shangwuyb.net.volley;

import com.android.volley.Response;

/**
 * POST request (the parameters are in the URL) whose UTF-8 body is parsed with Gson.
 */
public class VolleyPostRequest<T> extends VolleyGetRequest<T> {

    public VolleyPostRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, clazz, listener, errorListener);
    }
}
