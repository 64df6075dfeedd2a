/*
 * Activity subclass declaring nothing of its own; it adds no layout, state or callbacks.
 */
package com.mireren.wenan.activity.brvah;

import android.app.Activity;

public class MyCustomerActivity extends Activity {
}
