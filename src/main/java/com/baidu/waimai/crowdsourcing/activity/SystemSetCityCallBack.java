/*
 * Network callback for a work-city change: on success it writes the activity's cityName into the
 * stored individual info, updates tvCity, shows a toast, and then requests fresh individual info
 * through SystemSetIndividualInfoCallBack, while onFinished and onResultFailure only defer to the
 * base class.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.crowdsourcing.model.IndividualInfoModel;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

final class SystemSetCityCallBack extends RiderCallBack<Void> {
    final SystemSetActivity activity;

    SystemSetCityCallBack(SystemSetActivity activity, Activity owner) {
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
        // Expects individual info to be stored already; the model is read, changed and stored
        // again, so only its city name differs.
        IndividualInfoModel model = UserInfoStore.getInstance().getIndividualInfo();
        model.setCityName(this.activity.cityName);
        UserInfoStore.getInstance().setIndividualInfo(model);
        this.activity.tvCity.setText(this.activity.cityName);
        RiderUtils.showToast("您的工作城市已切换至："
            + this.activity.cityName);
        
        // 重新请求个人信息，更新dispatchPhone
        this.activity.getNetInterface().individualinfo(new SystemSetIndividualInfoCallBack(this));
    }
}
