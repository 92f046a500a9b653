/*
 * When NormalLoginView reports a WMuss expiry during password modification, shows the given
 * message as a toast and takes no other action.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.pass.ui.widget.NormalLoginView;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * WMuss过期回调<br>
 * 
 */
final class WMussExpireListener implements NormalLoginView.OnWMussExpireListener {
    final ModifyPwdActivity activity;

    WMussExpireListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWMussExpire(String errorMsg) {
        RiderUtils.showToast(errorMsg);
    }
}
