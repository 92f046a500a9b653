/*
 * Click handler on BindBankCardActivity's submit view. The keyboard is hidden for activity.self,
 * and submitBindBankCard receives the activity as its only argument.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

/**
 * Hides the keyboard, then submits only when every field passes the STEP_ALL check.
 */
final class BindCardSubmitListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    BindCardSubmitListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden before the check runs, so it closes even when checkInput rejects
        // the input.
        ViewUtils.hideKeyboard(activity.self);
        if (BindBankCardActivity.checkInput(activity, BindBankCardActivity.STEP_ALL)) {
            BindBankCardActivity.submitBindBankCard(activity);
        }
    }
}
