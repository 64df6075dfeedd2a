/*
 * Runs under Robolectric and starts NewMainActivity with a member ID saved as USER_ID. It prints
 * the text of a fixed set of TextViews, then taps each listed view and prints what that tap
 * caused: a started activity with its extras, a newly shown dialog, or a new toast. Views are
 * found by resource name. After the start and after each tap, the main looper is run for a fixed
 * time so that back-end replies reach the screen before anything is read.
 */
package com.mireren.wenan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mireren.wenan.activity.NewMainActivity;
import com.mireren.wenan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start (not a test): run.sh runs it against the back-end stand-in. It opens the launcher
 * as the member -Dstart.member, prints the Me screen, then taps each view id in -Dstart.entries.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private NewMainActivity activity;

    @Test
    public void start() throws Exception {
        // Saved before the activity is built, so it is in place when the screen is created; if the
        // property is unset, an empty ID is saved.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(),
                "USER_ID", System.getProperty("start.member", ""));
        // setup takes the activity through create, start and resume, so its views exist before
        // find is called.
        activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        waitForReplies();
        System.out.println("== Me screen of member " + System.getProperty("start.member", "(none)"));
        for (String id : new String[]{"tv_name", "tv_account", "tv_yue_num", "tv_integral_num", "tv_auth_type",
                "tv_fuwudingdan_num", "tv_gouwudingdan_num", "tv_gouwuguanli_num", "tv_tuangouchuli_num",
                "tv_concern_num", "tv_message_num", "tv_shenqingkaidian", "tv_saymoreaccount",
                "tv_comp_applyshop", "tv_comp_look_shop", "tv_MkApplyShop", "tv_build", "tv_cache"}) {
            // The cast assumes each listed ID is a TextView; an unknown ID makes find return null,
            // and the next line throws.
            TextView view = (TextView) find(id);
            // isShown is false when the view or any ancestor is not visible, and such views print
            // as hidden.
            System.out.println(id + ": " + (view.isShown() ? view.getText() : "(hidden)"));
        }
        // IDs are split on spaces or commas; an unset property yields one empty string, which is
        // skipped.
        for (String id : System.getProperty("start.entries", "").split("[ ,]+")) {
            if (id.isEmpty()) continue;
            // Both are taken before the tap, so only a dialog or toast the tap itself caused is
            // reported.
            Dialog lastDialog = ShadowDialog.getLatestDialog();
            int toasts = ShadowToast.shownToastCount();
            find(id).performClick();
            waitForReplies();
            System.out.println("== tap " + id);
            // getNextStartedActivity consumes the intent, so each started activity is reported
            // once.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                System.out.println("opened " + started.getComponent().getClassName() + " " + (started.getExtras() == null ? "{}" : started.getExtras()));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog counts only if it differs from the latest one before the tap and is still
            // showing.
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                // Falls back to the dialog's class name when its layout has no tv_hint view.
                TextView hint = dialog.findViewById(R.id.tv_hint);
                System.out.println("dialog: " + (hint != null ? hint.getText() : dialog.getClass().getSimpleName()));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private View find(String id) {
        // getIdentifier returns 0 for an unknown name, and findViewById then gives null.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Runs the main looper for two seconds, so the back end's replies are shown. */
    private void waitForReplies() throws InterruptedException {
        // Idling between sleeps runs whatever replies have posted back to the main thread from
        // network threads meanwhile.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
