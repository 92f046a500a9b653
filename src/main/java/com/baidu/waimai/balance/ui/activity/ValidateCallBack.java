/*
 * Handles the result of checking the current payment password in security settings: success stores
 * the check token and opens the new password dialog, and failures are routed by code.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 提交验证结果
 */
final class ValidateCallBack extends RiderCallBack<ValidateResultModel>
{
	final SecuritySettingsActivity activity;

	ValidateCallBack(SecuritySettingsActivity activity, Activity context)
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
		// Code 5005 shows two buttons, one reopening password input and one going to ID card
		// validation; 5003 shows an OK dialog that leaves the screen; any other code only shows a
		// toast.
		if (code == 5005)
			DialogUtil2.showTwoButtonDialog(this.activity.activity, String.valueOf(msg), "重新输入", "忘记密码?", new ForgetPasswordClickListener(this), new ValidateIdCardDialogListener2(this));
		else if (code == 5003)
			DialogUtil2.showOkDialog(this.activity.activity, String.valueOf(msg), new ExitOnFailClickListener(this));
		else
			RiderUtils.showToast(msg);
	}

	@Override
	public final void onResultSuccess(ValidateResultModel model)
	{
		super.onResultSuccess(model);
		if (model != null)
		{
			// The token is stored before the new-password dialog opens, so that step sees it. A null
			// model changes nothing.
			this.activity.newPwd = model.getCheckToken();
			
			SecuritySettingsActivity.showPasswordRuleDialog(this.activity);
		}
	}
}
