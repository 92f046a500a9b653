/*
 * Shows a cancelable confirm dialog with a bus event's message on the home screen; its confirm
 * button reloads balance info through RetryDialogListener.
 */
package com.baidu.waimai.balance.ui.activity;

import com.baidu.waimai.rider.base.dialog.BusEvent;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;

/**
 * 显示错误对话框
 */
final class ShowErrorRunnable implements Runnable
{
	final BalanceHomeActivity activity;
	final BusEvent source;

	ShowErrorRunnable(BalanceHomeActivity activity, BusEvent source)
	{
		this.activity = activity;
		this.source = source;
	}

	@Override
	public final void run()
	{
		// String.valueOf turns a null message into the text "null".
		DialogUtil2.showCancelableConfirmDialog(this.activity, String.valueOf(this.source.getMessage()), new RetryDialogListener(this));
	}
}
