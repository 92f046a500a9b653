package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

/**
 * Hides the keyboard, then opens the city picker only when the TYPE_CITY check passes.
 */
final class BindCardSecondStepListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    BindCardSecondStepListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.hideKeyboard(activity.self);
        if (BindBankCardActivity.checkInputForType(activity, BindBankCardActivity.TYPE_CITY)) {
            BindBankCardActivity.showCityPicker(activity);
        }
    }
}
