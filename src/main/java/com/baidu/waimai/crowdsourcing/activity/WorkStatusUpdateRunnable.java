/*
 * Last step of the switch to on-duty status, run on the main thread by DelayedSwitchRunnable: it
 * closes the loading dialog, sets the toggle image and the rider info item from the activity's
 * current workStatus, and toasts the change.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class WorkStatusUpdateRunnable implements Runnable {
    final DelayedSwitchRunnable runnable;

    WorkStatusUpdateRunnable(DelayedSwitchRunnable delayedSwitchRunnable) {
        this.runnable = delayedSwitchRunnable;
    }

    @Override
    public final void run() {
        this.runnable.callBack.activity.dismissLoadingDialog();
        this.runnable.callBack.activity.mIvSlipToggle.setImageDrawable(RiderUtils.getDrawableRes(OrderStatusHelper.getWorkStatus(this.runnable.callBack.activity.workStatus)));
        this.runnable.callBack.activity.riderInfoItem.setWorkStatus(this.runnable.callBack.activity.workStatus);
        RiderUtils.showToast("已切换至在岗状态");
    }
}
