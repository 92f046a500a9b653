/*
 * Callback for the follow-up individual-info request: it stores the returned model in
 * UserInfoStore and shows its dispatch phone in mTvMakeCall, reaching the activity through the
 * outer city callback.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.model.IndividualInfoModel;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SystemSetIndividualInfoCallBack extends RiderCallBack<IndividualInfoModel> {
    final SystemSetCityCallBack outer;

    SystemSetIndividualInfoCallBack(SystemSetCityCallBack outer) {
        this.outer = outer;
    }

    @Override
    public final void onResultSuccess(IndividualInfoModel model) {
        super.onResultSuccess(model);

        UserInfoStore.getInstance().setIndividualInfo(model);
        // The phone is read back from the store, not taken from model directly.
        this.outer.activity.mTvMakeCall.setText(
            UserInfoStore.getInstance().getIndividualInfo().getDispatchPhone());
    }
}
