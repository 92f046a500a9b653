/*
 * Handles the SMS code request for ModifyBindPhoneActivity. Success closes smsHelper and starts
 * the send button's countdown, using the server's count when one is present. Failure loads a new
 * captcha in smsHelper so the code can be requested again. The finish hook closes the loading
 * dialog as well.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.SmsCodeResultModel;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 短信验证码接口回调处理<br>
 *
 */
final class SmsCodeCallBack extends RiderCallBack<SmsCodeResultModel> {
    final ModifyBindPhoneActivity activity;

    SmsCodeCallBack(ModifyBindPhoneActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    /**
     * A failed send loads a new captcha in smsHelper so the user can request a code again.
     */
    @Override
    public final void onResultFailure(final int errorNo, final String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        activity.dismissLoadingDialog();
        activity.smsHelper.requestCaptcha();
    }

    /**
     * Passing null to removeCallbacksAndMessages clears every pending callback and message on the
     * activity's handler, so nothing queued there earlier still runs once the new countdown
     * starts.
     */
    @Override
    public final void onResultSuccess(final SmsCodeResultModel result) {
        super.onResultSuccess(result);
        activity.dismissLoadingDialog();
        activity.smsHelper.dismiss();
        // 倒计时间隔
        int duration = 60;
        // The duration defaults to 60, and a non-empty count replaces it: a count of "90" gives a
        // countdown of 90, while an empty string keeps 60.
        if (!RiderUtils.isEmptyText(result.getCount())) {
            // 服务器倒计时时间
            duration = NumberParser.parseInt(result.getCount());
        }
        // 清除定时器消息
        activity.getHandler().removeCallbacksAndMessages(null);
        // 开始倒计时
        activity.mModifyPhoneView.getBtnSendSms().startCountDown(duration);
    }
}
