package com.baidu.waimai.balance.ui.activity;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener
{
	final ValidateIdCardActivity activity;

	SubmitClickListener(ValidateIdCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Forwards the tap to the static validateIdCard on the ID card screen.
		ValidateIdCardActivity.validateIdCard(this.activity);
	}
}
