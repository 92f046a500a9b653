/*
 * Handles the finance list response for the home screen: each page is merged into the activity's
 * list, a failure rolls back the date filter, and in every case the list and its footer are
 * redrawn.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.FinanceListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class FinanceListCallBack extends RiderCallBack<FinanceListModel>
{
	final BalanceHomeActivity activity;

	FinanceListCallBack(BalanceHomeActivity activity, Activity context)
	{
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onFinished()
	{
		super.onFinished();
		this.activity.dismissLoadingDialog();
		
		// Runs after both success and failure. The list is redrawn before the data or empty layout is chosen.
		BalanceHomeActivity.onFinanceListLoaded(this.activity);
		
		BalanceHomeActivity.updateListFooter(this.activity);
	}

	@Override
	public final void onResultFailure(int code, String msg)
	{
		super.onResultFailure(code, msg);
		this.activity.dismissLoadingDialog();
		// This callback's onFinished does not end the pull-to-refresh animation, so failure ends
		// it here.
		this.activity.listView.getListView().onRefreshComplete();
		
		// Restores the year and month saved by ApplyClickListener, so the shown date matches the
		// last list that loaded.
		this.activity.selectedYear = this.activity.pendingYearItem;
		this.activity.selectedMonth = this.activity.pendingMonthItem;
		this.activity.showSelectedDate("");
	}

	@Override
	public final void onResultSuccess(FinanceListModel model)
	{
		super.onResultSuccess(model);
		this.activity.dismissLoadingDialog();
		// mergePage combines the stored list with the new page, using the mode set by setRefresh
		// before the request: true on reloads, false on pull-up.
		this.activity.financeList = (FinanceListModel)this.activity.pager.mergePage(this.activity.financeList, model);
	}
}
