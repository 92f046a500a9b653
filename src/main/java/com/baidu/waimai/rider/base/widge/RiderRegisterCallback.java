/*
 * Handles the result of a registration request for a RiderRegisterView. Both outcomes close the
 * loading dialog. A failure also shows the returned message as a toast.
 */
package com.baidu.waimai.rider.base.widge;

import com.baidu.waimai.pass.callback.RegisterCallback;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.ui.utils.DialogUtil;
import com.baidu.waimai.pass.ui.utils.PassUtil;

final class RiderRegisterCallback extends RegisterCallback
{
  final RiderRegisterView registerView;

  RiderRegisterCallback(RiderRegisterView paramRiderRegisterView)
  {
    this.registerView = paramRiderRegisterView;
  }

  @Override
  public final void onFail(int paramInt, String paramString)
  {
    // The dialog is dismissed before the toast, so the message is not left behind an open loading
    // dialog.
    DialogUtil.dismissLoadingDialog();
    PassUtil.showToast(this.registerView.context, paramString);
  }

  @Override
  public final void onRegister(PassAccount paramPassAccount)
  {
    DialogUtil.dismissLoadingDialog();
    if (this.registerView.registerListener != null)
    {
      RiderRegisterView.RegisterListener localRegisterListener = this.registerView.registerListener;
    }
  }
}
