/*
 * Drives the account flows end to end under Robolectric: a wrong password then a captcha, splash
 * routing by session, registration with an SMS code, a password reset through the bound phone, a
 * forced change of a weak password, and a password change plus logout from settings. Each test
 * builds real activities and types into their fields through UserActions. It reads the server side
 * through servers.state and the requests that servers.pass and servers.riderApi recorded.
 * Asynchronous answers are awaited with Screens.waitFor and a timeout in milliseconds. Each next
 * screen is taken with assertStarted and launched with Screens.start.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.clickDialogButton;
import static com.baidu.waimai.crowdsourcing.UserActions.clickText;
import static com.baidu.waimai.crowdsourcing.UserActions.count;
import static com.baidu.waimai.crowdsourcing.UserActions.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.baidu.waimai.crowdsourcing.activity.AccountValidateActivity;
import com.baidu.waimai.crowdsourcing.activity.ForgetPwdActivity;
import com.baidu.waimai.crowdsourcing.activity.LoginActivity;
import com.baidu.waimai.crowdsourcing.activity.ModifyPwdActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.activity.RegisterActivity;
import com.baidu.waimai.crowdsourcing.activity.ResetPwdActivity;
import com.baidu.waimai.crowdsourcing.activity.SplashActivity;
import com.baidu.waimai.crowdsourcing.activity.SystemSetActivity;
import com.baidu.waimai.pass.PassManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The account jobs, each driven from the login screen through the real screens against the
 * replacement servers of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends OnLocalServers {

    @Test
    public void loginWithPasswordAndCaptchaOpensOrderList() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "rider01");
        type(login, R.id.et_password, "wrong-one");
        click(login, R.id.btn_login);
        // waitFor keeps checking until the latest toast carries the server's error text or 5000 ms
        // pass, and assertTrue fails on the timeout.
        assertTrue(Screens.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // The second failure makes the server ask for a captcha: the row shows its image.
        click(login, R.id.btn_login);
        ImageView captcha = login.findViewById(R.id.iv_captcha);
        assertTrue(Screens.waitFor(() -> captcha.getDrawable() != null, 5000));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_captcha).getVisibility());
        // Kept for an identity check: a reloaded captcha must give a different Drawable object.
        Drawable first = captcha.getDrawable();

        // A click on the image loads a new one.
        captcha.performClick();
        assertTrue(Screens.waitFor(() -> captcha.getDrawable() != first, 5000));
        // Two captcha loads are expected: one after the second failure and one from the click.
        assertEquals(2, count(servers.pass.requests(), "/api/getcaptcha"));

        type(login, R.id.et_password, "Rider2024");
        // latestCaptchaAnswer gives the answer to the most recent captcha the server issued, which
        // is the image now shown.
        type(login, R.id.et_captcha, servers.state.latestCaptchaAnswer());
        click(login, R.id.btn_login);
        assertStarted(OrderListActivity.class);
        // isFinishing is polled because the login screen may finish only after the response
        // arrives.
        assertTrue(Screens.waitFor(login::isFinishing, 2000));
    }

    @Test
    public void splashWithSessionOpensOrderListAndExpiredSessionLeadsToLogin() throws Exception {
        // logIn leaves a live session behind, so the splash can route straight to the order list.
        UserActions.logIn("rider01", "Rider2024");

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertStarted(OrderListActivity.class);

        // The session ends on the server: the splash shows its message and goes back to login.
        servers.state.endSession(PassManager.getInstance().getWMUss());
        // A new splash instance is needed; it must learn from the server that the session ended.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertStarted(LoginActivity.class);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // Screens.start launches the intent that assertStarted returns, giving the next activity
        // to drive.
        Activity register = Screens.start(assertStarted(RegisterActivity.class));

        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.btn_send_sms);
        // The SMS code is read from servers.state once the server has stored one for this number,
        // so no real SMS is needed.
        assertTrue(Screens.waitFor(() -> servers.state.lastSmsCode("13900000009") != null, 5000));
        type(register, R.id.et_sms_code, servers.state.lastSmsCode("13900000009"));
        type(register, R.id.et_new_pwd, "Newrider99");
        type(register, R.id.et_confirm_new_pwd, "Newrider99");
        click(register, R.id.iv_protocol);
        click(register, R.id.btn_register);
        // Success is judged by two things: the screen finishing and the account existing on the
        // server.
        assertTrue(Screens.waitFor(register::isFinishing, 5000));
        assertNotNull(servers.state.findAccount("13900000009"));
    }

    @Test
    public void forgotPasswordResetsItThroughTheBoundPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        Activity forget = Screens.start(assertStarted(ForgetPwdActivity.class));
        // The forget screen loads a captcha as soon as it opens, so the test waits until the
        // server has issued one.
        assertTrue(Screens.waitFor(() -> servers.state.latestCaptchaAnswer() != null, 5000));

        // The account name goes into the phone field. The SMS code then appears under the phone
        // bound to rider01, not under the typed text.
        type(forget, R.id.et_phone, "rider01");
        type(forget, R.id.et_captcha, servers.state.latestCaptchaAnswer());
        click(forget, R.id.btn_validate_account);
        Activity validate = Screens.start(assertStarted(AccountValidateActivity.class));
        assertTrue(Screens.waitFor(() -> servers.state.lastSmsCode("13800000001") != null, 5000));

        type(validate, R.id.et_sms_code, servers.state.lastSmsCode("13800000001"));
        click(validate, R.id.btn_validate_account);
        Activity reset = Screens.start(assertStarted(ResetPwdActivity.class));
        type(reset, R.id.et_new_pwd, "Fresh2025");
        type(reset, R.id.et_confirm_new_pwd, "Fresh2025");
        click(reset, R.id.btn_reset_pwd);
        assertTrue(Screens.waitFor(reset::isFinishing, 5000));

        // The final login uses the new password, so the test checks that the reset took effect.
        UserActions.logIn("rider01", "Fresh2025");
    }

    @Test
    public void weakPasswordWithPhoneIsChangedAfterSmsCheck() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, "rider03");
        // rider03 has a bound phone and this weak password, so login goes to SMS validation
        // instead of the order list.
        type(login, R.id.et_password, "111111");
        click(login, R.id.btn_login);
        Activity validate = Screens.start(assertStarted(AccountValidateActivity.class));
        assertTrue(Screens.waitFor(() -> servers.state.lastSmsCode("13800000003") != null, 5000));

        type(validate, R.id.et_sms_code, servers.state.lastSmsCode("13800000003"));
        click(validate, R.id.btn_validate_account);
        // After the SMS check the app demands a new password, with the weak one as the old
        // password.
        Activity modify = Screens.start(assertStarted(ModifyPwdActivity.class));
        type(modify, R.id.et_old_pwd, "111111");
        type(modify, R.id.et_new_pwd, "Strong333");
        type(modify, R.id.et_confirm_new_pwd, "Strong333");
        click(modify, R.id.btn_modify);
        assertTrue(Screens.waitFor(modify::isFinishing, 5000));

        // The first login screen is still alive and is reused, with the new password typed over
        // the old one.
        type(login, R.id.et_password, "Strong333");
        click(login, R.id.btn_login);
        assertStarted(OrderListActivity.class);
    }

    @Test
    public void changePasswordThenLogOutFromSettings() throws Exception {
        Activity settings = openSettings("rider01", "Rider2024");
        click(settings, R.id.tv_modify_pwd);
        Activity modify = Screens.start(assertStarted(ModifyPwdActivity.class));
        type(modify, R.id.et_old_pwd, "Rider2024");
        type(modify, R.id.et_new_pwd, "Rider2025");
        type(modify, R.id.et_confirm_new_pwd, "Rider2025");
        click(modify, R.id.btn_modify);
        assertTrue(Screens.waitFor(modify::isFinishing, 5000));
        // Changing the password ends the session, so the app returns to login.
        assertStarted(LoginActivity.class);

        // A new login with the new password is needed to reach settings again.
        settings = openSettings("rider01", "Rider2025");
        // The token is saved before logout because the last check asks the server whether this
        // session is still live.
        String wmuss = PassManager.getInstance().getWMUss();
        click(settings, R.id.tv_logout);
        // Logout goes through a confirmation dialog, which must offer this button.
        assertTrue(clickDialogButton("确定"));
        assertStarted(LoginActivity.class);
        // Logging out also sends the rider off duty: the last /workstatus request carried
        // work_status 0.
        assertEquals("0", servers.riderApi.lastRequest("/workstatus").param("work_status"));
        assertFalse(servers.state.isSessionLive(wmuss));
    }

    /** Logs in, opens the order list and from its drawer the settings screen. */
    private Activity openSettings(String name, String password) throws Exception {
        // A device has been up for a while: the order list loads the drawer's rider info only
        // after its refresh interval (60 s) since boot.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        // Counts the /individualinfo requests made so far, so the wait below notices the new one
        // even if earlier ones exist.
        int loaded = count(servers.riderApi.requests(), "/individualinfo");
        Activity orders = Screens.start(UserActions.logIn(name, password));
        // The drawer is opened only after the rider info has arrived.
        assertTrue(Screens.waitFor(() -> count(servers.riderApi.requests(), "/individualinfo") > loaded, 5000));
        // A short idle lets the screen apply the response before the toggle is clicked.
        Screens.idle(100);
        click(orders, R.id.iv_slip_toggle);
        // The settings entry is found by its label text, not by an id.
        clickText(orders, orders.getString(R.string.my_config));
        return Screens.start(assertStarted(SystemSetActivity.class));
    }
}
