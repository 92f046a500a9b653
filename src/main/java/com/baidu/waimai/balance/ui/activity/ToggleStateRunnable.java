/*
 * Flips the home screen's expanded flag, then expands or collapses to match the new value.
 */
package com.baidu.waimai.balance.ui.activity;

final class ToggleStateRunnable implements Runnable
{
	final BalanceHomeActivity activity;

	ToggleStateRunnable(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// The flag changes before the call, so expand runs when it was false.
		this.activity.expanded = !this.activity.expanded;
		if (this.activity.expanded)
			BalanceHomeActivity.expand(this.activity);
        else
        	BalanceHomeActivity.collapse(this.activity);
	}
}
