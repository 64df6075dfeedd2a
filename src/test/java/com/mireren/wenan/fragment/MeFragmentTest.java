/*
 * Robolectric tests of MeFragment as hosted by NewMainActivity, driven by the local BackEnd server
 * and EventBus. replyMember queues a Get_Member_Info answer built from MEMBER, and start stores
 * USER_ID and builds the activity. Tests then wait until the fragment has applied its replies
 * before checking views, preferences, toasts, dialogs, started screens and the requests it sent.
 * refresh posts the AnyEventType that makes the fragment reload. The update tests go through the
 * version check, the download and a package-signature check before the installer opens. Each test
 * queues its replies before start, and tearDown destroys the activity before shutting the server
 * down.
 */
package com.mireren.wenan.fragment;

import static com.mireren.wenan.BackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireren.wenan.AnyEventType;
import com.mireren.wenan.BackEnd;
import com.mireren.wenan.R;
import com.mireren.wenan.activity.NewMainActivity;
import com.mireren.wenan.utils.SPUtils;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.tencent.TIMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * Baseline profile written in the lenient form org.json accepts, with unquoted keys and
     * single-quoted strings. Its values feed later asserts: balance "128.50", integral 12345,
     * Account_ID_admin 52 and Int_auth_status 2.
     */
    private static final String MEMBER = "{Member_ID:'1001',NickName:'林晓',Realname:'林晓',Mobile:'13800001001',"
            + "CompanyName:'',Card_ID:'',GetNickNameDays:12,Int_auth_status:2,Account_int_auth_status:2,"
            + "Int_type_news:'1',Class_Name:'金牌会员',Icon:'',Headimgurl:'',AuthType:'1',Bit_auth:'1',Bit_state:1,"
            + "Account_ID_admin:52,Role_Arr:'会员,政委',IsVideoPhone:'0',IsRole:1,IsMyClient:'1',OrderUnHandleNum:0,"
            + "User_Balance_Total:'128.50',User_Integral:12345}";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackEnd backEnd;
    private ActivityController<NewMainActivity> controller;
    private NewMainActivity activity;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        // Every test begins with the unchanged profile queued; tests that need other values call
        // replyMember again.
        replyMember("");
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        backEnd.server.shutdown();
    }

    /** Get_Member_Info answers with MEMBER, changed by "key:value" pairs in JSON. */
    private void replyMember(String changes) throws Exception {
        JSONObject member = new JSONObject(MEMBER);
        // The pairs are wrapped in braces so "Int_auth_status:1" parses as an object; an empty
        // string gives an empty object and leaves MEMBER unchanged.
        JSONObject changed = new JSONObject("{" + changes + "}");
        // The cast turns the keys() iterator into an Iterable for the for-each; each changed key
        // overwrites or adds that field.
        for (String key : (Iterable<String>) changed::keys) member.put(key, changed.get(key));
        // The member goes out as the only element of the data array.
        backEnd.reply("Get_Member_Info", "{\"errorCode\":\"200\",\"data\":[" + member + "]}");
    }

    private void start(String userId) {
        // "1001" means logged in and "" means logged out; the value is stored before the activity
        // is set up so the fragment reads it on creation.
        SPUtils.setPrefString(app, "USER_ID", userId);
        controller = Robolectric.buildActivity(NewMainActivity.class).setup();
        activity = controller.get();
    }

    private void refresh(int open) {
        // open is the event code the fragment acts on; these tests use 6, 7 and 9.
        EventBus.getDefault().post(new AnyEventType("6", 6, open));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private View view(String name) {
        // Looks an id up by its resource name so ENTRIES can hold plain strings.
        return view(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Counts only a dialog still on screen, so a dismissed or absent one reads as null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private String opened() {
        // getNextStartedActivity hands out each started intent once, so every call reports the
        // next screen, or null when none was started. The result is compared with strings of the
        // form used in ENTRIES: class name plus extras in braces.
        return BackEnd.describe(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void profileFillsTheScreenAndPreferences() throws Exception {
        // The app's own drawable is served as the avatar, so the image view ends up with a real
        // decoded drawable.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_head.png"));
        // replies is keyed by path here, for a plain URL rather than an OP call.
        backEnd.replies.put("/avatar.png", new MockResponse().setBody(new Buffer().write(png)));
        replyMember("Headimgurl:'" + backEnd.url("/avatar.png") + "'");
        start("1001");

        await(() -> text(R.id.tv_name).equals("林晓") && ((ImageView) view(R.id.img_bg)).getDrawable() != null);
        assertEquals("账号 : 13800001001", text(R.id.tv_account));
        assertEquals("128.50 元", text(R.id.tv_yue_num));
        // 12345 points show as "1.2万": the value is divided by ten thousand and shown with one
        // decimal.
        assertEquals("1.2万", text(R.id.tv_integral_num));
        assertTrue(shown(R.id.iv_me_add_vip));
        assertEquals("金牌会员", text(R.id.tv_auth_type));
        assertFalse(shown(R.id.img_dialog));
        assertTrue(shown(R.id.tv_saymoreaccount));
        assertFalse(shown(R.id.tv_shenqingkaidian));
        assertTrue(shown(R.id.tv_comp_look_shop));
        assertFalse(shown(R.id.tv_comp_applyshop));
        assertTrue(shown(R.id.rl_mkMyinvitor));
        assertFalse(shown(R.id.relative_empty));
        assertTrue(shown(R.id.linear_identification) && shown(R.id.linear_identific_comment));
        assertTrue(shown(R.id.linear_my_chuangke));
        assertEquals("林晓", SPUtils.getPrefString(app, "nikename", ""));
        // Int_auth_status is stored as the string "2", while GetNickNameDays and
        // Account_ID_Current (taken from Account_ID_admin 52) are stored as ints.
        assertEquals("2", SPUtils.getPrefString(app, "Int_auth_status", ""));
        assertEquals(12, SPUtils.getPrefInt(app, "GetNickNameDays", 0));
        assertEquals(52, SPUtils.getPrefInt(app, "Account_ID_Current", 0));
        // Starting the screen asks for the profile twice.
        assertEquals(2, backEnd.count("Get_Member_Info"));
        assertTrue(backEnd.forms.get(backEnd.ops.indexOf("Get_Member_Info")).contains("Member_ID=1001"));
    }

    @Test
    public void loggedOutHidesBalanceAndLoadingAndAsksNoProfile() throws Exception {
        backEnd.reply("GetAttentionNewsCount", "{\"errorCode\":\"200\",\"data\":[{\"NewsCount\":\"3\"}]}");
        start("");

        await(() -> shown(R.id.tv_concern_num));
        assertFalse(shown(R.id.rl_yue));
        assertFalse(shown(R.id.img_dialog));
        // Logged out, the follow-news count is the only request, and no profile is asked for.
        assertEquals(Arrays.asList("GetAttentionNewsCount"), backEnd.ops);
    }

    @Test
    public void shopAuthAndRowsFollowTheProfileStates() throws Exception {
        replyMember("Int_auth_status:1");
        start("1001");
        await(() -> text(R.id.tv_name).equals("林晓"));
        String[] cases = {
                // no shop yet: apply, for the member and for the company
                "Bit_state:-1, Bit_auth:'1', AuthType:'1'",
                // in review: not clickable, company label loses its listener
                "Bit_state:0, Bit_auth:'True', AuthType:'1'",
                // not authenticated company, then creator
                "Bit_state:-1, Bit_auth:'0', AuthType:'1'",
                "Bit_state:-1, Bit_auth:'true', AuthType:'2'",
        };
        for (int i = 0; i < cases.length; i++) {
            String name = "case" + i;
            // Every case also drops the extra roles and the client flag so the shared hidden-row
            // asserts hold. The nickname is set to the case name so that waiting for it proves
            // this case's reply has been applied.
            replyMember(cases[i] + ", NickName:'" + name + "', Int_auth_status:1, IsRole:0, IsMyClient:'0', Role_Arr:'会员'");
            // Event 6 reloads the profile with the case just queued.
            refresh(6);
            await(() -> text(R.id.tv_name).equals(name));
            assertFalse(shown(R.id.iv_me_add_vip));
            assertFalse(shown(R.id.linear_identification) || shown(R.id.linear_identific_comment));
            assertTrue(shown(R.id.relative_empty));
            assertFalse(shown(R.id.rl_mkMyinvitor) || shown(R.id.linear_my_chuangke));
            switch (i) {
                case 0:
                    assertEquals("申请开店", text(R.id.tv_shenqingkaidian));
                    assertTrue(shown(R.id.tv_shenqingkaidian) && view(R.id.tv_shenqingkaidian).isClickable());
                    assertEquals("申请开店", text(R.id.tv_comp_applyshop));
                    // The default of -1 makes this assert prove the key was written as 0, not
                    // merely left unset.
                    assertEquals(0, SPUtils.getPrefInt(app, "Account_ID_Current", -1));
                    break;
                case 1:
                    assertEquals("审核中", text(R.id.tv_shenqingkaidian));
                    assertFalse(view(R.id.tv_shenqingkaidian).isClickable());
                    assertFalse(shown(R.id.tv_saymoreaccount));
                    assertEquals("审核中", text(R.id.tv_comp_applyshop));
                    assertFalse(view(R.id.tv_comp_applyshop).hasOnClickListeners());
                    break;
                case 2:
                    assertEquals("申请认证", text(R.id.tv_comp_applyshop));
                    assertTrue(shown(R.id.tv_comp_applyshop) && shown(R.id.view_zhegai_com));
                    break;
                default:
                    assertFalse(shown(R.id.tv_MkApplyShop) || shown(R.id.view_zhegai_mk));
            }
        }
    }

    @Test
    public void orderBadgesShowPositiveCountsOnly() throws Exception {
        // Of the four counts, "2" and "05" show as sent, while "0" and the non-numeric "abc" leave
        // their badges hidden.
        backEnd.reply("GetNums", "{\"errorCode\":\"200\",\"FuWu\":\"2\",\"Mall\":\"0\",\"FuWu_Account\":\"abc\",\"Mall_Account\":\"05\"}");
        start("1001");

        await(() -> shown(R.id.tv_fuwudingdan_num));
        assertEquals("2", text(R.id.tv_fuwudingdan_num));
        assertFalse(shown(R.id.tv_gouwudingdan_num));
        assertFalse(shown(R.id.tv_tuangouchuli_num));
        assertEquals("05", text(R.id.tv_gouwuguanli_num));
    }

    @Test
    public void followNewsBadgeCapsAtTwoDigitsAndHidesZero() throws Exception {
        backEnd.reply("GetAttentionNewsCount", "{\"errorCode\":\"200\",\"data\":[{\"NewsCount\":\"150\"}]}");
        start("1001");
        // 150 is above two digits, so the badge reads "99+".
        await(() -> text(R.id.tv_concern_num).equals("99+") && shown(R.id.tv_concern_num));

        // Event 9 reloads the count for each value: "0" and "" hide the badge, and "42" shows as
        // sent.
        for (String count : new String[]{"0", "42", ""}) {
            backEnd.reply("GetAttentionNewsCount", "{\"errorCode\":\"200\",\"data\":[{\"NewsCount\":\"" + count + "\"}]}");
            refresh(9);
            await(() -> count.isEmpty() || count.equals("0") ? !shown(R.id.tv_concern_num) : text(R.id.tv_concern_num).equals(count));
        }
    }

    @Test
    public void unreadMessagesCountChatsAndGroupsUntilTheListOpens() throws Exception {
        start("1001");
        TIMManager im = TIMManager.getInstance();
        TIMConversation chat = im.getConversation(TIMConversationType.C2C, "unread-chat");
        TIMConversation group = im.getConversation(TIMConversationType.Group, "unread-group");
        TIMConversation system = im.getConversation(TIMConversationType.System, "unread-system");
        // chat gets two messages, group one and system one, so the expected badge is 3.
        for (TIMConversation c : new TIMConversation[]{chat, chat, group, system}) im.receive(new TIMMessage(c));

        // Two chat messages and one group message count; the system one does not.
        assertEquals("3", text(R.id.tv_message_num));
        assertTrue(shown(R.id.tv_message_num));

        // Opening the conversation list clears the badge at once.
        view(R.id.linear_message).performClick();
        assertFalse(shown(R.id.tv_message_num));
        assertEquals("tecent_chat.ConversationListActivity{}", opened());
    }

    private void checkVersion(String type) throws Exception {
        // The reply uses errorCode 404 with a data object; its type picks the outcome: "-1" toasts
        // that the app is current, "1" opens the forced dialog and "0" the optional one. The url
        // points at /update.apk on the same server.
        backEnd.reply("CheckVersion", "{\"errorCode\":\"404\",\"data\":{\"type\":\"" + type
                + "\",\"version\":\"1.1\",\"url\":\"" + backEnd.url("/update.apk") + "\"}}");
        view(R.id.linear_build).performClick();
    }

    @Test
    public void versionCheckToastsWhenLatestAndGatesTheForcedDialog() throws Exception {
        start("1001");
        checkVersion("-1");
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // The request carries the running version as version=1.0.
        assertTrue(backEnd.forms.get(backEnd.ops.indexOf("CheckVersion")).contains("version=1.0"));

        checkVersion("1");
        await(() -> dialog() != null);
        Dialog forced = dialog();
        // Cancel on the forced dialog leaves it showing and only toasts advice; the test dismisses
        // it so the next check starts with no dialog shown.
        forced.findViewById(R.id.tv_cancel).performClick();
        assertTrue(forced.isShowing());
        assertEquals("为了更好的用户体验，建议您更新到最新版本。", ShadowToast.getTextOfLatestToast());
        forced.dismiss();

        checkVersion("0");
        await(() -> dialog() != null);
        // Cancel on the optional dialog closes it.
        dialog().findViewById(R.id.tv_cancel).performClick();
        assertNull(dialog());
    }

    private File download(String type) throws Exception {
        // The package body is plain text; only its bytes and the signature check matter.
        backEnd.reply("/update.apk", "package bytes");
        checkVersion(type);
        await(() -> dialog() != null);
        dialog().findViewById(R.id.tv_confirm).performClick();
        // Expected download location: the "upgrade_apk" external files folder, named after
        // app_name with ".apk".
        return new File(app.getExternalFilesDir("upgrade_apk"), app.getString(R.string.app_name) + ".apk");
    }

    @Test
    public void downloadedPackageThatFailsTheSignatureCheckIsDeleted() throws Exception {
        start("1001");
        // No signatures are set up here, so the check fails: the file is removed, the dialog
        // closes and no screen opens.
        File apk = download("0");

        await(() -> "更新失败，安装包校验未通过。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apk.exists());
        assertNull(dialog());
        assertNull(opened());
    }

    @Test
    public void downloadedPackageSignedLikeTheAppGoesToTheInstaller() throws Exception {
        start("1001");
        Signature signature = new Signature("0a0b0c");
        // The app is given one signature, and 438 makes the archive at the download path report
        // the same package and signature, so the check passes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signature};
        File apk = new File(app.getExternalFilesDir("upgrade_apk"), app.getString(R.string.app_name) + ".apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // The installer intent is expected to carry a content Uri from this FileProvider authority
        // rather than a file path.
        Uri uri = FileProvider.getUriForFile(app, "com.mireren.wenan.fileprovider", apk);
        ResolveInfo installer = new ResolveInfo();
        installer.activityInfo = new ActivityInfo();
        installer.activityInfo.packageName = "installer";
        installer.activityInfo.name = "installer.Install";
        // Registers an activity for ACTION_VIEW with the package MIME type so the install intent
        // resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_DEFAULT).setDataAndType(uri, "application/vnd.android.package-archive"), installer);

        download("0");
        // The file existing and the dialog closing together mark the end of the download.
        await(() -> apk.exists() && dialog() == null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(uri, intent.getData());
        assertEquals("package bytes", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The installer must be granted read access to the content Uri.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void cacheLabelShowsTheSizeAndClearingReportsWhatWasRemoved() throws Exception {
        File cached = new File(app.getCacheDir(), "cached");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 1536 bytes is 1.5 KB, expected as "1.50KB".
            out.write(new byte[1536]);
        }
        // Logged out is enough here, because the cache row does not depend on the profile.
        start("");
        assertEquals("1.50KB", text(R.id.tv_cache));

        view(R.id.linear_clearcache).performClick();
        assertEquals("已为您清除1.50KB缓存", ShadowToast.getTextOfLatestToast());
        // After clearing, the label shows "0K" and the file is gone.
        assertEquals("0K", text(R.id.tv_cache));
        assertFalse(cached.exists());
    }

    /**
     * Each row pairs a view id name with the screen it should open. Quoted '52' extras are strings
     * and bare 52 extras are ints, both from Account_ID_admin; '1001' comes from USER_ID.
     */
    private static final String[][] ENTRIES = {
            {"ll_me_black_list", "v2.activity.MyBlackListActivity{}"},
            {"linear_trends", "v2.activity.PersonalDetailsActivity{memberid='1001'}"},
            {"linear_cs", "MyCitiesActivity{}"},
            {"linear_concern", "brvah.MyFollowActivity{}"},
            {"linear_my_sign_up", "v2.activity.MySignUpActivity{}"},
            {"linear_my_resume", "ResumeListActivity{}"},
            {"linear_i_like", "LikeMePeopleActivity{Member_ID_Parent='', USER_ID='1001'}"},
            {"linear_sc", "MyScActivity{userId='1001'}"},
            {"relative_personal", "PersonalInfoActivity{userId='1001', username=''}"},
            {"linear_simple_info", "PersonalInfoActivity{userId='1001', username=''}"},
            {"linear_tong_xun_lu", "TongXunLuActivity{}"},
            {"linear_fans", "brvah.MyFansActivity{}"},
            {"linear_custom", "brvah.MyCustomerActivity{userId='1001'}"},
            {"rl_shop", "shop.ShopOrderListActivity{}"},
            {"linear_sales_products", "shop.MySalesProdutsActivity{account_id_admin='52'}"},
            {"rl_mkManageClass", "marker.MkManageClassActivity{}"},
            {"rl_baojia_dan", "shop.MySalesProdutsActivity{account_id_admin='52'}"},
            {"rl_chuang_ke", "shop.CreatorListActivity{account_id_admin='52', id='', title='我的销售', type='1'}"},
            {"rl_pindaoguanli", "shop.ManageGoodsActivity{account_id_admin=52}"},
            {"rl_gouwuguanli", "shop.BusinessOrderProcessingActivity{}"},
            {"rl_daifukuan", "newratail.GroupPurchaseActivity{orderNm_state_ID=10}"},
            {"rl_tuangouguanli", "newratail.GroupPurchaseDisposeActivity{Account_ID_Current=52}"},
            {"rl_tuangou", "newratail.GroupPurchaseActivity{orderNm_state_ID=10}"},
            {"rl_daishiyong", "newratail.GroupPurchaseActivity{orderNm_state_ID=20}"},
            {"rl_daipingjia", "newratail.GroupPurchaseActivity{orderNm_state_ID=40}"},
            {"rl_youhuijuan", "newratail.MyCouponListActivity{}"},
            {"rl_dianpukajuan", "newratail.ShopCouponListActivity{account_id_admin=52}"},
            {"rl_enShopBaseinfo", "newratail.SetAccountMessageActivity{account_id_admin=52}"},
            {"rl_enShopGoods", "shop.ManageGoodsActivity{account_id_admin=52}"},
            {"rl_enShopMaker", "shop.CreatorListActivity{account_id_admin='52', title='店铺创客', type='1'}"},
            {"rl_enShopOrder", "shop.BusinessOrderProcessingActivity{title='店铺订单'}"},
            {"rl_enShopClass", "marker.MkManageClassActivity{}"},
            {"rl_mkMyOrder", "marker.MarkerOrderListActivity{}"},
            {"rl_mkMyinvitor", "brvah.MyCustomerActivity{}"},
            {"rl_mkSellGoods", "shop.MySalesProduts1LieActivity{account_id_admin='52'}"},
            {"rl_mkBaseinfo", "newratail.SetAccountMessageActivity{account_id_admin=52}"},
            {"rl_mkBrandApply", "BrandApplicationListActivity{}"},
            {"rl_mkBrandApply22", "BrandHasAppliedActivity{USER_ID='1001'}"},
            {"rl_mkExploreShop", "shop.CreatorShopActivity{id='1001', mAccountIdAdmin='52'}"},
            {"tv_saymoreaccount", "newratail.TailDetailsActivity{id='52'}"},
            {"tv_MkApplyShop", "AuthenticateAccountActivity{}"},
            {"tv_comp_applyshop", "newratail.ApplyShopActivity{}"},
            {"tv_comp_look_shop", "newratail.TailDetailsActivity{id='52'}"},
            {"img_enter_balance", "shop.BalanceActivity{}"},
            {"tv_yue_num", "shop.BalanceActivity{}"},
            {"rl_yue", "shop.BalanceActivity{}"},
            {"linear_my_carpool", "carpool.HistoryCarPoolActivity{}"},
            {"tv_shenqingkaidian", "newratail.ApplyShopActivity{}"},
            // open without a login check
            {"linear_identification", "AuditingActivity{}"},
            {"linear_identific_comment", "AuditingCommentActivity{}"},
            {"img_enter_integral", "shop.MyIntegralActivity{}"},
            {"tv_integral_num", "shop.MyIntegralActivity{}"},
            {"rl_dianouxinxi", "newratail.SetAccountMessageActivity{account_id_admin=52}"},
            {"linear_my_chuangke", "shop.SafPendingApplicationActivity{}"},
    };
    /**
     * These must match the rows after the ungated note in ENTRIES, which open even when logged
     * out.
     */
    private static final List<String> UNGATED = Arrays.asList("linear_identification", "linear_identific_comment",
            "img_enter_integral", "tv_integral_num", "rl_dianouxinxi", "linear_my_chuangke");

    @Test
    public void entriesOpenTheirScreensWithTheirExtras() throws Exception {
        start("1001");
        // Waiting for the profile makes sure the extras built from Account_ID_admin are already
        // available.
        await(() -> text(R.id.tv_name).equals("林晓"));
        for (String[] entry : ENTRIES) {
            view(entry[0]).performClick();
            // The id name is the failure message, so a broken row names itself.
            assertEquals(entry[0], entry[1], opened());
        }
    }

    @Test
    public void loggedOutEntriesAskForALoginFirst() {
        start("");
        for (String[] entry : ENTRIES) {
            if (UNGATED.contains(entry[0])) continue;
            view(entry[0]).performClick();
            // Logged out, each gated entry opens the login screen instead of its own.
            assertEquals(entry[0], "loginactivity.NewLoginActivity{}", opened());
        }
        // Sending the user to log in also leaves "mainactivity" set to "1".
        assertEquals("1", SPUtils.getPrefString(app, "mainactivity", ""));
    }

    @Test
    public void refreshEventsReloadTheScreen() throws Exception {
        start("1001");
        // Both startup profile requests must finish before events are counted.
        await(() -> backEnd.count("Get_Member_Info") == 2);
        refresh(7);
        refresh(6);
        refresh(9);
        // Two of the three events reload the profile, taking Get_Member_Info from 2 to 4.
        await(() -> backEnd.count("Get_Member_Info") == 4 && backEnd.count("GetAttentionNewsCount") == 3);
        // A view rebuilt on the same fragment registers again and still reloads.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment me = fragments.findFragmentById(android.R.id.content);
        // Detaching and attaching rebuilds the fragment's view; the rebuild itself asks for the
        // count again, and the next event must still reach it.
        fragments.beginTransaction().detach(me).commitNow();
        fragments.beginTransaction().attach(me).commitNow();
        await(() -> backEnd.count("GetAttentionNewsCount") == 4);
        refresh(6);
        await(() -> backEnd.count("GetAttentionNewsCount") == 5);
    }
}
