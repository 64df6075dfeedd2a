/*
 * Activity subclass with no members, so it shows only the platform's default Activity behavior.
 */
package com.mireren.wenan.activity.shop;

import android.app.Activity;

public class MySalesProduts1LieActivity extends Activity {
}
