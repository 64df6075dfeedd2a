/*
 * Activity with a static helper that opens it and passes four strings as extras.
 */
package com.mireren.wenan.activity.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CreatorListActivity extends Activity {

    /**
     * Whoever reads these extras must use the same four keys: account_id_admin, type, id and
     * title.
     */
    public static void start(Context context, String account_id_admin, String type, String id, String title) {
        context.startActivity(new Intent(context, CreatorListActivity.class)
                .putExtra("account_id_admin", account_id_admin)
                .putExtra("type", type)
                .putExtra("id", id)
                .putExtra("title", title));
    }
}
