// Stand-in for xUtils 2.x (com.lidroid.xutils.http.HttpHandler), which no registry serves.
package com.lidroid.xutils.http;

/** The handle of a running request (its caller keeps it and calls nothing on it). */
public class HttpHandler<T> {
    public HttpHandler() {
    }
}
