/*
 * Base for presenters that share one spinner ProgressDialog, created on first show and tied to the
 * given activity. Both show methods reuse that one instance, so a title set by the titled variant
 * stays on later untitled shows. Dismiss does nothing if no dialog was ever created.
 */
package com.mireren.wenan.presenter;

import android.app.Activity;
import android.app.ProgressDialog;

public class PresenterImpl {
    private final Activity mActivity;
    private ProgressDialog mProgressDialog;

    public PresenterImpl(Activity activity) {
        this.mActivity = activity;
    }

    void showProgressDialog() {
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back button can cancel the dialog, but a touch outside it cannot.
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

    }

    void showProgressDialog(String title) {
        if (mProgressDialog == null) mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setTitle(title);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

    }

    void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
