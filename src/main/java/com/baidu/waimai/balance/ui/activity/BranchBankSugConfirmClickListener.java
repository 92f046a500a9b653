/*
 * Confirms the branch-bank name. An empty field only shows a toast. Otherwise the trimmed name and
 * the picked item's id are returned with RESULT_OK (-1), and the screen finishes.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewUtils;

final class BranchBankSugConfirmClickListener implements View.OnClickListener {

    final BranchBankNameSugActivity activity;

    BranchBankSugConfirmClickListener(final BranchBankNameSugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (RiderUtils.isEditTextEmpty(activity.searchEdit)) {
            RiderUtils.showToast("请填写支行名称");
            return;
        }
        ViewUtils.hideKeyboard(activity.activity);
        Intent intent = new Intent();
        intent.putExtra("branch_bank_name", RiderUtils.getTrimmedEditText(activity.searchEdit));
        // When no list item has been picked, branch_bank_no is sent as an empty string, so the
        // caller always finds the key.
        if (activity.selectedItem != null) {
            intent.putExtra("branch_bank_no", activity.selectedItem.getBranchBankId());
        } else {
            intent.putExtra("branch_bank_no", "");
        }
        activity.setResult(-1, intent);
        activity.doFinish();
    }
}
