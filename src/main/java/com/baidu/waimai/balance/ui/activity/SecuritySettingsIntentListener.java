/*
 * Opens the security settings screen from a home dialog, passing the bank name, card number and
 * bound flag from the activity's balance info.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 未绑卡
 */
final class SecuritySettingsIntentListener implements DialogInterface.OnClickListener
{
	final BalanceHomeActivity activity;

	SecuritySettingsIntentListener(BalanceHomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		// balanceInfo must already be set when this button is tapped, as its fields are read
		// without a null check.
		Intent intent = new Intent(this.activity, SecuritySettingsActivity.class);
		intent.putExtra("name", this.activity.balanceInfo.getBankName());
		intent.putExtra("no", this.activity.balanceInfo.getBankCard());
		intent.putExtra("has_bind", this.activity.balanceInfo.hasBindBankCard());
		this.activity.intentTo(intent);
	}
}
