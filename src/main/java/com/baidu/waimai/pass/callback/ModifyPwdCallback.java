/*
 * Reports a password change: success calls onModifySuccess, server code 1003 calls onWmussExpired,
 * and any other failure calls onFail with the server code and message.
 */
package com.baidu.waimai.pass.callback;

public class ModifyPwdCallback extends BaseCallback<Void> {

    public void onModifySuccess() {
    }

    public void onWmussExpired(String msg) {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onFailure(int code, String msg, String data) {
        if (1003 == code) {
            onWmussExpired(msg);
        } else {
            onFail(code, msg);
        }
    }

    @Override
    void onSuccess(Void data) {
        onModifySuccess();
    }
}
