/*
 * Handles the SMS code request for unbinding: on success it closes the captcha helper and starts
 * the resend countdown; on failure it calls the helper's requestCaptcha.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.pass.model.SmsCodeModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.NumberParser;

/**
 * 获取验证码结果
 */
final class UnbindingSmsCallBack extends RiderCallBack<SmsCodeModel>
{
	final UnbindingValidateActivity activity;

	UnbindingSmsCallBack(UnbindingValidateActivity activity, Activity context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFinished()
	{
		super.onFinished();
	}

	@Override
	public final void onResultFailure(int code, String msg)
	{
		super.onResultFailure(code, msg);
		this.activity.dismissLoadingDialog();
		// After a failure the helper is asked for a captcha again instead of being dismissed.
		this.activity.smsHelper.requestCaptcha();
	}

	@Override
	public final void onResultSuccess(SmsCodeModel model)
	{
		super.onResultSuccess(model);
		this.activity.dismissLoadingDialog();
		this.activity.smsHelper.dismiss();
		// The count string is parsed to an int for the countdown, so "60" starts it from 60.
		this.activity.countDownButton.startCountDown(NumberParser.parseInt(model.getCount()));
	}
}
