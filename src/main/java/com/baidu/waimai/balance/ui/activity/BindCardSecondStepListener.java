package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

/**
 * Hides the keyboard, then opens the city picker only when the STEP_BANK check passes.
 */
final class BindCardSecondStepListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    BindCardSecondStepListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.hideKeyboard(activity.self);
        if (BindBankCardActivity.checkInput(activity, BindBankCardActivity.STEP_BANK)) {
            BindBankCardActivity.showRegionWheel(activity);
        }
    }
}
