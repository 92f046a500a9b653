/*
 * Pass-service logout callback for the direct path: on completion it hides the loading dialog,
 * clears sticky events, posts code 4 and finishes the settings activity, and on error it toasts
 * the message and only hides the loading dialog, leaving the user on the page.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.callback.LogoutCallback;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SystemSetPassLogoutCallBack extends LogoutCallback {
    final SystemSetLogoutDialogListener outer;

    SystemSetPassLogoutCallBack(SystemSetLogoutDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onComplete() {
        outer.activity.dismissLoadingDialog();
        EventHub.getInstance().clearSticky();
        EventHub.postCode(4);
        outer.activity.doFinish();
    }

    @Override
    public final void onError(final String message) {
        RiderUtils.showToast(message);
        outer.activity.dismissLoadingDialog();
    }
}
