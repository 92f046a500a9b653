package com.baidu.waimai.balance.ui.activity;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final BalanceHomeActivity activity;

	GlobalLayoutListener(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void onGlobalLayout()
	{
		// Removed first so it fires only once; removeOnGlobalLayoutListener exists only from API
		// 16.
		if (Build.VERSION.SDK_INT < 16)
		{
			this.activity.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		else
		{
			this.activity.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
		// The height change and the added flag are set only on API 11 or later, but expansion happens on
		// every version.
		if (Build.VERSION.SDK_INT >= 11)
		{
			ViewUtils.addHeightDp(this.activity.rootLayout, this.activity.listHeight);
			
			BalanceHomeActivity.markLayoutListenerAdded(this.activity);
		}
		
		BalanceHomeActivity.toggleHeader(this.activity, true);
	}
}
