/*
 * Handles the result of an SMS code request for a RiderRegisterView. Either outcome dismisses the
 * loading dialog first and then shows a toast. On success it also starts the view's countdown
 * button.
 */
package com.baidu.waimai.rider.base.widge;

import com.baidu.waimai.pass.callback.SmsCodeCallback;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;
import com.baidu.waimai.rider.base.AppConfig;

final class RiderCountdownCallback extends SmsCodeCallback
{
  final RiderRegisterView registerView;

  RiderCountdownCallback(RiderRegisterView paramRiderRegisterView)
  {
    this.registerView = paramRiderRegisterView;
  }

  @Override
  public final void onCountdown(int paramInt)
  {
    DialogUtil.dismissLoadingDialog();
    PassUtil.showToast(this.registerView.context, AppConfig.StringRes.smsCodeSent);
    // The count received from the SMS callback goes straight to the button's countdown.
    this.registerView.countDownButton.startCountDown(paramInt);
  }

  @Override
  public final void onFail(int paramInt, String paramString)
  {
    DialogUtil.dismissLoadingDialog();
    PassUtil.showToast(this.registerView.context, paramString);
  }
}
