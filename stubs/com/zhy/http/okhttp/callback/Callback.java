/* Stand-in for okhttputils' Callback (see OkHttpUtils): parses on OkHttp's thread, reports on the main one. */
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);

    /** Download progress, from 0 to 1. */
    public void inProgress(float progress) {
    }
}
