/*
 * Stand-in for the okhttputils library (not served by any registry here), on OkHttp 2.7.5: only
 * the members this app calls. Callbacks run on the main thread; a failed call or a non-2xx reply
 * reaches onError.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static class RequestBuilder {
        private final boolean post;
        private String url;
        private Map<String, String> params;

        RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public RequestBuilder build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            Request.Builder builder = new Request.Builder().url(url);
            // Params go out only as a POST form, so a GET ignores them in this stub, unlike
            // okhttputils, whose GET builder appends them to the URL as a query string.
            if (post) {
                FormEncodingBuilder form = new FormEncodingBuilder();
                if (params != null) {
                    for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
                }
                builder.post(form.build());
            }
            final Request request = builder.build();
            CLIENT.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request req, final IOException e) {
                    runOnMain(() -> callback.onError(request, e));
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        final T result = callback.parseNetworkResponse(response);
                        runOnMain(() -> callback.onResponse(result));
                    } catch (final Exception e) {
                        runOnMain(() -> callback.onError(request, e));
                    }
                }
            });
        }
    }
}
