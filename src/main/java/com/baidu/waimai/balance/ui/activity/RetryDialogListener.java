/*
 * Confirm button of the error dialog shown by ShowErrorRunnable; it reloads balance info on the
 * home screen.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener
{
	final ShowErrorRunnable runnable;

	RetryDialogListener(ShowErrorRunnable r)
	{
		this.runnable = r;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		this.runnable.activity.loadBalanceInfo();
	}
}
