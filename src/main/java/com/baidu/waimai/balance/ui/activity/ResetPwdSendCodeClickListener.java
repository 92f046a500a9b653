/*
 * Shows the SMS helper of ResetPwdActivity on each click, with no input check first.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class ResetPwdSendCodeClickListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    ResetPwdSendCodeClickListener(ResetPwdActivity resetPwdActivity) {
        activity = resetPwdActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.smsHelper.show();
    }
}
