/*
 * Activity with a static helper that opens it, passing id and title extras.
 */
package com.mireren.wenan.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShopDetailActivity extends Activity {

    /**
     * setFlags replaces every flag on the intent, so pass 0 for none, not a partial set.
     */
    public static void start(Context context, String id, String title, int flags) {
        context.startActivity(new Intent(context, ShopDetailActivity.class)
                .putExtra("id", id)
                .putExtra("title", title)
                .setFlags(flags));
    }
}
