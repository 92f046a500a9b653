/*
 * Reloads balance info for the unbinding screen; on a non-null result it stores the model in the
 * session and closes the screen.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.account.UserSession;

final class BalanceInfoCallBack2 extends RiderCallBack<BalanceInfoModel>
{
	final UnbindingValidateActivity activity;

	BalanceInfoCallBack2(UnbindingValidateActivity activity, Activity context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFinished()
	{
		super.onFinished();
		// The loading dialog is dismissed in all three callbacks, so it closes however the request
		// ends.
		this.activity.dismissLoadingDialog();
	}

	@Override
	public final void onResultFailure(int code, String msg)
	{
		super.onResultFailure(code, msg);
		this.activity.dismissLoadingDialog();
	}

	@Override
	public final void onResultSuccess(BalanceInfoModel model)
	{
		super.onResultSuccess(model);
		this.activity.dismissLoadingDialog();
		// A null model leaves the screen open with nothing stored.
		if (model != null)
		{
			UserSession.getInstance().setBalanceInfo(model);
			
			this.activity.finish();
		}
	}
}
