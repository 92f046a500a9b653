/*
 * Handles the open-account button on BalanceStatusActivity. It checks the agreement box first,
 * then the fetched balance info, and only for a rider runs the activity's input check followed by
 * validation.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class OpenAccountClickListener implements View.OnClickListener {
	final BalanceStatusActivity activity;

	OpenAccountClickListener(BalanceStatusActivity balanceStatusActivity) {
		this.activity = balanceStatusActivity;
	}

	@Override
	public final void onClick(View view) {
		if (!this.activity.agreeCheckBox.isChecked()) {
			RiderUtils.showToast("请先勾选《余额账户开通协议》");
		} else if (this.activity.balanceInfo != null) {
			// When neither isRider() nor isRaner() holds, a type-error toast is shown; when
			// isRaner() holds, the click does nothing.
			if (this.activity.balanceInfo.isRider()) {
				if (BalanceStatusActivity.checkInput(this.activity))
					BalanceStatusActivity.validateInfo(this.activity);
			} else if (!this.activity.balanceInfo.isRaner())
				RiderUtils.showToast("骑士类型错误");
		} else
			RiderUtils.showToast("余额账户信息获取失败");
	}
}
