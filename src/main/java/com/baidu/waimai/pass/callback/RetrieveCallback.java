/*
 * Calls onRetrieveSuccess when the request succeeds, without reading any data, and forwards each
 * server failure code and message to onFail.
 */
package com.baidu.waimai.pass.callback;

public class RetrieveCallback extends BaseCallback<Void> {

    @Override
    void onSuccess(Void data) {
        onRetrieveSuccess();
    }

    public void onRetrieveSuccess() {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onFailure(int code, String msg, String data) {
        onFail(code, msg);
    }
}
