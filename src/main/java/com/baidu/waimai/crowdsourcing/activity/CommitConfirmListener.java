/*
 * Confirm handler for the appeal dialog: it shows the loading dialog, then sends the order id and
 * both selections, and ViolationCommitCallBack handles the reply.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

/**
 * 确认提交申诉: sends the chosen fetch and send appeal items of the order.
 */
final class CommitConfirmListener implements DialogInterface.OnClickListener {
    final ViolationComplaintActivity activity;

    CommitConfirmListener(ViolationComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.showLoadingDialog();
        // The button index which is not checked, so every click routed to this listener submits.
        activity.getNetInterface().commitViolationAppeal(activity.orderId, activity.selectedFirst,
                activity.selectedSecond, new ViolationCommitCallBack(activity));
    }
}
