/*
 * Opens the balance account protocol URL in a web view titled "余额账户开通协议", or shows a toast when it
 * cannot.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.activity.WebviewActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 查看协议
 */
final class ProtocolClickListener implements View.OnClickListener
{
	final BalanceStatusActivity activity;

	ProtocolClickListener(BalanceStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Both a null balanceInfo and an empty URL lead to the failure toast.
		if ((this.activity.balanceInfo != null) && (!RiderUtils.isEmptyText((CharSequence) this.activity.balanceInfo.getProtocolUrl())))
			WebviewActivity.show(this.activity.self, this.activity.balanceInfo.getProtocolUrl(), "余额账户开通协议");
        else
        	RiderUtils.showToast("余额账户信息获取失败");
	}
}
