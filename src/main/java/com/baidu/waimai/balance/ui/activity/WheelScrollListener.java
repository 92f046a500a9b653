/*
 * After a picker wheel stops scrolling, resets the month wheel to its first item and, 50 ms later,
 * swaps its item list through WheelSettleRunnable.
 */
package com.baidu.waimai.balance.ui.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

final class WheelScrollListener implements OnWheelScrollListener
{
	final BalanceHomeActivity activity;

	WheelScrollListener(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel)
	{
	}

	@Override
	public final void onScrollingFinished(WheelView wheel)
	{
		this.activity.pickerDialog.getSecondWheel().setCurrentItem(0);
		this.activity.getHandler().postDelayed(new WheelSettleRunnable(this, wheel), 50L);
	}
}
