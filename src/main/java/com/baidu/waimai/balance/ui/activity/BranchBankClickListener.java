/*
 * Click handler that opens BranchBankNameSugActivity to look up a branch bank, once the STEP_CITY
 * check passes.
 */
package com.baidu.waimai.balance.ui.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.waimai.rider.base.dialog.ViewUtils;

final class BranchBankClickListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    BranchBankClickListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        ViewUtils.hideKeyboard(activity.self);
        // The extras read selectedBank, selectedCity and selectedProvince directly, so all three
        // must be set whenever STEP_CITY passes. They pass the bank's number and name and the
        // city's and province's names and ids. The result returns under request code 1002.
        if (BindBankCardActivity.checkInput(activity, BindBankCardActivity.STEP_CITY)) {
            Intent intent = new Intent(activity.self, BranchBankNameSugActivity.class);
            intent.putExtra("no", activity.selectedBank.getKey());
            intent.putExtra("name", activity.selectedBank.getValue());
            intent.putExtra("city_name", activity.selectedCity.getValue());
            intent.putExtra("city_id", activity.selectedCity.getKey());
            intent.putExtra("province_name", activity.selectedProvince.getValue());
            intent.putExtra("province_id", activity.selectedProvince.getKey());
            activity.startActivityForResult(intent, 1002);
        }
    }
}
