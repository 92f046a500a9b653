/*
 * Completes phone binding for BindPhoneActivity. It takes the bound number from the server model,
 * writes it into the PassManager session and UserSession, posts code 21 through EventHub and
 * closes the activity.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.BindPhoneResultModel;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BindPhoneResultCallBack extends RiderCallBack<BindPhoneResultModel> {

    final BindPhoneActivity activity;

    BindPhoneResultCallBack(final BindPhoneActivity bindPhoneActivity, final Activity activity1) {
        super(activity1);
        activity = bindPhoneActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        super.onResultFailure(retCode, retMsg);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(BindPhoneResultModel model) {
        activity.dismissLoadingDialog();
        // A null model or an empty bind phone counts as failure: a toast is shown and no session
        // state changes.
        if (model == null || RiderUtils.isEmptyText(model.getBindPhone())) {
            RiderUtils.showToast("绑定失败，请重试");
            return;
        }
        RiderUtils.showToast("绑定手机成功");
        // The PassManager session is read, given the new phone and set back, and UserSession saves
        // the number separately, so both hold the same value afterward.
        PassAccount session = PassManager.getInstance().getSession();
        session.setPhone(model.getBindPhone());
        PassManager.getInstance().setSession(session);
        UserSession.getInstance().saveBindPhone(model.getBindPhone());
        EventHub.getInstance();
        EventHub.postCode(21);
        activity.doFinish();
    }
}
