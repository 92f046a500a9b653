package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.ui.widget.ModifyPwdView;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 密码修改成功后回调<br>
 * 
 */
final class ModifyPwdSuccessListener implements ModifyPwdView.OnModifyPwdSuccessListener {
    final ModifyPwdActivity activity;

    ModifyPwdSuccessListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onModifyPasswordSuccess() {
        // 提示成功
        RiderUtils.showToast("密码修改成功");
        // Posts code 27 when isFromLogin holds for this activity, else code 4. The event is posted
        // before the page finishes.
        if (ModifyPwdActivity.isFromLogin(activity)) {
            EventHub.getInstance().postCode(27);
        } else {
            EventHub.getInstance().postCode(4);
        }
        // 退出页面
        activity.doFinish();
    }
}
