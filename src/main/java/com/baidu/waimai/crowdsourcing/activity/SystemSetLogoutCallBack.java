/*
 * Callback for the work-status request sent during logout: when onFinished runs, it starts the
 * pass-service logout with SystemSetPassLogoutCallBack2.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/** 退出登录的 callBack */
final class SystemSetLogoutCallBack extends RiderCallBack<Void> {
    /**
     * outer lets this chained callback reach the settings activity.
     */
    final SystemSetLogoutDialogListener outer;

    SystemSetLogoutCallBack(SystemSetLogoutDialogListener outer, Activity activity) {
        super(activity);
        this.outer = outer;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        PassManager.getInstance().getService().logout(
            PassManager.getInstance().getWMUss(),
            new SystemSetPassLogoutCallBack2(this));
    }
}
