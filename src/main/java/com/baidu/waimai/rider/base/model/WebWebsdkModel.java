/*
 * An immutable triple of action, params and callback strings, taken in the constructor; params are
 * URL-decoded when read.
 */
package com.baidu.waimai.rider.base.model;

import java.net.URLDecoder;

public class WebWebsdkModel {
    private String mAction;

    private String mParams;

    private String mCallback;

    public WebWebsdkModel(String action, String params, String callback) {
        this.mAction = action;
        this.mParams = params;
        this.mCallback = callback;
    }

    public String getmAction() {
        return mAction;
    }

    public String getmCallback() {
        return mCallback;
    }

    public String getmParams() {
        // Params are decoded with the one-argument URLDecoder.decode, which uses the platform
        // default charset; null params give an empty string, so this never returns null.
        return URLDecoder.decode(mParams != null ? mParams.toString() : "");
    }
}
