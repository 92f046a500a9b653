/*
 * Back button of the branch-bank search screen. It hides the keyboard first, then finishes the
 * activity.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

final class BranchBankSugBackClickListener implements View.OnClickListener {

    final BranchBankNameSugActivity activity;

    BranchBankSugBackClickListener(final BranchBankNameSugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.hideKeyboard(activity.activity);
        activity.doFinish();
    }
}
