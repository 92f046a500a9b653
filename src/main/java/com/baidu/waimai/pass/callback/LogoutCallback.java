/*
 * Clears the PassManager cache and calls onComplete whether logout succeeds or fails. On failure,
 * onError first receives the message, which arrives as the second argument.
 */
package com.baidu.waimai.pass.callback;

import com.baidu.waimai.pass.PassManager;

public class LogoutCallback extends BaseCallback<Object> {

    @Override
    void onSuccess(Object data) {
        PassManager.getInstance().clearCache();
        onComplete();
    }

    public void onComplete() {
    }

    public void onError(String msg) {
    }

    @Override
    void onFailure(int code, String data, String msg) {
        onError(data);
        PassManager.getInstance().clearCache();
        onComplete();
    }
}
