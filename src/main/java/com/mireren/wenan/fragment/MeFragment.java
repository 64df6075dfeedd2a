/*
 * Builds the personal-center screen. When the view is created it looks up dozens of rows and
 * badges, then fills them from several form-POST requests (member profile, order counts, unread
 * follow news) keyed by the USER_ID saved through SPUtils. The profile response drives most
 * visibility choices: shop application state, auth labels and client rows. It also stores the shop
 * account id that later click handlers pass to other activities. Almost every row goes through one
 * onClick switch that first sends logged-out users to the login screen, and a version check can
 * download an APK, verify its signature against the installed app and launch the installer.
 * Refreshes come from onResume, an EventBus event and a Handler message. A TIM message listener,
 * active between onResume and onStop, keeps the chat unread badge current.
 */
package com.mireren.wenan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mireren.wenan.AnyEventType;
import com.mireren.wenan.Constants;
import com.mireren.wenan.R;
import com.mireren.wenan.activity.AuditingActivity;
import com.mireren.wenan.activity.AuditingCommentActivity;
import com.mireren.wenan.activity.AuthenticateAccountActivity;
import com.mireren.wenan.activity.BrandApplicationListActivity;
import com.mireren.wenan.activity.BrandHasAppliedActivity;
import com.mireren.wenan.activity.LikeMePeopleActivity;
import com.mireren.wenan.activity.MyCitiesActivity;
import com.mireren.wenan.activity.MyScActivity;
import com.mireren.wenan.activity.NewMainActivity;
import com.mireren.wenan.activity.PersonalInfoActivity;
import com.mireren.wenan.activity.ResumeListActivity;
import com.mireren.wenan.activity.ShopGoodsWebActivity;
import com.mireren.wenan.activity.TongXunLuActivity;
import com.mireren.wenan.activity.brvah.MyCustomerActivity;
import com.mireren.wenan.activity.brvah.MyFansActivity;
import com.mireren.wenan.activity.brvah.MyFollowActivity;
import com.mireren.wenan.activity.carpool.HistoryCarPoolActivity;
import com.mireren.wenan.activity.loginactivity.NewLoginActivity;
import com.mireren.wenan.activity.marker.MarkerOrderListActivity;
import com.mireren.wenan.activity.marker.MkManageClassActivity;
import com.mireren.wenan.activity.newratail.ApplyShopActivity;
import com.mireren.wenan.activity.newratail.GroupPurchaseActivity;
import com.mireren.wenan.activity.newratail.GroupPurchaseDisposeActivity;
import com.mireren.wenan.activity.newratail.MyCouponListActivity;
import com.mireren.wenan.activity.newratail.SetAccountMessageActivity;
import com.mireren.wenan.activity.newratail.ShopCouponListActivity;
import com.mireren.wenan.activity.newratail.TailDetailsActivity;
import com.mireren.wenan.activity.shop.BalanceActivity;
import com.mireren.wenan.activity.shop.BusinessOrderProcessingActivity;
import com.mireren.wenan.activity.shop.CreatorListActivity;
import com.mireren.wenan.activity.shop.CreatorShopActivity;
import com.mireren.wenan.activity.shop.ManageGoodsActivity;
import com.mireren.wenan.activity.shop.MyIntegralActivity;
import com.mireren.wenan.activity.shop.MySalesProduts1LieActivity;
import com.mireren.wenan.activity.shop.MySalesProdutsActivity;
import com.mireren.wenan.activity.shop.SafPendingApplicationActivity;
import com.mireren.wenan.activity.shop.ShopOrderListActivity;
import com.mireren.wenan.adapter.AboutUsAdapter;
import com.mireren.wenan.moudel.AboutUsBean;
import com.mireren.wenan.moudel.Get_Member_InfoBean;
import com.mireren.wenan.tecent_chat.ConversationListActivity;
import com.mireren.wenan.tecent_chat.model.Conversation;
import com.mireren.wenan.tecent_chat.model.NomalConversation;
import com.mireren.wenan.utils.DataCleanManager;
import com.mireren.wenan.utils.FastBlur;
import com.mireren.wenan.utils.GlideUtils;
import com.mireren.wenan.utils.NumberUtils;
import com.mireren.wenan.utils.SPUtils;
import com.mireren.wenan.utils.ToastUtils;
import com.mireren.wenan.utils.netutil.NetConnectionBack;
import com.mireren.wenan.utils.netutil.NetModelImpl;
import com.mireren.wenan.v2.activity.MyBlackListActivity;
import com.mireren.wenan.v2.activity.MySignUpActivity;
import com.mireren.wenan.v2.activity.PersonalDetailsActivity;
import com.mireren.wenan.widget.CircleImageView;
import com.mireren.wenan.widget.NoScrollGridView;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页面
 */

public class MeFragment extends Fragment implements View.OnClickListener, TIMMessageListener {


    private AutoRelativeLayout llIndustry;
    private ImageView mImgBg;
    /**
     * Last profile parsed by getDatasFromNet. It is null until the first response has been parsed
     * and is replaced wholesale on each later one. The tv_comp_applyshop click and the
     * header-image worker thread read its first data entry, so both depend on a profile having
     * loaded successfully.
     */
    private Get_Member_InfoBean bean;
    private CircleImageView mImageView_Img;
    private TextView mTextView_Name;
    private TextView mTextView_Account;
    private View mLinearTrends;
    private AutoRelativeLayout rlMkManageClass;
    /**
     * Host activity captured in onCreateView and used as the Context for preferences, intents,
     * dialogs and Glide loads. getDatasFromNet checks it for null before a few of its view updates
     * and returns early if it is null.
     */
    private FragmentActivity mFMActivity;
    private View mLinearSc;
    private View mLinearMyResume;
    private View mLinearFans;
    private View linear_simple_info;
    private View mLinearConcern;
    private View mLinearSignUp;
    private View linear_tong_xun_lu;
    private View linear_my_carpool;
    private View linear_message;
    private View linear_i_like;
    private View linear_clearcache;
    private View mLinearCs;
    private View linear_build;
    private View linear_sales_products;
    private AutoRelativeLayout mRelativedaifukuan;
    private AutoRelativeLayout mRelativetuangouchuli;
    private AutoRelativeLayout mRelativeyouhuiquan;
    private AutoRelativeLayout mRelativeShopCoupon;
    private AutoRelativeLayout mRelativedaipingjia;
    private AutoRelativeLayout mRelativedaishiyong;
    private View mRelativePersonal;
    private NoScrollGridView mGridAboutUs;
    private ArrayList<AboutUsBean> mListAboutUs;
    private AboutUsAdapter mAdapterAboutus;
    /**
     * The same host, cast to NewMainActivity in onAttach, so attaching this fragment to any other
     * activity type throws ClassCastException there. It serves as the context for a few preference
     * writes and for two intents in the click handlers.
     */
    private NewMainActivity mActivity;
    private AutoRelativeLayout account_admin;
    private TextView tv_build;
    private TextView tv_cache;
    private ImageView ivMeAddVip;
    private TextView tv_message_num;
    private View img_enter_balance;
    private ImageView img_enter_integral;
    private View view_zhegai;
    private TextView tv_shenqingkaidian;
    private TextView tvAuthType;
    /**
     * USER_ID read from preferences, empty when logged out. It is read in onCreateView and read
     * again at the start of every getDatasFromNet call, so getNums and the click extras that use
     * it see the value from the most recent refresh.
     */
    private String mUserId;
    private TextView tv_yue_num;
    private TextView tv_integral_num;
    private TextView mTvFuWuDingDanNum;
    private TextView mTvGouWuDingDanNum;
    private TextView mTvGouWuGuanLiNum;
    private TextView tv_tuangouchuli_num;
    private View tv_saymoreaccount;
    private TextView tv_integral;
    private TextView tv_balance;
    private TextView mTvConcernNum;
    private LinearLayout linearLive;
    private View mLinearCustom;
    private View mLinearIdentification;
    private AutoRelativeLayout rl_shop;
    private LinearLayout linearBlackList;
    private View mLinearIdentificComment;
    private ImageView img_dialog;
    private AutoRelativeLayout account_admin_marker;
    private TextView tv_marker_shop;
    private TextView tvMarkerShop;
    private TextView tv_MkApplyShop;
    private AutoLinearLayout rl_yue;
    private AutoRelativeLayout relative_empty;
    private AutoRelativeLayout rlMkMyinvitor;
    private View rl_dianouxinxi;
    private TextView tv_comp_look_shop;
    private View view_zhegai_mk;
    private View view_zhegai_com;
    private TextView tv_comp_applyshop;
    private TextView tv_account_admin;
    private AutoLinearLayout linear_my_chuangke;

    private static final String TAG = "MeFragment";
    private AutoRelativeLayout rl_chuang_ke;
    /**
     * Installed version name, defaulting to "1.0" when the package lookup fails. getVersion sets
     * it during onCreateView, before the version-check row's listener exists, and that listener
     * sends only the part before the first underscore.
     */
    private String versionName;
    private BroadcastReceiver broadcastReceiver;
    private LocalBroadcastManager broadcastManager;
    private AutoRelativeLayout rlMkBrandApply;
    private AutoRelativeLayout rlMkExploreShop;
    private AutoRelativeLayout rlMkSellGoods;
    private AutoRelativeLayout rlMkBaseinfo;
    private AutoRelativeLayout rlMkMyOrder;
    private TextView tvShenqingkaidian1;
    private AutoRelativeLayout rlCompany;
    private AutoRelativeLayout rl_mkBrandApply22;
    private AutoRelativeLayout rlEnShopGoods;
    private AutoRelativeLayout rl_gouwuguanli;
    private AutoRelativeLayout rlEnShopBaseinfo;
    private AutoRelativeLayout rlEnShopMaker;
    private AutoRelativeLayout rlEnShopClass;
    private AutoRelativeLayout rlEnShopOrder;
    private AutoRelativeLayout rl_pindaoguanli;
    private AutoRelativeLayout rl_baojia_dan;
    private AutoRelativeLayout rlPingjiaguanli1;
    private AutoRelativeLayout rl_tuangou;
    /**
     * Shop account id taken from the profile's Account_ID_admin. It stays 0 until a profile loads.
     * Many shop screens receive it, some as an int extra and others as a String built with "" +,
     * so each receiving activity must read it with the matching getter.
     */
    private int account_id_admin;

    /**
     * Created with the no-argument constructor, so messages are handled on the looper of the
     * thread that constructs the fragment. Message 5 carries the blurred header bitmap that
     * getImageFromNet posts from its worker thread, which keeps the ImageView update off that
     * worker. Message 1 reloads the profile and the follow-news count. Any other what value is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //显示网络上的图片
            switch (msg.what) {
                case 1:
                    Log.e(TAG, "" + msg.what);
                    getDatasFromNet();//用户基本信息
                    getConcernNum();//未看动态数量
                    break;
                // msg.obj must be a Bitmap for this cast to succeed. The blurred image replaces
                // whatever mImgBg currently shows, so the newest profile's header image wins when
                // several arrive.
                case 5:
                    //高斯模糊的Bitmap
                    Bitmap scaleBlurBitmap = (Bitmap) msg.obj;
                    mImgBg.setImageBitmap(scaleBlurBitmap);
                    break;
            }
        }
    };


    /**
     * Inflates the layout without attaching it to the container. Order matters here. init must run
     * first because every later step touches views it looks up. getVersion must run before
     * initListeners attaches the version-check listener, which reads versionName. setAdapter must
     * run before the grid click can index mListAboutUs. onResume calls getDatasFromNet again, so a
     * first display sends the profile request twice.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFMActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_me, null, false);
        // Read once here so getNums below has an id to send; getDatasFromNet re-reads the same
        // preference on every refresh.
        mUserId = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID", "");

        init(view);
        // Paired with the unregister call in onDestroyView, so a rebuilt view registers again.
        EventBus.getDefault().register(this);
        getVersion();
        setAdapter();
        getDatasFromNet();
        getConcernNum();
        updateUnreadLabel();
        initListeners();
        // Order counts are requested only here. The onResume and EventBus refreshes do not call
        // getNums, so these badges change only when the view is recreated, and only if someone was
        // logged in at that moment.
        if (!mUserId.equals("")) {
            getNums();
        }
        return view;
    }

    /**
     * 获取各种订单数量
     */
    private void getNums() {
        // Form fields for the GetNums operation: the member id and the parent id from preferences,
        // the app-wide account and group ids, and a lang value chosen from the locale's country.
        // For example, a zh_CN device sends "zh", while zh_TW or en_US sends "en".
        Map<String, String> map = new HashMap<>();
        map.put("OP", "GetNums");
        map.put("int_type", "0");
        map.put("Member_ID", mUserId);
        map.put("Member_ID_Parent", SPUtils.getPrefString(mFMActivity.getApplicationContext(), "PARENT_ID", ""));
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        NetModelImpl netModel = new NetModelImpl();
        // NetModelImpl posts the map to ShopMallHandlerURL and calls back with the body text.
        // onError does nothing, so after a failure every badge keeps whatever it showed before.
        netModel.postNetValue(Constants.ShopMallHandlerURL, map, new NetConnectionBack() {

            @Override
            public void onSuccess(String result) {
                Log.e("onSuccess", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String errorCode = jsonObject.getString("errorCode");
                    // All four counts are handled the same way. stringToNum turns the text into an
                    // int. A positive value shows the badge with the raw server text, while zero,
                    // a negative number, an empty string or non-numeric text hides it. For
                    // example, FuWu "3" shows "3", and "" or "x" hides the badge. Unlike the
                    // profile and follow-news counts, no 99+ cap is applied here.
                    if (errorCode.equals("200")) {
                        int fu_wu = stringToNum(jsonObject.getString("FuWu"));
                        if (fu_wu > 0) {
                            mTvFuWuDingDanNum.setVisibility(View.VISIBLE);
                            mTvFuWuDingDanNum.setText(jsonObject.getString("FuWu"));
                        } else {
                            mTvFuWuDingDanNum.setVisibility(View.GONE);
                        }
                        int mall = stringToNum(jsonObject.getString("Mall"));
                        if (mall > 0) {
                            mTvGouWuDingDanNum.setVisibility(View.VISIBLE);
                            mTvGouWuDingDanNum.setText(jsonObject.getString("Mall"));
                        } else {
                            mTvGouWuDingDanNum.setVisibility(View.GONE);
                        }
                        // getDatasFromNet also writes tv_tuangouchuli_num, from OrderUnHandleNum.
                        // This request is the one that sets the view's visibility, and whichever
                        // of the two responses arrives last decides its text.
                        int tuangouguanli = stringToNum(jsonObject.getString("FuWu_Account"));//团购管理
                        if (tuangouguanli > 0) {
                            tv_tuangouchuli_num.setVisibility(View.VISIBLE);
                            tv_tuangouchuli_num.setText(jsonObject.getString("FuWu_Account"));
                        } else {
                            tv_tuangouchuli_num.setVisibility(View.GONE);
                        }
                        //购物管理
                        int mall_Account = stringToNum(jsonObject.getString("Mall_Account"));
                        if (mall_Account > 0) {
                            mTvGouWuGuanLiNum.setVisibility(View.VISIBLE);
                            mTvGouWuGuanLiNum.setText(jsonObject.getString("Mall_Account"));
                        } else {
                            mTvGouWuGuanLiNum.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String arg0) {

            }
        }, mFMActivity);
    }

    /**
     * Parses an order count, returning 0 for the empty string or for any text Integer.valueOf
     * rejects. For example, "12" gives 12, "abc" gives 0 after logging the stack trace, and "-2"
     * gives -2, which callers treat like 0 because they test for a value above 0. The callers pass
     * JSONObject.getString results, which are never null.
     */
    private int stringToNum(String value) {
        int num;
        try {
            if (value.equals("")) {
                num = 0;
            } else {
                num = Integer.valueOf(value);
            }
        } catch (NumberFormatException e) {
            num = 0;
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Hides the chat badge with INVISIBLE, so the badge keeps its layout space. Only onNewMessages
     * makes it visible again with a count.
     */
    public void updateUnreadLabel() {
        Log.e("TAGresponse", "---------------me--------------------->");
        tv_message_num.setVisibility(View.INVISIBLE);
    }


    /**
     * Wires the listeners that are not routed through onClick. It relies on init having found the
     * views and on setAdapter having created mListAboutUs, whose element at the clicked position
     * supplies the page URL.
     */
    private void initListeners() {
        /**
         * 关于我们点击事件 跳转网页详情
         */
        mGridAboutUs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the item's URL in the web activity with an empty title. The "" prefix
                // makes the extra a String whatever getUrl returns.
                Intent intent = new Intent(mFMActivity, ShopGoodsWebActivity.class);
                intent.putExtra("WEB_TITLE", "");
                intent.putExtra("GOODS_SHOP_URL", "" + mListAboutUs.get(position).getUrl());
                startActivity(intent);
            }
        });
        /**
         * 清除缓存点击事件
         */
        linear_clearcache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read before clearing so the toast can report how much was freed,
                // then read again to refresh the label. An exception from any of the three steps
                // shows the failure toast instead, and the label may already be stale at that
                // point.
                try {
                    String cacheSize = DataCleanManager.getTotalCacheSize(getContext().getApplicationContext());
                    DataCleanManager.clearAllCache(getContext().getApplicationContext());
                    tv_cache.setText(DataCleanManager.getTotalCacheSize(getContext().getApplicationContext()));
                    Toast.makeText(getContext().getApplicationContext(), "已为您清除" + cacheSize + "缓存", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext().getApplicationContext(), "清除缓存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /**
         * 检测新版本
         */
        linear_build.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("OP", "CheckVersion");
                boolean bool_Test = false;
                if (bool_Test) {
                    map.put("user_Group_ID", "333");
                    map.put("Account_ID", "6640");
                } else {
                    map.put("user_Group_ID", Constants.GROUPID);
                    map.put("Account_ID", Constants.ACCOUNT_ID);
                }
                map.put("APPType", "android");
                // Only the text before the first underscore is sent; for example, a versionName of
                // "2.4.0_debug" sends "2.4.0", and a name without an underscore is sent whole. The
                // group and account ids sent come from Constants.
                map.put("version", versionName.split("_")[0]);
                map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
                map.put("APPType", "android");
                map.put("PlantType", "0");
                // Posted through OkHttpUtils to CHECK_VERSION. onError only logs, so a failed
                // check gives the user no message at all.
                OkHttpUtils.post().url(Constants.CHECK_VERSION).params(map).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("CheckVer", "");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("CheckVersion", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String errorCode = jsonObject.getString("errorCode");
                            // Update data is read only when errorCode is "404"; any other code
                            // does nothing. Inside, type "-1" shows the up-to-date toast. A type
                            // of "1" opens the update dialog with isQiangzhi true, and any other
                            // value opens it with isQiangzhi false. If any of the three keys is
                            // missing, a JSONException is thrown and only logged.
                            if (errorCode.equals("404")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String type = data.getString("type");
                                data.getString("version");
                                String url = data.getString("url");
                                if (!type.equals("-1")) {
                                    updateApp(type.equals("1"), url);
                                } else {
                                    Toast.makeText(getContext().getApplicationContext(), "已是最新版本", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        /**
         * 我的顺风车
         */
        linear_my_carpool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as onClick uses. With no saved USER_ID, the "mainactivity"
                // preference is set to "1" and the login screen opens instead of the carpool
                // history.
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent intent = new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mFMActivity, HistoryCarPoolActivity.class);
                    startActivity(intent);
                }
            }
        });
        /**
         * 申请开店
         */
        tv_shenqingkaidian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDatasFromNet switches this label's clickable flag. For bit_state 0 it is set
                // false, so taps never reach this listener. The -1 case sets it true again, which
                // restores the apply path.
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity, "mainactivity", "1");
                    Intent intent = new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mFMActivity, ApplyShopActivity.class));
                }
            }
        });
        /**
         * 消息
         */
        linear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the badge immediately. The next onNewMessages callback recomputes it from
                // the SDK's conversation list.
                tv_message_num.setVisibility(View.GONE);
                startActivity(new Intent(mFMActivity, ConversationListActivity.class));
            }
        });
        /**
         * 店铺信息
         */
        rl_dianouxinxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row has no login gate. account_id_admin travels as an int extra and is 0 if
                // no profile has loaded yet.
                startActivity( new Intent(mFMActivity, SetAccountMessageActivity.class).putExtra("account_id_admin",  account_id_admin));

            }
        });
        /**
         * 我的创客
         */
        linear_my_chuangke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDatasFromNet shows this row only when the profile's role list contains the
                // checked role. mActivity serves as the context here rather than mFMActivity.
                startActivity(new Intent(mActivity, SafPendingApplicationActivity.class));
            }
        });
    }

    /**
     * Sets the version label and the cache-size label. If the package lookup throws, versionName
     * keeps "1.0" and the version label is left unchanged. A failure while measuring the cache is
     * only logged and leaves that label as it was.
     */
    private void getVersion() {
        PackageManager manager = mFMActivity.getPackageManager();
        versionName = "1.0";
        try {
            versionName = manager.getPackageInfo(mFMActivity.getPackageName(), 0).versionName;
            tv_build.setText(getResources().getText(R.string.dangqianbanben) + " v" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        try {
            String cacheSize = DataCleanManager.getTotalCacheSize(getContext().getApplicationContext());
            tv_cache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the update prompt as a dialog that neither the back key nor an outside touch can
     * dismiss. Confirm always closes the dialog and starts the download. With isQiangzhi true,
     * cancel only shows a toast and leaves the dialog up, so confirm is the only way out. With
     * false, cancel simply closes it.
     */
    private void updateApp(boolean isQiangzhi, final String urlUpdate) {
        final Dialog dialog = new Dialog(mFMActivity);
        // The no-title feature must be requested before any content is set on the window, which is
        // why it comes ahead of setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);   //无标题
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_update);
        View tv_confirm = window.findViewById(R.id.tv_confirm);
        View tv_cancel = window.findViewById(R.id.tv_cancel);
        TextView tv_hint = (TextView) window.findViewById(R.id.tv_hint);
        tv_hint.setText("检测到新版本，建议您更新到最新版本。");
        dialog.show();
        // The listeners are attached after show(). This works because they only need to exist
        // before the user's first tap on either button.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startUpdate(urlUpdate);
            }
        });
        if (isQiangzhi) {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "为了更好的用户体验，建议您更新到最新版本。");
                }
            });
        } else {
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Downloads the APK from urlUpdate behind a horizontal progress dialog that cannot be
     * cancelled. The file is saved as the app name plus ".apk" in the app's external files
     * directory, under upgrade_apk. The dialog closes on both success and error. On success, the
     * file must pass isSignedLikeThisApp before any install intent is sent.
     */
    private void startUpdate(String urlUpdate) {
        final ProgressDialog progressDialog = new ProgressDialog(mFMActivity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        String fileName = getString(R.string.app_name) + ".apk";
        String path = getContext().getApplicationContext().getExternalFilesDir("upgrade_apk") + "";
        OkHttpUtils.get().url(urlUpdate).build().execute(new FileCallBack(path, fileName) {
            @Override
            public void inProgress(float progress) {
                // progress is a fraction, so 0.42 becomes 42 on the dialog's default 0 to 100
                // scale. The int cast truncates, so 0.999 shows 99.
                progressDialog.setProgress((int) (100 * progress));
            }

            @Override
            public void onError(Request request, Exception e) {
                progressDialog.dismiss();
                ToastUtils.showToast(getContext().getApplicationContext(), "更新失败，请检查网络连接。");
            }

            @Override
            public void onResponse(File response) {
                progressDialog.dismiss();
                Log.e(TAG, "onResponse :" + response.getAbsolutePath());
                Log.e("OpenFile", response.getName());
                // A file that fails the package and signature check is deleted, so it does not
                // stay on disk. No install intent is sent and a failure toast is shown.
                if (!isSignedLikeThisApp(response)) {
                    response.delete();
                    ToastUtils.showToast(getContext().getApplicationContext(), "更新失败，安装包校验未通过。");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                //设置intent的category为DEFAULT
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // SDK_INT above M means API 24 and later. There the file is shared through a
                // FileProvider content Uri whose authority is the package name plus
                // ".fileprovider", and read permission is granted to the installer. Older versions
                // get a plain file Uri. The authority must match a provider declared for this app,
                // or getUriForFile throws IllegalArgumentException.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    Uri uriForFile = FileProvider.getUriForFile(getContext().getApplicationContext(),
                            getContext().getApplicationContext().getPackageName() + ".fileprovider", response);
                    intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    intent.setDataAndType(Uri.fromFile(response), "application/vnd.android.package-archive");
                }
                // startActivity is called only when some activity can handle the intent, which
                // avoids ActivityNotFoundException. When no activity can, the verified file stays
                // in place and nothing is shown to the user.
                List<ResolveInfo> resInfoList = getContext().getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
                if (resInfoList.size() > 0) {
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * Accepts the downloaded archive only if it parses, carries signatures and declares this app's
     * package name. Its signature array must also equal the installed app's. Arrays.equals
     * compares element by element in order, so the same certificates in a different order, or one
     * extra certificate, also give false. Every failure returns false rather than throwing.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getContext().getApplicationContext().getPackageManager();
        String packageName = getContext().getApplicationContext().getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            // The installed app's signatures are looked up by package name. A
            // NameNotFoundException from that lookup, or a null signature array, makes the check
            // fail.
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Creates a fresh empty list and a new adapter bound to it. The EventBus refresh calls this
     * again, which replaces mListAboutUs and the grid adapter together, so the grid click's
     * mListAboutUs.get(position) always indexes the list the grid currently shows.
     */
    private void setAdapter() {
        mListAboutUs = new ArrayList<>();
        mAdapterAboutus = new AboutUsAdapter(mFMActivity, mListAboutUs, R.layout.grid_item_about_us);
        mGridAboutUs.setAdapter(mAdapterAboutus);
    }

    /**
     * Asks for the follow-news count of the saved USER_ID, which is empty when logged out, and
     * shows it on mTvConcernNum. Errors are only logged, so the badge stays as it was.
     */
    private void getConcernNum() {
        Map<String, String> map = new HashMap<>();
        map.put("op", "GetAttentionNewsCount");
        map.put("Account_ID", Constants.ACCOUNT_ID);
        map.put("user_Group_ID", Constants.GROUPID);
        map.put("Member_ID", SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID", ""));


        map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
        map.put("APPType", "android");
        map.put("PlantType", "0");
        // Sent to Constants.USER, the same endpoint as the profile request; the lowercase op key
        // selects the GetAttentionNewsCount operation.
        OkHttpUtils.post().params(map).url(Constants.USER).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("tag", "" + e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.e("tag", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String errorCode = jsonObject.getString("errorCode");
                    if (errorCode.equals("200")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        JSONObject object = data.getJSONObject(0);
                        // An empty value or "0" hides the badge. Other values are shown as text,
                        // capped by length rather than by value: "7" and "42" show as they are,
                        // while any string longer than two characters, such as "150" or "100",
                        // shows "99+". An empty data array makes getJSONObject(0) throw a
                        // JSONException, which is caught below.
                        if (object.getString("NewsCount").equals("") || object.getString("NewsCount").equals("0")) {
                            mTvConcernNum.setVisibility(View.GONE);
                        } else {
                            mTvConcernNum.setVisibility(View.VISIBLE);
                            if (object.getString("NewsCount").length() > 2) {
                                mTvConcernNum.setText("99+");
                            } else {
                                mTvConcernNum.setText(object.getString("NewsCount"));
                            }
                        }
                        boolean bool_Test = false;
                        if (bool_Test) {//测试时关闭关注数量显示
                            mTvConcernNum.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs each time this screen returns to the foreground. It registers the TIM message listener
     * before calling super and reloads the profile afterwards, so a USER_ID saved while another
     * screen was in front is picked up here.
     */
    @Override
    public void onResume() {
        lister();
        TIMManager.getInstance().addMessageListener(this);
        super.onResume();
        getDatasFromNet();

    }

    /**
     * Removes the TIM listener, so the chat badge is not updated while the screen is stopped;
     * onResume adds it back.
     */
    @Override
    public void onStop() {
        TIMManager.getInstance().removeMessageListener(this);
        super.onStop();
    }

    private void lister() {
    }

    /**
     * Looks up every view and makes this fragment the click listener for the rows that onClick
     * dispatches by id. These lookups must finish before any network callback or listener touches
     * the views, which is why onCreateView calls this first.
     */
    private void init(View view) {
        mImageView_Img = (CircleImageView) view.findViewById(R.id.iv_headimg);
        mTextView_Account = (TextView) view.findViewById(R.id.tv_account);
        mTextView_Name = (TextView) view.findViewById(R.id.tv_name);
        mRelativePersonal = view.findViewById(R.id.relative_personal);//个人资料背景图
        mImgBg = (ImageView) view.findViewById(R.id.img_bg);
        mLinearTrends = view.findViewById(R.id.linear_trends);
        linear_my_carpool = view.findViewById(R.id.linear_my_carpool);
        linear_message = view.findViewById(R.id.linear_message);

        tv_message_num = (TextView) view.findViewById(R.id.tv_message_num);
        mLinearConcern = view.findViewById(R.id.linear_concern);
        mLinearSignUp = view.findViewById(R.id.linear_my_sign_up);
        mLinearMyResume = view.findViewById(R.id.linear_my_resume);
        mLinearFans = view.findViewById(R.id.linear_fans);
        mLinearSc = view.findViewById(R.id.linear_sc);
        linear_simple_info = view.findViewById(R.id.linear_simple_info);
        linear_tong_xun_lu = view.findViewById(R.id.linear_tong_xun_lu);
        linear_i_like = view.findViewById(R.id.linear_i_like);
        mLinearCs = view.findViewById(R.id.linear_cs);

        rl_dianouxinxi = view.findViewById(R.id.rl_dianouxinxi);
        rl_shop = (AutoRelativeLayout) view.findViewById(R.id.rl_shop);
        rl_yue = (AutoLinearLayout) view.findViewById(R.id.rl_yue);
        img_dialog = (ImageView) view.findViewById(R.id.img_dialog);
        tv_integral = (TextView) view.findViewById(R.id.tv_integral);
        tv_balance = (TextView) view.findViewById(R.id.tv_balance);
        tv_tuangouchuli_num = (TextView) view.findViewById(R.id.tv_tuangouchuli_num);
        tv_saymoreaccount = view.findViewById(R.id.tv_saymoreaccount);

        view_zhegai = view.findViewById(R.id.view_zhegai);

        mLinearCustom = view.findViewById(R.id.linear_custom);
        mLinearIdentification = view.findViewById(R.id.linear_identification);
        linear_sales_products = view.findViewById(R.id.linear_sales_products);
        boolean is_Test = false;
        if (is_Test) {
            mLinearCs.setVisibility(View.GONE);
        } else {
            mLinearCs.setVisibility(View.GONE);
        }
        mLinearIdentificComment = view.findViewById(R.id.linear_identific_comment);
        mTvConcernNum = (TextView) view.findViewById(R.id.tv_concern_num);
        tv_build = (TextView) view.findViewById(R.id.tv_build);
        tv_cache = (TextView) view.findViewById(R.id.tv_cache);
        ivMeAddVip = (ImageView) view.findViewById(R.id.iv_me_add_vip);
        tvAuthType = (TextView) view.findViewById(R.id.tv_auth_type);

        linearBlackList = (LinearLayout) view.findViewById(R.id.ll_me_black_list);
        linear_build = (AutoLinearLayout) view.findViewById(R.id.linear_build);
        linear_clearcache = (AutoLinearLayout) view.findViewById(R.id.linear_clearcache);
        linearBlackList.setOnClickListener(this);

        linearLive = (LinearLayout) view.findViewById(R.id.linear_live);
        mGridAboutUs = (NoScrollGridView) view.findViewById(R.id.gridview_about_us);
        mRelativedaifukuan = (AutoRelativeLayout) view.findViewById(R.id.rl_daifukuan);
        rl_gouwuguanli = (AutoRelativeLayout) view.findViewById(R.id.rl_gouwuguanli);
        mRelativedaipingjia = (AutoRelativeLayout) view.findViewById(R.id.rl_daipingjia);
        mRelativedaishiyong = (AutoRelativeLayout) view.findViewById(R.id.rl_daishiyong);

        mRelativeyouhuiquan = (AutoRelativeLayout) view.findViewById(R.id.rl_youhuijuan);
        mRelativetuangouchuli = (AutoRelativeLayout) view.findViewById(R.id.rl_tuangouguanli);
        rl_pindaoguanli = (AutoRelativeLayout) view.findViewById(R.id.rl_pindaoguanli);//渠道管理
        rl_chuang_ke = (AutoRelativeLayout) view.findViewById(R.id.rl_chuang_ke);//创客管理
        linear_my_chuangke = (AutoLinearLayout) view.findViewById(R.id.linear_my_chuangke);//我的创客
        tvMarkerShop = (TextView) view.findViewById(R.id.tv_marker_shop);//创客申请开店

        rlMkBaseinfo = (AutoRelativeLayout) view.findViewById(R.id.rl_mkBaseinfo);//创客基本信息
        rlMkBrandApply = (AutoRelativeLayout) view.findViewById(R.id.rl_mkBrandApply);//申请品牌官网
        rl_mkBrandApply22 = (AutoRelativeLayout) view.findViewById(R.id.rl_mkBrandApply22);//已申请品牌列表
        rlMkMyOrder = (AutoRelativeLayout) view.findViewById(R.id.rl_mkMyOrder);//我的订单
        rlMkExploreShop = (AutoRelativeLayout) view.findViewById(R.id.rl_mkExploreShop);//我是创客 我爱创客城
        rlMkSellGoods = (AutoRelativeLayout) view.findViewById(R.id.rl_mkSellGoods);//商品销售
        rlMkMyinvitor = (AutoRelativeLayout) view.findViewById(R.id.rl_mkMyinvitor);//我的客户
        relative_empty = (AutoRelativeLayout) view.findViewById(R.id.relative_empty);//暂无客户
        rlMkManageClass = (AutoRelativeLayout) view.findViewById(R.id.rl_mkManageClass);//创客管理分类
        rl_baojia_dan = (AutoRelativeLayout) view.findViewById(R.id.rl_baojia_dan);//报价单
        boolean isInstanceOf = true;
        if (is_Test && isInstanceOf) {
            rl_baojia_dan.setVisibility(View.VISIBLE);
        } else {
            rl_baojia_dan.setVisibility(View.GONE);
        }
        rlPingjiaguanli1 = (AutoRelativeLayout) view.findViewById(R.id.rl_pingjiaguanli1);


        rlCompany = (AutoRelativeLayout) view.findViewById(R.id.rl_company);
        rlEnShopBaseinfo = (AutoRelativeLayout) view.findViewById(R.id.rl_enShopBaseinfo);//基本信息
        rlEnShopOrder = (AutoRelativeLayout) view.findViewById(R.id.rl_enShopOrder);
        rlEnShopGoods = (AutoRelativeLayout) view.findViewById(R.id.rl_enShopGoods);//店铺商品
        rlEnShopMaker = (AutoRelativeLayout) view.findViewById(R.id.rl_enShopMaker);//店铺创客
        rlEnShopClass = (AutoRelativeLayout) view.findViewById(R.id.rl_enShopClass);//创客分类管理
        tv_marker_shop = (TextView) view.findViewById(R.id.tv_marker_shop);
        tv_MkApplyShop = (TextView) view.findViewById(R.id.tv_MkApplyShop);
        tv_comp_applyshop = (TextView) view.findViewById(R.id.tv_comp_applyshop);
        tv_account_admin = (TextView) view.findViewById(R.id.tv_account_admin);
        tv_comp_look_shop = (TextView) view.findViewById(R.id.tv_comp_look_shop);
        view_zhegai_mk = view.findViewById(R.id.view_zhegai_mk);
        view_zhegai_com = view.findViewById(R.id.view_zhegai_com);

        account_admin_marker = (AutoRelativeLayout) view.findViewById(R.id.account_admin_marker);
        account_admin = (AutoRelativeLayout) view.findViewById(R.id.account_admin);
        llIndustry = (AutoRelativeLayout) view.findViewById(R.id.ll_industry);

        if (is_Test && isInstanceOf) {
            rl_chuang_ke.setVisibility(View.VISIBLE);
            llIndustry.setVisibility(View.VISIBLE);
            account_admin.setVisibility(View.GONE);
        } else {
            // These visibilities are the ones applied here. rl_chuang_ke is INVISIBLE, so it still
            // takes its space in the layout, account_admin is shown, and llIndustry is GONE and
            // takes no space.
            rl_chuang_ke.setVisibility(View.INVISIBLE);
            account_admin.setVisibility(View.VISIBLE);
            llIndustry.setVisibility(View.GONE);
        }
        mRelativeShopCoupon = (AutoRelativeLayout) view.findViewById(R.id.rl_dianpukajuan);
        rl_tuangou = (AutoRelativeLayout) view.findViewById(R.id.rl_tuangou);
        tv_shenqingkaidian = (TextView) view.findViewById(R.id.tv_shenqingkaidian);
        tv_yue_num = (TextView) view.findViewById(R.id.tv_yue_num);
        tv_integral_num = (TextView) view.findViewById(R.id.tv_integral_num);
        img_enter_integral = (ImageView) view.findViewById(R.id.img_enter_integral);
        img_enter_balance = view.findViewById(R.id.img_enter_balance);
        mTvFuWuDingDanNum = (TextView) view.findViewById(R.id.tv_fuwudingdan_num);
        mTvGouWuDingDanNum = (TextView) view.findViewById(R.id.tv_gouwudingdan_num);
        mTvGouWuGuanLiNum = (TextView) view.findViewById(R.id.tv_gouwuguanli_num);
        // From here on the rows share one listener, this fragment's onClick. A row whose id has no
        // case in that switch would do nothing when tapped.
        rlMkManageClass.setOnClickListener(this);

        rl_baojia_dan.setOnClickListener(this);
        rlMkSellGoods.setOnClickListener(this);//商品销售
        rlMkMyinvitor.setOnClickListener(this);
        rlEnShopOrder.setOnClickListener(this);
        rlEnShopBaseinfo.setOnClickListener(this);
        rlMkBaseinfo.setOnClickListener(this);//创客基本信息
        rlMkMyOrder.setOnClickListener(this);

        rlMkExploreShop.setOnClickListener(this);//我是创客 我爱创客
        tv_comp_look_shop.setOnClickListener(this);
        tv_MkApplyShop.setOnClickListener(this);
        // tv_comp_applyshop gets this listener now, and getDatasFromNet may later remove it or
        // attach it again according to bit_state and Bit_auth.
        tv_comp_applyshop.setOnClickListener(this);
        rlMkBrandApply.setOnClickListener(this);
        rl_mkBrandApply22.setOnClickListener(this);
        rlEnShopGoods.setOnClickListener(this);
        rlEnShopMaker.setOnClickListener(this);
        rlEnShopClass.setOnClickListener(this);


        mLinearIdentification.setOnClickListener(this);
        linear_sales_products.setOnClickListener(this);
        mLinearIdentificComment.setOnClickListener(this);
        linearLive.setOnClickListener(this);
        mRelativePersonal.setOnClickListener(this);
        mLinearTrends.setOnClickListener(this);
        mLinearConcern.setOnClickListener(this);
        mLinearSignUp.setOnClickListener(this);
        rl_shop.setOnClickListener(this);
        mLinearMyResume.setOnClickListener(this);
        mLinearFans.setOnClickListener(this);
        mLinearSc.setOnClickListener(this);
        linear_simple_info.setOnClickListener(this);
        linear_tong_xun_lu.setOnClickListener(this);
        linear_i_like.setOnClickListener(this);
        mLinearCs.setOnClickListener(this);
        mLinearCustom.setOnClickListener(this);
        mRelativedaifukuan.setOnClickListener(this);
        mRelativedaipingjia.setOnClickListener(this);
        mRelativedaishiyong.setOnClickListener(this);
        mRelativeyouhuiquan.setOnClickListener(this);
        mRelativetuangouchuli.setOnClickListener(this);
        mRelativeShopCoupon.setOnClickListener(this);
        rl_tuangou.setOnClickListener(this);
        tv_saymoreaccount.setOnClickListener(this);
        tv_yue_num.setOnClickListener(this);
        tv_integral_num.setOnClickListener(this);
        img_enter_integral.setOnClickListener(this);
        rl_gouwuguanli.setOnClickListener(this);
        img_enter_balance.setOnClickListener(this);
        rl_yue.setOnClickListener(this);

        rl_pindaoguanli.setOnClickListener(this);
        rl_chuang_ke.setOnClickListener(this);

    }

    /**
     * 显示ImageView
     */
    public void showImageView() {
        // Shows and animates the loading indicator. hideImageView stops the animation and hides
        // the indicator again.
        img_dialog.setVisibility(View.VISIBLE);
        // The tip animation gets a linear interpolator, so it runs at a constant rate.
        // getDatasFromNet shows the indicator at the start of every refresh.
        Animation animation = AnimationUtils.loadAnimation(mFMActivity, R.anim.tip);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        img_dialog.startAnimation(animation);
    }

    /**
     * 隐藏ImageView
     */
    public void hideImageView() {
        // The animation is cleared before the indicator is hidden, so it stops running. The
        // logged-out path and both network callbacks in getDatasFromNet call this method.
        img_dialog.clearAnimation();
        img_dialog.setVisibility(View.GONE);
    }

    /**
     * Reloads the member profile, which decides most of this screen's visibility. When no one is
     * logged in, the balance row and the loading indicator are hidden and no request is sent.
     */
    private void getDatasFromNet() {
        // The indicator is shown before the login check. Each outcome below hides it again: logged
        // out, request error, or response received.
        showImageView();
        mUserId = SPUtils.getPrefString(mFMActivity.getApplicationContext(), "USER_ID", "");

        // USER_ID is read straight from preferences once more. When logged out, only the balance
        // row is hidden; names, badges and other rows from an earlier login are not reset.
        if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
            rl_yue.setVisibility(View.GONE);
            hideImageView();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("op", "Get_Member_Info");
            map.put("Account_ID", Constants.ACCOUNT_ID);
            map.put("user_Group_ID", Constants.GROUPID);
            map.put("Member_ID", mUserId);

            map.put("lang", "" + (getResources().getConfiguration().locale.getCountry().equals("CN") ? "zh" : "en"));
            map.put("APPType", "android");
            map.put("PlantType", "0");
            Log.e("", "" + Constants.USER);
            // A raw Callback is used. parseNetworkResponse turns the body into a String, and
            // onResponse receives that object and casts it back to String.
            OkHttpUtils.post().url(Constants.USER).params(map).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response) throws IOException {
                    return response.body().string();
                }

                @Override
                public void onError(Request request, Exception e) {
                    Log.e("MeFragment", e.toString());
                    hideImageView();
                }

                @Override
                public void onResponse(Object response) {
                    Log.e("onResponse>>>.", response.toString());
                    // The indicator is hidden before parsing, so it disappears even when parsing
                    // fails.
                    hideImageView();
                    try {
                        String response1 = (String) response;
                        Log.e("MeFragment", "onResponse() returned: " + response1);
                        Gson gson = new Gson();
                        // Every field below is read from the first element of data. If a "200"
                        // response has an empty data list, get(0) throws
                        // IndexOutOfBoundsException, and this callback catches only
                        // JsonSyntaxException, IllegalArgumentException and
                        // Resources.NotFoundException.
                        bean = gson.fromJson(response1,
                                Get_Member_InfoBean.class);
                        String status = bean.getErrorCode();
                        if (status.equals("200")) {
                            // These preference writes go through mActivity, set in onAttach, while
                            // later writes use mFMActivity or getContext(). The auth statuses and
                            // the type are stored as text by prefixing "".
                            SPUtils.setPrefString(mActivity.getApplicationContext(),"Int_auth_status",""+bean.getData().get(0).getInt_auth_status());
                            SPUtils.setPrefString(mActivity.getApplicationContext(),"Account_int_auth_status",""+bean.getData().get(0).getAccount_int_auth_status());
                            SPUtils.setPrefString(mActivity.getApplicationContext(),"AuthType"
                                    ,""+bean.getData().get(0).getAuthType());

                            // The my-chuangke row is shown only when getRole_Arr() contains the
                            // checked role and is hidden otherwise, so it follows the profile on
                            // every refresh.
                            if (bean.getData().get(0).getRole_Arr().contains("政委")) {
                                //显示我的创客
                                linear_my_chuangke.setVisibility(View.VISIBLE);

                            } else {
                                //隐藏我的创客
                                linear_my_chuangke.setVisibility(View.GONE);
                            }
                            SPUtils.setPrefString(mFMActivity.getApplicationContext(), "BIT_AUTH", bean.getData().get(0).getBit_auth());
                            SPUtils.setPrefString(mFMActivity.getApplicationContext(), "isVideoPhone", bean.getData().get(0).getIsVideoPhone());

                            // IsRole 0 hides both identification rows, and any other value shows
                            // them. The two rows open their screens without the login gate.
                            if (bean.getData().get(0).getIsRole() == 0) {
                                mLinearIdentification.setVisibility(View.GONE);
                                mLinearIdentificComment.setVisibility(View.GONE);
                            } else {
                                mLinearIdentification.setVisibility(View.VISIBLE);
                                mLinearIdentificComment.setVisibility(View.VISIBLE);
                            }

                            // Saved for the click handlers. Until this line runs on a successful
                            // load, those handlers pass 0.
                            account_id_admin = bean.getData().get(0).getAccount_ID_admin();//保存企业帐号

                            boolean is_Test = false;
                            boolean isInstanceOf = true;
                            if (is_Test && isInstanceOf) {
                                account_admin.setVisibility(View.GONE);

                                //判断是企业、创客帐号
                                if (bean.getData().get(0).getAuthType().equals("2")) {
                                    //我的销售
                                    linear_sales_products.setVisibility(View.GONE);
                                    rlCompany.setVisibility(View.GONE);
                                    account_admin_marker.setVisibility(View.VISIBLE);

                                    if (account_id_admin > 0) {
                                        tv_account_admin.setText("店铺管理");
                                        rlCompany.setVisibility(View.VISIBLE);
                                        view_zhegai_com.setVisibility(View.GONE);
                                        tv_comp_applyshop.setVisibility(View.GONE);
                                        AutoRelativeLayout.LayoutParams lp = new AutoRelativeLayout.LayoutParams(
                                                AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT);
                                        rlCompany.setLayoutParams(lp);

                                        AutoRelativeLayout.LayoutParams lparams = new AutoRelativeLayout.LayoutParams(
                                                AutoRelativeLayout.LayoutParams.MATCH_PARENT, AutoRelativeLayout.LayoutParams.WRAP_CONTENT);
                                        lparams.addRule(RelativeLayout.BELOW, R.id.rl_company);
                                        account_admin_marker.setLayoutParams(lparams);
                                    } else {
                                        account_admin.setVisibility(View.GONE);
                                        tv_account_admin.setText("企业号");
                                    }

                                } else if (bean.getData().get(0).getAuthType().equals("1")) {
                                    account_admin_marker.setVisibility(View.GONE);
                                    linear_sales_products.setVisibility(View.GONE);
                                }
                            } else {
                                // A successful load ends up here, making account_admin visible
                                // each time.
                                account_admin.setVisibility(View.VISIBLE);
                            }


                            // The balance is shown as the raw total followed by the currency
                            // suffix. The integral count goes through NumberUtils.getSuoXie before
                            // display.
                            tv_yue_num.setText(bean.getData().get(0).getUser_Balance_Total() + " 元");
                            tv_integral_num.setText(NumberUtils.getSuoXie(bean.getData().get(0).getUser_Integral()));

                            tv_balance.setTextColor(Color.WHITE);
                            tv_integral.setTextColor(Color.WHITE);

                            // intTypeNews is compared as text, and both "1" and "2" show the same
                            // Class_Name label. In every other case tvAuthType is left as it was,
                            // not hidden. That covers any other type value, an auth status other
                            // than 2, and an empty Class_Name.
                            int intAuthStatus = bean.getData().get(0).getInt_auth_status();
                            String intTypeNews = bean.getData().get(0).getInt_type_news() + "";

                            if (intAuthStatus == 2) {
                                ivMeAddVip.setVisibility(View.VISIBLE);
                                // A null mFMActivity returns here and skips every update below,
                                // including the account line, the name, the shop state, the badges
                                // and the header image.
                                if (mFMActivity == null) {
                                    return;
                                }
                                GlideUtils.loadPic(mFMActivity, bean.getData().get(0).getIcon(), ivMeAddVip);

                                if (intTypeNews.equals("2")) {
                                    if (!bean.getData().get(0).getClass_Name().equals("")) {
                                        tvAuthType.setVisibility(View.VISIBLE);
                                        tvAuthType.setText(bean.getData().get(0).getClass_Name());
                                    }
                                } else if (intTypeNews.equals("1")) {
                                    if (!bean.getData().get(0).getClass_Name().equals("")) {
                                        tvAuthType.setVisibility(View.VISIBLE);
                                        tvAuthType.setText(bean.getData().get(0).getClass_Name());
                                    }
                                }

                            }

                            if (mFMActivity != null) {
                                mTextView_Account.setVisibility(View.VISIBLE);
                                mTextView_Account.setTextColor(Color.WHITE);
                                // The account line shows the localized label followed by the
                                // mobile number. The name and account texts are set to white, like
                                // the balance and integral labels above.
                                mTextView_Account.setText(mFMActivity.getResources().getText(R.string.zhanghao) + " : " + bean.getData().get(0).getMobile());
                            }
                            mTextView_Name.setText(bean.getData().get(0).getNickName());
                            mTextView_Name.setTextColor(Color.WHITE);
                            // Profile fields are cached in preferences only while getContext() is
                            // non-null. Each value is prefixed with "", so it is stored as text,
                            // and a null field is stored as "null".
                            if (getContext() != null) {
                                SPUtils.setPrefString(getContext().getApplicationContext(), "nikename", "" + bean.getData().get(0).getNickName());
                                SPUtils.setPrefString(getContext().getApplicationContext(), "BIT_AUTH", "" + bean.getData().get(0).getBit_auth());
                                SPUtils.setPrefString(getContext().getApplicationContext(), "realname", "" + bean.getData().get(0).getRealname());
                                SPUtils.setPrefString(getContext().getApplicationContext(), "companyname", "" + bean.getData().get(0).getCompanyName());
                                SPUtils.setPrefString(getContext().getApplicationContext(), "cardid", "" + bean.getData().get(0).getCard_ID());

                                SPUtils.setPrefInt(getContext(), "GetNickNameDays", bean.getData().get(0).getGetNickNameDays());
                            }

                            // bit_state picks one of three states for the shop entry. -1 shows the
                            // apply label, clickable, and resets Account_ID_Current to 0. 0 shows
                            // the in-review label, not clickable, and hides the more-account link.
                            // Any other value, such as 1 or 2, hides the apply label and its
                            // cover, shows the more-account link and stores account_id_admin as
                            // Account_ID_Current. Because the listener on tv_shenqingkaidian stays
                            // attached, only the clickable flag keeps taps out during review.
                            int bit_state = bean.getData().get(0).getBit_state();
                            //0=审核中，1=审核通过，2=审核没通过
                            if (bit_state == -1) {
                                if (mFMActivity != null) {
                                    SPUtils.setPrefInt(mFMActivity, "Account_ID_Current", 0);
                                }
                                tv_shenqingkaidian.setVisibility(View.VISIBLE);
                                view_zhegai.setVisibility(View.VISIBLE);
                                tv_shenqingkaidian.setText("申请开店");
                                tv_shenqingkaidian.setClickable(true);
                            } else if (bit_state == 0) {
                                tv_shenqingkaidian.setVisibility(View.VISIBLE);
                                view_zhegai.setVisibility(View.VISIBLE);
                                tv_saymoreaccount.setVisibility(View.GONE);
                                tv_shenqingkaidian.setText("审核中");
                                tv_shenqingkaidian.setClickable(false);
                            } else {
                                //跳转店铺
                                tv_saymoreaccount.setVisibility(View.VISIBLE);
                                tv_shenqingkaidian.setVisibility(View.GONE);
                                view_zhegai.setVisibility(View.GONE);
                                SPUtils.setPrefInt(mFMActivity, "Account_ID_Current", account_id_admin);
                            }

                            //判断申请品牌官网

                            if (bean.getData().get(0).getBit_auth().equals("1") || bean.getData().get(0).getBit_auth().equals("true") || bean.getData().get(0).getBit_auth().equals("True")) {
                                //判断是企业、创客帐号

                                if (bean.getData().get(0).getAuthType().equals("2")) {
                                    // Bit_auth counts as true for "1", "true" or "True", and the
                                    // tv_comp_applyshop click repeats the same three-way test. For
                                    // AuthType "2", this branch hides the creator-apply label and
                                    // its cover.
                                    tv_MkApplyShop.setVisibility(View.GONE);
                                    view_zhegai_mk.setVisibility(View.GONE);
                                } else if (bean.getData().get(0).getAuthType().equals("1")) {
                                    // For AuthType "1", the company cover and the look-shop link
                                    // are hidden first. The bit_state switch below then decides
                                    // which of the two labels ends up visible.
                                    view_zhegai_com.setVisibility(View.GONE);
                                    tv_comp_look_shop.setVisibility(View.GONE);
                                    // As in the bit_state block above: 0 shows the in-review label
                                    // with its listener removed, -1 (no shop yet) shows the apply
                                    // label with its listener back, and an approved shop swaps it
                                    // for the look-shop link.
                                    switch (bean.getData().get(0).getBit_state()) {
                                        case 0:
                                            tv_comp_applyshop.setText("审核中");
                                            tv_comp_applyshop.setOnClickListener(null);
                                            view_zhegai_com.setVisibility(View.VISIBLE);
                                            break;
                                        case -1:
                                            tv_comp_applyshop.setText("申请开店");
                                            tv_comp_applyshop.setOnClickListener(MeFragment.this);
                                            break;
                                        default:
                                            tv_comp_applyshop.setVisibility(View.GONE);
                                            tv_comp_look_shop.setVisibility(View.VISIBLE);
                                            break;
                                    }

                                }

                            } else {

                                //判断是企业、创客帐号
                                if (bean.getData().get(0).getAuthType().equals("2")) {
                                    // Without auth, AuthType "2" shows the creator-apply label,
                                    // which onClick sends to AuthenticateAccountActivity. AuthType
                                    // "1" shows tv_comp_applyshop with the certification text and
                                    // restores its listener, which an earlier in-review load may
                                    // have removed. Other AuthType values change nothing here.
                                    tv_MkApplyShop.setVisibility(View.VISIBLE);
                                    tv_MkApplyShop.setText("申请创客");
                                    tv_MkApplyShop.setClickable(true);
                                    view_zhegai_mk.setVisibility(View.VISIBLE);
                                } else if (bean.getData().get(0).getAuthType().equals("1")) {
                                    tv_comp_applyshop.setVisibility(View.VISIBLE);
                                    tv_comp_applyshop.setText("申请认证");
                                    tv_comp_applyshop.setOnClickListener(MeFragment.this);
                                    view_zhegai_com.setVisibility(View.VISIBLE);
                                }

                            }

                            // Caps the pending-order count at "99+", so 120 shows "99+" and 7
                            // shows "7". Zero or less leaves the text unchanged. getNums decides
                            // whether this badge is visible.
                            if (bean.getData().get(0).getOrderUnHandleNum() > 0) {
                                if (bean.getData().get(0).getOrderUnHandleNum() > 99) {
                                    tv_tuangouchuli_num.setText("99+");
                                } else {
                                    tv_tuangouchuli_num.setText(bean.getData().get(0).getOrderUnHandleNum() + "");
                                }
                            }

                            // Glide loads the round avatar. A non-empty URL is also fetched a
                            // second time on a new thread to build the blurred background, which
                            // comes back through mHandler message 5.
                            GlideUtils.loadHead(mFMActivity, bean.getData().get(0).getHeadimgurl(), mImageView_Img);

                            if (!bean.getData().get(0).getHeadimgurl().equals("")) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The worker reads bean only when it runs. If a later
                                        // refresh has replaced bean in the meantime, that newer
                                        // profile's URL is the one fetched.
                                        getImageFromNet(bean.getData().get(0).getHeadimgurl());

                                    }
                                }).start();
                            }


                            // IsMyClient "1" shows the my-client row and hides the empty
                            // placeholder; any other value does the reverse. mLinearCustom is
                            // hidden in both cases.
                            if (bean.getData().get(0).getIsMyClient().equals("1")) {
                                mLinearCustom.setVisibility(View.GONE);
                                rlMkMyinvitor.setVisibility(View.VISIBLE);
                                relative_empty.setVisibility(View.GONE);
                            } else {
                                mLinearCustom.setVisibility(View.GONE);
                                rlMkMyinvitor.setVisibility(View.GONE);
                                relative_empty.setVisibility(View.VISIBLE);
                            }


                        } else {
                            Log.e("MeFragment", "请求错误，错误码：" + bean.getErrorCode());
                        }

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    /**
     * 设置高斯模糊
     */
    private int blurRadius = 10;//模糊半径
    /**
     * getImageFromNet shrinks the header image by scaleRatio before blurring it with blurRadius.
     * For example, a 500×400 avatar becomes 100×80 and is blurred with radius 10, which keeps the
     * blur pass cheap because it runs on a twenty-fifth of the pixels.
     */
    private int scaleRatio = 5;//缩放比例

    /**
     * Runs on the worker thread started in getDatasFromNet, so it must not touch views itself; it
     * sends the blurred bitmap to mHandler as message 5. A response code other than 200 is only
     * logged. Because of integer division, a side shorter than scaleRatio pixels becomes 0, and
     * createScaledBitmap then throws; that is caught like any other failure and the method returns
     * null. The connection is disconnected in finally whenever it was opened.
     */
    private Bitmap getImageFromNet(String url) {
        HttpURLConnection conn = null;
        Bitmap bm = null;
        try {
            //创建URL对象
            URL mImageUrl = new URL(url);
            //获得连接
            conn = (HttpURLConnection) mImageUrl.openConnection();
            //设置请求方式和超时时间
            conn.setRequestMethod("GET");
            // The connect step waits up to 10 seconds and each read up to 5 seconds. A timeout
            // throws into the catch below, and no background is set.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(5000);
            //连接设置获得数据流
            conn.connect();
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                //得到数据流
                InputStream is = conn.getInputStream();
                //解析得到图片
                bm = BitmapFactory.decodeStream(is);
                //获取缩放后图片
                Bitmap scaleBitmap = Bitmap.createScaledBitmap(bm,
                        bm.getWidth() / scaleRatio, bm.getHeight() / scaleRatio, false);
                //高斯模糊后图片
                Bitmap scaleBlurBitmap = FastBlur.doBlur(scaleBitmap, blurRadius, true);

                Message message = new Message();
                message.what = 5;
                message.obj = scaleBlurBitmap;
                mHandler.sendMessage(message);
            } else {
                Log.d("lyf--", "访问失败===responseCode：" + responseCode);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bm;
    }

    /**
     * Dispatches the shared row clicks by view id. Most cases follow one pattern. With no saved
     * USER_ID, they set the "mainactivity" preference to "1" and open the login screen; otherwise
     * they open the row's own screen. The identification, identification-comment and integral
     * cases skip that check. account_id_admin holds whatever the last successful profile load
     * stored, or 0 before that.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_me_black_list://黑名单显示
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent=new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mFMActivity, MyBlackListActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.linear_trends://我的动态
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent = new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mFMActivity, PersonalDetailsActivity.class);
                    // PersonalDetailsActivity receives the member id under "memberid", read fresh
                    // from preferences rather than from mUserId.
                    intent.putExtra("memberid", SPUtils.getPrefString(mFMActivity, "USER_ID", ""));
                    startActivity(intent);
                }
                break;
            case R.id.linear_cs://城市
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent = new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mFMActivity, MyCitiesActivity.class));
                }
                break;
            case R.id.linear_concern: //关注
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent = new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    // Hides the follow-news badge before opening the follow list. getConcernNum
                    // shows it again on a later refresh if the server still reports news.
                    mTvConcernNum.setVisibility(View.GONE);
                    startActivity(new Intent(mFMActivity, MyFollowActivity.class));
                }
                break;
            case R.id.linear_my_sign_up: //我的报名
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent = new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mFMActivity, MySignUpActivity.class));
                }
                break;
            case R.id.linear_my_resume://我的简历
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    startActivity(new Intent(mFMActivity, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(mFMActivity, ResumeListActivity.class));
                }
                break;
            case R.id.linear_i_like:
                // The intent is created first and its target chosen afterwards, so a single
                // startActivity serves both the login screen and the liked-by screen. The
                // logged-in path passes mUserId and the parent id.
                Intent intent1 = new Intent();
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    intent1.setClass(mFMActivity, NewLoginActivity.class);
                } else {
                    intent1.setClass(mFMActivity, LikeMePeopleActivity.class);
                    intent1.putExtra("USER_ID", mUserId);
                    intent1.putExtra("Member_ID_Parent", SPUtils.getPrefString(getActivity().getApplicationContext(), "PARENT_ID", ""));
                }
                startActivity(intent1);
                break;
            case R.id.linear_sc:
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent = new Intent();
                    intent.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mFMActivity, MyScActivity.class).putExtra("userId", mUserId));
                }
                break;
            case R.id.relative_personal:
            // relative_personal falls through to this case, so tapping the header background or
            // the profile row opens the same screen with the same extras.
            case R.id.linear_simple_info://个人资料
                Intent intent = new Intent();
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                     intent.setClass(mFMActivity, NewLoginActivity.class);
                } else {
                    intent.setClass(mFMActivity, PersonalInfoActivity.class);
                     intent.putExtra("userId", mUserId);
                    intent.putExtra("username", SPUtils.getPrefString(mFMActivity, "username", ""));
                }
                startActivity(intent);
                break;
            case R.id.linear_tong_xun_lu://我的通讯录
                Intent tongxunlu_intent = new Intent();
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    tongxunlu_intent.setClass(mFMActivity, NewLoginActivity.class);
                } else {
                    tongxunlu_intent.setClass(mFMActivity, TongXunLuActivity.class);
                }
                startActivity(tongxunlu_intent);
                break;
            case R.id.linear_fans://我的粉丝
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, MyFansActivity.class));
                }
                break;
            // No login check here: these two screens open whatever USER_ID holds. getDatasFromNet
            // shows the rows only when the profile's IsRole is non-zero.
            case R.id.linear_identification://身份认证
                startActivity(new Intent(mFMActivity, AuditingActivity.class));
                break;
            case R.id.linear_identific_comment://认证点评
                startActivity(new Intent(mFMActivity, AuditingCommentActivity.class));
                break;
            case R.id.linear_custom://客户
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, MyCustomerActivity.class).putExtra("userId", mUserId));
                }
                break;
            case R.id.rl_shop: //店铺订单
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    startActivity(new Intent(mFMActivity, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(mFMActivity, ShopOrderListActivity.class));
                }
                break;
            case R.id.linear_sales_products://我的销售
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent3 = new Intent();
                    intent3.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent3);
                } else {
                    // account_id_admin is sent as a String here. rl_baojia_dan below opens the
                    // same activity with the same extra.
                    startActivity(new Intent(mFMActivity, MySalesProdutsActivity.class).putExtra("account_id_admin", ""+account_id_admin ));
                }
                break;
            case R.id.rl_mkManageClass://商品-更多分类
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, MkManageClassActivity.class));
                }
                break;
            case R.id.rl_baojia_dan://报价单
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, MySalesProdutsActivity.class).putExtra("account_id_admin", ""+account_id_admin ));

                }
                break;

            //创客 我爱创客
            case R.id.rl_chuang_ke://创客的创客
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Log.e("所有创客列表","点击创客商城的创客");
                    // CreatorListActivity's own start helper builds this intent. The shop id is
                    // passed as text, followed by fixed arguments.
                    CreatorListActivity.start(getActivity(),account_id_admin+"","1","","我的销售");
                }
                break;
            case R.id.rl_pindaoguanli://渠道管理
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent6 = new Intent(mFMActivity, ManageGoodsActivity.class);
                    // Passed as an int extra, unlike the String form the sales screens receive.
                    intent6.putExtra("account_id_admin", account_id_admin);
                    startActivity(intent6);
                }
                break;
            case R.id.rl_gouwuguanli://购物管理
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, BusinessOrderProcessingActivity.class));
                }
                break;
            case R.id.rl_daifukuan://待付款
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    // rl_daifukuan and rl_tuangou both open GroupPurchaseActivity with
                    // orderNm_state_ID 10; rl_daishiyong sends 20 and rl_daipingjia 40.
                    Intent intent7 = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    intent7.putExtra("orderNm_state_ID", 10);
                    startActivity(intent7);
                }
                break;
            case R.id.rl_tuangouguanli://团购管理
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(mFMActivity, GroupPurchaseDisposeActivity.class);
                    // The shop id travels under the key Account_ID_Current, the same name
                    // getDatasFromNet uses for the preference.
                    intent2.putExtra("Account_ID_Current", account_id_admin);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_tuangou://支付
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent2 = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    intent2.putExtra("orderNm_state_ID", 10);
                    startActivity(intent2);
                }
                break;

            case R.id.rl_daishiyong://待使用
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    intent3.putExtra("orderNm_state_ID", 20);
                    startActivity(intent3);
                }
                break;
            case R.id.rl_daipingjia://待点评
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent5 = new Intent(mFMActivity, GroupPurchaseActivity.class);
                    intent5.putExtra("orderNm_state_ID", 40);
                    startActivity(intent5);
                }
                break;
            case R.id.rl_youhuijuan://优惠券
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, MyCouponListActivity.class));
                }
                break;
            case R.id.rl_dianpukajuan://优惠券 店铺卡券
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent8 = new Intent(mFMActivity, ShopCouponListActivity.class);
                    intent8.putExtra("account_id_admin", account_id_admin);
                    startActivity(intent8);
                }
                break;
            case R.id.rl_enShopBaseinfo://店铺基本信息
                Intent intent5 = new Intent();
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    intent5.setClass(mFMActivity, NewLoginActivity.class);
                } else {
                    intent5.setClass(mFMActivity, SetAccountMessageActivity.class);
                    intent5.putExtra("account_id_admin", account_id_admin);
                }
                startActivity(intent5);
                break;
            case R.id.rl_enShopGoods://店铺商品
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, ManageGoodsActivity.class).putExtra("account_id_admin", account_id_admin));
                }

                break;
            case R.id.rl_enShopMaker://店铺创客
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    // The shop id, a type of "1" and a title are all sent as String extras.
                    startActivity(new Intent(mFMActivity, CreatorListActivity.class).putExtra("account_id_admin", ""+account_id_admin).putExtra("type", "1").putExtra("title","店铺创客" ));
                }
                break;
            case R.id.rl_enShopOrder://店铺订单
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    // Same screen as rl_gouwuguanli; the only difference is the title extra.
                    startActivity(new Intent(mFMActivity, BusinessOrderProcessingActivity.class).putExtra("title", "店铺订单"));
                }
                break;
            case R.id.rl_enShopClass://创客分类管理
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, MkManageClassActivity.class));
                }
                break;
            case R.id.rl_mkMyOrder://我的订单
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    startActivity(new Intent(mFMActivity, NewLoginActivity.class));
                } else {
                    startActivity(new Intent(mFMActivity, MarkerOrderListActivity.class));
                }
                break;
            case R.id.rl_mkMyinvitor://我的客户
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    // Unlike linear_custom, this case sends no userId extra.
                    startActivity(new Intent(mFMActivity, MyCustomerActivity.class));
                }
                break;
            case R.id.rl_mkSellGoods://商品销售
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, MySalesProduts1LieActivity.class).putExtra("account_id_admin", ""+account_id_admin ));
                }
                break;
            case R.id.rl_mkBaseinfo://创客基本信息
                Intent intent7 = new Intent();
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    intent7.setClass(mFMActivity, NewLoginActivity.class);
                } else {
                    intent7.setClass(mFMActivity, SetAccountMessageActivity.class);
                    intent7.putExtra("account_id_admin", account_id_admin);
                }
                startActivity(intent7);
                break;
            case R.id.rl_mkBrandApply://申请品牌官网列表
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, BrandApplicationListActivity.class));
                }
                break;
            case R.id.rl_mkBrandApply22://申请品牌官网：列表
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, BrandHasAppliedActivity.class).putExtra("USER_ID", "" + SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", "")));
                }
                break;
            case R.id.rl_mkExploreShop://创客的创客
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    startActivity(new Intent(mFMActivity, NewLoginActivity.class));
                } else {
                    // The shop id goes under mAccountIdAdmin and the user id under id, both as
                    // Strings read at click time.
                    startActivity(new Intent(mFMActivity, CreatorShopActivity.class).putExtra("mAccountIdAdmin",""+account_id_admin ).putExtra("id", "" + SPUtils.getPrefString(getActivity().getApplicationContext(), "USER_ID", "")));
                }
                break;
            case R.id.tv_saymoreaccount:
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(mFMActivity, TailDetailsActivity.class);
                    // tv_saymoreaccount and tv_comp_look_shop both open TailDetailsActivity with
                    // the shop id as a String under id.
                    intent3.putExtra("id", account_id_admin + "");
                    startActivity(intent3);
                }
                break;
            case R.id.tv_MkApplyShop://创客申请开店
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, AuthenticateAccountActivity.class));//申请创客
                }
                break;

            //店铺跳转详情
            case R.id.tv_comp_applyshop://企业申请开店
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    // Reads bean, so it needs a profile that has loaded. Authorised accounts, with
                    // Bit_auth "1", "true" or "True", go to the shop application. Others get a
                    // toast and the authentication screen.
                    if (bean.getData().get(0).getBit_auth().equals("1") || bean.getData().get(0).getBit_auth().equals("true") || bean.getData().get(0).getBit_auth().equals("True")) {
                        startActivity(new Intent(mFMActivity, ApplyShopActivity.class));
                    } else {
                        Toast.makeText(getActivity(), "您还未认证，请先去认证", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(mFMActivity, AuthenticateAccountActivity.class));
                    }
                }
                break;
            case R.id.tv_comp_look_shop://查看店铺
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(mFMActivity, TailDetailsActivity.class);
                    intent3.putExtra("id", account_id_admin + "");
                    startActivity(intent3);
                }
                break;

            case R.id.img_enter_integral:
            case R.id.tv_integral_num:
                // No login check here, and mActivity is the context, unlike in most other cases.
                startActivity(new Intent(mActivity, MyIntegralActivity.class));
                break;
            case R.id.img_enter_balance:
            case R.id.tv_yue_num:
            // The balance arrow, the amount and the whole row share this case.
            case R.id.rl_yue:
                if (SPUtils.getPrefString(mFMActivity, "USER_ID", "").equals("")) {
                    SPUtils.setPrefString(mFMActivity,"mainactivity","1");
                    Intent intent2 = new Intent();
                    intent2.setClass(mFMActivity, NewLoginActivity.class);
                    startActivity(intent2);
                } else {
                    startActivity(new Intent(mFMActivity, BalanceActivity.class));
                }
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // super runs first, then the EventBus registration ends along with the view rather than
        // with the fragment, so events posted while the fragment has no view are not delivered
        // here.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // onAttach runs before onCreateView, so mActivity is already set when any view callback or
        // network response uses it.
        super.onAttach(activity);
        mActivity = (NewMainActivity) activity;
    }

    /**
     * Delivered on the main thread. Only events whose message is "6", with position 6 and open 6
     * or 9, trigger a refresh, and both combinations run the same four steps. getVersion and
     * setAdapter rebuild the version label and an empty grid, then the profile and the follow
     * count are reloaded. Any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AnyEventType type) {
        if (type.getmMsg().equals("6") && type.getMposition() == 6 && type.getOpen() == 6) {
            getVersion();
            setAdapter();
            getDatasFromNet();
            getConcernNum();

        } else if (type.getmMsg().equals("6") && type.getMposition() == 6 && type.getOpen() == 9) {

            getVersion();
            setAdapter();
            getDatasFromNet();
            getConcernNum();

        }

    }

    /**
     * Called by the TIM SDK while this fragment is registered, between onResume and onStop. It
     * ignores the incoming messages and instead totals the unread counts of every C2C and group
     * conversation the SDK holds. For example, 3 unread in one chat and 2 in a group show "5".
     * Other conversation types are skipped, and no 99+ cap is applied.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        //每当消息到达，系统就会回调onNewMessages这个方法
        //也可以在这个方法，获取最近联系人的对话
        List<Conversation> conversationList = new LinkedList<>();
        List<TIMConversation> conversations = TIMManager.getInstance().getConversionList();
        for (TIMConversation conversation : conversations) {
            switch (conversation.getType()) {
                case C2C:
                case Group:
                    conversationList.add(new NomalConversation(conversation));
                    break;
                default:
                    break;
            }
        }
        long unreadLabelCount = 0;
        for (int i = 0; i < conversationList.size(); i++) {
            unreadLabelCount += conversationList.get(i).getUnreadNum();
        }

        // A total of 0 hides the badge with GONE, whereas updateUnreadLabel uses INVISIBLE and
        // keeps the badge's space.
        if (unreadLabelCount > 0) {
            //消息数量
            tv_message_num.setText(String.valueOf(unreadLabelCount));
            tv_message_num.setVisibility(View.VISIBLE);

        } else {
            tv_message_num.setVisibility(View.GONE);
        }

        return false;
    }
}
