/*
 * Checks three background rules under Robolectric against the local servers the base class
 * provides: the clamp on the polling span, the dispatch of error numbers by the base activities'
 * intercept listener, and the ring volume rule. The span test sets def_span, logs in and drains
 * the started-service queue. It then advances the clock to one second before, and then to, the
 * expected span, watching for the update_order start. The error test collects code-3 events from
 * the default EventBus with an Events subscriber registered only around the intercept calls.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;

import com.baidu.waimai.crowdsourcing.activity.LoginActivity;
import com.baidu.waimai.crowdsourcing.location.LocationService;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.receiver.HeadsetPlugReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The rules the background jobs rest on: the bounds of the polling span, the dispatch of the error
 * numbers every request may answer, and the ring volume rule.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRulesTest extends OnLocalServers {

    /** def_span of the station's config is kept within 20..90 seconds. */
    @Test
    public void pollingSpanIsKeptWithinItsBounds() throws Exception {
        // Each pair is the configured def_span and the seconds expected after clamping: 5 is
        // raised to 20, 200 is lowered to 90.
        for (String[] span : new String[][] {{"5", "20"}, {"200", "90"}}) {
            servers.state.putConfig("def_span", span[0]);
            UserActions.logIn("rider01", "Rider2024");
            // Empties the queue of started services so that pollStarted sees only starts made
            // after the service below is created.
            while (shadowOf(app()).getNextStartedService() != null) {
                // drop earlier starts
            }
            ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
            int seconds = Integer.parseInt(span[1]);
            // For the span 20 this idles 19000 ms with no poll, then 1000 ms more with one. That
            // pins the span to the second.
            Screens.idle((seconds - 1) * 1000L);
            assertFalse(pollStarted());
            Screens.idle(1000);
            assertTrue(pollStarted());
            // Destroyed so the first iteration's service does not keep polling into the second.
            service.destroy();
        }
    }

    /** -1013 asks for the version check, -1003/-1040/-1042 post event 3, other numbers go on. */
    @Test
    public void errorNumbersAreDispatchedByTheBaseActivities() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RiderCallBack.OnInterceptListener intercept = login.getInterceptListener();
        Events events = new Events();
        // Registered before any intercept posts and unregistered in finally, because the default
        // bus is static and outlives the test.
        EventBus.getDefault().register(events);
        try {
            // True means the listener handled the number; -1013 is seen by the version check
            // request it causes.
            assertTrue(intercept.onIntercept(-1013, ""));
            assertTrue(Screens.waitFor(() -> servers.riderApi.requests().contains("/checkversion"), 5000));
            assertTrue(intercept.onIntercept(-1003, "登录已过期"));
            assertTrue(intercept.onIntercept(-1040, ""));
            assertTrue(intercept.onIntercept(-1042, ""));
            // A number outside the handled set returns false, so it goes on to the request's own
            // handling.
            assertFalse(intercept.onIntercept(1001, "参数错误"));
            // Runs posted work so events posted to the main thread reach the subscriber before it
            // is unregistered.
            Screens.idle(0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // -1003 keeps the message it was given, while -1040 and -1042 both carry one fixed message
        // despite their empty text. -1013 adds no entry.
        assertEquals(Arrays.asList("登录已过期", "您的账号已在别处登录，请重新登录", "您的账号已在别处登录，请重新登录"),
                events.logoutMessages);
    }

    /** Before a ring the volume goes to the maximum, unless a headset is plugged in. */
    @Test
    public void ringVolumeIsRaisedWithoutHeadset() {
        AudioManager audio = (AudioManager) app().getSystemService(AudioManager.class);
        HeadsetPlugReceiver headset = new HeadsetPlugReceiver();
        // Starting at 1 makes a raise to the maximum visible.
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        // state 1 is a plugged headset, so restoreVolume must leave the volume at 1.
        headset.onReceive(app(), new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        headset.restoreVolume();
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_RING));
        headset.onReceive(app(), new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        headset.restoreVolume();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_RING), audio.getStreamVolume(AudioManager.STREAM_RING));
    }

    /** Collects the messages of the logout events (code 3). */
    public static class Events {
        /**
         * Filled on the posting thread and read only after unregistering.
         */
        final List<String> logoutMessages = new ArrayList<String>();

        /**
         * Found by the bus through the method name onEvent; only events of code 3 are kept.
         */
        public void onEvent(BusEvent event) {
            if (event.getCode() == 3) {
                logoutMessages.add(event.getMessage());
            }
        }
    }

    private static boolean pollStarted() {
        boolean started = false;
        Intent next;
        // Drains the whole queue and reports whether any drained intent had the update_order
        // action. A later call therefore sees only newer starts.
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            started |= "rider.action.update_order".equals(next.getAction());
        }
        return started;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
