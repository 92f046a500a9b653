/*
 * Intercepts every URL the WebView tries to open and routes it by prefix: dial links open the
 * dialer, back links close the activity, and native-scheme links go to NativePageCallUtil. Any
 * other address first updates the right title from activity.rightUrls, then is loaded by the
 * activity itself. Page start hides the error view and shows the loading dialog. Page finish or a
 * load error dismisses the dialog, and an error also shows the error view. All state it reads or
 * changes lives on the WebviewActivity it is given.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.nativecall.NativePageCallUtil;

/**
 * Page client of WebviewActivity: handles tel:, back: and native links, keeps the right title in
 * step with the page (rightUrls) and drives the loading dialog and the error view.
 */
final class WebviewPageClient extends WebViewClient {
    final WebviewActivity activity;

    /**
     * The byte parameter is ignored; only the activity is kept.
     */
    WebviewPageClient(WebviewActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!RiderUtils.isEmptyText(url)) {
            if (url.startsWith("tel:")) {
                RiderUtils.dialPhone(activity, url.replace("tel:", ""));
            } else if (url.startsWith("back:")) {
                activity.doFinish();
            } else if (url.startsWith("bdwm://native")) {
                NativePageCallUtil.interceptNativePageCall(url, activity);
            } else {
                // Pages with a right link registered for their address show it, others hide it.
                String right = activity.rightUrls.get(WebviewActivity.stripQuery(url));
                if (!RiderUtils.isEmptyText(right)) {
                    activity.rightUrl = right;
                    activity.initRightTitle();
                } else {
                    WebviewActivity.hideRightTitle(activity);
                }
                // The activity loads the page itself because this method returns true for every
                // URL, which stops WebView from loading it.
                activity.loadUrl(url);
            }
        }
        // Returning true also covers empty URLs, so those are dropped without loading anything.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Hidden on every start, so a retry after a failure shows the page rather than the old
        // error view.
        activity.errorView.setVisibility(View.GONE);
        activity.showLoadingDialog();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.dismissLoadingDialog();
        activity.errorView.setVisibility(View.VISIBLE);
    }
}
