/*
 * Network callback for the identity submission: onFinished hides the activity's loading dialog,
 * and on success it shows a confirmation toast and then closes the activity.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/** 身份识别提交的回调 */
final class CheckIdentityCallBack extends RiderCallBack<Void> {
    final CheckIdentityActivity activity;

    /**
     * ownerActivity goes to the base class, while activity is kept here for the typed calls to
     * dismissLoadingDialog and finish.
     */
    CheckIdentityCallBack(CheckIdentityActivity activity, Activity ownerActivity) {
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
        RiderUtils.showToast("身份审核已提交");
        this.activity.finish();
    }
}
