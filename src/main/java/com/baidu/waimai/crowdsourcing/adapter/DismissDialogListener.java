/*
 * Button handler that only closes its dialog; it is the cancel action of the grab confirmation
 * dialog.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final GrabClickListener grabClick;

	DismissDialogListener(GrabClickListener grabClick) {
		this.grabClick = grabClick;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
