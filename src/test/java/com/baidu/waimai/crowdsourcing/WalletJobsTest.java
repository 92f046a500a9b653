/*
 * Runs the wallet flows end to end: each test logs a rider in, reaches a wallet screen and acts as
 * a user would. It then checks both the screens and the state held by the servers inherited from
 * OnLocalServers, such as the purse balance, the password, the card, an account's phone and the
 * recorded requests. Server replies arrive off the test thread, so most checks after a tap poll
 * with Screens.waitFor for up to WAIT ms. The dialog helpers search every showing dialog, newest
 * first, because password, captcha and message dialogs from different screens can be open at the
 * same time.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.clickText;
import static com.baidu.waimai.crowdsourcing.UserActions.count;
import static com.baidu.waimai.crowdsourcing.UserActions.fromDrawer;
import static com.baidu.waimai.crowdsourcing.UserActions.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.activity.ApplyCashActivity;
import com.baidu.waimai.balance.ui.activity.BalanceHomeActivity;
import com.baidu.waimai.balance.ui.activity.BindBankCardActivity;
import com.baidu.waimai.balance.ui.activity.BindPhoneActivity;
import com.baidu.waimai.balance.ui.activity.BranchBankNameSugActivity;
import com.baidu.waimai.balance.ui.activity.FinanceDetailActivity;
import com.baidu.waimai.balance.ui.activity.ResetPwdActivity;
import com.baidu.waimai.balance.ui.activity.SecuritySettingsActivity;
import com.baidu.waimai.balance.ui.activity.UnbindingValidateActivity;
import com.baidu.waimai.balance.ui.activity.ValidateIdCardActivity;
import com.baidu.waimai.balance.ui.model.FinanceItemModel;
import com.baidu.waimai.crowdsourcing.activity.FinishedOrderActivity;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.baidu.waimai.stubs.server.RiderServers;
import com.baidu.waimai.stubs.server.Wallet;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * The wallet jobs, each entered from the main screen's drawer (or, for the bind-phone step, from
 * the screen the open-account form starts) and driven through the real screens against the
 * replacement servers of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends OnLocalServers {

    /** How long a wait for a server round trip may take: generous, a loaded machine is slow. */
    static final long WAIT = 20000;

    @Test
    public void balanceHomeListsPagesFiltersBillsAndOpensADetail() throws Exception {
        // openWallet returns only after the first page of bills is in the list, so the balance and
        // the count can be read at once.
        Activity home = openWallet();
        assertEquals("286.00", ((TextView) home.findViewById(R.id.tv_withdrawable_balance)).getText().toString());
        // bills counts only FinanceItemModel rows, so other rows in the list are not counted.
        assertEquals(20, bills(home).size());

        // Firing the pull-up listener loads the next page. The list grows from 20 to 23 bills, and
        // the request asks for offset 2.
        pull(home, false);
        assertTrue(Screens.waitFor(() -> bills(home).size() == 23, WAIT));
        assertEquals("2", servers.riderApi.lastRequest("/financelist").param("offset"));

        // Tapping the month row switches to orders only. The next /financelist request carries
        // only_order=1, and every bill then shown must be an order.
        click(home, R.id.rl_month_row);
        assertTrue(Screens.waitFor(() -> "1".equals(servers.riderApi.lastRequest("/financelist").param("only_order"))
                && bills(home).size() == 20, WAIT));
        for (FinanceItemModel bill : bills(home)) {
            assertTrue(bill.isOrder());
        }

        // The month two months back on the year/month wheels reaches the request.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -2);
        // Requests are counted before the picker opens so that the wait below needs the request
        // sent by confirm, and not an earlier one.
        int lists = count(servers.riderApi.requests(), "/financelist");
        click(home, R.id.tv_month_filter);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The year index is 9 minus the number of years back. In March, two months back is January
        // of the same year, giving index 9; in January it is November of the year before, giving
        // index 8.
        pickWheel(picker.getContentView().findViewById(R.id.firstWheel),
                9 - (Calendar.getInstance().get(Calendar.YEAR) - month.get(Calendar.YEAR)));
        Screens.idle(100);
        // Calendar.MONTH counts from 0, so the month wheel is turned to that zero-based index.
        pickWheel(picker.getContentView().findViewById(R.id.secondWheel), month.get(Calendar.MONTH));
        picker.getContentView().findViewById(R.id.confirm).performClick();
        assertTrue(Screens.waitFor(() -> count(servers.riderApi.requests(), "/financelist") > lists
                && bills(home).size() == 1, WAIT));
        // The month parameter is the four-digit year followed by the two-digit month, with no
        // separator.
        assertEquals(new SimpleDateFormat("yyyyMM").format(month.getTime()),
                servers.riderApi.lastRequest("/financelist").param("month"));

        ListView list = listView(home);
        // After the month filter only one bill remains, so clicking every bill row starts exactly
        // the one detail screen that is asserted below.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof FinanceItemModel) {
                list.performItemClick(null, i, i);
            }
        }
        Activity detail = Screens.start(assertStarted(FinanceDetailActivity.class));
        assertTrue(Screens.waitFor(() -> "+ 15.00".equals(((TextView) detail.findViewById(R.id.money)).getText().toString()), WAIT));

        // Frozen meanwhile: a pull down reloads, withdrawing is off and the bills are gone.
        purse().frozen = true;
        // Firing the pull-down listener reloads the first page. With the purse frozen, the
        // withdraw button must turn disabled and the bill list must empty.
        pull(home, true);
        assertTrue(Screens.waitFor(() -> !home.findViewById(R.id.tv_withdraw).isEnabled() && bills(home).isEmpty(), WAIT));
    }

    @Test
    public void frozenWalletAndAnEmptyDayShowTheirTextOnScreen() throws Exception {
        // rider05, its missions done, finished no orders: the day's empty list says so.
        servers.state.findAccount("rider05").missionStatus = "1";
        // The drawer item titled by my_income opens the finished-order screen for a rider with no
        // finished orders.
        Activity day = fromDrawer("rider05", "Station88", R.string.my_income, FinishedOrderActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.describe(day).contains("暂无订单"), WAIT));
        // A finger pulling down through that text still refreshes the list.
        int before = count(servers.riderApi.requests(), "/finishlist");
        View window = day.getWindow().getDecorView();
        int[] list = new int[2];
        // getLocationInWindow gives the list's top-left corner in window coordinates. The touches
        // are sent to the decor view so they take the normal dispatch path through the empty text.
        day.findViewById(R.id.lv_finishedorder).getLocationInWindow(list);
        long now = SystemClock.uptimeMillis();
        // The finger lands 50 px right of the list's left edge and 5 px below its top.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list[0] + 50, list[1] + 5, 0));
        // Sends 40 move events 10 px apart, each stamped y ms after the down, which drags 400 px
        // over 400 ms.
        for (int y = 10; y <= 400; y += 10) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, list[0] + 50, list[1] + y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, list[0] + 50, list[1] + 400, 0));
        assertTrue(Screens.waitFor(() -> count(servers.riderApi.requests(), "/finishlist") > before, WAIT));

        // rider01's wallet frozen with a message: the message stands where the bills would.
        purse().frozen = true;
        // The frozen message is set on rider01's purse before login, so the home screen's very
        // first load already sees it.
        purse().frozenMsg = "账户异常，已冻结";
        Activity home = fromDrawer("rider01", "Rider2024", R.string.my_balance, BalanceHomeActivity.class);
        assertTrue(Screens.waitFor(() -> Screens.describe(home).contains("账户异常，已冻结"), WAIT));
    }

    @Test
    public void withdrawRetriesAWrongPasswordThenTakesTheAmount() throws Exception {
        Activity home = openWallet();
        click(home, R.id.tv_withdraw);
        Activity apply = Screens.start(assertStarted(ApplyCashActivity.class));
        // Typing 300 against a withdrawable 286.00 makes the field replace the entry with the
        // balance rather than keep the larger amount.
        type(apply, R.id.et_cash_amount, "300");
        assertEquals("286.00", ((EditText) apply.findViewById(R.id.et_cash_amount)).getText().toString());
        // A valid amount: 286.00 minus 50.50 leaves the 235.50 checked below.
        type(apply, R.id.et_cash_amount, "50.5");
        click(apply, R.id.btn_submit);
        // The first password is wrong. The error dialog is found by its text and its retry button,
        // which has the same text, brings the password dialog back.
        enterPassword("111111");
        assertTrue(Screens.waitFor(() -> clickInDialog("重新输入", "重新输入"), WAIT));
        enterPassword("135790");
        assertTrue(Screens.waitFor(apply::isFinishing, WAIT));
        // Only the correct second password takes the amount off the purse.
        assertEquals(new BigDecimal("235.50"), purse().balance);

        // Event 24: the home screen shows the message, and its OK reloads the balance.
        int loads = count(servers.riderApi.requests(), "/getbalanceinfo");
        // The submitted-request dialog is found by its message and closed with its confirm button.
        assertTrue(Screens.waitFor(() -> clickInDialog("您的提现申请已提交", "确认"), WAIT));
        // Both conditions are needed: a fresh /getbalanceinfo request, and the screen showing the
        // new figure.
        assertTrue(Screens.waitFor(() -> count(servers.riderApi.requests(), "/getbalanceinfo") > loads
                && "235.50".equals(((TextView) home.findViewById(R.id.tv_withdrawable_balance)).getText().toString()), WAIT));
    }

    @Test
    public void firstWithdrawPasswordIsSetAfterIdCardAndSmsChecks() throws Exception {
        // With an empty password on the purse, the security tap asks for a password to be set
        // before anything else.
        purse().password = "";
        Activity home = openWallet();
        click(home, R.id.tv_security);
        // The dialog's message and its button share the same text. dialogShowing matches the
        // message by contains, while the button is matched exactly.
        assertTrue(clickInDialog("去设置", "去设置"));
        Activity validate = Screens.start(assertStarted(ValidateIdCardActivity.class));
        type(validate, R.id.idCardInput, "110101199001011234");
        click(validate, R.id.submitButton);
        Activity reset = Screens.start(assertStarted(ResetPwdActivity.class));
        String code = smsThroughCaptcha(reset, R.id.sendCodeButton, "13800000001");
        type(reset, R.id.smsCodeEdit, code);
        click(reset, R.id.submitButton);
        // After the SMS check the set-password dialog opens. The password is entered twice, the
        // second time as confirmation.
        assertTrue(Screens.waitFor(() -> dialogShowing("设置提现密码") != null, WAIT));
        enterPassword("258036");
        enterPassword("258036");
        assertTrue(Screens.waitFor(reset::isFinishing, WAIT));
        // The purse's stored password proves the new value reached the server, not only the
        // screen.
        assertEquals("258036", purse().password);
    }

    @Test
    public void securitySettingsChangeTheWithdrawPassword() throws Exception {
        Activity settings = openSecuritySettings();
        // Changing the password takes the current one first, then the new one twice.
        click(settings, R.id.loginPwd);
        enterPassword("135790");
        assertTrue(Screens.waitFor(() -> dialogShowing("设置提现密码") != null, WAIT));
        enterPassword("470258");
        enterPassword("470258");
        // showedToast checks every toast shown so far, not only the latest, so a toast replaced
        // meanwhile still counts.
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("修改密码成功"), WAIT));
        assertEquals("470258", purse().password);
    }

    @Test
    public void bindACardWithBankRegionBranchAndSms() throws Exception {
        // Clearing the card lets the bind flow start from a rider with no card.
        purse().card = null;
        Activity settings = openSecuritySettings();
        click(settings, R.id.bindBank);
        enterPassword("135790");
        Activity bind = Screens.start(assertStarted(BindBankCardActivity.class));
        // The holder name is loaded from the server, so the form is filled only after it shows.
        assertTrue(Screens.waitFor(() -> "张三".equals(((TextView) bind.findViewById(R.id.tv_holder_name)).getText().toString()), WAIT));
        type(bind, R.id.et_card_number, "6217000010001234");
        // The bank list may still be loading, so tapForPopup taps until the popup shows. Index 1
        // is the bank whose code is asserted at the end.
        PopupWindow banks = tapForPopup(bind, R.id.tv_first_step);
        pickWheel(banks.getContentView().findViewById(R.id.firstWheel), 1);
        banks.getContentView().findViewById(R.id.confirm).performClick();
        PopupWindow region = tapForPopup(bind, R.id.tv_second_step);
        // Confirm takes only once the cities of the province have loaded: the user taps until it closes.
        View confirm = region.getContentView().findViewById(R.id.confirm);
        // Each try idles 100 ms so the cities can arrive, then taps confirm; the loop ends once
        // the popup closes.
        assertTrue(Screens.waitFor(() -> {
            Screens.idle(100);
            confirm.performClick();
            return !region.isShowing();
        }, WAIT));
        assertEquals("北京/北京市", ((TextView) bind.findViewById(R.id.tv_second_step)).getText().toString());

        click(bind, R.id.tv_branch_bank);
        Intent branchIntent = assertStarted(BranchBankNameSugActivity.class);
        // Typing into the search field asks the server for branches, and exactly one suggestion
        // must come back.
        BranchBankNameSugActivity branch = (BranchBankNameSugActivity) Screens.start(branchIntent);
        type(branch, R.id.searchEdit, "中关村");
        ListView suggestions = branch.findViewById(R.id.branchBankList);
        assertTrue(Screens.waitFor(() -> suggestions.getAdapter().getCount() == 1, WAIT));
        suggestions.performItemClick(null, 0, 0);
        clickText(branch, "确定");
        // The bind and branch screens were built separately, so the branch screen's result intent
        // is passed to the bind screen by hand, as onActivityResult would receive it.
        shadowOf(bind).receiveResult(branchIntent, Activity.RESULT_OK, shadowOf(branch).getResultIntent());

        // The phone given here must match the account's phone so the code can be read back from
        // server state.
        type(bind, R.id.et_sms_code, smsThroughCaptcha(bind, R.id.btn_sms_code, "13800000001"));
        click(bind, R.id.tv_confirm);
        assertTrue(Screens.waitFor(bind::isFinishing, WAIT));
        // The card number, bank code and branch code stored on the purse show that all three
        // choices reached the server.
        assertEquals("6217000010001234", purse().card.number);
        assertEquals("CCB", purse().card.bankCode);
        assertEquals("105100000001", purse().card.branchCode);
    }

    @Test
    public void unbindTheCardAfterSmsAndConfirm() throws Exception {
        Activity settings = openSecuritySettings();
        click(settings, R.id.unbindBank);
        enterPassword("135790");
        Activity unbind = Screens.start(assertStarted(UnbindingValidateActivity.class));
        type(unbind, R.id.smsCodeEdit, smsThroughCaptcha(unbind, R.id.sendCodeButton, "13800000001"));
        click(unbind, R.id.submitButton);
        // Unbinding asks once more, and the dialog's message and button share the same text.
        assertTrue(clickInDialog("解绑", "解绑"));
        // Exactly one /unbindbankcard request shows that the single confirm sent a single request;
        // the balance reload marks the flow's end.
        assertTrue(Screens.waitFor(() -> servers.riderApi.lastRequest("/getbalanceinfo") != null
                && count(servers.riderApi.requests(), "/unbindbankcard") == 1, WAIT));
        assertNull(purse().card);
    }

    @Test
    public void bindAPhoneFromTheOpenAccountIdCheck() throws Exception {
        // Logging in gives the app a session; the started order-list intent is not used.
        UserActions.logIn("rider05", "Station88");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValidateIdCardActivity.class);
        // With this from extra, a passed id check leads to the bind-phone screen. The same check
        // reached from the security settings leads to the password reset screen instead.
        intent.putExtra("from", "BalanceStatusActivity");
        Activity validate = Robolectric.buildActivity(ValidateIdCardActivity.class, intent).setup().get();
        type(validate, R.id.idCardInput, "110101199005051234");
        click(validate, R.id.submitButton);
        Activity bind = Screens.start(assertStarted(BindPhoneActivity.class));
        // The phone is typed before the code is requested, so the SMS goes to the new number.
        type(bind, R.id.et_phone, "13900000055");
        type(bind, R.id.et_sms_code, smsThroughCaptcha(bind, R.id.btn_sms_code, "13900000055"));
        click(bind, R.id.tv_confirm);
        assertTrue(Screens.waitFor(bind::isFinishing, WAIT));
        assertEquals("13900000055", servers.state.findAccount("rider05").phone);
    }

    // ---------------------------------------------------------------- helpers

    private Wallet.Purse purse() {
        // Reads rider01's live purse on the servers. Changing its fields changes what the next
        // request is served, and reading them shows what the app has sent.
        return servers.state.wallet().purse("rider01");
    }

    /** Logs rider01 in and opens the wallet from the main screen's drawer; its bills are loaded. */
    static Activity openWallet(RiderServers servers) throws Exception {
        // fromDrawer logs in, opens the drawer, taps the my_balance item and starts the balance
        // home screen.
        Activity home = fromDrawer("rider01", "Rider2024", R.string.my_balance, BalanceHomeActivity.class);
        // Waiting for the first bills means callers see a fully loaded home screen.
        assertTrue(Screens.waitFor(() -> !bills(home).isEmpty(), WAIT));
        return home;
    }

    private Activity openWallet() throws Exception {
        return openWallet(servers);
    }

    private Activity openSecuritySettings() throws Exception {
        // The security settings are reached through the wallet home, so the login and the bill
        // wait come first.
        click(openWallet(), R.id.tv_security);
        return Screens.start(assertStarted(SecuritySettingsActivity.class));
    }

    static ListView listView(Activity home) {
        // The wallet list wraps a PullToRefreshBase, and the ListView holding the rows is that
        // control's refreshable view.
        return ((ComLoadingListViewPull) home.findViewById(R.id.lv_finance)).getListView().getRefreshableView();
    }

    static List<FinanceItemModel> bills(Activity home) {
        List<FinanceItemModel> bills = new ArrayList<FinanceItemModel>();
        ListView list = listView(home);
        // Walks every position and keeps only bill rows, so the result is empty when the list
        // holds no bills.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof FinanceItemModel) {
                bills.add((FinanceItemModel) list.getItemAtPosition(i));
            }
        }
        return bills;
    }

    /** Ends a pull on the bill list: what the list's listener hears when a pull is released. */
    @SuppressWarnings("unchecked")
    static void pull(Activity home, boolean down) throws Exception {
        PullToRefreshBase<ListView> list = ((ComLoadingListViewPull) home.findViewById(R.id.lv_finance)).getListView();
        // Reads the PullToRefreshBase's private listener field by reflection, so the pull-up and
        // pull-down callbacks run without a touch gesture. A missing field throws, and a null
        // listener fails on the call.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(list);
        if (down) {
            listener.onPullDownToRefresh(list);
        } else {
            listener.onPullUpToRefresh(list);
        }
    }

    /** Taps the view until the popup it opens shows: with its list still loading a tap opens none, and the user taps again. */
    static PopupWindow tapForPopup(Activity activity, int id) {
        // A one-element array lets the lambda hand the popup it found back to this method.
        PopupWindow[] popup = new PopupWindow[1];
        assertTrue(Screens.waitFor(() -> {
            // Checks first and taps only when no popup shows, so a popup that is already open is
            // never tapped again. Each tap idles the looper through click.
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup[0] != null && popup[0].isShowing()) {
                return true;
            }
            click(activity, id);
            return false;
        }, WAIT));
        return popup[0];
    }

    /** Taps rows of the wheel until the item is in its middle, as a user turns it. */
    static void pickWheel(View view, int index) {
        WheelView wheel = (WheelView) view;
        // The wheel shows five rows, so the middle row has index 2. Math.max keeps the row height
        // at least 1 when the wheel has no height yet.
        int rowHeight = Math.max(1, wheel.getHeight() / 5);
        // At most 20 taps. If the wheel still misses the index after that, the assertion below
        // fails.
        for (int i = 0; i < 20 && wheel.getCurrentItem() != index; i++) {
            // Taps up to two rows away from the middle. From item 3 to item 7 the difference of 4
            // is clamped to 2, which gives row 4 and moves the wheel by two items per tap.
            int row = 2 + Math.max(-2, Math.min(2, index - wheel.getCurrentItem()));
            long now = SystemClock.uptimeMillis();
            // The tap lands at the centre of the row: with 40 px rows, row 4 gives y = 180.
            float y = row * rowHeight + rowHeight / 2f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
            Screens.idle(100);
        }
        assertEquals(index, wheel.getCurrentItem());
    }

    /** The showing dialog shown last that holds the view (other screens may show theirs meanwhile). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the most recently shown dialog back, skipping hidden ones, so a newer
        // dialog from another screen does not hide the one that holds the view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The view showing the text in the showing dialog shown last that has one, or null. */
    static View dialogShowing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // The message is matched with contains, so a part of a longer message is enough;
            // hidden dialogs are skipped.
            View found = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text, false) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the button in the showing dialog that shows the text. */
    static boolean clickInDialog(String text, String button) {
        View shown = dialogShowing(text);
        // The button is searched from the root view of the dialog that holds the message, with an
        // exact match, so a message that merely contains the button's text is not clicked.
        View clicked = shown == null ? null : find(shown.getRootView(), button, true);
        if (clicked != null) {
            clicked.performClick();
            Screens.idle(0);
        }
        return clicked != null;
    }

    private static View find(View view, String text, boolean exact) {
        // Only a TextView has text to compare; any other view is searched through its children if
        // it is a group.
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (exact ? shown.equals(text) : shown.contains(text))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the digits into the password dialog shown last and confirms. */
    static void enterPassword(String digits) {
        // Waits until a showing dialog holds the password field, because the dialog may open only
        // after a server reply.
        assertTrue(Screens.waitFor(() -> dialogWith(R.id.passwordEdit) != null, WAIT));
        Dialog dialog = dialogWith(R.id.passwordEdit);
        ((EditText) dialog.findViewById(R.id.passwordEdit)).setText(digits);
        // The dialog is confirmed directly after the digits are set, and the looper idles so its
        // handler runs.
        dialog.findViewById(R.id.confirm).performClick();
        Screens.idle(0);
    }

    /**
     * Taps the send button, answers the captcha dialog it opens once its image has loaded and
     * returns the SMS code sent to the phone. The image count is taken before the tap: the image
     * may be fetched while the tap's own looper turn still runs.
     */
    String smsThroughCaptcha(Activity screen, int sendButton, String phone) {
        int images = count(servers.pass.requests(), "/api/getcaptcha");
        click(screen, sendButton);
        assertTrue(Screens.waitFor(() -> count(servers.pass.requests(), "/api/getcaptcha") > images, WAIT));
        Dialog dialog = dialogWith(R.id.captcha_input);
        // The last code is taken before the captcha is confirmed. The wait then needs a new code,
        // and a stale one from an earlier send is not accepted.
        String before = servers.state.lastSmsCode(phone);
        ((EditText) dialog.findViewById(R.id.captcha_input)).setText("4321");
        dialog.findViewById(R.id.btn_confirm).performClick();
        String[] code = new String[1];
        // Waits until the phone has a code that is not null and differs from the one read before
        // confirming.
        assertTrue(Screens.waitFor(() -> (code[0] = servers.state.lastSmsCode(phone)) != null && !code[0].equals(before), WAIT));
        return code[0];
    }
}
