/*
 * Drives the background work of an on-duty rider under Robolectric: order polling through
 * LocationService, position and cached ticket-image upload, the network and GPS banner, and server
 * answers that force an update or end the session. Robolectric only records service starts.
 * goOnDuty and poll drain that queue, note class names in startedServices and hand LocationService
 * starts to one ServiceController with rising start ids. Screens.idle advances time, so a 60 s
 * poll interval passes at once. Setup drains starts left by earlier tests. Teardown destroys the
 * controller and clears the location properties before stopping the servers.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.activity.LoginActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.helper.ImageCache;
import com.baidu.waimai.crowdsourcing.location.LocationService;
import com.baidu.waimai.crowdsourcing.location.StrongService1;
import com.baidu.waimai.crowdsourcing.location.StrongService2;
import com.baidu.waimai.crowdsourcing.model.HasNewMsgModel;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.net.RiderNetInterface;
import com.baidu.waimai.stubs.server.OrderBook;
import com.baidu.waimai.stubs.server.OrderDetailApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The background jobs (order polling, position upload, device state, forced update and expired
 * session), each driven from the main screen against the replacement servers of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends OnLocalServers {

    /**
     * The single LocationService that goOnDuty creates; every later start command goes to it.
     */
    private ServiceController<LocationService> service;
    /**
     * Class names of every service start that goOnDuty drained.
     */
    private final List<String> startedServices = new ArrayList<String>();
    /**
     * Start ids for startCommand; each is incremented before use, so each is unique and the first
     * is 1.
     */
    private int startId;

    @Before
    @Override
    public void startServers() throws Exception {
        super.startServers();
        // Drains the starts queued before this test, so later checks see only this test's starts.
        while (shadowOf(app()).getNextStartedService() != null) {
            // services an earlier test started
        }
    }

    @After
    @Override
    public void stopServers() {
        if (service != null) {
            service.destroy();
        }
        // Clears the coordinates that the upload test sets, so they do not carry into later tests.
        System.clearProperty("rider.location.lat");
        System.clearProperty("rider.location.lng");
        super.stopServers();
    }

    @Test
    public void onDutyRiderIsPolledForNewAndCancelledOrders() throws Exception {
        OrderListActivity main = goOnDuty();
        // Going on duty also starts the keep-alive pair, not only the location service.
        assertTrue(startedServices.contains(StrongService1.class.getName()));
        assertTrue(startedServices.contains(StrongService2.class.getName()));

        // Every def_span seconds (60 by default) the service asks /hasnewmsg.
        poll();
        // poll stored the /hasnewmsg answer. It must report new orders, push type 1101 and work
        // status 1, the value goOnDuty checks on the server.
        HasNewMsgModel changed = UserInfoStore.getInstance().getChangedOrder();
        assertTrue(changed.hasNewOrders());
        assertEquals("1101", changed.getNewPushModel().getType());
        assertEquals("1", changed.getWorkStatus());
        // Two station notices are unread: the badge on the notice icon shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_notice_icon_new).getVisibility());

        // The customer cancels an order the rider holds: the next poll opens the cancel dialog.
        servers.state.orders().moveTo(servers.state.orders().find("15010"), OrderBook.CANCELLED);
        poll();
        // dialogText reads the text of the showing dialog, which must contain the cancel notice.
        assertTrue(UserActions.dialogText().contains("您有订单被取消"));

        // A force notice of the station: until it is read every poll brings it, shown as the notice page.
        Map<String, Object> action = new LinkedHashMap<String, Object>();
        action.put("lb", "知道了");
        action.put("extra", "102");
        Map<String, Object> force = new LinkedHashMap<String, Object>();
        force.put("type", "2201");
        force.put("title", "停运通知");
        force.put("action", action);
        servers.state.publish("1001", force);
        poll();
        assertTrue(UserInfoStore.getInstance().getChangedOrder().hasForceNotice());
        // The latest dialog must be showing and must contain a view with the web view id.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(AppConfig.IdRes.webView));

        // Screen off: the polling moves to a repeating alarm; the alarm broadcast restarts the service.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Screens.idle(0);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(AlarmManager.class));
        // hasAlarm looks for a scheduled alarm whose PendingIntent carries this action.
        assertTrue(hasAlarm(alarms, "rider.action.update_order"));
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Screens.idle(0);
        // Screen on removes the alarm again.
        assertFalse(hasAlarm(alarms, "rider.action.update_order"));
        while (shadowOf(app()).getNextStartedService() != null) {
            // the ticks the screen-on resumed
        }
        app().sendBroadcast(new Intent("rider.action.location"));
        Screens.idle(0);
        Intent restart = shadowOf(app()).getNextStartedService();
        // The restart is recognised by its extra from=AlarmReceiver.
        assertEquals("AlarmReceiver", restart.getStringExtra("from"));

        // The keep-alive pair: StrongService1 starts its partner and, every third minute tick, the poll.
        ServiceController<StrongService1> keeper = Robolectric.buildService(StrongService1.class).create();
        // Three ticks reach the every-third-tick point once.
        for (int i = 0; i < 3; i++) {
            app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
        Screens.idle(0);
        List<String> kept = new ArrayList<String>();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            kept.add(next.getComponent().getClassName());
        }
        assertTrue(kept.contains(StrongService2.class.getName()));
        // All queued starts are drained together, so the count covers every LocationService start
        // since the drain after screen on, not only those from the ticks.
        assertEquals(2, UserActions.count(kept, LocationService.class.getName()));
        // Destroyed here because the field controller belongs only to the location service.
        keeper.destroy();
    }

    @Test
    public void positionsAndCachedTicketImagesAreUploaded() throws Exception {
        System.setProperty("rider.location.lat", "39.915");
        // These coordinates feed the location that the app uploads; stopServers clears them.
        System.setProperty("rider.location.lng", "116.404");
        // A ticket photo whose upload was given up on, of an order the server still waits a ticket for.
        servers.state.orders().find("15010").needTicket = "1";
        // The name puts the order id 15010 and the current time into the pattern that the image
        // cache reads.
        File cached = new File(ImageCache.getImageDirectory(app()), "r_img_15010_" + System.currentTimeMillis() + "_deprecate_8.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        Screens.idle(5000);
        goOnDuty();

        // The fix of the location stand-in goes up with /uploadmultipleposition.
        assertTrue(Screens.waitFor(() -> servers.riderApi.lastRequest("/uploadmultipleposition") != null, 8000));
        // The uploaded position_json must contain the latitude set above.
        assertTrue(servers.riderApi.lastRequest("/uploadmultipleposition").param("position_json").contains("39.915"));

        // The poll names the order (re_upload_order_ids); every few polls the cached photos go up again.
        for (int i = 0; i < 10 && !OrderDetailApi.hasTicket(servers.state, "15010"); i++) {
            poll();
        }
        // The upload may still be in flight after the last poll, hence the extra wait.
        assertTrue(Screens.waitFor(() -> OrderDetailApi.hasTicket(servers.state, "15010"), 5000));
    }

    @Test
    public void networkAndGpsChangesShowAndHideTheBanner() throws Exception {
        // VariableReceiver took the debug settings that point the app at the local servers.
        assertEquals(":" + servers.riderApi.port(), RiderNetInterface.SERVER_PORT);
        LocationManager location = (LocationManager) app().getSystemService(LocationManager.class);
        // GPS is on from the start, so the banner begins hidden.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OrderListActivity main = (OrderListActivity) Screens.start(UserActions.logIn("rider01", "Rider2024"));
        Screens.idle(1000);
        TextView banner = main.findViewById(R.id.tv_net_event);
        // Hidden means anything but VISIBLE, so GONE and INVISIBLE both pass.
        assertTrue(banner.getVisibility() != View.VISIBLE);

        setNetwork(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner text tells which cause shows it: the no-network text here, the GPS text
        // below.
        assertEquals(main.getString(R.string.no_network_event), banner.getText().toString());
        setNetwork(true);
        assertTrue(banner.getVisibility() != View.VISIBLE);

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Screens.idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(main.getString(R.string.on_gps_event), banner.getText().toString());
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        app().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Screens.idle(0);
        assertTrue(banner.getVisibility() != View.VISIBLE);
    }

    @Test
    public void forcedUpdateAndEndedSessionReachTheRiderFromAnyRequest() throws Exception {
        OrderListActivity main = (OrderListActivity) Screens.start(UserActions.logIn("rider01", "Rider2024"));
        Screens.idle(1000);
        // Opens the drawer so the work status switch can be clicked.
        UserActions.click(main, R.id.iv_slip_toggle);

        // A forced release: the next request answers -1013 and the app checks its version.
        servers.state.putVersion("version", "1.1.0");
        servers.state.putVersion("isforceupdate", "1");
        // Any request meets the forced release; the switch just makes one.
        UserActions.click(main, R.id.cb_work_status);
        // Both the /checkversion request and the update dialog must appear within 8000 ms.
        assertTrue(Screens.waitFor(() -> servers.riderApi.requests().contains("/checkversion")
                && UserActions.dialogText().contains("立即更新"), 8000));

        // The session ends on the server: the next request answers -1003, a dialog, then login.
        servers.state.putVersion("isforceupdate", "0");
        // Ends every session of rider01, whatever token the app holds.
        servers.state.endSessionsOf(servers.state.findAccount("rider01"));
        UserActions.click(main, R.id.cb_work_status);
        assertTrue(Screens.waitFor(() -> UserActions.dialogText().contains("登录已过期"), 8000));
        assertTrue(UserActions.clickDialogButton("确定"));
        UserActions.assertStarted(LoginActivity.class);
    }

    /** Logs rider01 in, puts the rider on duty in the drawer and runs the services it starts. */
    private OrderListActivity goOnDuty() throws Exception {
        OrderListActivity main = (OrderListActivity) Screens.start(UserActions.logIn("rider01", "Rider2024"));
        Screens.idle(1000);
        UserActions.click(main, R.id.iv_slip_toggle);
        UserActions.click(main, R.id.cb_work_status);
        // A one-element array, so the lambda can hand out the intent it finds.
        Intent[] start = new Intent[1];
        assertTrue(Screens.waitFor(() -> {
            Intent next;
            // Each wait round drains all queued starts, records them and keeps the LocationService
            // one.
            while ((next = shadowOf(app()).getNextStartedService()) != null) {
                startedServices.add(next.getComponent().getClassName());
                if (LocationService.class.getName().equals(next.getComponent().getClassName())) {
                    start[0] = next;
                }
            }
            return start[0] != null;
        }, 8000));
        // The server must record the rider as on duty.
        assertEquals("1", servers.state.findAccount("rider01").workStatus);
        // The service is created from the app's own start intent and given its first start
        // command.
        service = Robolectric.buildService(LocationService.class, start[0]).create().startCommand(0, ++startId);
        return main;
    }

    /** Lets def_span seconds pass, hands the starts the app made to the service, waits for the answer. */
    private void poll() {
        int before = UserActions.count(servers.riderApi.requests(), "/hasnewmsg");
        // Compared by identity in the wait, so any newly stored answer counts, even one equal in
        // content.
        HasNewMsgModel[] last = {UserInfoStore.getInstance().getChangedOrder()};
        // Moves past the default 60 s interval; the service starts it causes are then delivered by
        // hand.
        Screens.idle(60_000);
        Intent next;
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            if (LocationService.class.getName().equals(next.getComponent().getClassName())) {
                // Only LocationService starts are forwarded; other queued starts are dropped.
                service.withIntent(next).startCommand(0, ++startId);
            }
        }
        // Both a new /hasnewmsg request and a newly stored answer are needed, so a request whose
        // answer is not stored yet does not end the wait.
        assertTrue(Screens.waitFor(() -> UserActions.count(servers.riderApi.requests(), "/hasnewmsg") > before
                && UserInfoStore.getInstance().getChangedOrder() != last[0], 8000));
        Screens.idle(0);
    }

    private void setNetwork(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(ConnectivityManager.class);
        // The shadow's active network becomes a Wi-Fi one, connected or not; the broadcast below
        // tells the app to check again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle(0);
    }

    /**
     * Matches on the action of the intent saved in each alarm's PendingIntent; alarms without one
     * are skipped.
     */
    private static boolean hasAlarm(ShadowAlarmManager alarms, String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return true;
            }
        }
        return false;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
