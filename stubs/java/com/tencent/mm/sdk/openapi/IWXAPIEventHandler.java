// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by any registry; the
// WeChat app is a host that is not rebuilt), written from its callers in this project:
// told WeChat's requests and answers.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
