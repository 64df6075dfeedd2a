/*
 * Activity subclass with no members, so it shows only the platform's default Activity behavior.
 */
package com.mireren.wenan.activity;

import android.app.Activity;

public class MessageListActivity extends Activity {
}
