/*
 * Handles the ID card validation result: on success it forwards the card number and check token to
 * the bind phone or reset password screen, chosen by where validation started, then finishes.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class ValidateResultCallBack extends RiderCallBack<ValidateResultModel>
{
	final ValidateIdCardActivity activity;
	final String idCard;

	ValidateResultCallBack(ValidateIdCardActivity activity, Activity context, String idCard)
	{
		super(context);
		this.activity = activity;
		this.idCard = idCard;
	}

	@Override
	public final void onFinished()
	{
		super.onFinished();
		this.activity.dismissLoadingDialog();
	}

	@Override
	public final void onResultFailure(int code, String msg)
	{
		super.onResultFailure(code, msg);
		this.activity.dismissLoadingDialog();
	}

	@Override
	public final void onResultSuccess(ValidateResultModel model)
	{
		super.onResultSuccess(model);
		this.activity.dismissLoadingDialog();
		// isBalanceSource is checked first; if neither source matches, the screen just finishes
		// without opening anything.
		if (this.activity.isBalanceSource())
		{
			Intent intent = new Intent(this.activity, BindPhoneActivity.class);
			intent.putExtra("id_card", this.idCard);
			intent.putExtra("token", model.getCheckToken());
			this.activity.intentTo(intent);
		}
		else if (this.activity.isPwdSource())
		{
			Intent intent = new Intent(this.activity, ResetPwdActivity.class);
			intent.putExtra("id_card", this.idCard);
			intent.putExtra("token", model.getCheckToken());
			// Only the reset path also passes the activity's forWhat.
			intent.putExtra("for_what", this.activity.forWhat);
			this.activity.intentTo(intent);
		}
		
		this.activity.doFinish();
	}
}
