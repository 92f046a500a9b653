/*
 * Click listener for the close icon that calls dismiss() on its payment password dialog, whichever
 * view was clicked.
 */
package com.baidu.waimai.balance.ui.password;

import android.view.View;

/**
 * Closes the dialog from its close icon.
 */
final class PaymentPasswordCancelListener implements View.OnClickListener {
	final PaymentPasswordDialog owner;

	PaymentPasswordCancelListener(PaymentPasswordDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
