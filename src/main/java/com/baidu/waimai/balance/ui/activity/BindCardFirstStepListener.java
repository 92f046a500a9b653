package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

/**
 * Hides the keyboard, then opens the bank picker only when the STEP_CARD_NUMBER check passes.
 */
final class BindCardFirstStepListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    BindCardFirstStepListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.hideKeyboard(activity.self);
        if (BindBankCardActivity.checkInput(activity, BindBankCardActivity.STEP_CARD_NUMBER)) {
            BindBankCardActivity.showBankWheel(activity);
        }
    }
}
