/*
 * Activity subclass with no members, so it shows only the platform's default Activity behavior.
 */
package com.mireren.wenan.tecent_chat;

import android.app.Activity;

public class ConversationListActivity extends Activity {
}
