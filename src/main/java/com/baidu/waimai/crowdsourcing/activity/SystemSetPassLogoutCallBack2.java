/*
 * Logout callback with the same completion and error handling as the direct one, but reached after
 * the work-status request, so the settings activity is two hops away through outer.outer.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.callback.LogoutCallback;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SystemSetPassLogoutCallBack2 extends LogoutCallback {
    final SystemSetLogoutCallBack outer;

    SystemSetPassLogoutCallBack2(SystemSetLogoutCallBack outer) {
        this.outer = outer;
    }

    @Override
    public final void onComplete() {
        outer.outer.activity.dismissLoadingDialog();
        EventHub.getInstance().clearSticky();
        EventHub.postCode(4);
        outer.outer.activity.doFinish();
    }

    @Override
    public final void onError(final String message) {
        // On error the activity is not finished; only the loading dialog is hidden.
        RiderUtils.showToast(message);
        outer.outer.activity.dismissLoadingDialog();
    }
}
