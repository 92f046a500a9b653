package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ResetPwdSubmitClickListener implements View.OnClickListener {

    final ResetPwdActivity activity;

    ResetPwdSubmitClickListener(ResetPwdActivity resetPwdActivity) {
        activity = resetPwdActivity;
    }

    @Override
    public final void onClick(View v) {
        // An empty code is rejected with a toast; validateSmsCode runs only when something has been
        // entered.
        if (RiderUtils.isEditTextEmpty(activity.inputEdit)) {
            RiderUtils.showToast("请输入短信验证码");
            return;
        }
        ResetPwdActivity.validateSmsCode(activity);
    }
}
