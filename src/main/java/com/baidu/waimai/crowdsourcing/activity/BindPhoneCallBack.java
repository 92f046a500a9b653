/*
 * Handles the response of the bind or rebind phone request for ModifyBindPhoneActivity. The finish
 * and failure hooks both close the activity's loading dialog after the base handling. On success
 * the new phone is written into the Pass session and into UserSession. The page then either
 * finishes at once or first logs out through BindPhoneSessionCallBack, depending on
 * RiderUtils.isReady.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.BindPhoneResultModel;
import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 绑定接口回调处理
 *
 */
final class BindPhoneCallBack extends RiderCallBack<BindPhoneResultModel> {
    final ModifyBindPhoneActivity activity;

    BindPhoneCallBack(ModifyBindPhoneActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(final int errorNo, final String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        activity.dismissLoadingDialog();
    }

    /**
     * The toast wording depends on activity.hadBind: one text for changing an existing phone,
     * another for a first bind.
     */
    @Override
    public final void onResultSuccess(final BindPhoneResultModel result) {
        // A null result is reported by RiderCallBack as a failure and never arrives here; a result
        // with an empty phone counts as failure.
        if (null != result && RiderUtils.isEmptyText(result.getBindPhone())) {
            // 绑定失败
            RiderUtils.showToast("绑定失败，请重试");
        } else {
            // 绑定成功
            RiderUtils.showToast(activity.hadBind ? "换绑手机成功" : "绑定手机成功");
            // 更新绑定手机
            PassAccount session = PassManager.getInstance().getSession();
            // The session object from PassManager is changed and then set back, so the stored Pass
            // session carries the new phone.
            session.setPhone(result.getBindPhone());
            PassManager.getInstance().setSession(session);
            // 存储配置信息
            UserSession.getInstance().saveBindPhone(result.getBindPhone());
            // When isReady is false the page is not finished here; BindPhoneSessionCallBack
            // finishes it once the logout completes.
            if (RiderUtils.isReady) {
                EventHub.getInstance().postCode(4);
                // 结束页面
                activity.doFinish();
            } else {
                // The logout is sent with the WMUss value that PassManager currently holds.
                PassManager.getInstance().getService()
                        .logout(PassManager.getInstance().getWMUss(),
                                new BindPhoneSessionCallBack(BindPhoneCallBack.this));
            }
        }
    }
}
