/*
 * Confirm handler for the province and city wheel in BindBankCardActivity.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class RegionClickListener implements View.OnClickListener {
    final BindBankCardActivity activity;


    RegionClickListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.selectedProvince = activity.regionWheel.getFirstSelectedItem();
            activity.selectedCity = activity.regionWheel.getSecondSelectedItem();
            // Both selections must be non-null. Province A and city B show as "A/B" in textPrimary
            // and the wheel closes. If either is null, both fields keep what was read and the
            // wheel stays open.
            if (activity.selectedProvince != null && activity.selectedCity != null) {
                activity.secondStepText.setText(activity.selectedProvince.getValue() + "/" + activity.selectedCity.getValue());
                activity.secondStepText.setTextColor(RiderUtils.getColorRes(BalanceResIds.ColorIds.textPrimary));
                activity.regionWheel.dismiss();
            }
        } catch (Exception ignored) {
            // Any exception while reading the wheel shows a toast asking the user to retry later,
            // because the data is not ready.
            RiderUtils.showToast("数据未准备好，请稍后再试");
        }
    }
}
