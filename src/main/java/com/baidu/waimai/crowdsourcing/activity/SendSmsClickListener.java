/*
 * Shows smsHelper so an SMS code can be requested, but only when the activity's phone field holds
 * a valid number.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 发送验证码点击处理器
 * 
 */
final class SendSmsClickListener implements View.OnClickListener {
    final ModifyBindPhoneActivity activity;

    SendSmsClickListener(ModifyBindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An invalid number stops here and smsHelper is not shown.
        if (RiderUtils.isValidPhoneNumber(activity.mModifyPhoneView.getEtPhone())) {
            activity.smsHelper.show();
        }
    }
}
