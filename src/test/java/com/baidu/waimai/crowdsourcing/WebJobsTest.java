/*
 * Runs the web page jobs end to end against the local servers, reached through the servers field
 * of OnLocalServers. openFromDrawer logs in, opens a drawer item and waits for its WebView to load
 * a URL. fetch then requests that URL over plain HTTP with the WebView's cookies, to see what the
 * server serves for that session. installChatApp puts a fake chat app package on the device and is
 * shared with WebRulesTest.
 */
package com.baidu.waimai.crowdsourcing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.baidu.waimai.crowdsourcing.UserActions.assertStarted;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.activity.ShareWindowActivity;
import com.baidu.waimai.rider.base.activity.WebviewActivity;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web page jobs: H5 pages on the configured server with the session cookie, sharing through
 * the chat app, and the shared dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest extends OnLocalServers {

    @Test
    public void equipShopOfTheDrawerLoadsFromTheServerWithTheSessionCookie() throws Exception {
        WebView view = openFromDrawer(R.string.my_equipshop);
        String url = shadowOf(view).getLastLoadedUrl();
        // The page is on the local rider API with the rider's name in the query; the WMUSS value
        // itself is checked through the cookie below.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + servers.riderApi.port()
                + "/logistics/zhongbao/h5/equipshop?a=1&username=rider01&WMUSS="));
        String cookies = CookieManager.getInstance().getCookie(url);
        // The cookie store holds the same WMUSS as the login session.
        assertTrue(cookies.contains("WMUSS=" + PassManager.getInstance().getWMUss()));
        // The page as the WebView gets it: the session travels in the synced cookie alone.
        assertTrue(fetch(url.substring(0, url.indexOf('&')), cookies).contains("张三的装备"));
    }

    @Test
    public void recruitPageSharesToAChatAndTheChatAppReportsSent() throws Exception {
        // This level is one the share window accepts, as WebRulesTest shows.
        installChatApp(0x21020001);
        WebView view = openFromDrawer(R.string.my_recruit);
        String url = shadowOf(view).getLastLoadedUrl();
        // The group captures the first share link in the page's HTML, up to the closing quote of
        // its href.
        Matcher link = Pattern.compile("href=\"(bdwm://native\\?pageName=share[^\"]*)\"")
                .matcher(fetch(url, CookieManager.getInstance().getCookie(url)));
        // The URL is the failure message, so a miss shows which page was fetched.
        assertTrue(url, link.find());
        // A tap on the page's share link.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1));
        Activity window = Screens.start(assertStarted(ShareWindowActivity.class));
        // Sharing to a single chat closes the share window at once.
        UserActions.click(window, R.id.shareSession);
        assertTrue(window.isFinishing());
        // The chat app answers to the share window, which tells the rider.
        Screens.start(assertStarted(ShareWindowActivity.class));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedDialogsOpenWithTheirLayouts() throws Exception {
        // A bare Activity is enough to host the shared dialogs.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        int[] clicks = new int[1];
        // Every listener passed in this test bumps the same counter, so the final count shows
        // which buttons fired.
        DialogUtil2.showTwoButtonDialog(screen, "确认离开？", "取消", "离开", null, (dialog, which) -> clicks[0]++);
        assertTrue(UserActions.dialogText().contains("确认离开？"));
        assertTrue(UserActions.clickDialogButton("离开"));
        DialogUtil2.showOkDialog(screen, "已提交", (dialog, which) -> clicks[0]++);
        // The OK dialog's only button carries this label; two counted clicks means each dialog
        // fired once.
        assertTrue(UserActions.clickDialogButton("确认"));
        assertEquals(2, clicks[0]);

        // The image dialog is returned unshown and is shown here; a tap on its picture dismisses
        // it.
        Dialog image = DialogUtil2.showImageDialog(screen, new ColorDrawable(0xff3366cc));
        image.show();
        ImageView picture = image.findViewById(R.id.image);
        assertTrue(picture.getDrawable() instanceof ColorDrawable);
        picture.performClick();
        assertFalse(image.isShowing());

        // The loading dialog's image carries an animation as its background.
        Dialog loading = DialogUtil2.createLoadingDialog(screen);
        loading.show();
        assertTrue(((ImageView) loading.findViewById(R.id.animImage)).getBackground() instanceof AnimationDrawable);
        loading.dismiss();

        // The notice dialog loads its page after the cookies are synced; its button counts down.
        String url = RiderUtils.getNoticeUrl("n7");
        // The notice URL points at the rider API with the notice id in the query, and more
        // parameters follow the final '&'.
        assertTrue(url.startsWith("http://127.0.0.1:" + servers.riderApi.port() + "/logistics/zhongbao/h5/zhongbaonotice?a=1&noticeid=n7&"));
        Dialog notice = DialogUtil2.showWebDialog(screen, "notice_n7", url, (dialog, which) -> clicks[0]++);
        WebView page = notice.findViewById(R.id.webView);
        // The page loads only after the cookie sync, so the test polls until the WebView has
        // loaded exactly that URL.
        assertTrue(Screens.waitFor(() -> url.equals(shadowOf(page).getLastLoadedUrl()), 5000));
        TextView button = notice.findViewById(R.id.confirmButton);
        assertEquals("我知道了", button.getText().toString());
        // The confirm click is the third count and closes the dialog.
        button.performClick();
        assertFalse(notice.isShowing());
        assertEquals(3, clicks[0]);
    }

    /** Logs in as rider01, taps the drawer item and waits until its page's WebView loads. */
    private WebView openFromDrawer(int item) throws Exception {
        // Starts the screen the login leads to, then opens the slide-out drawer from it.
        Activity orders = Screens.start(UserActions.logIn("rider01", "Rider2024"));
        UserActions.click(orders, R.id.iv_slip_toggle);
        UserActions.clickText(orders, orders.getString(item));
        WebviewActivity web = (WebviewActivity) Screens.start(assertStarted(WebviewActivity.class));
        WebView view = web.findViewById(R.id.webView);
        // The load can come after the screen starts, so this polls for up to 5000 ms.
        assertTrue(Screens.waitFor(() -> shadowOf(view).getLastLoadedUrl() != null, 5000));
        return view;
    }

    /** The chat app on the device, with the share API level its meta-data declares. */
    static void installChatApp(int level) {
        // A package under the chat app's name; without it the share window asks for the app to be
        // installed.
        PackageInfo chat = new PackageInfo();
        chat.packageName = "com.tencent.mm";
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = chat.packageName;
        chat.applicationInfo.metaData = new Bundle();
        chat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", level);
        // Robolectric's shadow package manager makes the package visible to the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chat);
    }

    private static String fetch(String url, String cookies) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The WebView's cookies are copied into the request header, so the server sees the same
        // session the page would.
        connection.setRequestProperty("Cookie", cookies);
        try (InputStream in = connection.getInputStream()) {
            // The body is decoded as UTF-8 because the checks look for Chinese text;
            // try-with-resources closes the stream.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
