/*
 * Activity subclass with no members, so it shows only the platform's default Activity behavior.
 */
package com.mireren.wenan.activity.newratail;

import android.app.Activity;

public class GroupPurchaseDisposeActivity extends Activity {
}
