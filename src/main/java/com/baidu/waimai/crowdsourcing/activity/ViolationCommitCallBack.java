package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 申诉提交回调: a submitted appeal is reported to the caller (isCommitSuccess) and the page
 * reloads the appeal info, which now shows it as submitted.
 */
final class ViolationCommitCallBack extends RiderCallBack<Void> {
    final ViolationComplaintActivity activity;

    ViolationCommitCallBack(ViolationComplaintActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onResultSuccess(Void data) {
        activity.commitSuccess = true;
        activity.loadViolationInfo();
    }
}
