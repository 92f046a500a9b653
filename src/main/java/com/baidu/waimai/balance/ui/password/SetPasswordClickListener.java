/*
 * Confirm-button handler for PaymentPasswordDialog that advances its two-step flow. The first
 * valid entry is stored and step 2 begins; the second is compared with it before the dialog closes
 * and reports the password.
 */
package com.baidu.waimai.balance.ui.password;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SetPasswordClickListener implements View.OnClickListener {
	final PaymentPasswordDialog owner;

	SetPasswordClickListener(PaymentPasswordDialog dialog) {
		this.owner = dialog;
	}

	@Override
	public final void onClick(View view) {
		if ((RiderUtils.isEditTextEmpty(this.owner.passwordEditText))
				|| (this.owner.passwordEditText.getText().length() < 6)) {
			RiderUtils.showToast("请输入6位数字密码");
			return;
		}
		if (this.owner.step == 1) {
			owner.password = RiderUtils
					.getTrimmedEditText(this.owner.passwordEditText);
			owner.step = 2;
			owner.updateHints();
		} else if ((!RiderUtils.isEmptyText(this.owner.password))
				&& (!this.owner.password.equals(RiderUtils
						.getTrimmedEditText(this.owner.passwordEditText)))) {
			// On a mismatch only the field is cleared; step stays 2, so the user retries the
			// confirmation.
			RiderUtils.showToast("两次输入的密码不一致");
			this.owner.passwordEditText.setText("");
		} else {
			// Also reached when the stored password is empty, in which case no comparison is made.
			this.owner.dismiss();

			if (this.owner.callback != null)
				this.owner.callback.onPasswordSet(RiderUtils
						.getTrimmedEditText(this.owner.passwordEditText));
		}
	}
}
