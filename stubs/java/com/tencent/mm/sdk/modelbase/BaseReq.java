// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by any registry; the
// WeChat app is a host that is not rebuilt), written from its callers in this project:
// a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public String transaction;
}
