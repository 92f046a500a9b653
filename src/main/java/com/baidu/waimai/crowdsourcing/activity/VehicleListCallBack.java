/*
 * Fills SelectVehicleActivity's list from the vehicle list response. A failed request, a null
 * model, or a null or empty list shows the error view. A non-empty list hides the error view, is
 * stored as the activity's vehicles and is given to a new VehicleAdapter set on the list view, and
 * then the loading dialog is dismissed.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.view.View;

import com.baidu.waimai.crowdsourcing.adapter.VehicleAdapter;
import com.baidu.waimai.crowdsourcing.model.VehicleModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class VehicleListCallBack extends RiderCallBack<VehicleModel> {
    final SelectVehicleActivity activity;

    VehicleListCallBack(SelectVehicleActivity activity, Activity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    public final void onFinished() {
        super.onFinished();
    }

    public final void onResultFailure(int statusCode, String strResponse) {
        super.onResultFailure(statusCode, strResponse);
        this.activity.rlErrorView.setVisibility(View.VISIBLE);
    }

    public final void onResultSuccess(VehicleModel vehicleModel) {
        if (vehicleModel == null || vehicleModel.getList() == null || vehicleModel.getList()
                .size() == 0) {
            this.activity.rlErrorView.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.rlErrorView.setVisibility(View.GONE);
        this.activity.vehicles = vehicleModel.getList();
        // A new adapter is built on every success, so a repeated load replaces the old rows. This
        // adapter is the one VehicleItemClickListener reads tapped items from.
        this.activity.adapter = new VehicleAdapter(this.activity);
        this.activity.adapter.setItems(this.activity.vehicles);
        this.activity.listView.setAdapter(this.activity.adapter);
        this.activity.dismissLoadingDialog();
    }
}
