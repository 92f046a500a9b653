/*
 * Checks the wallet's input and paging rules under Robolectric. Screens are built directly or
 * reached through local servers that each test starts and stops itself. applyCash opens the
 * withdraw screen with a balance JSON, and page builds bill pages through Gson for the pager.
 * Password entry and dialog taps go through WalletJobsTest's helpers. Waits poll for up to 5000
 * ms.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.type;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.activity.ApplyCashActivity;
import com.baidu.waimai.balance.ui.activity.BindBankCardActivity;
import com.baidu.waimai.balance.ui.activity.SecuritySettingsActivity;
import com.baidu.waimai.balance.ui.activity.UnbindingValidateActivity;
import com.baidu.waimai.balance.ui.model.FinanceItemModel;
import com.baidu.waimai.balance.ui.model.FinanceListModel;
import com.baidu.waimai.balance.ui.password.PasswordDialog;
import com.baidu.waimai.balance.ui.password.PaymentPasswordDialog;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.stubs.server.RiderServers;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

/**
 * The rules the wallet jobs rest on: the withdraw amount field, the password dialogs, the security
 * rows' dispatch by type, bill paging and the withdraw refusal that reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    @Test
    public void amountFieldKeepsTwoDecimalsAndAtMostTheBalance() {
        // A balance of 12.50 is the ceiling the amount field is held to in the first loop.
        Activity apply = applyCash("{\"balance\":\"12.50\",\"left_times\":\"3\"}");
        // Each pair is the text typed and the text the field must then show: 3.456 loses its third
        // decimal, 99 is cut down to the balance 12.50, 05 shows 0, a lone point becomes 0., and
        // 12.5 is within the balance so it stays.
        String[][] typed = {{"3.456", "3.45"}, {"99", "12.50"}, {"05", "0"}, {".", "0."}, {"12.5", "12.5"}};
        for (String[] pair : typed) {
            type(apply, R.id.et_cash_amount, pair[0]);
            // The field is read back right after each entry, so every pair checks one typed value.
            assertEquals(pair[1], ((EditText) apply.findViewById(R.id.et_cash_amount)).getText().toString());
        }
        // Without a balance the amount is left as typed.
        Activity noBalance = applyCash("{\"left_times\":\"3\"}");
        type(noBalance, R.id.et_cash_amount, "77");
        assertEquals("77", ((EditText) noBalance.findViewById(R.id.et_cash_amount)).getText().toString());
    }

    @Test
    public void passwordDialogsTakeSixDigitsAndTheSameNewPasswordTwice() {
        // The withdraw screen only hosts the dialogs here; its balance plays no part.
        Activity host = applyCash("{\"balance\":\"1.00\"}");
        // A one-element array lets the listener lambdas write a result, since lambdas may capture
        // only effectively final locals.
        String[] entered = new String[1];
        PasswordDialog once = new PasswordDialog(host);
        once.setOnPasswordListener(password -> entered[0] = password);
        once.show();
        // Five digits are refused with a toast, and the dialog stays up, as the next check finds
        // its password field.
        WalletJobsTest.enterPassword("12345");
        assertEquals("请输入6位数字密码", ShadowToast.getTextOfLatestToast());
        assertTrue(WalletJobsTest.dialogWith(R.id.passwordEdit) != null);
        WalletJobsTest.enterPassword("123456");
        assertEquals("123456", entered[0]);

        // Cleared so that the assertNull below proves the mismatched pair delivered nothing.
        entered[0] = null;
        PaymentPasswordDialog twice = new PaymentPasswordDialog(host);
        twice.setOnPasswordSetListener(password -> entered[0] = password);
        twice.show();
        WalletJobsTest.enterPassword("246810");
        // The second entry differs from the first, so the listener is not called and a mismatch
        // toast shows.
        WalletJobsTest.enterPassword("246811");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(entered[0]);
        // After the mismatch, one more entry equal to the first completes the dialog and hands
        // that password to the listener.
        WalletJobsTest.enterPassword("246810");
        assertEquals("246810", entered[0]);
    }

    @Test
    public void securityRowsCheckThePasswordThenOpenTheirStep() throws Exception {
        // The finally block stops the servers even when an assertion fails.
        RiderServers servers = LocalServers.start();
        try {
            UserActions.logIn("rider01", "Rider2024");
            Activity settings = Robolectric.buildActivity(SecuritySettingsActivity.class).setup().get();
            click(settings, R.id.bindBank);
            // A wrong password brings up a re-enter dialog once the server's check answers, hence
            // the polling wait before tapping its button.
            WalletJobsTest.enterPassword("000000");
            assertTrue(Screens.waitFor(() -> WalletJobsTest.clickInDialog("重新输入", "重新输入"), 5000));
            WalletJobsTest.enterPassword("135790");
            // The bind row passes type 1 to the bank card screen, bank management passes type 2,
            // and unbinding opens its own step with a token.
            assertEquals("1", assertStarted(BindBankCardActivity.class).getStringExtra("type"));
            click(settings, R.id.bankMgmt);
            WalletJobsTest.enterPassword("135790");
            assertEquals("2", assertStarted(BindBankCardActivity.class).getStringExtra("type"));
            click(settings, R.id.unbindBank);
            WalletJobsTest.enterPassword("135790");
            assertTrue(assertStarted(UnbindingValidateActivity.class).hasExtra("token"));
            // The last password check the server saw, the one for unbinding, was sent with type 4.
            assertEquals("4", servers.riderApi.lastRequest("/validatebalancepwd").param("type"));
        } finally {
            LocalServers.stop(servers);
        }
    }

    @Test
    public void billPagesAddUpToTheTotal() {
        // Paging starts at page 1 with 20 items per page and load-more enabled.
        PageLoader<FinanceItemModel> pager = new PageLoader<FinanceItemModel>().setLoadMore().setStartPage(1).setPageSize(20);
        pager.setRefresh(true);
        // A refresh merge of 20 items out of a total of 23 moves the pager to page 2, and more
        // remain because 20 is less than 23.
        FinanceListModel list = (FinanceListModel) pager.mergePage(null, page(20, 23));
        assertEquals(2, pager.getPage());
        assertFalse(pager.isNoMore());
        pager.setRefresh(false);
        // Appending the last 3 items reaches 23 = total, so the pager reports no more.
        list = (FinanceListModel) pager.mergePage(list, page(3, 23));
        assertEquals(23, list.getList().size());
        assertTrue(pager.isNoMore());
        // Turning refresh on again puts the page back to the start page, 1.
        pager.setRefresh(true);
        assertEquals(1, pager.getPage());
    }

    @Test
    public void withdrawAboveABalanceThatFellMeanwhileReloadsTheHome() throws Exception {
        RiderServers servers = LocalServers.start();
        try {
            Activity home = WalletJobsTest.openWallet(servers);
            click(home, R.id.tv_withdraw);
            Activity apply = Screens.start(assertStarted(ApplyCashActivity.class));
            // The balance drops on the server after the withdraw screen has opened, so the 50
            // typed next exceeds it.
            servers.state.wallet().purse("rider01").balance = new BigDecimal("20.00");
            type(apply, R.id.et_cash_amount, "50");
            click(apply, R.id.btn_submit);
            WalletJobsTest.enterPassword("135790");
            // The server refuses the withdrawal; confirming its balance-changed dialog closes the
            // withdraw screen and reloads the home, which then shows 20.00.
            assertTrue(Screens.waitFor(() -> WalletJobsTest.clickInDialog("账户余额已变化", "确认"), 5000));
            assertTrue(apply.isFinishing());
            assertTrue(Screens.waitFor(() -> "20.00".equals(
                    ((TextView) home.findViewById(R.id.tv_withdrawable_balance)).getText().toString()), 5000));
        } finally {
            LocalServers.stop(servers);
        }
    }

    private static Activity applyCash(String balanceJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyCashActivity.class);
        // The balance JSON travels as a string under the "data" extra.
        intent.putExtra("data", balanceJson);
        return Robolectric.buildActivity(ApplyCashActivity.class, intent).setup().get();
    }

    private static FinanceListModel page(int items, int total) {
        // Month and total are strings in the JSON; each item carries only an id.
        StringBuilder json = new StringBuilder("{\"month\":\"202601\",\"total\":\"" + total + "\",\"list\":[");
        for (int i = 0; i < items; i++) {
            // Every item but the first gets a leading comma, and 0 items gives an empty list.
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i).append("\"}");
        }
        return new Gson().fromJson(json.append("]}").toString(), FinanceListModel.class);
    }
}
