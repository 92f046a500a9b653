/*
 * Network callback for the appeal info: stores the returned model on the activity and redraws the
 * page.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.ViolationComplaintModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 申诉信息回调: keeps the reloaded appeal info and redraws the page.
 */
final class ViolationInfoCallback extends RiderCallBack<ViolationComplaintModel> {
    final ViolationComplaintActivity activity;

    ViolationInfoCallback(ViolationComplaintActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public final void onResultSuccess(ViolationComplaintModel data) {
        // Set before refreshView, so the redraw uses the new model.
        activity.complaint = data;
        activity.refreshView();
    }
}
