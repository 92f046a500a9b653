/*
 * Receives the version-check result for ActivityDelegate. When an update is needed, it builds the
 * delegate's versionDialog once and shows it if hidden; otherwise it runs onNoUpdate when given.
 * Failures are ignored. The dialog lives on the delegate, so it is reused by later checks.
 */
package com.baidu.waimai.rider.base;

import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.model.UpdateModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class UpdateCheckCallBack extends RiderCallBack<UpdateModel> {

    final ActivityDelegate activityDelegate;
    final Runnable onUpdateConfirm;
    final Runnable onNoUpdate;

    UpdateCheckCallBack(ActivityDelegate delegate, Runnable onUpdateConfirm,
                        Runnable onNoUpdate) {
        this.activityDelegate = delegate;
        this.onUpdateConfirm = onUpdateConfirm;
        this.onNoUpdate = onNoUpdate;
    }

    @Override
    public void onResultFailure(int errNo, String errMsg) {
    }

    @Override
    public void onResultSuccess(UpdateModel model) {
        if (model.needUpdate()) {
            // A dialog is built only if none exists yet and an activity is present. With a confirm
            // runnable it comes from showUpdateDialogWithCallback, which receives that runnable;
            // without one, the plain update dialog is used.
            if (activityDelegate.versionDialog == null && activityDelegate.activity != null) {
                if (onUpdateConfirm != null) {
                    activityDelegate.versionDialog = DialogUtil2.showUpdateDialogWithCallback(activityDelegate.activity, model, onUpdateConfirm);
                } else {
                    activityDelegate.versionDialog = DialogUtil2.showUpdateDialog(activityDelegate.activity, model);
                }
            }
            if (activityDelegate.versionDialog != null && !activityDelegate.versionDialog.isShowing()) {
                activityDelegate.versionDialog.show();
            }
        } else {
            // Both runnables may be null, as InterceptErrorListener passes them; in that case the
            // no-update branch does nothing.
            if (onNoUpdate != null) {
                onNoUpdate.run();
            }
        }
    }
}
