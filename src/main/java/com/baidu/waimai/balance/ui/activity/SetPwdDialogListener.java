package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

/**
 * 未设置支付密码
 */
final class SetPwdDialogListener implements DialogInterface.OnClickListener
{
	final BalanceHomeActivity activity;

	SetPwdDialogListener(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		// Same call as FirstSetPwdDialogListener: starts the ID-card check in "first_set_pwd"
		// mode.
		BalanceHomeActivity.goToValidateIdCard(this.activity, "first_set_pwd");
	}
}
