/*
 * Delivers the token from an SMS validation response to onValidateSuccess. A null model or an
 * empty token ends in onFail with code -1, and server failures also go to onFail.
 */
package com.baidu.waimai.pass.callback;

import android.text.TextUtils;

import com.baidu.waimai.pass.model.SmsValidateModel;

public class SmsValidateCallback extends BaseCallback<SmsValidateModel> {

    public void onValidateSuccess(String token) {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onSuccess(SmsValidateModel data) {
        if (data == null || TextUtils.isEmpty(data.getToken())) {
            onFail(-1, "验证失败，token获取异常");
        } else {
            onValidateSuccess(data.getToken());
        }
    }

    @Override
    void onFailure(int code, String msg, String data) {
        onFail(code, msg);
    }
}
