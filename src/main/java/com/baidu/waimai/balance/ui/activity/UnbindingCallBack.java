/*
 * Handles the bank card unbind response: on success it shows a toast and reloads balance info,
 * whose callback stores it and closes the screen.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 解绑银行卡结果
 */
final class UnbindingCallBack extends RiderCallBack<Void>
{
	final UnbindingValidateActivity activity;

	UnbindingCallBack(UnbindingValidateActivity activity, Activity context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFinished()
	{
		super.onFinished();
		// The loading dialog is closed both here and on failure.
		this.activity.dismissLoadingDialog();
	}

	@Override
	public final void onResultFailure(int code, String msg)
	{
		super.onResultFailure(code, msg);
		this.activity.dismissLoadingDialog();
	}

	@Override
	public final void onResultSuccess(Void result)
	{
		super.onResultSuccess(result);
		RiderUtils.showToast("解绑成功");

		// The success toast shows before the balance info is reloaded.
		UnbindingValidateActivity.refreshBalanceInfo(this.activity);
	}
}
