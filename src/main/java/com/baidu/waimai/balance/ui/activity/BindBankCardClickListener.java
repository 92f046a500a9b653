package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

/**
 * Hides the keyboard on every click, even when the check fails; the SMS helper opens only after
 * the STEP_BRANCH fields pass.
 */
final class BindBankCardClickListener implements View.OnClickListener {

    final BindBankCardActivity activity;

    BindBankCardClickListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.hideKeyboard(activity.self);
        if (BindBankCardActivity.checkInput(activity, BindBankCardActivity.STEP_BRANCH)) {
            activity.captchaDialog.show();
        }
    }
}
