/*
 * Runs the settings and feedback jobs end to end. openDrawerItem logs in, opens the main screen's
 * drawer and starts the chosen screen. Each test then taps views and checks both what the screens
 * show and what the server state recorded. Robolectric only records the activities the app starts,
 * so each next screen is fetched with assertStarted and started by hand through Screens.start.
 * choose does the same for list screens and also hands their result back to the settings screen.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.clickDialogButton;
import static com.baidu.waimai.crowdsourcing.UserActions.clickText;
import static com.baidu.waimai.crowdsourcing.UserActions.count;
import static com.baidu.waimai.crowdsourcing.UserActions.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.FeedBackActivity;
import com.baidu.waimai.crowdsourcing.activity.ModifyBindPhoneActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.activity.SelectVehicleActivity;
import com.baidu.waimai.crowdsourcing.activity.SelectWorkCityActivity;
import com.baidu.waimai.crowdsourcing.activity.SystemSetActivity;
import com.baidu.waimai.crowdsourcing.activity.ValidateIdCardActivity;
import com.baidu.waimai.rider.base.activity.UploadWoodyActivity;
import com.baidu.waimai.stubs.server.SettingsRecords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The settings and feedback jobs, driven from the main screen's drawer through the real screens
 * against the replacement servers of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends OnLocalServers {

    @Test
    public void changeCityAndVehicleThenCallDispatcher() throws Exception {
        Activity settings = openDrawerItem(R.string.my_config, SystemSetActivity.class);
        // The rider's city and the dispatcher number come from the server's account data.
        assertEquals("北京", text(settings, R.id.tv_sys_cityname));
        assertEquals("4000000001", text(settings, R.id.tv_makecall));

        click(settings, R.id.rl_sys_city);
        choose(settings, assertStarted(SelectWorkCityActivity.class), "重庆");
        // Waits for both the city change request and a further rider-info refresh. The settings
        // screen reloads after a change, and only that reload updates the shown city.
        assertTrue(Screens.waitFor(() -> count(servers.riderApi.requests(), "/individualinfo") > 1
                && servers.riderApi.requests().indexOf("/modifyaccountcity") >= 0, 5000));
        assertEquals("重庆", text(settings, R.id.tv_sys_cityname));
        assertEquals("重庆", servers.state.findAccount("rider01").city);

        click(settings, R.id.rl_sys_vehicle);
        choose(settings, assertStarted(SelectVehicleActivity.class), "自行车");
        // The vehicle name updates on its own, so the test waits on the screen text rather than on
        // a request count.
        assertTrue(Screens.waitFor(() -> "自行车".equals(text(settings, R.id.tv_sys_vehiclename)), 5000));
        assertEquals("自行车", servers.state.findAccount("rider01").vehicle);

        click(settings, R.id.rl_makecall);
        assertTrue(clickDialogButton("呼叫"));
        Intent dial = Screens.nextStarted();
        // The number is only dialled into the dialer, not called: the intent is ACTION_DIAL with
        // the number the settings screen shows.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());
    }

    @Test
    public void changeBoundPhoneThroughIdCardCaptchaAndSms() throws Exception {
        Activity settings = openDrawerItem(R.string.my_config, SystemSetActivity.class);
        click(settings, R.id.rl_bind_phone);
        // Changing the phone starts with a dialog whose button carries the my_config_changephone
        // text.
        assertTrue(clickDialogButton(settings.getString(R.string.my_config_changephone)));
        Activity validate = Screens.start(assertStarted(ValidateIdCardActivity.class));
        // The ID card check must pass before the modify-phone screen is started.
        type(validate, R.id.et_id_card, "110101199001011234");
        click(validate, R.id.btn_validate);
        Activity modify = Screens.start(assertStarted(ModifyBindPhoneActivity.class));

        type(modify, R.id.et_phone, "13900000077");
        click(modify, R.id.btn_send_sms);
        // Asking for the SMS first shows a captcha dialog. The answer is read from the server,
        // which created it.
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(Screens.waitFor(() -> servers.state.latestCaptchaAnswer() != null, 5000));
        ((EditText) captcha.findViewById(R.id.captcha_input)).setText(servers.state.latestCaptchaAnswer());
        // Confirming the captcha triggers the SMS, and the server records its code by phone
        // number.
        captcha.findViewById(R.id.btn_confirm).performClick();
        assertTrue(Screens.waitFor(() -> servers.state.lastSmsCode("13900000077") != null, 5000));
        type(modify, R.id.et_sms_code, servers.state.lastSmsCode("13900000077"));
        click(modify, R.id.btn_modify_phone);
        // The screen finishes once the server accepts the change, and the account's phone is then
        // checked on the server.
        assertTrue(Screens.waitFor(modify::isFinishing, 5000));
        assertEquals("13900000077", servers.state.findAccount("rider01").phone);
    }

    @Test
    public void uploadLogsAndDownloadUpdate() throws Exception {
        Activity settings = openDrawerItem(R.string.my_config, SystemSetActivity.class);
        click(settings, R.id.rl_upload_woody);
        Activity upload = Screens.start(assertStarted(UploadWoodyActivity.class));
        clickText(upload, "上传");
        assertTrue(clickDialogButton("确定"));
        // The toast text is the only sign of success on the client side.
        assertTrue(Screens.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        SettingsRecords.LogUpload logs = servers.state.settings.uploads().get(0);
        // The message lists the uploaded file names if no .log file is among them.
        assertTrue(logs.files.keySet().toString(), logs.files.keySet().stream().anyMatch(f -> f.endsWith(".log")));

        // A newer version is out: the check offers it, and the download goes to the installer.
        servers.state.putVersion("version", "1.1.0");
        click(settings, R.id.tv_check_update);
        // Clicking is retried on each poll until the update dialog has appeared.
        assertTrue(Screens.waitFor(() -> clickDialogButton("立即更新"), 5000));
        // The one-element array lets the lambda store the started intent, since lambdas can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(Screens.waitFor(() -> (started[0] = Screens.nextStarted()) != null, 8000));
        Intent install = started[0];
        // The progress dialog still shows the final totals after the download has finished.
        assertEquals("(0.3M/0.3M)", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progressText)).getText().toString());
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.percentText)).getText().toString());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed to the installer must hold exactly the bytes the server served for that
        // version.
        assertArrayEquals(servers.state.settings.updateFile("1.1.0"), Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void feedbackFromTheDrawerAndFromAnOrder() throws Exception {
        Activity feedback = openDrawerItem(R.string.my_feedback, FeedBackActivity.class);
        type(feedback, R.id.et_feedback, "夜间小区大门不开，请调整送达说明");
        // The typed text has 16 characters: 8, a full-width comma, then 7. The limit is 300.
        assertEquals("16/300", text(feedback, R.id.tv_desc_count));
        click(feedback, R.id.tv_feedback_submit);
        assertTrue(Screens.waitFor(() -> feedback.findViewById(R.id.rl_feedback_success).getVisibility() == View.VISIBLE, 5000));
        SettingsRecords.Feedback sent = servers.state.settings.feedbacks().get(0);
        assertEquals("夜间小区大门不开，请调整送达说明", sent.content);
        // Feedback sent from the drawer is stored with type "3". Feedback from an order, below, is
        // stored with type "1".
        assertEquals("3", sent.type);

        // From the order detail's call/feedback entry: the feedback is about that order.
        Intent detailIntent = new Intent(feedback, OrderDetailActivity.class).putExtra("order_id", "15010");
        Activity detail = Screens.start(detailIntent);
        // Until its order has loaded a tap on the call entry only says the data is missing: tap again.
        assertTrue(Screens.waitFor(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            if (shown != null && shown.isShowing() && shown.findViewById(R.id.tv_feedback) != null) {
                return true;
            }
            click(detail, R.id.tv_call);
            return false;
        }, 20000));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_feedback).performClick();
        Activity about = Screens.start(assertStarted(FeedBackActivity.class));
        assertEquals("单号 15010", text(about, R.id.tv_feedback_orderid));
        type(about, R.id.et_feedback, "商户出餐慢");
        click(about, R.id.tv_feedback_submit);
        assertTrue(Screens.waitFor(() -> servers.state.settings.feedbacks().size() == 2, 5000));
        // The order id passes from the detail screen through the feedback screen into the request.
        assertEquals("15010", servers.state.settings.feedbacks().get(1).orderId);
        assertEquals("1", servers.state.settings.feedbacks().get(1).type);
    }

    /** Opens the list screen the settings started, taps the row and hands its result back. */
    private static void choose(Activity settings, Intent list, String row) throws Exception {
        Activity screen = Screens.start(list);
        // On failure, the message prints what the list screen showed.
        assertTrue(Screens.describe(screen), Screens.waitFor(() -> UserActions.find(screen.getWindow().getDecorView(), row) != null, 5000));
        View item = UserActions.find(screen.getWindow().getDecorView(), row);
        // Climbs from the row's text view to the list's direct child, since performItemClick needs
        // that child and its position.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView listView = (ListView) item.getParent();
        int position = listView.getPositionForView(item);
        listView.performItemClick(item, position, listView.getItemIdAtPosition(position));
        assertTrue(screen.isFinishing());
        // Hands the list screen's result to the settings screen as Android would, and idle then
        // runs the settings screen's handling of it.
        shadowOf(settings).receiveResult(list, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Screens.idle(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in as rider01, opens the drawer of the main screen and there the item. */
    private Activity openDrawerItem(int title, Class<? extends Activity> screen) throws Exception {
        // The order list loads the drawer's rider info only 60 s after boot.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        // Counting first lets the wait below see a new request, even when earlier tests have left
        // some.
        int loaded = count(servers.riderApi.requests(), "/individualinfo");
        Activity orders = Screens.start(UserActions.logIn("rider01", "Rider2024"));
        assertTrue(Screens.waitFor(() -> count(servers.riderApi.requests(), "/individualinfo") > loaded, 5000));
        Screens.idle(100);
        // iv_slip_toggle opens the drawer, whose items are then found by their title text.
        click(orders, R.id.iv_slip_toggle);
        clickText(orders, orders.getString(title));
        return Screens.start(assertStarted(screen));
    }
}
