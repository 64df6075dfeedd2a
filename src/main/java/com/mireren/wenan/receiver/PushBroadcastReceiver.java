/*
 * Routes JPush broadcasts by action. Registration and custom messages are only logged. An arriving
 * notification posts AnyEventType("jiguang", true) on the default EventBus and may open the trip
 * list at once. A tapped notification opens a screen chosen by the "SendType" field of the
 * notification's extra JSON. Screens are started from the receiver's Context, so the launches pass
 * FLAG_ACTIVITY_NEW_TASK, and the target IDs come from the JSON's "data", "Member_ID" or
 * "Shop_Account_ID" fields or from stored preferences.
 */
package com.mireren.wenan.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mireren.wenan.AnyEventType;
import com.mireren.wenan.activity.AuditingActivity;
import com.mireren.wenan.activity.ContentActivity;
import com.mireren.wenan.activity.LikeMePeopleActivity;
import com.mireren.wenan.activity.MakerApplyProductActivity;
import com.mireren.wenan.activity.ManageCheckAccountActivity;
import com.mireren.wenan.activity.MessageListActivity;
import com.mireren.wenan.activity.NewMainActivity;
import com.mireren.wenan.activity.ResumerListActivity;
import com.mireren.wenan.activity.ShopGoodsWebActivity;
import com.mireren.wenan.activity.brvah.MyFansActivity;
import com.mireren.wenan.activity.carpool.HistoryCarPoolActivity;
import com.mireren.wenan.activity.carpool.MyTripListActivity;
import com.mireren.wenan.activity.enterpriseactivity.AuthInfoActivity;
import com.mireren.wenan.activity.newratail.GroupPurchaseOrderDetailActivity;
import com.mireren.wenan.activity.shop.BusinessOrderDetailActivity;
import com.mireren.wenan.activity.shop.ShopDetailActivity;
import com.mireren.wenan.activity.shop.ShopOrderDetailActivity;
import com.mireren.wenan.utils.SPUtils;
import com.mireren.wenan.v2.activity.PersonalDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "PushBroadcastReceiver";
    /**
     * Fetched from the system service on the first onReceive and kept for later calls on the same
     * instance.
     */
    private NotificationManager notificationManager;
    private boolean flagOne = true;
    private String mChannelOneId;
    private List<String> mChannelTwo = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The extras are read once and passed to whichever handler matches the action; each
        // handler reads its own JPush keys from this bundle.
        Bundle bundle = intent.getExtras();
        // Each comparison puts the constant first, so a null action falls through every branch and
        // the broadcast does nothing.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.e(TAG, "onReceive: JPush用户注册成功");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED
                .equals(intent.getAction())) {// 接收到推送下来的自定义消息
            Log.e(TAG, "onReceive: 接收自定义消息");
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED
                .equals(intent.getAction())) {//接收到推送下来的通知
            Log.e(TAG, "onReceive: 通知");
            // The event is posted before any navigation, so subscribers hear of the notification
            // even if its extra JSON cannot be parsed.
            EventBus.getDefault().post(new AnyEventType("jiguang", true));

            // On arrival only the trip SendTypes open a screen, without waiting for a tap.
            toActivityOnArrival(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED
                .equals(intent.getAction())) {//用户点击打开了通知
            toActivity(context, bundle);
        }
    }
    // 通知点击,跳转activity
    private void toActivity(Context context, Bundle bundle) {
        // EXTRA_EXTRA carries the server's custom JSON, and its "SendType" string selects the
        // destination.
        String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            Intent toActivity;
            JSONObject jsonObject = new JSONObject(content);
            Log.e(TAG, jsonObject.toString() + "\t" + content);
            // A missing SendType throws JSONException, which is caught below, so nothing opens;
            // unlisted values fall to the empty default.
            switch (jsonObject.getString("SendType")) {
                case "-1":
                    toActivity = new Intent(context, MessageListActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "20":
                case "21":
                    // Types 20 and 21 share the content screen and pass "data" as its "id" extra.
                    context.startActivity(new Intent(context, ContentActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("id", "" + jsonObject.getString("data")));
                    break;
                case "22":
                    toActivity = new Intent(context, MyFansActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if ("0".equals("1")) {
                        toActivity.putExtra("Account_ID", "" + jsonObject.getString("Account_ID"));
                        toActivity.putExtra("user_Group_ID", "" + jsonObject.getString("user_Group_ID"));
                    }
                    context.startActivity(toActivity);
                    break;
                case "25":// 外链商品详情页
                    String url = "http://" + jsonObject.getString("url");
                    context.startActivity(new Intent(context, ShopGoodsWebActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("GOODS_SHOP_URL", "" + url)
                            .putExtra("AD_ARTICLE_ID", "" + jsonObject.getString("data"))
                            .putExtra("WEB_TITLE", ""));
                    break;
                case "26"://认证, 待审核
                    toActivity = new Intent(context, AuditingActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "28"://认证信息
                    toActivity = new Intent(context, AuthInfoActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "29":// 收到简历
                    toActivity = new Intent(context, ResumerListActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "30":
                    // Checking the raw text first lets pushes with no SubType skip getString,
                    // which would throw, and go to the profile branch; only SubType "1" opens the
                    // likes list.
                    if (content.contains("SubType") && jsonObject.getString("SubType").equals("1")) {
                        //跳到喜欢我的人列表
                        toActivity = new Intent(context, LikeMePeopleActivity.class);
                        // The likes list belongs to the current user, so its ID comes from
                        // preferences rather than from the push.
                        toActivity.putExtra("USER_ID", "" + SPUtils.getPrefString(context.getApplicationContext(), "USER_ID", ""));
                        toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(toActivity);

                    } else {
                        // 跳会员号的个人主页
                        toActivity = new Intent(context, PersonalDetailsActivity.class);
                        // Here "data" is taken as the member ID of the profile to show.
                        toActivity.putExtra("memberid", "" + jsonObject.getString("data"));
                        toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(toActivity);

                    }
                    break;
                case "40": //会员审核完成
                    // The preference is written before the start call, so "rgcheck" already reads
                    // "1" when NewMainActivity starts.
                    SPUtils.setPrefString(context, "rgcheck", "1");
                    toActivity = new Intent(context, NewMainActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                // Type 50 opens nothing, just like an unlisted type.
                case "50":
                    break;
                case "41":
                case "42":
                case "43":
                case "44":
                    // These trip types also open this screen on arrival through
                    // toActivityOnArrival, so tapping the same notification opens the trip list
                    // again.
                    toActivity = new Intent(context, MyTripListActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "45":
                case "46":
                    toActivity = new Intent(context, HistoryCarPoolActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "51":
                    toActivity = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    // Account_ID_Current comes from preferences and falls back to 0 when nothing
                    // is stored.
                    toActivity.putExtra("Account_ID_Current", SPUtils.getPrefInt(context, "Account_ID_Current", 0));
                    // Type 51 passes "data" as OrderNm_ID, while 52–54 below pass it as ID to the
                    // same screen.
                    toActivity.putExtra("OrderNm_ID", jsonObject.getString("data"));
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "52":
                case "53":
                case "54":
                    toActivity = new Intent(context, GroupPurchaseOrderDetailActivity.class);
                    toActivity.putExtra("Account_ID_Current", SPUtils.getPrefInt(context, "Account_ID_Current", 0));
                    toActivity.putExtra("ID", jsonObject.getString("data"));
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "71": //订单详情
                    toActivity = new Intent(context, BusinessOrderDetailActivity.class);
                    // Types 71 and 72 both pass "data" as "orderID", but to different order detail
                    // screens.
                    toActivity.putExtra("orderID", jsonObject.getString("data"));
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
                case "72": //订单详情
                    context.startActivity(
                            new Intent(context, ShopOrderDetailActivity.class)
                                    .putExtra("orderID", jsonObject.getString("data"))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "74": //跳转商家
                    // The shop ID goes through the activity's own start helper with the new-task
                    // flag, and null is passed as the second argument.
                    ShopDetailActivity.start(context, jsonObject.getString("data"),null, Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "80":
                    context.startActivity(
                            new Intent(context, ManageCheckAccountActivity.class)
                                    .putExtra("memberid", "" + jsonObject.getString("Member_ID"))
                                    .putExtra("Shop_Account_ID", "" + jsonObject.getString("Shop_Account_ID"))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "81":
                case "82":
                    context.startActivity(
                            new Intent(context, MakerApplyProductActivity.class)
                                    .putExtra("Shop_Account_ID", "" + jsonObject.getString("Shop_Account_ID"))
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // The error is only printed; no fallback screen opens.
            e.printStackTrace();
        }
    }

    /**
     * Runs when a notification arrives, not when it is tapped. SendTypes 41–44 open the trip list
     * immediately, every other type does nothing here, and the tap handler later routes by the
     * same field.
     */
    private void toActivityOnArrival(Context context, Bundle bundle) {
        String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            Intent toActivity;
            JSONObject jsonObject = new JSONObject(content);
            Log.e(TAG, jsonObject.toString() + "\t" + content);
            // With no default branch, any type outside 41–44 leaves the switch without an action.
            switch (jsonObject.getString("SendType")) {
                case "41":
                case "42":
                case "43":
                case "44":
                    toActivity = new Intent(context, MyTripListActivity.class);
                    toActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toActivity);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 记录自定义消息的内容
    private void processCustomMessage(Context context, Bundle bundle) {
        // Logs the custom message's title, body and type fields; nothing is stored or shown.
        // 获取消息中的title等
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String push_type = bundle.getString(JPushInterface.EXTRA_NOTI_TYPE);
        String push_sub_type = bundle
                .getString(JPushInterface.EXTRA_CONTENT_TYPE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        Log.e(TAG, "processCustomMessage: title__"+title+ "__message__"+message+"__notitype__"+push_type+"__contenttype__"+push_sub_type);
    }

    // 点击进入相应的Activity
    private void processCustomNotification(Context context, Bundle bundle) {
        // Types 20 and 21 open the content screen the same way as the tap handler, passing "data"
        // as the content id.
        String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject jsonObject = new JSONObject(content);
            Intent intent = new Intent();
            switch (jsonObject.getString("SendType")) {
                case "20":
                case "21":
                    intent.setClass(context, ContentActivity.class);
                    intent.putExtra("id", ""
                            + jsonObject.getString("data"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "22":
                    break;
            }
            // "url" is read after the switch for every type, so a push without it throws here
            // after any screen has already started, and the catch only prints.
            String url = jsonObject.getString("url");
            url.replace("\\", "");
            Log.e(TAG, "processCustomNotification: _______________" + url);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line sits outside the try, so the raw extra text is logged whether parsing
        // succeeded or failed.
        Log.e(TAG, "processCustomNotifation: " + content);
    }

    /**
     * Returns the text before the first "|", then the part of that piece before the first "&"; for
     * example "a&b|c" gives "a&b" and then "a", and a string with neither separator comes back
     * whole.
     */
    private String getVideoImg(String img) {
        String[] name = img.split("\\|");
        String[] name1 = name[0].split("&");

        return name1[0];
    }
}
