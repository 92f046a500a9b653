/*
 * Calls onValidateSuccess on a successful response without reading its data. Every failure goes to
 * onFail with the server code and message.
 */
package com.baidu.waimai.pass.callback;

public class ValidateCallback extends BaseCallback<Void> {

    public void onValidateSuccess() {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onSuccess(Void data) {
        onValidateSuccess();
    }

    @Override
    void onFailure(int code, String msg, String data) {
        onFail(code, msg);
    }
}
