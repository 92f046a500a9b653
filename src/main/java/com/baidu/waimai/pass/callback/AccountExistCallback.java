/*
 * Turns an account-existence response into one of three hooks that callers override:
 * onAccountExist for a parsed model, onPhoneNoBind for server code 3009, and onFail for every
 * other failure, including a null model.
 */
package com.baidu.waimai.pass.callback;

import com.baidu.waimai.pass.model.AccountExistModel;

public class AccountExistCallback extends BaseCallback<AccountExistModel> {

    public void onAccountExist(AccountExistModel model) {
    }

    public void onPhoneNoBind(String msg) {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onFailure(int code, String msg, String data) {
        if (3009 == code) {
            onPhoneNoBind(msg);
        } else {
            onFail(code, msg);
        }
    }

    @Override
    void onSuccess(AccountExistModel data) {
        if (data == null) {
            onFail(-1, "获取手机失败");
        } else {
            onAccountExist(data);
        }
    }
}
