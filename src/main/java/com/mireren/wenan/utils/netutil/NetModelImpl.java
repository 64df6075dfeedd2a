package com.mireren.wenan.utils.netutil;

import android.content.Context;

import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * Posts a form to the back end; the reply's body, or the failure, reaches the callback on the main
 * thread.
 */
public class NetModelImpl {

    public void postNetValue(String url, Map<String, String> params, final NetConnectionBack back, Context context) {
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                back.onError(String.valueOf(e));
            }

            @Override
            public void onResponse(String response) {
                back.onSuccess(response);
            }
        });
    }
}
