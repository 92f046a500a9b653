/*
 * Completes a work status change request for OrderListActivity and carries the requested mode and
 * status plus an optional task. On success, it calls onWorkStopped or onWorkStarted, redraws the
 * toggle from the activity's workStatus and runs the task. On failure, the stored status sets both
 * the toggle image and workStatus. In onFinished, the current workStatus is pushed to the rider
 * info item.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class WorkStatusCallBack extends RiderCallBack<Void> {
    final OrderListActivity activity;
    final int mode;
    final int status;
    final Runnable finishTask;

    WorkStatusCallBack(OrderListActivity activity, Activity baseActivity, int mode, int status, Runnable finishTask) {
        super(baseActivity);
        this.activity = activity;
        this.mode = mode;
        this.status = status;
        this.finishTask = finishTask;
    }

    public final void onFinished() {
        super.onFinished();
        this.activity.riderInfoItem.setWorkStatus(this.activity.workStatus);
    }

    public final void onResultFailure(int statusCode, String strResponse) {
        super.onResultFailure(statusCode, strResponse);
        // The status given to the constructor is used here, not the current workStatus, and it is
        // written back to workStatus.
        this.activity.mIvSlipToggle.setImageDrawable(RiderUtils
                .getDrawableRes(OrderStatusHelper.getWorkStatus(this.status)));
        this.activity.workStatus = this.status;
    }

    public final void onResultSuccess(Void data) {
        // Mode 0 calls onWorkStopped. Any other mode passes mode and status to onWorkStarted.
        // finishTask runs only on success.
        if (this.mode == 0) {
            this.activity.onWorkStopped();
        } else {
            this.activity.onWorkStarted(this.mode, this.status);
        }
        // The toggle reads workStatus only after onWorkStarted or onWorkStopped has run, so it
        // shows whatever value those calls left.
        this.activity.mIvSlipToggle.setImageDrawable(RiderUtils
                .getDrawableRes(OrderStatusHelper.getWorkStatus(this.activity.workStatus)));
        if (this.finishTask != null) {
            this.finishTask.run();
        }
    }
}
