/*
 * Robolectric tests of PushBroadcastReceiver, fed JPush broadcasts whose extra carries a JSON
 * payload plus the fixed title "T" and message "M". broadcast idles the main looper so the
 * receiver has run before any assert. Opened notifications are checked by the screen started for
 * each SendType; that intent must carry FLAG_ACTIVITY_NEW_TASK. Arriving notifications are checked
 * through events posted on EventBus, collected by this class while it is registered. Custom
 * messages are checked through the log.
 */
package com.mireren.wenan.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.mireren.wenan.AnyEventType;
import com.mireren.wenan.BackEnd;
import com.mireren.wenan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /**
     * Only called while a test has registered this instance on EventBus; it keeps each event's
     * message in arrival order.
     */
    @Subscribe
    public void onEvent(AnyEventType event) {
        events.add(event.getmMsg());
    }

    private void broadcast(String action, String extra) {
        app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra)
                .putExtra(JPushInterface.EXTRA_TITLE, "T").putExtra(JPushInterface.EXTRA_MESSAGE, "M"));
        // Drains the main looper so the broadcast is delivered and handled before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started, which a receiver must start as a new task. */
    private String opened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // null is allowed here; any started screen must be a new task because a receiver has no
        // activity to start from.
        assertTrue(intent == null || (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return BackEnd.describe(intent);
    }

    @Test
    public void tappedNotificationOpensTheScreenOfItsSendType() {
        // These preferences feed the extras: USER_ID for LikeMePeopleActivity and
        // Account_ID_Current 52 for the group-purchase details.
        SPUtils.setPrefString(app, "USER_ID", "1001");
        SPUtils.setPrefInt(app, "Account_ID_Current", 52);
        String[][] cases = {
                {"{SendType:'-1'}", "MessageListActivity{}"},
                {"{SendType:'21',data:'7'}", "ContentActivity{id='7'}"},
                {"{SendType:'25',data:'7',url:'shop.example/7'}",
                        "ShopGoodsWebActivity{AD_ARTICLE_ID='7', GOODS_SHOP_URL='http://shop.example/7', WEB_TITLE=''}"},
                {"{SendType:'30',SubType:'1',data:'7'}", "LikeMePeopleActivity{USER_ID='1001'}"},
                {"{SendType:'30',data:'7'}", "v2.activity.PersonalDetailsActivity{memberid='7'}"},
                {"{SendType:'51',data:'9'}", "newratail.GroupPurchaseOrderDetailActivity{Account_ID_Current=52, OrderNm_ID='9'}"},
                {"{SendType:'52',data:'9'}", "newratail.GroupPurchaseOrderDetailActivity{Account_ID_Current=52, ID='9'}"},
                {"{SendType:'53',data:'9'}", "newratail.GroupPurchaseOrderDetailActivity{Account_ID_Current=52, ID='9'}"},
                {"{SendType:'54',data:'9'}", "newratail.GroupPurchaseOrderDetailActivity{Account_ID_Current=52, ID='9'}"},
                {"{SendType:'74',data:'9'}", "shop.ShopDetailActivity{id='9', title=null}"},
                {"{SendType:'80',Member_ID:'3',Shop_Account_ID:'4'}", "ManageCheckAccountActivity{Shop_Account_ID='4', memberid='3'}"},
        };
        for (String[] c : cases) {
            broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, c[0]);
            assertEquals(c[0], c[1], opened());
        }
        // SendType 40 opens the main screen and also sets "rgcheck" to "1".
        broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, "{SendType:'40'}");
        assertEquals("NewMainActivity{}", opened());
        assertEquals("1", SPUtils.getPrefString(app, "rgcheck", ""));
    }

    @Test
    public void badPayloadOpensNothing() {
        // Invalid JSON, a missing SendType and an unhandled SendType 50 each open nothing.
        for (String payload : new String[]{"not json", "{data:'7'}", "{SendType:'50'}"}) {
            broadcast(JPushInterface.ACTION_NOTIFICATION_OPENED, payload);
            assertNull(payload, opened());
        }
    }

    @Test
    public void arrivingNotificationPostsTheEventAndOpensTripsFor41To44Only() {
        EventBus.getDefault().register(this);
        try {
            // On arrival only SendType 41 to 44 opens a screen; 41 opens the trip list here.
            broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{SendType:'41'}");
            assertEquals("carpool.MyTripListActivity{}", opened());
            broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{SendType:'21',data:'7'}");
            assertNull(opened());
            broadcast(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "not json");
            // All three arrivals post an event, including the invalid payload, and the first
            // carries "jiguang".
            assertEquals(3, events.size());
            assertEquals("jiguang", events.get(0));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void customMessageIsLogged() {
        // A custom message opens nothing; its title and message only show up in the log under the
        // receiver's tag.
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED, "{}");
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushBroadcastReceiver")) logged += item.msg + "\n";
        assertTrue(logged, logged.contains("processCustomMessage: title__T__message__M"));
        assertNull(opened());
    }
}
