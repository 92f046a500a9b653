// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk, not served by any registry; a push
// service is not rebuilt), written from its callers in this project:
// a pushed message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String mContent;

    public MiPushMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + mContent + "}";
    }
}
