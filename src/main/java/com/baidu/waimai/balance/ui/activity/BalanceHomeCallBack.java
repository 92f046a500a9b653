/*
 * Handles the balance info response for the home screen: the model goes into the activity and the
 * session, the balance view is redrawn, then the finance list is loaded or loading ends.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.rider.base.model.BalanceInfoModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.account.UserSession;

final class BalanceHomeCallBack extends RiderCallBack<BalanceInfoModel>
{
	final BalanceHomeActivity activity;

	BalanceHomeCallBack(BalanceHomeActivity activity, Activity context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFinished()
	{
		this.activity.listView.getListView().onRefreshComplete();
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
		this.activity.balanceInfo = model;
		
		UserSession.getInstance().setBalanceInfo(model);
		
		this.activity.updateBalanceView();
		// A frozen account loads no list, so the loading dialog closes here; otherwise
		// FinanceListCallBack closes it.
		if (!this.activity.balanceInfo.isFrozen())
		{
			this.activity.pager.setRefresh(true);
			this.activity.loadFinanceList();
		}
		else
		{
			this.activity.dismissLoadingDialog();
		}
	}
}
