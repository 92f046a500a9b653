/*
 * Handles the city list request for SelectWorkCityActivity and shows or hides the activity's error
 * view based on the outcome. A failed request, or a missing or empty list, shows the error view. A
 * non-empty list hides it, goes to the activity's static fillData, and then the loading dialog is
 * dismissed.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.waimai.crowdsourcing.model.CityModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class CityListCallBack extends RiderCallBack<CityModel> {
    final SelectWorkCityActivity activity;

    CityListCallBack(SelectWorkCityActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    public final void onFinished() {
        super.onFinished();
    }

    public final void onResultFailure(int errorCode, String strResponse) {
        super.onResultFailure(errorCode, strResponse);
        this.activity.errorView.setVisibility(View.VISIBLE);
    }

    public final void onResultSuccess(CityModel cityModel) {
        // A null model, a null list and a size of zero are all treated like a failure, and the
        // loading dialog is left showing on this path.
        if (cityModel == null || cityModel.getList() == null || cityModel.getList()
                .size() == 0) {
            this.activity.errorView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.errorView.setVisibility(View.GONE);
        SelectWorkCityActivity.fillData(this.activity, cityModel.getList());
        this.activity.dismissLoadingDialog();
    }
}
