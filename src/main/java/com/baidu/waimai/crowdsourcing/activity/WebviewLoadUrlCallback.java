package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.callback.Callback2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * Runs after the cookies of a loadUrl call are synced: loads the new address.
 */
final class WebviewLoadUrlCallback implements Callback2 {
    final WebviewActivity activity;

    WebviewLoadUrlCallback(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        if (!RiderUtils.isEmptyText(activity.url)) {
            activity.webView.loadUrl(activity.url);
        }
    }
}
