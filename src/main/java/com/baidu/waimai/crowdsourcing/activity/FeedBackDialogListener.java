/*
 * Dialog button handler that finishes the feedback activity for any button it is attached to,
 * ignoring both the dialog and the which arguments.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

/** 弹窗的监听 */
final class FeedBackDialogListener implements DialogInterface.OnClickListener {
    final FeedBackActivity activity;

    FeedBackDialogListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.activity.finish();
    }
}
