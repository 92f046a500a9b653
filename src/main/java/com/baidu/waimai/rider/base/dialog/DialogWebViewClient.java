/*
 * Supplies the WebViewClient for a dialog's WebView. The page-lifecycle callbacks only pass
 * through to the superclass, and each link the page follows is logged and then loaded into the
 * same view.
 */
package com.baidu.waimai.rider.base.dialog;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DialogWebViewClient extends WebViewClient {
    DialogWebViewClient() {
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.w("DialogUtil", "url=" + url);
        // An empty url is reported as handled, so nothing loads. Any other url is loaded into this
        // view and false is returned, which also lets the WebView carry on its own load.
        if (RiderUtils.isEmptyText(url)) {
            return true;
        }
        view.loadUrl(url);
        return false;
    }
}
