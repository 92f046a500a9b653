/*
 * Confirm-button handler for PasswordDialog. It rejects input shorter than six characters;
 * otherwise it closes the dialog and passes the trimmed text to the registered callback.
 */
package com.baidu.waimai.balance.ui.password;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class ConfirmClickListener implements View.OnClickListener {
	final PasswordDialog owner;

	ConfirmClickListener(PasswordDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		if ((RiderUtils.isEditTextEmpty(this.owner.passwordEditText))
				|| (this.owner.passwordEditText.getText().length() < 6)) {
			RiderUtils.showToast("请输入6位数字密码");
			return;
		}
		// The dialog is dismissed before the callback runs, even when no callback is set.
		this.owner.dismiss();
		if (this.owner.callback != null)
			this.owner.callback.onPasswordEntered(RiderUtils
					.getTrimmedEditText(this.owner.passwordEditText));
	}
}
