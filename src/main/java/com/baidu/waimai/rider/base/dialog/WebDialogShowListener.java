/*
 * Starts a CookieSyncTask for the url once the web dialog is shown, passing it a WebLoadCallback
 * that later loads the page and starts the countdown. That callback reads the url, WebView and key
 * back from this listener's fields.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

final class WebDialogShowListener implements DialogInterface.OnShowListener {
    final Context context;
    final String key;
    final String url;
    final WebView webView;

    WebDialogShowListener(Context context2, String str, WebView webView2, String str2) {
        this.context = context2;
        this.url = str;
        this.webView = webView2;
        this.key = str2;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        new CookieSyncTask(this.context, this.url, new WebLoadCallback(this, dialog)).execute(new Void[0]);
    }
}
