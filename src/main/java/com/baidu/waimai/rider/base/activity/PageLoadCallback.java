/*
 * Completion callback for the cookie sync that WebviewActivity starts: when the sync completes, it
 * loads the activity's URL into its WebView and shows the loading dialog, unless the URL is empty.
 */
package com.baidu.waimai.rider.base.activity;

import com.baidu.waimai.rider.base.callback.Callback2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class PageLoadCallback implements Callback2 {

    PageLoadCallback(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (!RiderUtils.isEmptyText(activity.mUrl)) {
            activity.mWebView.loadUrl(activity.mUrl);
            activity.showLoadingDialog();
        }
    }

    final WebviewActivity activity;
}
