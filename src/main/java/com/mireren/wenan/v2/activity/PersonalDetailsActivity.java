/*
 * Activity subclass with no members, so it shows only the platform's default Activity behavior.
 */
package com.mireren.wenan.v2.activity;

import android.app.Activity;

public class PersonalDetailsActivity extends Activity {
}
