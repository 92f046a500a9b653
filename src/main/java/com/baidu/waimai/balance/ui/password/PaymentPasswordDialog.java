/*
 * Runs a two-step password setup in one Android Dialog: the user types a password, then types it
 * again to confirm. step and password hold that state and are read and changed by
 * SetPasswordClickListener, which calls updateHints after moving to step 2. show() builds the
 * dialog on first use, resets to step 1 with an empty stored password when the dialog was hidden,
 * then refreshes the title and tip.
 */
package com.baidu.waimai.balance.ui.password;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.widge.PasswordEditText;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

public final class PaymentPasswordDialog {
	Dialog dialog;
	private Context context;
	PasswordEditText passwordEditText;
	private String firstStepTitle = "设置提现密码";

	private String secondStepTitle = "再次输入密码";

	private String ruleTip = "密码为6位数字，不可设置6位连续数字或重复数字，不可与生日相同";

	private String secondStepTip = "再次输入提现密码";
	/**
	 * Holds the first entry while the user confirms it; show() resets it to an empty string.
	 */
	String password;
	// 1: first entry, 2: confirmation entry
	int step = 1;
	OnPasswordSetListener callback;

	private View.OnClickListener confirmListener = new SetPasswordClickListener(
			this);
	private TextView confirmButton;
	private TextView titleText;
	private TextView tipText;

	public PaymentPasswordDialog(Context context) {
		this.context = context;
	}

	/**
	 * Clears the field on every call, so step 2 starts with an empty field. A step other than 1 or
	 * 2 leaves the title and tip unchanged.
	 */
	final void updateHints() {
		passwordEditText.setText("");
		passwordEditText.requestFocus();
		if (this.step == 1) {
			this.titleText.setText(this.firstStepTitle);
			this.tipText.setText(this.ruleTip);
		} else if (this.step == 2) {
			this.titleText.setText(this.secondStepTitle);
			this.tipText.setText(this.secondStepTip);
		}
	}

	/**
	 * Returns this for chaining; the new tip only appears the next time updateHints runs in step
	 * 1.
	 */
	public final PaymentPasswordDialog setRuleTip(String ruleTip) {
		this.ruleTip = ruleTip;
		return this;
	}

	public final void show() {
		if (dialog == null) {
			View contentView = RiderUtils.inflateLayout(BalanceResIds.LayoutIds.setPasswordDialog);
			ImageView closeImageView = (ImageView) contentView.findViewById(BalanceResIds.ViewIds.close);
			tipText = (TextView) contentView.findViewById(BalanceResIds.ViewIds.tip);
			confirmButton = (TextView) contentView.findViewById(BalanceResIds.ViewIds.confirm);
			titleText = (TextView) contentView.findViewById(BalanceResIds.ViewIds.title);
			passwordEditText = (PasswordEditText) contentView.findViewById(BalanceResIds.ViewIds.passwordEdit);
			dialog = new Dialog(context,
					BalanceResIds.StyleIds.dialog);
			dialog.setContentView(contentView, new RelativeLayout.LayoutParams(
					-2, -2));
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().setSoftInputMode(4);
			closeImageView.setOnClickListener(new PaymentPasswordCancelListener(this));
			confirmButton.setOnClickListener(confirmListener);
		}
		// Resetting only when hidden keeps an in-progress confirmation if show() is called while
		// visible, though updateHints still clears the field in either case.
		if ((dialog != null) && (!dialog.isShowing())) {
			dialog.show();
			this.step = 1;
			this.password = "";
		}
		updateHints();
	}

	public final void setOnPasswordSetListener(
			OnPasswordSetListener listener) {
		this.callback = listener;
	}

	public final void dismiss() {
		if ((this.dialog != null) && (this.dialog.isShowing())) {
			this.dialog.dismiss();
		}
	}

	public static abstract interface OnPasswordSetListener {
		public abstract void onPasswordSet(String password);
	}

}
