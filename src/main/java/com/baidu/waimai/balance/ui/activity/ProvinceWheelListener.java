/*
 * Scroll listener for the province column of BindBankCardActivity's region wheel. It and
 * CityListCallBack keep the confirm button disabled while the city column still shows another
 * province.
 */
package com.baidu.waimai.balance.ui.activity;

import android.view.View;

import com.baidu.waimai.balance.ui.model.ProvinceItemModel;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;

final class ProvinceWheelListener implements OnWheelScrollListener {
    final BindBankCardActivity activity;


    ProvinceWheelListener(BindBankCardActivity bindBankCardActivity) {
        activity = bindBankCardActivity;
    }

    @Override
    public final void onScrollingStarted(WheelView wheel) {
        // Cancels a pending restore of the confirm listener and removes it, so a half-scrolled
        // province cannot be confirmed.
        activity.getHandler().removeCallbacks(activity.cityWheelRunnable);
        activity.regionWheel.setConfirmListener((View.OnClickListener) null);
    }

    @Override
    public final void onScrollingFinished(WheelView wheelView) {
        // The wheel index is used straight as an index into activity.provinces. counter and
        // extraValue record it before the city request, so CityListCallBack can tell this request
        // from older ones.
        if (activity.provinces != null) {
            ProvinceItemModel provinceItemModel = activity.provinces.get(wheelView.getCurrentItem());
            if (provinceItemModel != null) {
                activity.counter = wheelView.getCurrentItem();
                activity.extraValue = provinceItemModel.getProvinceId();
                activity.loadCities(provinceItemModel.getProvinceId(), true);
            }
        }
    }
}
