/*
 * Drives the order detail, order id and finished-order screens under Robolectric against the local
 * servers from OnLocalServers, then checks both the screens and the server-side order book. Each
 * test opens a screen through OrderDetailJobsTest helpers or builds it directly, taps views, lets
 * the main looper run with Screens.waitFor or Screens.idle, and reads back the last request the
 * rider API stub recorded. Order objects taken from servers.state are live: tests change their
 * fields before opening a screen, and the server's answers change them in turn, so their status is
 * checked after each step. reopen chains a fresh detail screen from the previous one, while
 * enterCode, groups, findCell and pullUp are the shared input and inspection steps.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.click;
import static com.baidu.waimai.crowdsourcing.UserActions.clickDialogButton;
import static com.baidu.waimai.crowdsourcing.OrderDetailJobsTest.tap;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.FeedBackActivity;
import com.baidu.waimai.crowdsourcing.activity.FinishedOrderActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderIdActivity;
import com.baidu.waimai.crowdsourcing.helper.ImageCache;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.baidu.waimai.rider.base.widge.calendar.RiderCalendarCell;
import com.baidu.waimai.stubs.server.OrderBook;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The rules the order detail and finished-order jobs rest on: the confirm retry codes, the
 * customer's cancel request, the dispatcher call and the order id, the calendar's date selection
 * and the finished list's paging.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailRulesTest extends OnLocalServers {

    @Test
    public void confirmsWithoutAFixAreAskedAgainAndForced() throws Exception {
        // The order object is kept so its status can be read after each server call, because the
        // stub updates this same instance.
        OrderBook.Order fetch = servers.state.orders().find("15010");
        OrderDetailActivity detail = OrderDetailJobsTest.openDetail("15010");
        tap(detail, R.id.tv_order_status);
        // clickDialogButton is retried until the confirm dialog exists, for up to 12000 ms.
        assertTrue(Screens.waitFor(() -> clickDialogButton("确认取货"), 12000));
        // No fix: the server answers -50002 and the rider confirms again, forced.
        assertTrue(Screens.waitFor(() -> UserActions.dialogText().contains("未能获取您的位置"), 5000));
        // The refused first attempt must leave the order untouched: it is still TO_FETCH while the
        // location dialog is up.
        assertEquals(OrderBook.TO_FETCH, fetch.status);
        assertTrue(clickDialogButton("确认取货"));
        assertTrue(Screens.waitFor(detail::isFinishing, 5000));
        // is_force "1" on the last request shows that the second confirmation is the forced retry,
        // not a repeat of the first.
        assertEquals("1", servers.riderApi.lastRequest("/confirmorderfetch").param("is_force"));
        assertEquals(OrderBook.TO_SEND, fetch.status);

        // The send asks the customer's code; a wrong one is refused, then -50003 and forced.
        OrderBook.Order send = servers.state.orders().find("15020");
        // reopen launches from the finishing screen through the app's own start method, so each
        // part begins on a freshly bound detail screen.
        OrderDetailActivity second = reopen(detail, "15020");
        tap(second, R.id.tv_order_status);
        // The code dialog is taken once and the same instance is used for both the wrong code and
        // the right one.
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        enterCode(codeDialog, "1111");
        // No fix comes: after 10 s the app sends without one.
        Screens.idle(10_000);
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("取餐码错误，请核对后重试"), 12000));
        // The order's own fetchCode is entered; the request check below expects it to be "2468".
        enterCode(codeDialog, send.fetchCode);
        Screens.idle(10_000);
        assertTrue(Screens.waitFor(() -> UserActions.dialogText().contains("未能获取您的位置，确认已到达顾客"), 12000));
        assertTrue(clickDialogButton("确认送达"));
        assertTrue(Screens.waitFor(second::isFinishing, 5000));
        // fetch_code on the last send request proves that the accepted code, not the refused
        // "1111", went to the server.
        assertEquals("2468", servers.riderApi.lastRequest("/confirmordersend").param("fetch_code"));
        assertEquals(OrderBook.FINISHED, send.status);

        // An order without a code: locate, confirm, -50003, confirm again.
        OrderDetailActivity third = reopen(second, "15010");
        tap(third, R.id.tv_order_status);
        // Ten seconds of idle time let the location wait run out before the confirm dialog is
        // clicked.
        Screens.idle(10_000);
        assertTrue(clickDialogButton("确认送达"));
        assertTrue(Screens.waitFor(() -> UserActions.dialogText().contains("确认已到达顾客"), 12000));
        assertTrue(clickDialogButton("确认送达"));
        assertTrue(Screens.waitFor(third::isFinishing, 5000));
        // The same object checked at the start is now FINISHED, so both confirm paths ended on one
        // order.
        assertEquals(OrderBook.FINISHED, fetch.status);
    }

    @Test
    public void refusedTicketUploadFallsBackToTheBackgroundUpload() throws Exception {
        OrderBook.Order order = servers.state.orders().find("15010");
        // needTicket is set before the screen opens so the detail the server sends asks for the
        // ticket photo.
        order.needTicket = "1";
        OrderDetailActivity detail = OrderDetailJobsTest.openDetail("15010");
        Dialog upload = OrderDetailJobsTest.takeTicketPhoto(detail);
        // Meanwhile the order was cancelled: the server refuses the photo.
        order.status = OrderBook.CANCELLED;
        upload.findViewById(R.id.tv_upload).performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.showedToast("小票上传失败，切换为后台上传[订单状态已变更，请刷新]"), 8000));
        assertFalse(upload.isShowing());
        // The status button still reads the fetch confirmation after the failed upload.
        assertEquals("确认取货", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        // File.list returns null when the directory does not exist, hence the null check before
        // streaming the names.
        String[] cached = new File(ImageCache.getDefaultImageDirectory()).list();
        assertTrue(cached != null && Arrays.stream(cached).anyMatch(name -> name.startsWith("r_img_15010_")));
        // The rebind shows the income once: total, split, the one row, the bottom.
        assertEquals(4, ((ViewGroup) detail.findViewById(R.id.ll_income_container)).getChildCount());
    }

    @Test
    public void expressOrderWithoutIncomeRowsShowsItsTotal() throws Exception {
        OrderBook.Order order = servers.state.orders().find("15010");
        // Type "1003" with an income value set on the server order; the total shown must be that
        // income string as given.
        order.type = "1003";
        order.income = "12.50";
        OrderDetailActivity detail = OrderDetailJobsTest.openDetail("15010");
        assertEquals("12.50", ((TextView) detail.findViewById(R.id.tv_total_income_price)).getText().toString());
        // INVISIBLE rather than GONE: the bottom line keeps its space while hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_income_bottom_line).getVisibility());
    }

    @Test
    public void customerCancelRequestIsDeniedThenAgreed() throws Exception {
        OrderBook.Order order = servers.state.orders().find("15020");
        order.type = "1002";
        // userCancel "1" together with the tips text makes the detail show the cancel request
        // panel with the server's words.
        order.userCancel = "1";
        order.userCancelTips = "顾客申请取消订单：不想要了";
        OrderDetailActivity detail = OrderDetailJobsTest.openDetail("15020");
        assertTrue(Screens.describe(detail).contains("顾客申请取消订单：不想要了"));
        tap(detail, R.id.tv_cancel_deny);
        assertTrue(clickDialogButton("驳回申请"));
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.ll_order_cancel).getVisibility() == View.GONE, 5000));
        // type "0" on /dealcancel marks the denial, and the order stays TO_SEND.
        assertEquals("0", servers.riderApi.lastRequest("/dealcancel").param("type"));
        assertEquals(OrderBook.TO_SEND, order.status);

        // The flag is raised again so the reopened screen shows the cancel panel a second time.
        order.userCancel = "1";
        OrderDetailActivity again = reopen(detail, "15020");
        tap(again, R.id.tv_cancel_agree);
        assertTrue(clickDialogButton("确认取消"));
        assertTrue(Screens.waitFor(again::isFinishing, 5000));
        assertEquals(OrderBook.CANCELLED, order.status);
    }

    @Test
    public void dispatcherCallIsLoggedAndTheOrderIdCopied() throws Exception {
        OrderDetailActivity detail = OrderDetailJobsTest.openDetail("15010");
        tap(detail, R.id.tv_call);
        assertTrue(clickDialogButton("联系调度"));
        assertTrue(clickDialogButton("呼叫"));
        // A one-element array lets the lambda keep the intent it matched.
        Intent[] dial = new Intent[1];
        // Each call to nextStarted takes the next started intent, so the loop passes over other
        // starts until a dial intent appears.
        assertTrue(Screens.waitFor(() -> (dial[0] = Screens.nextStarted()) != null && Intent.ACTION_DIAL.equals(dial[0].getAction()), 5000));
        assertEquals("tel:4000000001", dial[0].getDataString());
        assertTrue(Screens.waitFor(() -> servers.riderApi.lastRequest("/teloperatehistory") != null, 5000));
        // action_code "3" is the value the call log carries for this dispatcher call.
        assertEquals("3", servers.riderApi.lastRequest("/teloperatehistory").param("action_code"));
        assertEquals("15010", servers.riderApi.lastRequest("/teloperatehistory").param("orderid"));

        tap(detail, R.id.tv_call);
        assertTrue(clickDialogButton("订单异常反馈"));
        // The feedback screen receives the order detail as a JSON string extra that holds the
        // order id.
        assertTrue(assertStarted(FeedBackActivity.class).getStringExtra("orderdetail").contains("\"orderid\":\"15010\""));

        assertEquals("订单号", ((TextView) detail.findViewById(R.id.tv_detail_ordernum)).getText().toString());
        click(detail, R.id.tv_detail_ordernum);
        // Screens.start launches the activity from the recorded intent so its copy button can be
        // clicked.
        Activity id = Screens.start(assertStarted(OrderIdActivity.class));
        click(id, R.id.copy_order_id);
        // The android.text ClipboardManager is used to read back what the copy button put on the
        // clipboard.
        ClipboardManager clip = (ClipboardManager) id.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("15010", clip.getText().toString());
    }

    @Test
    public void calendarPicksYesterdayAndTheListPagesUpToItsEnd() throws Exception {
        // Logging in first gives the finished-order screen a session for its list requests.
        Screens.start(UserActions.logIn("rider01", "Rider2024"));
        FinishedOrderActivity finished = Robolectric.buildActivity(FinishedOrderActivity.class).setup().get();
        PullToRefreshListView list = ((ComLoadingListViewPull) finished.findViewById(R.id.lv_finishedorder)).getListView();
        // The default date yields two groups.
        assertTrue(Screens.waitFor(() -> groups(list) == 2, 5000));

        click(finished, R.id.ll_dateview);
        PopupWindow calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(calendar.isShowing());
        Calendar day = Calendar.getInstance();
        // Yesterday is taken from the device clock; the calendar's cell for that day must be
        // enabled for findCell to return it.
        day.add(Calendar.DAY_OF_MONTH, -1);
        View cell = findCell(calendar.getContentView(), day);
        assertNotNull(cell);
        cell.performClick();
        assertTrue(Screens.waitFor(() -> groups(list) == 5, 5000));
        // The date parameter is the four-digit year, two-digit month and two-digit day run
        // together, taken from the same Calendar.
        assertEquals(String.format("%1$tY%1$tm%1$td", day), servers.riderApi.lastRequest("/finishlist").param("date"));
        // Mode.BOTH means the list still allows a pull up for the next page.
        assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

        // Six groups that day: a pull up loads the last one and ends paging.
        pullUp(list);
        assertTrue(Screens.waitFor(() -> groups(list) == 6, 5000));
        // offset "5" is the count of groups already shown; once the sixth arrives the mode drops
        // to PULL_FROM_START and no further pull up is offered.
        assertEquals("5", servers.riderApi.lastRequest("/finishlist").param("offset"));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }

    private static OrderDetailActivity reopen(Activity from, String orderId) throws Exception {
        // The app's own launcher is called so the test sees the same intent a tap would produce.
        OrderDetailActivity.startOrderDetail(from, orderId, null);
        OrderDetailActivity detail = (OrderDetailActivity) Screens.start(assertStarted(OrderDetailActivity.class));
        ListView list = detail.findViewById(R.id.lv_order_detail);
        TextView time = detail.findViewById(R.id.tv_except_time);
        // Both the expected time text and at least one list row must be present, so the detail has
        // been bound before the caller taps anything.
        assertTrue(Screens.waitFor(() -> time.length() > 0 && list.getChildCount() > 0, 5000));
        return detail;
    }

    private static void enterCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.et_fetch_code)).setText(code);
        // Clicking validate sends the code; idle(0) then runs the pending looper tasks so the
        // request goes out before the caller continues.
        dialog.findViewById(R.id.tv_validate).performClick();
        Screens.idle(0);
    }

    private static int groups(PullToRefreshListView list) {
        // The pull-to-refresh ListView wraps its adapter in a HeaderViewListAdapter; the wrapped
        // adapter's count is the group count without header and footer rows.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter().getCount();
    }

    /** The enabled day cell of the date among the calendar's laid-out pages. */
    private static View findCell(View view, Calendar day) {
        // Cells are found by their RiderCalendarCell tag in a depth-first walk, and the first
        // match wins.
        Object tag = view.getTag();
        if (tag instanceof RiderCalendarCell) {
            RiderCalendarCell cell = (RiderCalendarCell) tag;
            // The cell's month is one-based while Calendar.MONTH is zero-based, hence the +1.
            if (cell.isEnable && cell.year == day.get(Calendar.YEAR) && cell.month == day.get(Calendar.MONTH) + 1
                    && cell.day == day.get(Calendar.DAY_OF_MONTH)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        // null when no enabled cell for the day is laid out, which the caller's assertNotNull
        // turns into a failure.
        return null;
    }

    /** Drags the list up from its end, as a finger would. */
    private static void pullUp(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // The list is scrolled to its last row first, since a pull from the end only starts when
        // the list is at its bottom.
        rows.setSelection(rows.getCount() - 1);
        Screens.idle(100);
        long down = SystemClock.uptimeMillis();
        // The touch starts mid-width, 20 px above the bottom edge.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() - 20f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 40 px each, 16 ms apart, drag 400 px upward in total.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y - step * 40, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        // idle(0) runs the load the release posted.
        Screens.idle(0);
    }
}
