/*
 * Lets pages in WebviewActivity play video full screen by swapping the WebView out of its parent
 * for the player view, and back again later. It keeps the activity's mIsVideoFullscreen flag in
 * step with the swap. It also sets the title bar text from each page's title.
 */
package com.baidu.waimai.rider.base.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class VideoChromeClient extends WebChromeClient {

    VideoChromeClient(WebviewActivity activity) {
        super();
        customView = null;
        this.activity = activity;
    }

    public final View getVideoLoadingProgressView() {
        FrameLayout frameLayout = new FrameLayout(activity);
        // -1 by -1 is MATCH_PARENT in both directions, so the empty frame fills the player area.
        frameLayout.setLayoutParams(new android.widget.FrameLayout.LayoutParams(-1, -1));
        return frameLayout;
    }

    /**
     * Called by WebView, and by the activity on back and on pause. It clears the flag even when no
     * view is shown, and it puts the WebView back into the parent that held the custom view.
     */
    public final void onHideCustomView() {
        activity.mIsVideoFullscreen = false;
        if (customViewCallback != null) {
            try {
                customViewCallback.onCustomViewHidden();
            } catch (Exception e) {
                e.printStackTrace();
            }
            customViewCallback = null;
        }
        if (customView != null) {
            try {
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(activity.mWebView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        customView = null;
    }

    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Page titles are HTML-decoded; an empty title falls back to the title passed in the
        // intent.
        if (!RiderUtils.isEmptyText(title)) {
            activity.getTitleView().getTitleText().setText(Html.fromHtml(title));
        } else {
            activity.getTitleView().getTitleText().setText(activity.mTitle);
        }
    }

    public final void onShowCustomView(View view, CustomViewCallback callback) {
        // The flag is set before the check, so it is true even when the new view is refused.
        activity.mIsVideoFullscreen = true;
        if (customViewCallback != null) {
            // A view is already shown: the new one is refused, and its own callback is told so.
            callback.onCustomViewHidden();
        } else {
            try {
                ViewGroup parent = (ViewGroup) activity.mWebView.getParent();
                parent.removeView(activity.mWebView);
                parent.addView(view);
            }  catch (Exception exception1) {
                exception1.printStackTrace();
            }
            customView = view;
            customViewCallback = callback;
        }
    }

    private View customView;
    private CustomViewCallback customViewCallback;
    final WebviewActivity activity;
}
