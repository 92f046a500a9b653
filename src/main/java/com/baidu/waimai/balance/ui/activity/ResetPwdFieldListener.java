/*
 * Receives the new password from PaymentPasswordDialog and passes it to ResetPwdActivity.resetPwd.
 * A password that RiderUtils.isEmptyText treats as empty is dropped without any message.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.balance.ui.password.PaymentPasswordDialog;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ResetPwdFieldListener implements PaymentPasswordDialog.OnPasswordSetListener {

    final ResetPwdActivity activity;

    ResetPwdFieldListener(ResetPwdActivity resetPwdActivity) {
        activity = resetPwdActivity;
    }

    @Override
    public final void onPasswordSet(String password) {
        if (RiderUtils.isEmptyText(password)) {
            return;
        } else {
            ResetPwdActivity.resetPwd(activity, password);
            return;
        }
    }
}
