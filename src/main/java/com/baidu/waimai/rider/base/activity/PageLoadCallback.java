package com.baidu.waimai.rider.base.activity;

import com.baidu.waimai.rider.base.callback.SimpleCallback;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class PageLoadCallback implements SimpleCallback {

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
