/*
 * Network callback for the deposit info request, tied to an activity through RiderCallBack. On
 * success it shifts the current model into pendingInsureFeeModel, stores the new result and asks
 * the activity to redraw.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.InsureFeeModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * Keeps the previous deposit status as pending, stores the new one, then redraws the screen.
 */
final class InsureFeeInfoCallback extends RiderCallBack<InsureFeeModel> {
    final InsuranceFeeRechargeActivity activity;

    InsureFeeInfoCallback(InsuranceFeeRechargeActivity insuranceFeeRechargeActivity, Activity activity1) {
        super(activity1);
        activity = insuranceFeeRechargeActivity;
    }

    @Override
    public final void onFinished() {
        // The base callback does its finishing work first, then the activity's pending dialog is
        // closed.
        super.onFinished();
        activity.dismissPendingDialog();
    }

    @Override
    public final void onResultSuccess(InsureFeeModel result) {
        super.onResultSuccess(result);
        // The old model must be saved before the assignment below overwrites it, or the previous
        // status would be lost.
        activity.pendingInsureFeeModel = activity.insureFeeModel;
        activity.insureFeeModel = result;
        // Called last so the redraw sees both the previous and the new model.
        activity.onInsureFeeLoaded();
    }
}
