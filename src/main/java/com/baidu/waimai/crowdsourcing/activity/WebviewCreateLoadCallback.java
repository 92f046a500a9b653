package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.callback.Callback2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * Runs after the cookies are synced in onCreate: loads the first page behind the loading dialog.
 */
final class WebviewCreateLoadCallback implements Callback2 {
    final WebviewActivity activity;

    WebviewCreateLoadCallback(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (!RiderUtils.isEmptyText(activity.url)) {
            activity.webView.loadUrl(activity.url);
            activity.showLoadingDialog();
        }
    }
}
