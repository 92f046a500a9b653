package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.rider.base.model.LoginConfigModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;
import com.baidu.waimai.rider.base.account.UserSession;

/**
 * 闪屏页 获取登录配置信息的CallBack
 */
final class SplashConfigCallBack extends RiderCallBack<LoginConfigModel> {
    final SplashActivity activity;

    SplashConfigCallBack(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        // Base failure handling runs first, then the login jump waits 1000 ms on the activity's
        // handler, which drops it when the activity is destroyed.
        super.onResultFailure(errorNo, errorMsg);
        // 获取信息失败，跳转登录页面
        this.activity.getHandler().postDelayed(new SplashLoginRunnable(this), 1000);
    }

    @Override
    public final void onResultSuccess(LoginConfigModel mLoginConfigModel) {

        // The session is stored before navigating, so OrderListActivity starts with it already
        // set.
        UserSession.getInstance().onLoginSuccess(mLoginConfigModel);

        this.activity.intentTo(OrderListActivity.class);
        this.activity.doFinish();
    }
}
