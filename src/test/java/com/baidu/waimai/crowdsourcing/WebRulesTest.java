/*
 * Feeds links straight to the web page screen's WebViewClient and checks how each kind is
 * dispatched. Before each test, openPage builds the screen on a port-9 page with a title and a
 * right button, drains earlier screen starts and registers Codes on the default EventBus. After
 * each test, stopListening unregisters it. Tests check the next started intent, the last loaded
 * URL, whether the screen finishes and the bus codes posted.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.waimai.rider.base.activity.ShareWindowActivity;
import com.baidu.waimai.rider.base.activity.WebviewActivity;
import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.model.ShareInfoModel;
import com.baidu.waimai.rider.base.nativecall.NativePageCallUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How the web page screen dispatches the links a page opens: tel:, back:, bdwm://native?pageName=
 * and plain pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebRulesTest {

    /** Records the event codes posted on the bus. */
    public static class Codes {
        /**
         * The codes in the order they arrived.
         */
        final List<Integer> posted = new ArrayList<Integer>();

        /**
         * The greenrobot EventBus delivers a posted BusEvent to a registered object's public
         * onEvent method taking that type.
         */
        public void onEvent(BusEvent event) {
            posted.add(event.getCode());
        }
    }

    /**
     * JUnit makes a fresh instance per test, so each test starts with an empty list.
     */
    private final Codes codes = new Codes();
    private WebviewActivity web;
    private WebView view;
    private WebViewClient client;

    @Before
    public void openPage() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("url", "http://127.0.0.1:9/page");
        intent.putExtra("title", "page");
        intent.putExtra("right_title", "积分规则");
        intent.putExtra("right_url", "http://127.0.0.1:9/rules");
        web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        view = web.findViewById(R.id.webView);
        // The client is taken from the shadow so tests can pass URLs as if the page had navigated
        // to them.
        client = shadowOf(view).getWebViewClient();
        // Draining the earlier starts means nextStarted later returns only what the test itself
        // triggered.
        while (Screens.nextStarted() != null) {
            // the screens before this one
        }
        // Registered after setup, so only codes posted during the test are recorded.
        EventBus.getDefault().register(codes);
    }

    @After
    public void stopListening() {
        // The default bus is process-wide; without this, a test's Codes would stay registered and
        // keep collecting in later tests.
        EventBus.getDefault().unregister(codes);
    }

    @Test
    public void titleBarShowsTheTitleRightButtonOpensItsPageAndBackCloses() {
        assertEquals("page", ((TextView) web.findViewById(R.id.title_view_text)).getText().toString());
        View right = web.findViewById(R.id.title_view_right);
        assertEquals(View.VISIBLE, right.getVisibility());
        // The right button opens a page from the right_url and right_title extras.
        right.performClick();
        Intent rules = Screens.nextStarted();
        assertEquals("http://127.0.0.1:9/rules", rules.getStringExtra("url"));
        assertEquals("积分规则", rules.getStringExtra("title"));

        // A point detail page has no right button.
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1:9/gradedetail?id=1");
        // The grade detail page hides the right button.
        assertEquals(View.GONE, right.getVisibility());

        // The left title button closes the screen.
        web.findViewById(R.id.title_view_left).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void telDialsAPagesLoadsHereAndBackCloses() {
        // tel: is handled here, returning true, and opens the dialer with ACTION_DIAL rather than
        // placing a call.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4000000001"));
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());

        // A plain page loads in the same WebView, and the screen stays open.
        client.shouldOverrideUrlLoading(view, "http://127.0.0.1:9/next");
        assertEquals("http://127.0.0.1:9/next", shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());

        // back: closes the screen.
        client.shouldOverrideUrlLoading(view, "back:");
        assertTrue(web.isFinishing());
    }

    @Test
    public void nativeOrderListAndHandLocationPostTheirCodesOthersNothing() {
        client.shouldOverrideUrlLoading(view, "bdwm://native?pageName=handLocation");
        client.shouldOverrideUrlLoading(view, "bdwm://native?pageName=unknown");
        client.shouldOverrideUrlLoading(view, "bdwm://native");
        // Only handLocation posts a code, 42; an unknown page name and a link with no page name
        // post nothing.
        assertEquals(Arrays.asList(42), codes.posted);
        assertFalse(web.isFinishing());

        // The order list closes the pages above it (43) and then shows the orders (41).
        client.shouldOverrideUrlLoading(view, "bdwm://native?pageName=orderList");
        assertEquals(Arrays.asList(42, 43, 41), codes.posted);
        // The screen finishes and starts no other screen.
        assertTrue(web.isFinishing());
        assertNull(Screens.nextStarted());

        // A push action takes the same way; other actions are not the native pages'.
        assertTrue(NativePageCallUtil.dispatchAction(web, "bdwm://native?pageName=handLocation"));
        assertFalse(NativePageCallUtil.dispatchAction(web, "http://127.0.0.1:9/page"));
        // dispatchAction returns true for the native link and false for the plain page, and only
        // the native one adds a code.
        assertEquals(Arrays.asList(42, 43, 41, 42), codes.posted);
    }

    @Test
    public void nativeShareOpensTheShareWindowWithTheLinkFields() {
        // linkUrl is percent-encoded in the link and arrives decoded in the model; no content is
        // given.
        client.shouldOverrideUrlLoading(view, "bdwm://native?pageName=share&title=T&linkUrl=http%3A%2F%2F127.0.0.1%3A9%2Fr");
        Intent share = Screens.nextStarted();
        assertEquals(ShareWindowActivity.class.getName(), share.getComponent().getClassName());
        // The share window is started for a result with request code 1.
        assertEquals(1, shadowOf(web).getNextStartedActivityForResult().requestCode);
        ShareInfoModel model = (ShareInfoModel) share.getSerializableExtra("share_model");
        assertEquals("T", model.getTitle());
        assertEquals("http://127.0.0.1:9/r", model.getUrl());
        assertNull(model.getContent());
        // Sharing posts no bus code.
        assertTrue(codes.posted.isEmpty());
    }

    @Test
    public void shareWindowNeedsTheChatAppAndForTheTimelineItsNewerVersion() {
        ShareInfoModel model = new ShareInfoModel();
        model.setUrl("http://127.0.0.1:9/r");
        // The share model is passed as a Serializable under "share_model".
        Intent intent = new Intent(web, ShareWindowActivity.class).putExtra("share_model", model);
        Activity window = Robolectric.buildActivity(ShareWindowActivity.class, intent).setup().get();
        UserActions.click(window, R.id.shareSession);
        // With no chat app installed, a single-chat share only shows a toast asking for the app.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());

        WebJobsTest.installChatApp(0x21020000);
        UserActions.click(window, R.id.shareTimeline);
        // At this level a timeline share is refused with a toast asking for an update, and the
        // window stays open.
        assertEquals("该版本不支持朋友圈分享， 请更新", ShadowToast.getTextOfLatestToast());
        assertFalse(window.isFinishing());

        WebJobsTest.installChatApp(0x21020001);
        UserActions.click(window, R.id.shareTimeline);
        // At a level one higher the timeline share goes ahead and the window closes.
        assertTrue(window.isFinishing());
    }
}
