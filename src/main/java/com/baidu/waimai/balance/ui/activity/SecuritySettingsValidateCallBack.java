/*
 * Handles password validation on the security settings screen. A failure code selects a two-button
 * dialog, an OK dialog or a toast. Success reads the check token and, depending on validatedPwd,
 * opens the next screen with the token and activity.secondPwd.
 */
package com.baidu.waimai.balance.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.baidu.waimai.crowdsourcing.model.ValidateResultModel;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class SecuritySettingsValidateCallBack extends RiderCallBack<ValidateResultModel> {

    final SecuritySettingsActivity activity;

    SecuritySettingsValidateCallBack(SecuritySettingsActivity securitySettingsActivity, Activity activity1) {
        super(activity1);
        activity = securitySettingsActivity;
    }

    @Override
    public final void onFinished() {
        super.onFinished();
    }

    @Override
    public final void onResultFailure(final int retCode, final String retMsg) {
        // super is not called on failure. Code 5005 offers the retry and ID-card listeners, 5003
        // shows an OK dialog with ExitClickListener, and any other code shows retMsg as a toast.
        if (retCode == 5005) {
            DialogUtil2.showTwoButtonDialog(activity.activity, String.valueOf(retMsg),
                    "重新输入", "忘记密码?", new ValidateRetryDialogListener(this),
                    new ValidateIdCardDialogListener(this));
        } else if (retCode == 5003) {
            DialogUtil2.showOkDialog(activity.activity, String.valueOf(retMsg), new ExitClickListener(this));
        } else {
            RiderUtils.showToast(retMsg);
        }
    }

    @Override
    public final void onResultSuccess(ValidateResultModel model) {
        super.onResultSuccess(model);
        // A null model stops here after the base handling, with no navigation.
        if (model == null) {
            return;
        }
        String token = model.getCheckToken();
        Intent intent = new Intent();
        // "4" targets UnbindingValidateActivity and "3" targets BindBankCardActivity with type
        // "2"; both go through the shared tail below. "2" sets every extra itself and returns
        // after startActivityForResult with 1003, the only case that waits for a result.
        if ("4".equals(activity.validatedPwd)) {
            intent.putExtra("password", activity.secondPwd);
            intent.setClass(activity.activity, UnbindingValidateActivity.class);
        } else {
            if ("2".equals(activity.validatedPwd)) {
                intent.setClass(activity.activity, BindBankCardActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("token", token);
                intent.putExtra("password", activity.secondPwd);
                activity.startActivityForResult(intent, 1003);
                return;
            }
            if ("3".equals(activity.validatedPwd)) {
                intent.setClass(activity.activity, BindBankCardActivity.class);
                intent.putExtra("type", "2");
            }
        }
        intent.putExtra("token", token);
        intent.putExtra("password", activity.secondPwd);
        activity.intentTo(intent);
    }
}
