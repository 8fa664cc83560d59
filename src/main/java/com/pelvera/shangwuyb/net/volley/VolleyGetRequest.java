/*
 * Generic Volley request that turns the raw reply bytes into an object of the given class. Volley
 * calls parseNetworkResponse on its network thread to decode and parse, then deliverResponse hands
 * the result to the listener. The public constructor fixes the method to GET; the protected one
 * lets subclasses choose it.
 */
package com.pelvera.shangwuyb.net.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * GET request whose UTF-8 body is parsed with Gson into the given class.
 */
public class VolleyGetRequest<T> extends Request<T> {
    /**
     * Gson instances can be shared across threads, so one instance serves every request, even when
     * several parse at the same time.
     */
    private static final Gson GSON = new Gson();
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public VolleyGetRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    protected VolleyGetRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, StandardCharsets.UTF_8);
            T result = GSON.fromJson(json, clazz);
            // Gson returns null for an empty body, so that case becomes a parse error instead of a
            // null success.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the parsed result is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
