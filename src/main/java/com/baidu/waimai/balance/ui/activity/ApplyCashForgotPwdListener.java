/*
 * Dialog click handler for the forgot-password button; it reaches the host callback's activity,
 * then its selfRef, and calls goToValidateIdCard on it.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

/**
 * 忘记密码：去验证身份证重置提现密码
 */
final class ApplyCashForgotPwdListener implements DialogInterface.OnClickListener {
    final ApplyCashCallBack host;

    ApplyCashForgotPwdListener(ApplyCashCallBack host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When selfRef is null the click does nothing.
        if (host.activity.selfRef != null) {
            host.activity.selfRef.goToValidateIdCard();
        }
    }
}
