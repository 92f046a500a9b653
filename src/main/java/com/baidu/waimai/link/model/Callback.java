package com.baidu.waimai.link.model;

/**
 * 网络请求回调
 */
public interface Callback {

    /**
     * 请求成功
     *
     * @param data 返回内容中 data 字段的json
     */
    void onSuccess(String data);

    /**
     * 请求失败
     *
     * @param result 请求结果
     */
    void onFailure(ResultModel result);
}
