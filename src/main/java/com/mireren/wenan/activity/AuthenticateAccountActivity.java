/*
 * Shows a four-field authentication form, fills it from the member's stored record, and sends it
 * back on submit. onCreate binds the fields, wires the submit button, then creates the presenter
 * and asks it for the record of Constants.ACCOUNT_ID. The presenter answers through two callbacks:
 * updateAuthInfo copies the record into the fields and keeps its ID for the next submit, and
 * authSuccess closes the screen.
 */
package com.mireren.wenan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mireren.wenan.Constants;
import com.mireren.wenan.R;
import com.mireren.wenan.moudel.GetMemberAuthenticationBean;
import com.mireren.wenan.presenter.PersonAuthPresenter;
import com.mireren.wenan.presenter.PersonAuthPresenterImpl;

/**
 * 申请认证: loads the member's authentication record into the form and submits the form.
 */
public class AuthenticateAccountActivity extends Activity implements PersonAuthPresenter {
    private PersonAuthPresenterImpl mPresenter;
    private EditText et_nickname;
    private EditText et_realname;
    private EditText et_channel_one;
    private EditText et_channel_two;
    // The loaded record's id; empty when the member has none, so a submit adds a new one.
    private String authID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_account);
        et_nickname = (EditText) findViewById(R.id.et_nickname);
        et_realname = (EditText) findViewById(R.id.et_realname);
        et_channel_one = (EditText) findViewById(R.id.et_channel_one);
        et_channel_two = (EditText) findViewById(R.id.et_channel_two);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the fields hold at tap time, edited or not, together with the ID
                // kept from the last load.
                mPresenter.getMemberAuthenticationAdd(et_nickname.getText().toString(),
                        et_realname.getText().toString(), et_channel_one.getText().toString(),
                        et_channel_two.getText().toString(), authID);
            }
        });
        // Created after the listener is set but still inside onCreate, so the presenter exists
        // before any tap can be handled.
        mPresenter = new PersonAuthPresenterImpl(this, this);
        mPresenter.getMemberAuthentication(Constants.ACCOUNT_ID);
    }

    @Override
    public void updateAuthInfo(GetMemberAuthenticationBean.Data data) {
        // A later load overwrites this, so a submit always carries the ID of the most recently
        // shown record.
        authID = data.getID();
        et_nickname.setText(data.getNickname());
        et_realname.setText(data.getRealname());
        et_channel_one.setText(data.getCaiJi_Channel_one());
        et_channel_two.setText(data.getCaiJi_Channel_two());
    }

    @Override
    public void authSuccess() {
        // Runs only when the presenter reports a successful submit; on failure the form stays open
        // with its input.
        finish();
    }
}
