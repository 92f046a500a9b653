/*
 * Confirm handler for logout that, when RiderUtils.isReady is set, only clears sticky events,
 * posts code 4 and finishes the activity; otherwise it shows the loading dialog and goes straight
 * to the pass-service logout when isAllMissionComplete2 is false, or first calls setWorkStatus(0)
 * when it is true.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.DialogInterface;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SystemSetLogoutDialogListener implements DialogInterface.OnClickListener {
    final SystemSetActivity activity;

    SystemSetLogoutDialogListener(SystemSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int witch) {
        // The ready branch makes no network call and never shows the loading dialog.
        if (RiderUtils.isReady) {
            EventHub.getInstance().clearSticky();
            EventHub.postCode(4);
            activity.doFinish();
        } else {
            activity.showLoadingDialog();
            final UserSession session = UserSession.getInstance();
            if (! session.isAllMissionComplete2()) {
                PassManager.getInstance().getService().logout(PassManager.getInstance().getWMUss(),
                    new SystemSetPassLogoutCallBack(this));
            } else {
                // 清除工作状态
                this.activity.getNetInterface().setWorkStatus(0, new SystemSetLogoutCallBack(this, activity));
            }
        }
    }
}
