package com.baidu.waimai.balance.ui.activity;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.b;

final class WheelScrollListener implements b
{
	final BalanceHomeActivity activity;

	WheelScrollListener(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
	}

	@Override
	public final void a(WheelView wheel)
	{
		this.activity.pickerDialog.getMonthWheel().a(0);
		// The month items are replaced 50 ms later in WheelSettleRunnable, not inside this
		// callback.
		this.activity.getHandler().postDelayed(new WheelSettleRunnable(this, wheel), 50L);
	}
}
