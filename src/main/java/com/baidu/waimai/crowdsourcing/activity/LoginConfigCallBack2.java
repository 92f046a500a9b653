/*
 * Applies refreshed login config to the order list screen. A reply with a username is stored as
 * the session's login; if the session then reports all missions complete, mTvNewerMission hides,
 * the refresh icon shows, the new-order tab appears and work status changes to 1, with
 * DelayedSwitchRunnable finishing the UI update 800 ms later. Otherwise the refresh icon is
 * hidden.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.LoginConfigModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class LoginConfigCallBack2 extends RiderCallBack<LoginConfigModel> {
    final OrderListActivity activity;

    LoginConfigCallBack2(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public final void onResultSuccess(LoginConfigModel loginConfigModel) {
        LoginConfigModel loginConfigModel2 = loginConfigModel;
        if (!RiderUtils.isEmptyText(loginConfigModel2.getUsername())) {
            UserSession.getInstance().onLoginSuccess(loginConfigModel2);
            if (UserSession.getInstance().isAllMissionComplete2()) {
                this.activity.mTvNewerMission.setVisibility(View.GONE);
                this.activity.mIvRefresh.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.mLlRefresh.getLayoutParams();
                // The margin is written into the existing params object in place, with no
                // setLayoutParams call afterwards.
                layoutParams.rightMargin = RiderUtils.dpToPx(10.0f);
                this.activity.helpItem.setTitle(RiderUtils.getStringRes(R.string.my_help));
                this.activity.showNewOrderTab();
                this.activity.changeWorkStatus(1, new DelayedSwitchRunnable(this));
                return;
            }
            this.activity.mIvRefresh.setVisibility(View.GONE);
            return;
        }
        // An empty username counts as a failed fetch, and the whole model's text is shown in the
        // toast.
        RiderUtils.showToast("用户名信息获取失败[" + (loginConfigModel2 != null ? loginConfigModel2.toString() : "null") + "]");
    }
}
