/*
 * Drives the main order-list screen from login through the real screens, against local servers
 * whose accounts, order book and request log the tests change and read. Each test starts with
 * logIn or its own login intent, then waits on tab labels, toasts or the request log with
 * Screens.waitFor, since server answers arrive later. A location fix is given by setting the
 * rider.location system properties before a locate screen runs. The helpers find tab fragments by
 * their FragmentNames tag and count or build list rows past the header views. They also step the
 * drawer's slide, find dialogs by their text, and read a tab's refresh fields by reflection.
 */
package com.baidu.waimai.crowdsourcing;

import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static com.baidu.waimai.crowdsourcing.UserActions.clickDialogButton;
import static com.baidu.waimai.crowdsourcing.UserActions.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.HandLocateActivity;
import com.baidu.waimai.crowdsourcing.activity.NoticeListActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderDetailActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.activity.SystemSetActivity;
import com.baidu.waimai.crowdsourcing.fragment.FragmentNames;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.stubs.server.OrderBook;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen and order jobs, each driven from the login screen through the real screens
 * against the replacement servers of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest extends OnLocalServers {

    /**
     * Covers the tab labels with their counts, the drawer and its items, and the notice badge and
     * network banner raised by EventHub codes. It also covers the exit that needs two BACK presses
     * within 2 s.
     */
    @Test
    public void mainScreenTabsDrawerBadgeBannerAndBackTwice() throws Exception {
        OrderListActivity main = logIn();
        assertTrue(UserSession.getInstance().isLoginValid());
        UserActions.click(main, R.id.tv_fetch_orderlist);
        // The label carries the count, and the wait covers the list answer coming from the server.
        assertTrue(Screens.waitFor(() -> "待取货 1".contentEquals(text(main, R.id.tv_fetch_orderlist)), 5000));
        UserActions.click(main, R.id.tv_send_orderlist);
        assertTrue(Screens.waitFor(() -> "待送达 1".contentEquals(text(main, R.id.tv_send_orderlist)), 5000));

        // The drawer shows the rider and opens its items, closing itself 200 ms later.
        DrawerLayout drawer = openDrawer(main);
        String shown = Screens.describe(main);
        assertTrue(shown, shown.contains("张三") && shown.contains("13800000001") && shown.contains("我的收入"));
        clickText(main, "设置");
        assertStarted(SystemSetActivity.class);
        // The drawer closes itself 200 ms after the item click, within settle's 40 frames of 16 ms
        // (640 ms).
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

        // A new notice shows the badge; no network shows the banner.
        EventHub.getInstance().postCode(45);
        EventHub.getInstance().postCode(8);
        // Delivers the posted codes 45 (badge) and 8 (banner) before the views are read.
        Screens.idle(0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_notice_icon_new).getVisibility());
        assertEquals("网络不可用，点击设置网络", text(main, R.id.tv_net_event).toString());
        UserActions.click(main, R.id.iv_notice_icon);
        assertStarted(NoticeListActivity.class);
        // Opening the notice list hides the badge as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_notice_icon_new).getVisibility());

        // BACK once asks again; after 2 s one BACK asks again; twice in a row leaves.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.idle(0);
        assertEquals("再点一次退出程序", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the 2 s window, so the second BACK counts as a first one again and only
        // asks. The third, right after it, finishes the screen.
        Screens.idle(2100);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /**
     * Covers the drawer's rider-info request, the work status switch on and off, and the new-order
     * list being cleared off duty.
     */
    @Test
    public void drawerLoadsRiderInfoAndSwitchesWorkStatus() throws Exception {
        OrderListActivity main = logIn();
        // The drawer asks /individualinfo at most once a refresh_individual_time (60 s).
        Screens.idle(61000);
        // After 61 s, past the 60 s refresh_individual_time since the login, opening the drawer
        // sends /individualinfo.
        openDrawer(main);
        assertTrue(Screens.waitFor(() -> servers.riderApi.requests().contains("/individualinfo"), 5000));
        assertTrue(Screens.waitFor(() -> Screens.describe(main).contains("今日共"), 5000));

        goOnDuty(main);
        // On duty the new-order list loads; the server holds 3 new orders.
        assertTrue(Screens.waitFor(() -> "新订单 3".contentEquals(text(main, R.id.tv_new_orderlist)), 5000));
        // The switch is still on screen in the open drawer; clicking it goes off duty, and the
        // server's workStatus becomes "0".
        clickText(main, "在岗");
        assertTrue(Screens.waitFor(() -> "已切换至离岗状态".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("0", servers.state.findAccount("rider01").workStatus);
        // Off duty the new orders are cleared.
        assertEquals("新订单 0", text(main, R.id.tv_new_orderlist).toString());
        // Within refresh_individual_time the open drawer asks no more.
        assertEquals(1, UserActions.count(servers.riderApi.requests(), "/individualinfo"));
    }

    /**
     * Covers the grouped new-order rows, an order taken by another rider, expanding and collapsing
     * a group, a grab without a fix, and a grab followed by its result poll.
     */
    @Test
    public void newOrdersGroupExpandAndGrabIntoFetchTab() throws Exception {
        OrderListActivity main = logIn();
        goOnDuty(main);
        PullToRefreshListView list = listOf(main, 1);
        // 3 orders show as 2 rows: a group of two and the lone order 15003.
        assertTrue(Screens.waitFor(() -> list.getRefreshableView().getAdapter() != null && rows(list) == 2, 5000));
        assertEquals("新订单 3", text(main, R.id.tv_new_orderlist).toString());

        // Another rider takes the lone order; a pull shows what is left.
        OrderBook book = servers.state.orders();
        // Rider 1003 requests and settles a grab of every entry of 15003 in the order book, so the
        // next pull no longer lists it.
        book.requestGrab(book.findAll("15003"), "1003");
        book.settleGrab(book.findAll("15003"), "1003");
        pull(list);
        assertTrue(Screens.waitFor(() -> "新订单 2".contentEquals(text(main, R.id.tv_new_orderlist)), 5000));
        // 2 orders remain in 1 row, the group of two.
        assertEquals(1, rows(list));

        // The group of two shows its orders on expand and hides them again.
        View group = row(list, 0);
        // The group row above was built before the expand; the expand and collapse are driven by
        // their on-screen texts.
        clickText(main, "查看全部(共2单)");
        assertTrue(Screens.describe(main).contains("收起"));
        clickText(main, "收起");

        // A grab without a location fix sends the rider to locate by hand.
        group.findViewById(R.id.tv_graborder).performClick();
        // clickDialogButton returns whether a showing dialog had a button with this text and
        // clicked it.
        assertTrue(clickDialogButton("确认抢单"));
        assertEquals("没有获取到位置信息，请进行手动定位", ShadowToast.getTextOfLatestToast());
        Intent locate = assertStarted(HandLocateActivity.class);
        System.setProperty("rider.location.lat", "39.98");
        System.setProperty("rider.location.lng", "116.31");
        System.setProperty("rider.location.addr", "海淀区中关村大街2号");
        // The properties are set before the locate screen starts, so its locate finds the fix.
        Screens.start(locate);
        assertTrue(Screens.waitFor(() -> UserSession.getInstance().hasValidLocation(), 5000));

        // The row is built again from the adapter after the locate, rather than reusing the
        // earlier view.
        row(list, 0).findViewById(R.id.tv_graborder).performClick();
        assertTrue(clickDialogButton("确认抢单"));
        assertTrue(Screens.waitFor(() -> servers.riderApi.requests().contains("/graborder"), 5000));
        // After lefttime (1 s) the app asks for the result; the orders move to the fetch tab.
        Screens.idle(1100);
        // 3 to fetch: the 1 there before plus the 2 orders of the grabbed group.
        assertTrue(Screens.waitFor(() -> "待取货 3".contentEquals(text(main, R.id.tv_fetch_orderlist)), 5000));
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // The order book agrees: 15001 is to fetch and 15002 carries rider 1001.
        assertEquals(OrderBook.TO_FETCH, servers.state.orders().find("15001").status);
        assertEquals("1001", servers.state.orders().find("15002").rider);
        assertTrue(Screens.waitFor(() -> "新订单 0".contentEquals(text(main, R.id.tv_new_orderlist)), 5000));
    }

    /**
     * Built through an ActivityController so the test can pause, resume and destroy the screen.
     * Covers the fetch tab countdown, opening a detail, the send tab's call and navigate, page
     * tracking, and dropping the minute refresh.
     */
    @Test
    public void fetchAndSendTabsTickCallNavigateAndOpenDetail() throws Exception {
        ActivityController<OrderListActivity> controller =
                Robolectric.buildActivity(OrderListActivity.class, UserActions.logIn("rider01", "Rider2024")).setup();
        // The same 600 ms for the first loads as logIn uses.
        Screens.idle(600);
        OrderListActivity main = controller.get();
        UserActions.click(main, R.id.tv_fetch_orderlist);
        PullToRefreshListView fetch = listOf(main, 2);
        assertTrue(Screens.waitFor(() -> fetch.getRefreshableView().getAdapter() != null && rows(fetch) == 1, 5000));
        // The group's order shows its minutes left, one less each minute.
        int before = Integer.parseInt(minutesLeft(fetch));
        // One minute later the minute refresh has run, so the countdown reads one less.
        Screens.idle(60000);
        assertEquals(before - 1, Integer.parseInt(minutesLeft(fetch)));
        ListView orders = row(fetch, 0).findViewById(R.id.lv_fetchorder_itemlist);
        // Clicks the first order inside the group's inner list, which opens its detail with
        // order_id 15010.
        orders.performItemClick(orders.getAdapter().getView(0, null, orders), 0, 0);
        assertEquals("15010", assertStarted(OrderDetailActivity.class).getStringExtra("order_id"));

        UserActions.click(main, R.id.tv_send_orderlist);
        PullToRefreshListView send = listOf(main, 3);
        assertTrue(Screens.waitFor(() -> send.getRefreshableView().getAdapter() != null && rows(send) == 1, 5000));
        // Call the customer: the call dialog names the customer.
        row(send, 0).findViewById(R.id.ll_send_calluser).performClick();
        Screens.idle(0);
        assertTrue(UserActions.dialogText(), UserActions.dialogText().contains("13900000005"));
        assertTrue(clickDialogButton("呼叫"));
        // The call button starts a dial intent whose tel: URI is the customer's number.
        assertEquals("tel:13900000005", Screens.nextStarted().getDataString());
        // The call is also reported to the server.
        assertTrue(Screens.waitFor(() -> servers.riderApi.requests().contains("/teloperatehistory"), 5000));
        // Navigate: without a fix the app locates first, then the map app gets the customer.
        PackageInfo mapApp = new PackageInfo();
        // Installing the package in the shadow package manager makes the app find the map app and
        // address the navigate intent to it.
        mapApp.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mapApp);
        // Only lat and lng are set; the app locates first, as its toast shows, and gets this fix.
        System.setProperty("rider.location.lat", "39.96");
        System.setProperty("rider.location.lng", "116.32");
        row(send, 0).findViewById(R.id.ll_send_navigate).performClick();
        Screens.idle(0);
        assertEquals("正在定位中...", ShadowToast.getTextOfLatestToast());
        Intent[] started = new Intent[1];
        // The one-element array carries the intent out of the lambda, which cannot assign a local
        // variable.
        assertTrue(Screens.waitFor(() -> (started[0] = Screens.nextStarted()) != null, 5000));
        Intent nav = started[0];
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The destination is the customer's coordinates, not the rider's fix set above.
        assertTrue(nav.getDataString(), nav.getDataString().contains("destination=latlng:39.955,116.326"));
        send.getRefreshableView().performItemClick(row(send, 0), 1, 0);
        assertEquals("15020", assertStarted(OrderDetailActivity.class).getStringExtra("order_id"));

        // Page tracking: the hidden tab's page ends, the shown one's starts; pause ends it, resume
        // starts it again.
        assertEquals("onPageEnd", lastPageLog("OrderListActivity:FetchOrderListFragment"));
        assertEquals("onPageStart", lastPageLog("OrderListActivity:SendOrderListFragment"));
        // Pausing ends the shown send tab's page; resuming starts it again.
        controller.pause();
        assertEquals("onPageEnd", lastPageLog("OrderListActivity:SendOrderListFragment"));
        controller.resume();
        assertEquals("onPageStart", lastPageLog("OrderListActivity:SendOrderListFragment"));
        // Leaving the screen drops both tabs' minute refresh.
        Fragment fetchTab = tab(main, 2);
        Fragment sendTab = tab(main, 3);
        // Both tabs keep a refresh task waiting while the screen lives, the hidden fetch tab too.
        assertTrue(refreshPending(fetchTab) && refreshPending(sendTab));
        // The full teardown must remove both tasks from their handlers.
        controller.pause().stop().destroy();
        assertFalse(refreshPending(fetchTab) || refreshPending(sendTab));
    }

    /**
     * With missions open, the new tab shows a number from 1 to 6 in place of real orders, and
     * /newlist is never asked. Finishing the missions relaunches the main screen on duty.
     */
    @Test
    public void riderWithMissionsOpenSeesStandInTabUntilConfigSaysAllDone() throws Exception {
        servers.state.findAccount("rider01").missionStatus = "0";
        OrderListActivity main = logIn();
        String fake = text(main, R.id.tv_neworder_faketext).toString();
        // Matched by pattern because the shown number varies from run to run, and the label must
        // show the same number.
        assertTrue(fake, fake.matches("[1-6]"));
        assertEquals("新订单 " + fake, text(main, R.id.tv_new_orderlist).toString());
        assertFalse(servers.riderApi.requests().contains("/newlist"));

        // The missions are done: the mission list's button reloads /getconfig and goes on duty.
        servers.state.findAccount("rider01").missionStatus = "1";
        UserActions.click(main, R.id.tv_newermission);
        // The mission button starts the mission list, which Screens.start launches from the
        // started intent.
        android.app.Activity missions = Screens.start(Screens.nextStarted());
        UserActions.click(missions, R.id.tv_mission_all_complete);
        Intent again = assertStarted(OrderListActivity.class);
        // The relaunch carries mountguard true, and on start the screen goes on duty and loads
        // /newlist.
        assertTrue(again.getBooleanExtra("mountguard", false));
        Screens.start(again);
        assertTrue(Screens.waitFor(() -> "已切换至在岗状态".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", servers.state.findAccount("rider01").workStatus);
        assertTrue(Screens.waitFor(() -> servers.riderApi.requests().contains("/newlist"), 5000));
    }

    /**
     * Stops the API server after /graborder has been sent, so the result poll after lefttime
     * fails. A timeout dialog shows, and the order stays new.
     */
    @Test
    public void grabResultWithoutAnswerShowsTimeoutDialog() throws Exception {
        OrderListActivity main = logIn();
        goOnDuty(main);
        // The drawer's bottom item locates by hand.
        System.setProperty("rider.location.lat", "39.98");
        System.setProperty("rider.location.lng", "116.31");
        System.setProperty("rider.location.addr", "海淀区中关村大街2号");
        // The drawer is still open from goOnDuty, so its hand-locate item can be clicked by text.
        clickText(main, "手动定位");
        Screens.start(assertStarted(HandLocateActivity.class));
        assertTrue(Screens.waitFor(() -> UserSession.getInstance().hasValidLocation(), 5000));

        PullToRefreshListView list = listOf(main, 1);
        assertTrue(Screens.waitFor(() -> list.getRefreshableView().getAdapter() != null && rows(list) == 2, 5000));
        row(list, 0).findViewById(R.id.tv_graborder).performClick();
        assertTrue(clickDialogButton("确认抢单"));
        assertTrue(Screens.waitFor(() -> servers.riderApi.requests().contains("/graborder"), 5000));
        // Stopped only after /graborder reached the server, so just the result request fails.
        servers.riderApi.stop();
        // 1100 ms passes the 1 s lefttime, when the result request goes out.
        Screens.idle(1100);
        assertTrue(Screens.waitFor(() -> shownDialog("网络超时异常，请稍后刷新查看抢单结果!") != null, 5000));
        View ok = find(shownDialog("网络超时异常，请稍后刷新查看抢单结果!").getWindow().getDecorView(), "我知道了");
        ok.performClick();
        Screens.idle(0);
        // After the click the dialog no longer shows, and shownDialog skips dialogs that are not
        // showing.
        assertEquals(null, shownDialog("网络超时异常，请稍后刷新查看抢单结果!"));
        // The grab was never settled in the order book, so the order is still NEW.
        assertEquals(OrderBook.NEW, servers.state.orders().find("15001").status);
    }

    // ---------------------------------------------------------------- helpers

    private OrderListActivity logIn() throws Exception {
        // UserActions.logIn returns the intent of the main screen, and Screens.start launches it.
        OrderListActivity main = (OrderListActivity) Screens.start(UserActions.logIn("rider01", "Rider2024"));
        Screens.idle(600);
        return main;
    }

    private static DrawerLayout openDrawer(OrderListActivity main) {
        // The toggle opens the drawer, and settle steps its slide to the end.
        UserActions.click(main, R.id.iv_slip_toggle);
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout_at_me);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        return drawer;
    }

    /** Opens the drawer and sets the work status switch on; waits for the server's answer. */
    private void goOnDuty(OrderListActivity main) {
        // The work status switch lives in the drawer, so the drawer is opened first.
        openDrawer(main);
        View box = main.findViewById(R.id.cb_work_status);
        box.performClick();
        assertTrue(Screens.waitFor(() -> "已切换至在岗状态".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("1", servers.state.findAccount("rider01").workStatus);
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(PullToRefreshListView list) {
        // All events share one down time, and later events get later times. From y 100 the finger
        // moves in 20 steps of 40 px (120 to 880) and lifts at y 900 at 1000 ms.
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 900; y += 40) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 1000, android.view.MotionEvent.ACTION_UP, 100, 900, 0));
        // Runs the refresh the release starts, so its request goes out.
        Screens.idle(0);
    }

    /** The showing dialog that shows this text, or null (the dialog shown last may be another). */
    private static android.app.Dialog shownDialog(String text) {
        // getShownDialogs also keeps dialogs that were dismissed, hence the isShowing check.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Depth-first: the first TextView in tree order whose text contains the string, not only
        // one that equals it.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the drawer's slide run to its end, frame by frame, as the screen's drawing would. */
    private static void settle(DrawerLayout drawer) {
        // 40 frames of 16 ms make 640 ms. Each computeScroll advances the drawer's scroller as a
        // drawn frame would.
        for (int i = 0; i < 40; i++) {
            Screens.idle(16);
            drawer.computeScroll();
        }
        Screens.idle(0);
    }

    private static CharSequence text(OrderListActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText();
    }

    private static PullToRefreshListView listOf(OrderListActivity main, int tab) {
        // Tab numbers follow FragmentNames: the tests use 1 for new, 2 for fetch and 3 for send.
        return tab(main, tab).getView().findViewById(R.id.refresh_listview);
    }

    private static Fragment tab(OrderListActivity main, int tab) {
        // Fails at once if the tab's fragment has not been added under its tag.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(FragmentNames.getFragmentName(tab));
        assertNotNull(fragment);
        return fragment;
    }

    /** What the fragment with this log tag logged last of its page tracking. */
    private static String lastPageLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Searches from the newest log entry back for the last onPage message, and returns null if
        // the tag has none.
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("onPage")) {
                return logs.get(i).msg;
            }
        }
        return null;
    }

    /** Whether the tab still has its minute refresh task waiting on its handler. */
    private static boolean refreshPending(Fragment tab) throws ReflectiveOperationException {
        // Reads the private fields handler and refreshTask by name; a tab class without them
        // throws NoSuchFieldException.
        Field handler = tab.getClass().getDeclaredField("handler");
        Field task = tab.getClass().getDeclaredField("refreshTask");
        handler.setAccessible(true);
        task.setAccessible(true);
        return ((Handler) handler.get(tab)).hasCallbacks((Runnable) task.get(tab));
    }

    private static String minutesLeft(PullToRefreshListView fetch) {
        ListView orders = row(fetch, 0).findViewById(R.id.lv_fetchorder_itemlist);
        // Builds a new row view from the adapter, so it shows the current countdown and not an old
        // view's text.
        View order = orders.getAdapter().getView(0, null, orders);
        return ((TextView) order.findViewById(R.id.tv_countdown_num)).getText().toString();
    }

    /** The number of item rows the list shows (headers and footers left out). */
    private static int rows(PullToRefreshListView list) {
        ListView view = list.getRefreshableView();
        // The adapter's count includes headers and footers: a count of 3 with one header and no
        // footer gives 2 rows.
        return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    /** The row view of the list's item (after the pull header). */
    private static View row(PullToRefreshListView list, int index) {
        ListView view = list.getRefreshableView();
        // Index 0 maps to the first adapter position after the header views.
        return view.getAdapter().getView(index + view.getHeaderViewsCount(), null, view);
    }
}
