/*
 * Fills BindBankCardActivity's cardholder fields from the bank card detail response. The loading
 * dialog is dismissed on success, on failure and in onFinished, so it closes whatever the outcome.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;

import com.baidu.waimai.balance.ui.model.BandCardDetailModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class BandCardDetailCallBack extends RiderCallBack<BandCardDetailModel> {
    final BindBankCardActivity activity;


    BandCardDetailCallBack(BindBankCardActivity bindBankCardActivity, Activity activity2) {
        super(activity2);
        activity = bindBankCardActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultFailure(int errorNo, String errorMsg) {
        super.onResultFailure(errorNo, errorMsg);
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onResultSuccess(BandCardDetailModel bankCardDetailModel) {
        super.onResultSuccess(bankCardDetailModel);
        activity.dismissLoadingDialog();
        // A null body leaves bandCardDetail and all of the text views as they were. Otherwise the
        // model is kept on the activity, and its phone number is shown in both titleTipText and
        // the hint.
        if (bankCardDetailModel != null) {
            activity.bandCardDetail = bankCardDetailModel;
            activity.holderNameText.setText(bankCardDetailModel.getName());
            activity.titleTipText.setText(bankCardDetailModel.getPhone());
            activity.holderIdText.setText(bankCardDetailModel.getiIdCredit());
            // The hint says, in Chinese, that the verification code will be sent to the bound
            // phone number, followed by that number.
            activity.hintText.setText("验证码将发送到绑定手机号" + bankCardDetailModel.getPhone());
        }
    }
}
