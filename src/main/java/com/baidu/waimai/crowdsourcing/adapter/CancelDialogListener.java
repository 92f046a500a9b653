/*
 * Button handler that only closes the dialog it belongs to. It serves as the "下次再说" (not now)
 * action of the unfinished newcomer-mission prompt.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final GrabClickListener grabClick;
	
	CancelDialogListener(GrabClickListener grabClick) {
		this.grabClick = grabClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
