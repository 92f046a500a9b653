/*
 * Applies the year and month chosen in the home screen's picker and reloads the balance for that
 * date.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ApplyClickListener implements View.OnClickListener
{
	final BalanceHomeActivity activity;

	ApplyClickListener(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The picker closes first, so an offline tap or a missing selection on either wheel just
		// closes it.
		this.activity.pickerDialog.dismiss();
		if (!RiderUtils.isNetworkAvailable())
			RiderUtils.showToast(RiderUtils.getStringRes(BalanceResIds.string.networkUnavailable));
        else if ((this.activity.pickerDialog.getFirstSelectedItem() != null) && (this.activity.pickerDialog.getSecondSelectedItem() != null))
        {
        	// The old year and month are kept so FinanceListCallBack can restore them if the list
        	// request fails.
        	this.activity.pendingYearItem = this.activity.selectedYear;
        	this.activity.pendingMonthItem = this.activity.selectedMonth;
        	this.activity.selectedYear = this.activity.pickerDialog.getFirstSelectedItem();
        	this.activity.selectedMonth = this.activity.pickerDialog.getSecondSelectedItem();
        	
        	// From now on the chosen month is sent with the finance list request.
        	BalanceHomeActivity.enableDateFilter(this.activity);
        	this.activity.showSelectedDate("");
        	this.activity.showLoadingDialog();
        	// Success then leads to the list load through BalanceHomeCallBack.
        	this.activity.loadBalanceInfo();
        }
	}
}
