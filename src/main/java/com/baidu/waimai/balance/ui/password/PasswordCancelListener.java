package com.baidu.waimai.balance.ui.password;

import android.view.View;

/**
 * Closes the dialog from its close icon.
 */
final class PasswordCancelListener implements View.OnClickListener {
	final PasswordDialog owner;

	PasswordCancelListener(PasswordDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.owner.dismiss();
	}
}
