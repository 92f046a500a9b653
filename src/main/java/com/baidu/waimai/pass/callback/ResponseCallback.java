package com.baidu.waimai.pass.callback;

/**
 * Receives the result of one pass request. RequestTask calls onSuccess with the "data" field of a
 * response whose errno is 0, and onFailure with errno, errmsg and "data" otherwise. Both run on
 * the UI thread.
 */
public abstract class ResponseCallback {

    abstract void onSuccess(String dataJson);

    abstract void onFailure(int errno, String errmsg, String dataJson);
}
