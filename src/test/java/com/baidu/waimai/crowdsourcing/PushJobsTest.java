package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.link.GuardService;
import com.baidu.waimai.link.HostService;
import com.baidu.waimai.link.util.Util;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.stubs.server.LinkBook;
import com.baidu.waimai.stubs.server.RiderServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The push jobs: the main screen binds the device, the rider and its tags on the link server
 * replacement; the server's messages come over the WebSocket (or a vendor channel) and become
 * dialogs, list refreshes and notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest extends OnLocalServers {

    private Host host;
    private ActivityController<OrderListActivity> main;

    @Before
    @Override
    public void startServers() throws Exception {
        super.startServers();
        host = new Host();
    }

    @After
    @Override
    public void stopServers() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        host.stopAll();
        EventHub.getInstance().clearSticky();
        super.stopServers();
    }

    /** Logs in, opens the main screen and waits until the rider's device is bound with its tags. */
    static ActivityController<OrderListActivity> openBoundMainScreen(RiderServers servers, Host host) {
        Intent intent = UserActions.logIn("rider01", "Rider2024");
        // The device has been up a while: the main screen asks for the rider's info (and duty).
        Screens.idle(61000);
        ActivityController<OrderListActivity> main = Robolectric.buildActivity(OrderListActivity.class, intent).setup();
        assertTrue("device not bound", host.waitFor(() -> {
            LinkBook.Device device = servers.state.link.device(cuid());
            return device != null && "1001".equals(device.uid) && device.tags.equals(Arrays.asList("bbb"))
                    && servers.link.openSockets().contains(cuid());
        }));
        return main;
    }

    static String cuid() {
        return Util.getCuid(RuntimeEnvironment.getApplication());
    }

    static Map<String, Object> push(String type, String content, String action) {
        Map<String, Object> push = new LinkedHashMap<String, Object>();
        push.put("type", type);
        push.put("title", "骑士通知");
        push.put("content", content);
        Map<String, Object> buttons = new LinkedHashMap<String, Object>();
        buttons.put("lb", "知道了");
        buttons.put("action", action);
        push.put("action", buttons);
        return push;
    }

    @Test
    public void mainScreenBindsPushAndTheLinkComesBack() throws Exception {
        main = openBoundMainScreen(servers, host);
        assertTrue(servers.state.link.device(cuid()).pushService.contains("\"wm\""));
        assertEquals(1, servers.link.connections());

        // The socket drops; a system broadcast to LinkServiceReceiver connects again.
        servers.link.dropSocket(cuid());
        assertTrue(host.waitFor(() -> servers.link.openSockets().isEmpty()));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        assertTrue(host.waitFor(() -> servers.link.connections() == 2));

        // The link service ends; the guard's alarm starts a new one, which binds and connects again.
        host.destroy(HostService.class);
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent guard = PendingIntent.getService(app, 0, new Intent(app, GuardService.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(guard);
        guard.send();
        assertTrue(host.waitFor(() -> servers.link.connections() == 3));

        // Leaving the main screen unbinds the device.
        main.pause().stop().destroy();
        main = null;
        assertTrue(host.waitFor(() -> servers.state.link.device(cuid()) == null));
    }

    @Test
    public void pushedMessagesAreAckedAndShown() throws Exception {
        servers.state.findAccount("rider01").workStatus = "1";  // on duty: new orders reach the rider
        main = openBoundMainScreen(servers, host);
        assertTrue(host.waitFor(() -> UserSession.getInstance().isLoggedIn()));
        int lists = UserActions.count(servers.riderApi.requests(), "/newlist");

        // A new order: delivered (ack 6), taken by the app (ack 4), the new-order list reloads and
        // the message is marked read.
        servers.state.publish("1001", push("1101", "新订单", ""));
        LinkBook.Message order = servers.state.link.messages().get(0);
        assertTrue(host.waitFor(() -> order.acks.equals(Arrays.asList(6, 4)) && order.read));
        assertTrue(UserActions.count(servers.riderApi.requests(), "/newlist") > lists);

        // A cancelled order opens its dialog; its button marks it read and runs the action URL.
        servers.state.publish("1001", push("1103", "订单已取消", "bdwm://native?pageName=orderList"));
        LinkBook.Message cancel = servers.state.link.messages().get(1);
        assertTrue(host.waitFor(() -> UserActions.dialogText().contains("订单已取消")));
        int before = UserActions.count(servers.riderApi.requests(), "/newlist");
        assertTrue(UserActions.clickDialogButton("知道了"));
        assertTrue(host.waitFor(() -> cancel.read
                && UserActions.count(servers.riderApi.requests(), "/newlist") > before));

        // A notice comes as a notification; its click is acked (5) and opens the app.
        servers.state.publishNotice("1001", push("2101", "明天有雨", ""));
        LinkBook.Message notice = servers.state.link.messages().get(2);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        assertTrue(host.waitFor(() -> {
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                if ("明天有雨".equals(String.valueOf(shadowOf(notification).getContentText()))) {
                    shown[0] = notification;
                }
            }
            return shown[0] != null;
        }));
        shown[0].contentIntent.send();
        assertTrue(host.waitFor(() -> notice.acks.contains(5)));
        Intent opened = Screens.nextStarted();
        assertNotNull(opened);
        assertEquals("明天有雨", new org.json.JSONObject(opened.getStringExtra("key_wm_msg"))
                .getJSONObject("apns").getJSONObject("aps").getString("alert"));
    }

    @Test
    public void vendorChannelsHandTheirMessagesToTheSameClient() throws Exception {
        // The server offers the Xiaomi and Huawei channels too: the device binds once all three
        // gave their ids.
        servers.state.link.offer("1003", Arrays.asList("wm", "mi", "hw"));
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(OrderListActivity.class, UserActions.logIn("rider01", "Rider2024")).setup();
        assertTrue(host.waitFor(() -> servers.state.link.device(cuid()) != null));
        ArrayList<String> regId = new ArrayList<String>(Arrays.asList("mi-reg-1"));
        app.sendBroadcast(new Intent("com.xiaomi.mipush.COMMAND_RESULT").putExtra("command", "register")
                .putStringArrayListExtra("arguments", regId).putExtra("result_code", 0L));
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .putExtra("device_token", "hw-token-1".getBytes(StandardCharsets.UTF_8)));
        assertTrue(host.waitFor(() -> {
            LinkBook.Device device = servers.state.link.device(cuid());
            return device.pushService.contains("mi-reg-1") && device.pushService.contains("hw-token-1")
                    && "1001".equals(device.uid);
        }));

        // A Xiaomi pass-through message: a cancelled order's dialog.
        String cancel = "{\"apns\":{\"mid\":\"x1\",\"ext\":{\"type\":\"1103\",\"content\":\"小米取消单\",\"id\":\"1"
                + new StringBuilder(String.valueOf(System.currentTimeMillis() / 1000)).reverse() + "\"}}}";
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("content", cancel)
                .putExtra("pass_through", 1));
        assertTrue(host.waitFor(() -> UserActions.dialogText().contains("小米取消单")));

        // A Huawei message ([{"data": payload}]): an off-location notice's two-button dialog.
        String offLocation = "[{\"data\":{\"apns\":{\"ext\":{\"type\":\"9101\",\"content\":\"华为掉线\",\"id\":\"2"
                + new StringBuilder(String.valueOf(System.currentTimeMillis() / 1000)).reverse() + "\"}}}}]";
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.RECEIVE")
                .putExtra("msg_data", offLocation.getBytes(StandardCharsets.UTF_8)));
        assertTrue(host.waitFor(() -> UserActions.dialogText().contains("华为掉线")));
    }

    /**
     * Plays the Android host's part for the link services: each service the app starts is created
     * once and gets every start command sent to it, while the main looper runs.
     */
    static final class Host {
        private final Map<String, ServiceController<? extends Service>> running =
                new LinkedHashMap<String, ServiceController<? extends Service>>();
        private int startId;

        @SuppressWarnings("unchecked")
        void run() {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
                if (!name.startsWith("com.baidu.waimai.link.")) {
                    continue;
                }
                ServiceController<? extends Service> service = running.get(name);
                try {
                    if (service == null) {
                        service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                        running.put(name, service);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                service.withIntent(intent).startCommand(0, ++startId);
            }
        }

        /** Runs the services and the main looper (10 ms of its time a step) until the condition holds. */
        boolean waitFor(BooleanSupplier condition) {
            return Screens.waitFor(() -> {
                run();
                return condition.getAsBoolean();
            }, 10000);
        }

        void destroy(Class<? extends Service> type) {
            ServiceController<? extends Service> service = running.remove(type.getName());
            if (service != null) {
                service.destroy();
            }
        }

        void stopAll() {
            for (ServiceController<? extends Service> service : running.values()) {
                service.destroy();
            }
            running.clear();
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
                // dropped
            }
        }
    }
}
