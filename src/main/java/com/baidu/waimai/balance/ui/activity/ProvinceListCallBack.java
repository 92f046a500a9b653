/*
 * Loads the provinces for BindBankCardActivity's region picker. hideProvinceLoading runs on
 * success, on failure and in onFinished.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.ProvinceListModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class ProvinceListCallBack extends RiderCallBack<ProvinceListModel> {
    final BindBankCardActivity activity;


    ProvinceListCallBack(BindBankCardActivity bindBankCardActivity, Activity activity2) {
        super(activity2);
        activity = bindBankCardActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        BindBankCardActivity.hideProvinceLoading(activity);
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        BindBankCardActivity.hideProvinceLoading(activity);
    }

    @Override
    public final void onResultSuccess(ProvinceListModel provinceListModel) {
        super.onResultSuccess(provinceListModel);
        BindBankCardActivity.hideProvinceLoading(activity);
        if (provinceListModel != null) {
            // Cities for the first province are fetched with false, while the wheel listener
            // passes true.
            activity.provinces = provinceListModel.getList();
            // An empty or null list throws inside get(0). The catch swallows that, so no city
            // request is made and the provinces stay as stored.
            try {
                activity.loadCities((activity.provinces.get(0)).getProvinceId(), false);
            } catch (Exception ignored) {
            }
        }
    }
}
