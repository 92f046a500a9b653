/*
 * Confirm-button handler for an update dialog that takes the first matching action: run the
 * supplied callback, post event code 1 when the update is forced, or just dismiss.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.DialogInterface;

import com.baidu.waimai.rider.base.model.UpdateModel;

/**
 * 版本更新确认按钮监听器
 */
final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final Runnable onConfirm;
    final UpdateModel model;

    UpdateConfirmListener(Runnable onConfirm, UpdateModel model) {
        this.onConfirm = onConfirm;
        this.model = model;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // A non-null callback is run even for a forced update, and in that case the dialog is not
        // dismissed here.
        if (onConfirm != null) {
            onConfirm.run();
        } else if (model.isForceUpdate()) {
            EventHub eventHub = EventHub.InstanceHolder.INSTANCE;
            // For a forced update the dialog is left open and only the event code is posted.
            EventHub.postCode(1);
        } else {
            dialog.dismiss();
        }
    }
}
