/*
 * Runs the login, forgotten-password and password-change screens against the local pass and rider
 * API stubs from OnLocalServers, then asserts on toasts, dialogs, started activities and the
 * stubs' recorded requests and account state. Each stub account draws its own pass answer, so the
 * choice of user name picks the branch under test. Screens.nextStarted returning null shows that
 * no screen was opened after a dialog.
 */
package com.baidu.waimai.crowdsourcing;

import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.dialogText;
import static com.baidu.waimai.crowdsourcing.UserActions.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.activity.ForgetPwdActivity;
import com.baidu.waimai.crowdsourcing.activity.LoginActivity;
import com.baidu.waimai.crowdsourcing.activity.ModifyPwdActivity;
import com.baidu.waimai.pass.PassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the account jobs rest on: the pass error codes and the branch each takes, the refusal
 * of empty fields before any request, and the session cookie kept and sent to the rider API.
 */
@RunWith(RobolectricTestRunner.class)
public class PassRulesTest extends OnLocalServers {

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The user name is left empty with a valid password, so only the account check can refuse.
        type(login, R.id.et_username, "");
        type(login, R.id.et_password, "Rider2024");
        click(login, R.id.btn_login);
        // The toast must match the app's own string resource, not a literal.
        assertEquals(login.getString(R.string.account_null_tips), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "rider01");
        type(login, R.id.et_password, "");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.password_null_tips), ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_forget_pwd);
        Activity forget = Screens.start(assertStarted(ForgetPwdActivity.class));
        // The forgotten-password form is sent with no captcha typed, so the code prompt is the
        // expected refusal.
        type(forget, R.id.et_phone, "rider01");
        click(forget, R.id.btn_validate_account);
        assertEquals(forget.getString(R.string.please_input_vcode), ShadowToast.getTextOfLatestToast());

        // 200 ms of idle time give any stray request time to reach the stub before its log is
        // checked.
        Screens.idle(200);
        assertFalse(servers.pass.requests().contains("/api/login"));
        assertFalse(servers.pass.requests().contains("/api/getexistuser"));
    }

    @Test
    public void weakPasswordCodesTakeTheirBranches() throws Exception {
        // 3006: straight to the password change, with the server's token.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "rider02");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        Intent modify = assertStarted(ModifyPwdActivity.class);
        // The token extra must name an account the stub issued a weak-password token for.
        assertNotNull(servers.state.weakTokenAccount(modify.getStringExtra("weak_pass_token")));
        assertEquals("密码过于简单，请修改密码", ShadowToast.getTextOfLatestToast());

        // 3008: no phone to verify, so only the server's message in a tips dialog.
        type(login, R.id.et_username, "rider04");
        type(login, R.id.et_password, "000000");
        click(login, R.id.btn_login);
        assertTrue(Screens.waitFor(() -> dialogText().contains("请联系站长"), 5000));
        // null means no activity was started after the dialog, so no verify step opened.
        assertNull(Screens.nextStarted());
    }

    @Test
    public void expiredSessionOnPasswordChangeEndsTheLocalSession() throws Exception {
        UserActions.logIn("rider01", "Rider2024");
        // The change screen is built after login, so it runs on a live session.
        Activity modify = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // The session is ended on the server with the app's current WMUSS value, so the app still
        // holds a cookie the server no longer accepts.
        servers.state.endSession(PassManager.getInstance().getWMUss());

        type(modify, R.id.et_old_pwd, "Rider2024");
        type(modify, R.id.et_new_pwd, "Rider2026");
        type(modify, R.id.et_confirm_new_pwd, "Rider2026");
        click(modify, R.id.btn_modify);
        // 1003: the cache is cleared and the message shown; the password stays.
        assertTrue(Screens.waitFor(() -> !PassManager.getInstance().isLogin(), 5000));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // The stub account's password is still the old one, so the refused change left it
        // untouched.
        assertEquals("Rider2024", servers.state.findAccount("rider01").password);
    }

    @Test
    public void accountWithoutPhoneCannotResetByItself() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        // The screen must have fetched its captcha before the stub's answer can be read and typed.
        assertTrue(Screens.waitFor(() -> servers.state.latestCaptchaAnswer() != null, 5000));
        type(forget, R.id.et_phone, "rider05");
        type(forget, R.id.et_captcha, servers.state.latestCaptchaAnswer());
        click(forget, R.id.btn_validate_account);
        // 3009: the server's message in a tips dialog, and no SMS step.
        assertTrue(Screens.waitFor(() -> dialogText().contains("该账号未绑定手机"), 5000));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void sessionCookieIsKeptAndSentToTheRiderApi() throws Exception {
        UserActions.logIn("rider01", "Rider2024");
        String wmuss = PassManager.getInstance().getWMUss();
        // The stub must hold the app's WMUSS value as a live session.
        assertTrue(servers.state.isSessionLive(wmuss));
        // The WMUSS cookie on /getconfig must equal the value the pass manager keeps.
        assertEquals(wmuss, servers.riderApi.lastRequest("/getconfig").cookies.get("WMUSS"));
    }
}
