/*
 * Chrome client that sets the title bar from the page title, falling back to activity.title, and
 * shows full-screen custom views by swapping them in for the WebView within the same parent.
 * customView and customViewCallback hold the shown view until onHideCustomView puts the WebView
 * back, and activity.inCustomView mirrors that state.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * Chrome client of WebviewActivity: shows the page title in the title bar and swaps the WebView
 * for a full-screen custom view (video) and back.
 */
final class WebviewChromeClient extends WebChromeClient {
    final WebviewActivity activity;
    private View customView;
    private CustomViewCallback customViewCallback;

    WebviewChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // An empty title falls back to the activity's own title; a non-empty one goes through
        // Html.fromHtml, so an entity such as &amp; shows as plain text.
        if (!RiderUtils.isEmptyText(title)) {
            activity.getTitleView().getTitleText().setText(Html.fromHtml(title));
        } else {
            activity.getTitleView().getTitleText().setText(activity.title);
        }
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once by telling its
        // callback it is hidden.
        if (customViewCallback != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The WebView is removed before the custom view is added to its parent, so the two never
        // show together.
        ViewGroup parent = (ViewGroup) activity.webView.getParent();
        parent.removeView(activity.webView);
        parent.addView(view);
        customView = view;
        customViewCallback = callback;
        activity.inCustomView = true;
    }

    @Override
    public final void onHideCustomView() {
        // The callback is told first, then the WebView is added back into the custom view's
        // parent; both fields are cleared so a later custom view can be shown.
        activity.inCustomView = false;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(activity.webView);
            customView = null;
        }
    }
}
