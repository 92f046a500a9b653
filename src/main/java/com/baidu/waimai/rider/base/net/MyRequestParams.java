/*
 * Flattens the text parameters of a request into "key=value" strings, for signing.
 */
package com.baidu.waimai.rider.base.net;

import com.baidu.lbs.comwmlib.net.RequestParams;

import java.util.Map;

/**
 * 请求参数，可取出用于签名的参数列表
 */
public class MyRequestParams extends RequestParams {

    /**
     * @return 文本参数，每项为"key=value"
     */
    public String[] getSortParams() {
        // The array follows the iteration order of urlParams; the method does no sorting itself.
        String[] params = new String[urlParams.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            params[i++] = entry.getKey() + "=" + entry.getValue();
        }
        return params;
    }
}
