/*
 * Handles a password change like ModifyPwdCallback but also clears the PassManager cache before
 * the hook runs, both on success and on code 1003. Other failures leave the cache as it is.
 */
package com.baidu.waimai.pass.callback;

import com.baidu.waimai.pass.PassManager;

public class ModifyPwdWithCacheCallback extends BaseCallback<Void> {

    public void onModifySuccess() {
    }

    public void onWmussExpired(String msg) {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onFailure(int code, String msg, String data) {
        if (1003 == code) {
            PassManager.getInstance().clearCache();
            onWmussExpired(msg);
        } else {
            onFail(code, msg);
        }
    }

    @Override
    void onSuccess(Void data) {
        PassManager.getInstance().clearCache();
        onModifySuccess();
    }
}
