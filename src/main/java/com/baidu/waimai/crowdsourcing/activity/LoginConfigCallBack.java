/*
 * Handles the login config response for LoginActivity. A non-empty username counts as success: the
 * config is stored in UserSession, the order list opens, a toast is shown and the login page
 * finishes. Any other result shows a failure toast that includes the result's text.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.LoginConfigModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

/**
 * 配置接口回调处理<br>
 * 
 */
final class LoginConfigCallBack extends RiderCallBack<LoginConfigModel> {
    final LoginActivity activity;

    LoginConfigCallBack(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultSuccess(final LoginConfigModel result) {
        // Success is decided by the username alone; no other field of the model is checked here.
        if (!RiderUtils.isEmptyText(result.getUsername())) {
            // 存储配置信息
            UserSession.getInstance().onLoginSuccess(result);
            // 跳转至“订单列表”页
            activity.intentTo(OrderListActivity.class);
            // 登录成功
            RiderUtils.showToast("登录成功");
            // 退出页面
            activity.doFinish();
        } else {
            // 登录失败
            RiderUtils.showToast("用户名信息获取失败[" + (null != result ? result.toString() : "null") + "]");
        }
    }
}
