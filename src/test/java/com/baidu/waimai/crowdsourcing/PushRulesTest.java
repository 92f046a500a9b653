package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.activity.FeedBackAdviseCenterActivity;
import com.baidu.waimai.crowdsourcing.activity.FinishedOrderActivity;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.receiver.PushMsgManager;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.ServerClock;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.stubs.server.LinkBook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The rules the push jobs rest on: which payloads are read and within which time window, the ack
 * frames and pings on the link, the reconnect and bind back-off, and the push event codes in the
 * base activities.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRulesTest extends OnLocalServers {

    private PushJobsTest.Host host;
    private final Events events = new Events();

    /** Collects the bus events. */
    public static class Events {
        final List<Integer> codes = new ArrayList<Integer>();

        public void onEvent(BusEvent event) {
            codes.add(event.getCode());
        }
    }

    @Before
    @Override
    public void startServers() throws Exception {
        super.startServers();
        host = new PushJobsTest.Host();
        EventBus.getDefault().register(events);
    }

    @After
    @Override
    public void stopServers() {
        EventBus.getDefault().unregister(events);
        PushMsgManager.unbind(RuntimeEnvironment.getApplication());
        host.stopAll();
        EventHub.getInstance().clearSticky();
        super.stopServers();
    }

    /** A pass-through payload whose id says it was sent ageSeconds ago by the server clock. */
    private static String payload(String type, long ageSeconds, boolean extAsText) {
        long sent = ServerClock.getInstance().getTime() / 1000 - ageSeconds;
        String ext = "{\"type\":\"" + type + "\",\"id\":\"9" + new StringBuilder(String.valueOf(sent)).reverse() + "\"}";
        return "{\"apns\":{\"mid\":\"m\",\"ext\":" + (extAsText ? "\"" + ext.replace("\"", "\\\"") + "\"" : ext) + "}}";
    }

    /** Hands the payload to the app's link receiver as the link service does. */
    private void deliver(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.baidu.waimai.link.action.PASSTHROUGH_MESSAGE");
        intent.setPackage(app.getPackageName());
        intent.addCategory("1003");
        intent.putExtra("mid", "m");
        intent.putExtra("mdes", "{\"mid\":\"m\",\"msg_type\":\"2\"}");
        intent.putExtra("msg", payload);
        app.sendBroadcast(intent);
        Screens.idle(0);
    }

    @Test
    public void payloadsAreReadWithinTheirTimeWindows() {
        PushMsgManager.bind(RuntimeEnvironment.getApplication(), "1001", Arrays.asList("bbb"));
        deliver(payload("1102", 29, false));   // by-way order: 30 s
        deliver(payload("1102", 31, false));
        deliver(payload("9101", 59, true));    // off-location, ext as JSON text: 60 s
        deliver(payload("9102", 61, false));   // blacklist: 60 s
        deliver(payload("1103", 3600, false)); // cancel: never too old
        deliver(payload("2201", 3600, false)); // force notice
        deliver("{\"apns\":{}}");
        deliver("not json");
        assertEquals(Arrays.asList(36, 38, 35, 40), events.codes);
    }

    @Test
    public void acksAndPingsOnTheLink() throws Exception {
        ActivityController<OrderListActivity> main = PushJobsTest.openBoundMainScreen(servers, host);
        assertTrue(host.waitFor(() -> servers.link.pings() >= 1));

        // A frame that is no message gets no ack; a message gets the delivery ack with its ext.
        servers.link.send(PushJobsTest.cuid(), "hello");
        servers.state.publish("1001", PushJobsTest.push("1103", "取消了", ""));
        LinkBook.Message message = servers.state.link.messages().get(0);
        assertTrue(host.waitFor(() -> message.acks.equals(Arrays.asList(6, 4))));
        org.json.JSONObject ack = new org.json.JSONObject(message.ackFrames.get(0));
        assertEquals("4", ack.getString("type"));
        assertEquals(message.mid, ack.getString("mid"));
        org.json.JSONObject content = new org.json.JSONObject(ack.getString("content"));
        assertEquals("bd", content.getString("channel"));
        assertEquals(message.push.get("id"), new org.json.JSONObject(content.getString("ext")).getString("id"));
        main.pause().stop().destroy();
    }

    @Test
    public void linkReconnectsAndBindBacksOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The service refuses the app: the link service tries 20 times, 10 s apart, then waits 30 min.
        List<String> channels = servers.state.link.channels("1003");
        servers.state.link.offer("1003", null);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        for (int i = 0; i < 300 && UserActions.count(servers.link.requests(), "/channel/devicebind") < 20; i++) {
            advance(2, 2);
        }
        assertEquals(20, UserActions.count(servers.link.requests(), "/channel/devicebind"));
        advance(1200, 60);
        assertEquals(20, UserActions.count(servers.link.requests(), "/channel/devicebind"));
        servers.state.link.offer("1003", channels);
        advance(600, 60);
        // The 21st bind is due about now: the 30 min count from when the 20th refusal came back,
        // which on a loaded machine is a little after it was sent. Time goes on a second a step.
        assertTrue(host.waitFor(() -> {
            Screens.idle(1000);
            return UserActions.count(servers.link.requests(), "/channel/devicebind") == 21;
        }));
        assertTrue(host.waitFor(() -> servers.link.connections() == 1));

        // A dropped socket is opened again after the reconnect interval (10 s).
        servers.link.dropSocket(PushJobsTest.cuid());
        assertTrue(host.waitFor(() -> servers.link.openSockets().isEmpty()));
        advance(8, 1);
        assertEquals(1, servers.link.connections());
        advance(3, 1);
        assertTrue(host.waitFor(() -> servers.link.connections() == 2));
    }

    /** Lets the given seconds of the main looper's time pass, step seconds at a time, while requests run. */
    private void advance(int seconds, int step) {
        for (int i = 0; i < seconds; i += step) {
            host.run();
            Screens.idle(step * 1000L);
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
            Screens.idle(0);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pushEventsOpenTheirDialogsInTheBaseActivities() throws Exception {
        UserActions.logIn("rider01", "Rider2024");
        servers.state.publish("1001", PushJobsTest.push("1103", "订单已取消", ""));
        servers.state.publish("1001", PushJobsTest.push("9102", "您已被停止接单", ""));
        Map<String, Object> byWay = PushJobsTest.push("1102", "顺路单", "bdwm://native?pageName=handLocation");
        ((Map<String, Object>) byWay.get("action")).put("rb", "去看看");
        servers.state.publish("1001", byWay);
        List<LinkBook.Message> sent = servers.state.link.messages();

        // An activity: 35 one button, marks read; 39 marks read at once and its button exits. Only
        // the activity in front does so, not one behind it.
        ActivityController<FinishedOrderActivity> behind =
                Robolectric.buildActivity(FinishedOrderActivity.class).setup().pause().stop();
        ActivityController<FinishedOrderActivity> plain = Robolectric.buildActivity(FinishedOrderActivity.class).setup();
        EventHub.getInstance().postSticky(35, model(sent.get(0)));
        assertTrue(UserActions.dialogText().contains("订单已取消"));
        assertTrue(UserActions.clickDialogButton("知道了"));
        assertTrue(Screens.waitFor(() -> sent.get(0).read, 5000));
        int reads = UserActions.count(servers.riderApi.requests(), "/messageRead");
        EventHub.getInstance().postSticky(39, model(sent.get(1)));
        assertTrue(Screens.waitFor(() -> sent.get(1).read, 5000));
        Screens.idle(500);
        assertEquals(reads + 1, UserActions.count(servers.riderApi.requests(), "/messageRead"));
        assertTrue(UserActions.clickDialogButton("确定"));
        assertTrue(plain.get().isFinishing());
        plain.pause().stop().destroy();
        behind.destroy();

        // A fragment activity: 36 two buttons; the right one marks read and runs the action URL.
        ActivityController<FeedBackAdviseCenterActivity> fragments =
                Robolectric.buildActivity(FeedBackAdviseCenterActivity.class).setup();
        EventHub.getInstance().postSticky(36, model(sent.get(2)));
        assertTrue(UserActions.dialogText().contains("顺路单"));
        assertTrue(UserActions.clickDialogButton("去看看"));
        assertTrue(Screens.waitFor(() -> sent.get(2).read, 5000));
        assertTrue(events.codes.contains(42));
        fragments.pause().stop().destroy();
    }

    private static PushModel model(LinkBook.Message message) {
        return (PushModel) RiderUtils.fromJson(new com.google.gson.Gson().toJson(message.push), PushModel.class);
    }
}
