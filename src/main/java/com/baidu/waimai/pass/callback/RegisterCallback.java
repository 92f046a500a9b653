/*
 * Passes a parsed account to onRegister, or calls onFail with -1 when the model is null. Unlike
 * login, no session is stored, and server failures go straight to onFail.
 */
package com.baidu.waimai.pass.callback;

import com.baidu.waimai.pass.model.PassAccount;

public class RegisterCallback extends BaseCallback<PassAccount> {

    @Override
    void onSuccess(PassAccount data) {
        if (data != null) {
            onRegister(data);
        } else {
            onFail(-1, "注册失败，账号信息获取异常");
        }
    }

    public void onRegister(PassAccount model) {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onFailure(int code, String msg, String data) {
        onFail(code, msg);
    }
}
