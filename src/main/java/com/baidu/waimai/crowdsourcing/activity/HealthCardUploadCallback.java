/*
 * Network callback for the health card upload: on success it shows a toast and closes the page,
 * and when the request finishes it dismisses the loading dialog.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/** 健康证上传的回调 */
final class HealthCardUploadCallback extends RiderCallBack<Void> {
    final HealthIdentityActivity activity;

    /**
     * ownerActivity goes to the base callback; activity is the page that gets closed.
     */
    HealthCardUploadCallback(HealthIdentityActivity activity, Activity ownerActivity) {
        super(ownerActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        this.activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(Void result) {
        super.onResultSuccess(result);
        RiderUtils.showToast("健康证已提交");
        // finish is called on success only, so after a failure the page stays open for another
        // try.
        this.activity.finish();
    }
}
