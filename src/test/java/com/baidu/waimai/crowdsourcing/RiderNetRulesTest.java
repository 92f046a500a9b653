/*
 * Checks the request layer against the local replacement servers: how each call is signed, how the
 * server's envelope reaches a RiderCallBack, and when the session counts as logged in. logIn
 * builds the state the other steps need: a pass session opened on the server and a rider login
 * config on the client. ConfigCallBack records which callback the envelope handling chose. awaited
 * waits for onFinished, which each of these calls reaches, whether it succeeded, failed or was
 * intercepted.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.activity.ModifyPwdActivity;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.LoginConfigModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.net.RiderNetInterface;
import com.baidu.waimai.stubs.server.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeSet;

/**
 * The rules the start and every server call rest on: the request signature, the handling of the
 * {errno, errmsg, data} envelope, and the session check.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderNetRulesTest extends OnLocalServers {

    /** Records what the envelope handling hands on. */
    static class ConfigCallBack extends RiderCallBack<LoginConfigModel> {
        /**
         * Each field stays null or false until its callback runs. errno is an Integer rather than
         * an int so that null can show onResultFailure was never called.
         */
        LoginConfigModel data;
        Integer errno;
        String errmsg;
        boolean finished;

        /**
         * No activity: used where no screen has to show a dialog.
         */
        ConfigCallBack() {
        }

        /**
         * The expired-session case passes a screen here and expects that screen's logout dialog.
         */
        ConfigCallBack(Activity activity) {
            super(activity);
        }

        @Override
        public void onResultSuccess(LoginConfigModel data) {
            this.data = data;
        }

        @Override
        public void onResultFailure(int errno, String errmsg) {
            this.errno = errno;
            this.errmsg = errmsg;
        }

        @Override
        public void onFinished() {
            // The base's finishing work runs before the flag is set, so awaited returns only after
            // both are done.
            super.onFinished();
            finished = true;
        }
    }

    private static LoginConfigModel config(String json) {
        return (LoginConfigModel) RiderUtils.fromJson(json, LoginConfigModel.class);
    }

    private void logIn(String account) {
        // The session id comes from the server's own session store, so the server accepts it, and
        // endSession can later revoke it.
        PassManager.getInstance().setWMUss(servers.state.openSession(servers.state.findAccount(account)));
        // The config's k ends up at the end of the user key used for signing. cheat_info_list
        // names the paths whose requests carry cheatinfo.
        UserSession.getInstance().onLoginSuccess(config("{\"username\":\"" + account + "\",\"k\":\"key7\","
                + "\"configs\":[{\"key\":\"cheat_info_list\",\"value\":\"grab,workstatus\"}]}"));
    }

    private static void awaited(ConfigCallBack callBack) {
        // Screens.waitFor raises any timeout below 30 s to 30 s, so 10000 here gives at least 30
        // s.
        assertTrue(Screens.waitFor(() -> callBack.finished, 10000));
    }

    @Test
    public void signedRequestCarriesTimeCheatinfoAndTheSignatureOfItsSortedFields() throws Exception {
        logIn("rider01");
        new RiderNetInterface(RuntimeEnvironment.getApplication()).setWorkStatus(1, new ConfigCallBack());
        assertTrue(Screens.waitFor(() -> servers.riderApi.lastRequest("/workstatus") != null, 10000));

        HttpRequest request = servers.riderApi.lastRequest("/workstatus");
        assertFalse(request.param("time").isEmpty());
        assertTrue(request.params.containsKey("cheatinfo"));
        // The TreeSet sorts the name=value strings. Map keys are unique, so the order comes from
        // the parameter names.
        TreeSet<String> fields = new TreeSet<String>();
        for (Map.Entry<String, String> field : request.params.entrySet()) {
            if (!field.getKey().equals("k")) {
                fields.add(field.getKey() + "=" + field.getValue());
            }
        }
        // Example: params time=5 and a=1 give "a=1time=5" followed by the user key.
        String signed = String.join("", fields) + UserSession.getInstance().getUserKey();
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // The digest is read as a positive BigInteger. %032x prints it as lowercase hex and pads
        // leading zeros to 32 digits.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), request.param("k"));
        assertTrue(UserSession.getInstance().getUserKey().endsWith("key7"));

        // A path that is not on the config's list goes without cheatinfo.
        UserSession.getInstance().onLoginSuccess(config("{\"username\":\"rider01\",\"k\":\"key7\"}"));
        new RiderNetInterface(RuntimeEnvironment.getApplication()).setWorkStatus(0, new ConfigCallBack());
        // Waits on the work_status value, because until the second request arrives lastRequest
        // still returns the first, whose value is 1.
        assertTrue(Screens.waitFor(() -> "0".equals(servers.riderApi.lastRequest("/workstatus").param("work_status")), 10000));
        assertFalse(servers.riderApi.lastRequest("/workstatus").params.containsKey("cheatinfo"));
    }

    @Test
    public void envelopeHandsOnTypedDataErrorsInterceptionAndNetworkFailure() {
        // One net instance serves all four cases. Only the server state and the callback change
        // between them.
        RiderNetInterface net = new RiderNetInterface(RuntimeEnvironment.getApplication());

        // errno 0: data parsed into the callback's type.
        logIn("rider01");
        ConfigCallBack ok = new ConfigCallBack();
        net.getConfig(ok);
        awaited(ok);
        assertEquals("rider01", ok.data.getUsername());
        assertNull(ok.errno);

        // Another errno: the server's message goes to onResultFailure.
        ConfigCallBack bad = new ConfigCallBack();
        // "12" is too short for a phone number, and the server answers errno 1001.
        net.getSmsCode("12", "", "", bad);
        awaited(bad);
        assertEquals(Integer.valueOf(1001), bad.errno);
        assertEquals("请输入正确的手机号", bad.errmsg);

        // An intercepted errno (session expired): the screen's logout dialog, no failure call. (The
        // login screen itself takes no event 3; a screen with the base handling shows it.)
        Activity screen = Robolectric.buildActivity(ModifyPwdActivity.class).setup().get();
        // Revoking the session on the server makes the next getConfig answer with the intercepted
        // errno.
        servers.state.endSession(PassManager.getInstance().getWMUss());
        ConfigCallBack expired = new ConfigCallBack(screen);
        net.getConfig(expired);
        awaited(expired);
        // onFinished still ran, since awaited returned, but onResultFailure did not.
        assertNull(expired.errno);
        // Lets the posted dialog reach the screen before its text is read.
        Screens.idle(100);
        assertTrue(UserActions.dialogText(), UserActions.dialogText().contains("登录已过期"));

        // No server: a network failure.
        servers.stop();
        // With the servers stopped, the call fails before any envelope is read.
        ConfigCallBack down = new ConfigCallBack();
        net.getConfig(down);
        awaited(down);
        assertEquals(Integer.valueOf(RiderCallBack.ERRNO_NETCALL_FAILURE), down.errno);
        assertNull(down.data);
    }

    @Test
    public void sessionIsValidOnlyWithPassSessionAndLoginConfig() {
        assertFalse(UserSession.getInstance().isLoginValid());
        logIn("rider01");
        assertTrue(UserSession.getInstance().isLoginValid());
        UserSession.getInstance().logout();
        assertFalse(UserSession.getInstance().isLoginValid());

        // A rider config without a pass session is not a login.
        UserSession.getInstance().onLoginSuccess(config("{\"username\":\"rider01\",\"k\":\"key7\"}"));
        // Emptying the pass session is enough to make the check fail, even with a rider config
        // present.
        PassManager.getInstance().setWMUss("");
        assertFalse(UserSession.getInstance().isLoginValid());
    }

}
