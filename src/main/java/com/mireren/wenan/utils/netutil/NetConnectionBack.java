package com.mireren.wenan.utils.netutil;

/**
 * Outcome of a request, delivered on the main thread.
 */
public interface NetConnectionBack {
    void onSuccess(String value);

    void onError(String ex);
}
