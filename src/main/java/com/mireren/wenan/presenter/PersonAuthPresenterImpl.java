/*
 * Loads and submits the member's authentication details over the network and hands the results to
 * a PersonAuthPresenter callback. Each request first shows the inherited progress dialog. It then
 * builds a form map with an "OP" operation name and a Member_ID read from the "USER_ID"
 * preference, and posts it to Constants.XzHandler through NetModelImpl. Both the success and error
 * callbacks dismiss the dialog first. The callback is reached only when the response's errorCode
 * is "200".
 */
package com.mireren.wenan.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.mireren.wenan.Constants;
import com.mireren.wenan.moudel.GetMemberAuthenticationBean;
import com.mireren.wenan.utils.SPUtils;
import com.mireren.wenan.utils.ToastUtils;
import com.mireren.wenan.utils.netutil.NetConnectionBack;
import com.mireren.wenan.utils.netutil.NetModelImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonAuthPresenterImpl extends PresenterImpl {
    private final PersonAuthPresenter mPresenter;
    private final Activity mContext;
    /**
     * The activity is both the dialog owner in the superclass and the context for preferences,
     * toasts and the network call.
     */
    public PersonAuthPresenterImpl(Activity activity, PersonAuthPresenter presenter) {
        super(activity);
        this.mContext = activity;
        this.mPresenter = presenter;
    }
    /**
     * @Title: getMemberAuthentication
     * @Description: 获取认证信息
     * @param Amount_ID
     */
    public void getMemberAuthentication(String Amount_ID) {
        showProgressDialog();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetMemberAuthentication");
        map.put("Member_ID",
                "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        map.put("Amount_ID", "" + Amount_ID);
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                dismissProgressDialog();
                // A parse failure, a missing errorCode or an empty data list (get(0) throws) ends
                // in the catch, so the view is left unchanged and no message is shown.
                try {
                    GetMemberAuthenticationBean getMemberAuthenticationBean = new Gson().fromJson(
                            value, GetMemberAuthenticationBean.class);
                    if (getMemberAuthenticationBean.getErrorCode().equals("200")) {
                        // Only the first entry of the data list reaches the presenter; any further
                        // entries are ignored.
                        GetMemberAuthenticationBean.Data data = getMemberAuthenticationBean.getData().get(0);
                        mPresenter.updateAuthInfo(data);
                    }
                } catch (Exception e) {
                }

            }
            @Override
            public void onError(String ex) {
                // A network error only closes the dialog; the presenter is not called.
                dismissProgressDialog();
            }
        }, mContext);
    }
    /**
     * @Title: getMemberAuthenticationAdd
     * @Description: 提交认证信息
     */
    public void getMemberAuthenticationAdd(String nickname,String realname, String channelOne, String channelTwo ,String authID) {
        showProgressDialog();
        NetModelImpl netModel = new NetModelImpl();
        Map<String, String> map = new HashMap<String, String>();
        map.put("OP", "GetMemberAuthenticationAdd");
        map.put("Member_ID", "" + SPUtils.getPrefString(mContext.getApplicationContext(), "USER_ID", ""));
        // A null argument is sent as the text "null".
        map.put("Nickname", "" + nickname);
        map.put("Realname", "" + realname);
        map.put("CaiJi_Channel_one", "" + channelOne);
        map.put("CaiJi_Channel_two", "" + channelTwo);
        map.put("authID", "" + authID);
        netModel.postNetValue(Constants.XzHandler, map, new NetConnectionBack() {
            @Override
            public void onSuccess(String value) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    // The server's "data" text is toasted before errorCode is checked, so it shows
                    // on failure as well as success; a missing "data" key throws here, and then
                    // neither the toast nor authSuccess happens.
                    ToastUtils.showToast(mContext,jsonObject.getString("data"));
                    if (jsonObject.getString("errorCode").equals("200")) {
                    mPresenter.authSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(String ex) {
                dismissProgressDialog();
            }
        }, mContext);
    }
}
