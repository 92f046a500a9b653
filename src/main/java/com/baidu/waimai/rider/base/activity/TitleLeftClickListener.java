package com.baidu.waimai.rider.base.activity;

import android.view.View;

/**
 * Title back button of WebviewActivity: after a protocol page was opened it goes back in the
 * WebView, otherwise it closes the page.
 */
final class TitleLeftClickListener implements View.OnClickListener {
    final WebviewActivity activity;

    TitleLeftClickListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.mCanLeftBack && activity.mWebView.canGoBack()) {
            activity.mCanLeftBack = false;
            activity.mWebView.goBack();
        } else {
            activity.doFinish();
        }
    }
}
