/*
 * Loads the cities of one province into the second column of BindBankCardActivity's region wheel.
 * It works with ProvinceWheelListener, which disables the wheel's confirm button when scrolling
 * starts. This callback reattaches it only for the latest province.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.CityListModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class CityListCallBack extends RiderCallBack<CityListModel> {
    final BindBankCardActivity activity;
    /**
     * Province this request was made for. It is compared with activity.extraValue, the province
     * most recently scrolled to.
     */
    final String provinceId;


    CityListCallBack(BindBankCardActivity bindBankCardActivity, Activity activity2, String string) {
        super(activity2);
        activity = bindBankCardActivity;
        provinceId = string;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        // Only the response for the current province schedules cityWheelRunnable. An earlier
        // pending post is removed first, so the confirm listener comes back once, 500 ms later. A
        // stale response for another province never turns confirm back on.
        if (provinceId.equals(activity.extraValue)) {
            activity.getHandler().removeCallbacks(activity.cityWheelRunnable);
            activity.getHandler().postDelayed(activity.cityWheelRunnable, 500L);
        }
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
    }

    @Override
    public final void onResultSuccess(CityListModel cityListModel) {
        super.onResultSuccess(cityListModel);
        // Any non-null response, stale or not, replaces activity.cities and the wheel items and
        // resets the city column to index 0.
        if (cityListModel != null) {
            activity.cities = cityListModel.getList();
            BindBankCardActivity.fillCityWheelItems(activity, cityListModel);
            activity.regionWheel.setSecondItems(activity.cityWheelItems);
            activity.regionWheel.getSecondWheel().setCurrentItem(0);
            if (activity.selectedProvince != null) {
                if (activity.selectedCity != null) {
                    if (activity.regionWheel.getFirstSelectedItem() != null) {
                        if (!RiderUtils.isEmptyText(activity.regionWheel.getFirstSelectedItem().getKey())) {
                            // The earlier confirmed city index is restored only when the wheel
                            // shows the confirmed province. Say province A was confirmed with city
                            // 3: scrolling to B leaves index 0, while scrolling back to A returns
                            // to index 3.
                            if (activity.regionWheel.getFirstSelectedItem().getKey().equals(activity.selectedProvince.getKey())) {
                                activity.regionWheel.setSecondWheelIndex(activity.selectedCity.getPosition());
                            }
                        }
                    }
                }
            }
            activity.regionWheel.getSecondWheel().invalidate();
        }
    }
}
