package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.balance.ui.model.ProvinceItemModel;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.b;

/**
 * Listener for the province wheel. It loads cities for the chosen province while confirm is
 * blocked.
 */
final class ProvinceWheelListener implements b {
    final BindBankCardActivity activity;


    ProvinceWheelListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void a() {
        // Cancels any pending re-enable and detaches confirm, so a stale city list cannot be
        // confirmed.
        activity.getHandler().removeCallbacks(activity.countDownTask);
        activity.cityWheel.setOnConfirmClickListener((View.OnClickListener) null);
    }

    @Override
    public final void a(WheelView wheelView) {
        if (activity.provinceList != null) {
            // The wheel's index is used directly as the position in provinceList.
            ProvinceItemModel provinceItemModel = activity.provinceList.get(wheelView.d());
            if (provinceItemModel != null) {
                activity.secondsLeft = wheelView.d();
                // Records the latest requested province. CityListCallBack re-enables confirm only
                // for this province.
                activity.pendingData = provinceItemModel.getProvinceId();
                activity.loadCities(provinceItemModel.getProvinceId(), true);
            }
        }
    }
}
