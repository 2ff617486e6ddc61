/*
 * Exercises the login screen against BackendStub: field checks, a good sign-in, a wrong password
 * and an unreachable server. openLogin launches the app and agrees to the privacy dialog that
 * shows first; submit fills both fields and clicks; submitAndWait also requires the loading dialog
 * to appear and waits for it to close. Success is read from the account stored in AppPreference_
 * and from the move to MainActivity.
 */
package com.quanerel.housekeeping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.norlelin.AppPreference_;
import com.quanerel.housekeeping.AppTestBase;
import com.quanerel.housekeeping.R;
import com.quanerel.housekeeping.bean.AccountInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendStub;

/**
 * Job 3: login against the backend stand-in, and the HTTP layer's failure paths it rests on (a
 * refusal by the server, the server down).
 */
public class LoginTest extends AppTestBase {

    private Activity openLogin() {
        Activity login = launch();
        // Right after launch the privacy dialog is the latest dialog; agreeing dismisses it so the
        // login form receives the clicks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_privacy_view_btn_agree).performClick();
        return login;
    }

    private void submit(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.activity_login_edit_username)).setText(account);
        ((EditText) login.findViewById(R.id.activity_login_edit_password)).setText(password);
        idle(); // ButterKnife lets a click through only once the main looper ran after the last one
        login.findViewById(R.id.activity_login_btn_login).performClick();
    }

    /** Submits and waits until the request has come back (the loading dialog closes again). */
    private void submitAndWait(Activity login, String account, String password) {
        submit(login, account, password);
        // The loading dialog opened by the click is the latest one; asserting that it shows proves
        // a request went out before the wait.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("request sent", loading.isShowing());
        waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void emptyFieldsAreRefusedAndAGoodPairSignsInAndIsStored() {
        startBackend();
        Activity login = openLogin();
        // An account made only of spaces is refused like an empty one, so the field is trimmed
        // before the check.
        submit(login, "  ", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        submit(login, "13800000001", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // nothing was sent: no loading dialog over the (dismissed) privacy dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // No account is stored before a successful login.
        assertNull(AppPreference_.getInstance(login).getAccountInfo());

        // The spaces around the account are trimmed, so it still matches P001.
        submitAndWait(login, " 13800000001 ", "123456");
        AccountInfo account = AppPreference_.getInstance(login).getAccountInfo();
        assertEquals("P001", account.getId());
        assertEquals("JZ2023000128", account.getSn());
        assertTrue(followNavigation() instanceof MainActivity);
    }

    @Test
    public void aServerRefusalOrTheServerDownShowsItsMessageAndStaysOnLogin() {
        BackendStub backend = startBackend();
        Activity login = openLogin();
        // A wrong password draws a refusal from the server: its message is toasted and no screen
        // is started.
        submitAndWait(login, "13800000001", "654321");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(AppPreference_.getInstance(login).getAccountInfo());

        backend.stop();
        submitAndWait(login, "13800000001", "123456");
        String message = ShadowToast.getTextOfLatestToast();
        // The toast carries the connection error, which names the local address the stub had used.
        assertTrue(message, message.contains("Failed to connect") && message.contains("127.0.0.1"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(AppPreference_.getInstance(login).getAccountInfo());
        assertFalse(login.isFinishing());
    }
}
