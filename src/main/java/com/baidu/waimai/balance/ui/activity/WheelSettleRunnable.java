package com.baidu.waimai.balance.ui.activity;

import kankan.wheel.widget.WheelView;

final class WheelSettleRunnable implements Runnable
{
	final WheelScrollListener owner;
	final WheelView view;

	WheelSettleRunnable(WheelScrollListener owner, WheelView view)
	{
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void run()
	{
		// When getCurrentItem() of the scrolled wheel returns 9, the month wheel gets currentMonthItems; for
		// any other value it gets allMonthItems.
		if (this.view.getCurrentItem() == 9)
			this.owner.activity.pickerDialog.setSecondItems(this.owner.activity.currentMonthItems);
        else
        	this.owner.activity.pickerDialog.setSecondItems(this.owner.activity.allMonthItems);
	}
}
