/*
 * Handles the on-duty request from NewerMissionListActivity. If the returned config reports every
 * mission complete, it is stored as a login in UserSession, OrderListActivity opens with the
 * mountguard extra, and the mission page finishes. Otherwise a toast asks the user to contact an
 * administrator. Each hook closes the loading dialog.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.LoginConfigModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 上岗回调处理<br>
 * 
 */
final class NewerMissionLoginCallBack extends RiderCallBack<LoginConfigModel> {
    final NewerMissionListActivity activity;

    NewerMissionLoginCallBack(NewerMissionListActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    /**
     * This hook does not call super.onFinished; it only closes the loading dialog.
     */
    @Override
    public final void onFinished() {
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(final LoginConfigModel result) {
        activity.dismissLoadingDialog();
        // 任务是否全部完成
        if (result.isAllMissionComplete()) {
            // 存储配置信息
            UserSession.getInstance().onLoginSuccess(result);
            Intent intent = new Intent(activity, OrderListActivity.class);
            // OrderListActivity receives the boolean extra mountguard as true on this path.
            intent.putExtra("mountguard", true);
            activity.startActivity(intent);
            // 退出页面
            activity.doFinish();
        } else {
            activity.dismissLoadingDialog();
            // The user stays on the mission page, and no session data is stored on this path.
            RiderUtils.showToast("上岗失败，请联系管理员");
        }
    }
}
