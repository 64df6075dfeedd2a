/*
 * Robolectric tests of AuthenticateAccountActivity against the local BackEnd server: each test
 * stores USER_ID 1001 and queues a GetMemberAuthentication reply. It then builds the activity and
 * waits for its progress dialog to close before reading the form or submitting it. submit queues
 * the GetMemberAuthenticationAdd reply, clicks the submit button and returns the form body posted
 * for that operation. Tests can therefore check both what the screen did and what was sent. setUp
 * must run before open, and the server is shut down after each test.
 */
package com.mireren.wenan.activity;

import static com.mireren.wenan.BackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.EditText;

import com.mireren.wenan.BackEnd;
import com.mireren.wenan.R;
import com.mireren.wenan.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthenticateAccountActivityTest {
    private BackEnd backEnd;
    private AuthenticateAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEnd();
        // USER_ID must be stored before the activity is built, because the load request carries it
        // as Member_ID=1001, as checked in the first test.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "USER_ID", "1001");
    }

    @After
    public void tearDown() throws Exception {
        backEnd.server.shutdown();
    }

    private void open(String records) throws InterruptedException {
        // records is spliced into the JSON unchanged, so it must itself be a JSON array; "[]"
        // means the member has no record.
        backEnd.reply("GetMemberAuthentication", "{\"errorCode\":\"200\",\"data\":" + records + "}");
        activity = Robolectric.buildActivity(AuthenticateAccountActivity.class).setup().get();
        // Right after setup the latest dialog must be a ProgressDialog; once it hides, the load
        // reply has been applied to the fields.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        await(() -> !progress.isShowing());
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private String submit(String reply) throws InterruptedException {
        backEnd.reply("GetMemberAuthenticationAdd", reply);
        activity.findViewById(R.id.btn_submit).performClick();
        // Waits for exactly one submit request and for the latest dialog to close, so the toast
        // and finishing state are settled before any assert.
        await(() -> backEnd.count("GetMemberAuthenticationAdd") == 1 && !ShadowDialog.getLatestDialog().isShowing());
        // forms and ops are read as parallel lists, so the index of the operation name picks the
        // body posted for it.
        return backEnd.forms.get(backEnd.ops.indexOf("GetMemberAuthenticationAdd"));
    }

    @Test
    public void loadsTheFirstRecordIntoTheForm() throws Exception {
        // Two records come back, and only the first one (ID 3) should fill the fields.
        open("[{\"ID\":\"3\",\"Nickname\":\"n\",\"Realname\":\"r\",\"CaiJi_Channel_one\":\"a\",\"CaiJi_Channel_two\":\"b\"},{\"ID\":\"4\"}]");

        assertEquals("n", field(R.id.et_nickname).getText().toString());
        assertEquals("r", field(R.id.et_realname).getText().toString());
        assertEquals("a", field(R.id.et_channel_one).getText().toString());
        assertEquals("b", field(R.id.et_channel_two).getText().toString());
        String form = backEnd.forms.get(0);
        assertTrue(form, form.contains("OP=GetMemberAuthentication") && form.contains("Member_ID=1001") && form.contains("Amount_ID=1"));
    }

    @Test
    public void acceptedSubmitToastsAndCloses() throws Exception {
        open("[{\"ID\":\"3\",\"Nickname\":\"n\",\"Realname\":\"r\",\"CaiJi_Channel_one\":\"a\",\"CaiJi_Channel_two\":\"b\"}]");
        field(R.id.et_realname).setText("R");

        String form = submit("{\"errorCode\":\"200\",\"data\":\"已提交\"}");
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Untouched fields go out as loaded, the edited realname as "R", and authID carries the
        // loaded record's ID 3.
        for (String sent : new String[]{"Nickname=n", "Realname=R", "CaiJi_Channel_one=a", "CaiJi_Channel_two=b", "authID=3"}) {
            assertTrue(form, form.contains(sent));
        }
    }

    @Test
    public void refusedSubmitToastsAndStays() throws Exception {
        open("[]");

        String form = submit("{\"errorCode\":\"401\",\"data\":\"no such member\"}");
        assertEquals("no such member", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // With no record loaded, authID is sent empty, either last in the body or followed by
        // another field.
        assertTrue(form, form.endsWith("authID=") || form.contains("authID=&"));
    }
}
