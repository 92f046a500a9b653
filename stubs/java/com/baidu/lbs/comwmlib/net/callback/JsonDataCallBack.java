// Stand-in for the in-house HTTP client library com.baidu.lbs.comwmlib (not served by any
// registry), written from its callers in this project: a callback whose subclass parses the
// JSON envelope itself from the body string.
package com.baidu.lbs.comwmlib.net.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the body string to onCallSuccess on the main looper; an HTTP code other than 200 goes to
 * onCallFailure. The subclass names the envelope keys and the class of the data.
 */
public abstract class JsonDataCallBack<T> extends NetCallback {

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        final String responseString = response.body() == null ? "" : response.body().string();
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (response.code() != 200) {
                    onCallFailure(call, new IOException("Unexpected code " + response.code()));
                } else {
                    onCallSuccess(call, response, responseString);
                }
            }
        });
    }

    public abstract String getErrnoKey();

    public abstract String getErrmsgKey();

    public abstract String getDataKey();

    protected abstract Class<T> getGenericClass();

    public abstract void onCallSuccess(Call call, Response response, String responseString);

    public abstract void onRequestComplete(int errno, String errmsg, T data);
}
