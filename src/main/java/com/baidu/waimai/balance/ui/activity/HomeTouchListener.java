/*
 * Hides the home header when the finger moves up by more than 100 pixels from where it touched
 * down.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.MotionEvent;
import android.view.View;

final class HomeTouchListener implements View.OnTouchListener
{
	final BalanceHomeActivity activity;

	HomeTouchListener(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		// Action 0 is ACTION_DOWN and 2 is ACTION_MOVE.
		case 0:
			this.activity.scrollOffset = event.getY();
			break;
		case 2:
			if (event.getY() - this.activity.scrollOffset < -100.0F)
				BalanceHomeActivity.toggleHeader(this.activity, false);
			break;
		default:
			break;
		}
		// Returning false leaves the event to the list, so scrolling still works.
		return false;
	}
}
