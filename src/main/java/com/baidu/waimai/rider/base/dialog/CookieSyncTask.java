/*
 * Resets the WebView cookie store, writes three cookies for one URL and then reports completion.
 * The steps follow AsyncTask order. onPreExecute, on the UI thread, clears all cookies.
 * doInBackground only waits 200 ms. onPostExecute, back on the UI thread, clears again, sets the
 * cookies, syncs and calls the callback. cookieManager is assigned in onPreExecute and used in
 * onPostExecute, so that order is required.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.callback.Callback2;
import com.baidu.waimai.rider.base.net.RiderNetInterface;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CookieSyncTask extends AsyncTask {

    private Context context;
    private String url;
    private CookieManager cookieManager;
    private Callback2 callback;

    public CookieSyncTask(Context context, String url, Callback2 callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    private static String buildCookie(String key, String value) {
        StringBuilder sb = new StringBuilder();
        // The key becomes part of the format pattern, so it must not contain a percent sign. For
        // example, key from with value na-android yields from=na-android;domain=<server>;path=/.
        sb.append(String.format(key + "=%s", value));
        sb.append(String.format(";domain=%s", RiderNetInterface.SERVER_URL));
        sb.append(String.format(";path=%s", "/"));
        return sb.toString();
    }

    // 阻塞方法，不在ui线程执行
    @SuppressWarnings("all")
    private static Void pause() {
        try {
            // An interrupt cuts the wait short; the stack trace is printed and execution
            // continues.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return pause();
    }

    @Override
    protected final void onPostExecute(Object o) {
        cookieManager.removeAllCookie();
        // The value is the current user's session string from the pass manager; all three cookies
        // share the same URL, domain and path.
        cookieManager.setCookie(url, buildCookie("WMUSS", PassManager.getInstance().getWMUss()));
        cookieManager.setCookie(url, buildCookie("from", "na-android"));
        cookieManager.setCookie(url, buildCookie("appid", "YOUR_APP_ID"));

        // CookieSyncManager.getInstance only works after the createInstance call made in
        // onPreExecute.
        CookieSyncManager.getInstance().sync();

        String newCookie = cookieManager.getCookie(url);
        if (newCookie != null) {
            // cookie 中含有登录凭证，只记录其存在
            Log.e("Nat: webView.syncCookie.newCookie", "present");
        }

        if (callback != null) {
            // Runs on the UI thread after the sync.
            callback.onComplete();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        CookieSyncManager.createInstance(context);

        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        // Only the presence of a cookie is logged, never its value.
        String oldCookie = cookieManager.getCookie(url);
        if (oldCookie != null) {
            // cookie 中可能含有登录凭证，只记录其存在
            Log.e("Nat: webView.syncCookieOutter.oldCookie", "present");
        }
    }
}
