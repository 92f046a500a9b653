/*
 * Callback for a vehicle change: on success it writes the activity's vehicleName into the stored
 * individual info, updates tvVehicle and toasts the new name, while onFinished and onResultFailure
 * only defer to the base class.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.IndividualInfoModel;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SystemSetVehicleCallBack extends RiderCallBack<Void> {
    final SystemSetActivity activity;

    SystemSetVehicleCallBack(SystemSetActivity activity, Activity owner) {
        super(owner);

        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
    }

    @Override
    public final void onResultSuccess(Void result) {
        // The stored model is read, changed and stored again, so only the vehicle field differs;
        // unlike the city change, no follow-up info request is made.
        IndividualInfoModel model = UserInfoStore.getInstance().getIndividualInfo();
        model.setVehicle(this.activity.vehicleName);
        UserInfoStore.getInstance().setIndividualInfo(model);
        // 更改界面的显示
        this.activity.tvVehicle.setText(this.activity.vehicleName);
        RiderUtils.showToast("您的交通工具已切换为："
            + this.activity.vehicleName);
    }
}
