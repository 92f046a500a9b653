// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by any registry; the
// WeChat app is a host that is not rebuilt), written from its callers in this project:
// the API to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
