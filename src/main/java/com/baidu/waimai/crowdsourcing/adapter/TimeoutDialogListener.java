/*
 * Button handler for the grab timeout notice. It only closes the dialog, and the rider refreshes
 * the list later to see the result.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.DialogInterface;

final class TimeoutDialogListener implements DialogInterface.OnClickListener {

	final GrabOrderResultCallBack grabResultCallBack;
	
	TimeoutDialogListener(GrabOrderResultCallBack grabResultCallBack) {
		this.grabResultCallBack = grabResultCallBack;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
