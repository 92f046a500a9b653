/*
 * Runs one NetRequest in the background, retrying up to a configured count. doInBackground
 * produces the raw response string. onPostExecute then parses the envelope with BaseModel and
 * dispatches: onSuccess receives only the data field as a string, and onFailure receives an error
 * code, a message and the data field.
 */
package com.baidu.waimai.pass.callback;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.model.BaseModel;
import com.baidu.waimai.pass.model.NetRequest;
import com.baidu.waimai.pass.util.AsyncTask;
import com.baidu.waimai.pass.util.HttpUtils;
import com.baidu.waimai.pass.util.ImageUtil;
import com.baidu.waimai.pass.util.JsonUtil;

final class RequestTask extends AsyncTask {

    private final NetRequest request;
    private final ResponseCallback callback;
    /**
     * Maximum number of attempts, taken from the PassManager configuration when the task is built
     * through the public constructor.
     */
    private final int retryCount;

    public RequestTask(NetRequest request, ResponseCallback callback) {
        this(request, callback, PassManager.getInstance().getConfiguration().getRetryCount());
    }

    private RequestTask(NetRequest request, ResponseCallback callback, int retryCount) {
        this.request = request;
        this.callback = callback;
        this.retryCount = retryCount;
    }

    // Repeats the request until a non-empty result arrives or the attempts run out
    private static String requestWithRetry(NetRequest request, int retryCount) {
        String result = "";
        int time = 0;
        // With a retryCount of 0 or less, no request is sent and the empty string is returned. For
        // example, with retryCount 3 and three empty results, three attempts are made and the last
        // empty result is returned.
        while (ImageUtil.isEmpty(result) && time < retryCount) {
            result = HttpUtils.request(request.getMethod(), request.getUrl(), request.getBody());
            time++;
            Log.e("NetInterface", "time: " + time);
        }
        return result;
    }

    @Override
    protected final Object doInBackground() {
        Log.i("NetInterface", "request: " + (request == null ? null : request.getUrl()));
        if (request == null) {
            return "";
        }
        String result = requestWithRetry(request, retryCount);
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        String string = (String) result;
        super.onPostExecute(string);
        Log.i("NetInterface", "response length: " + (string == null ? 0 : string.length()));
        BaseModel responseModel = BaseModel.fromJson(string);
        if (callback != null) {
            // When the response does not parse into a model, the code is -1 and the message is the
            // raw response, or a fixed network-failure message if the response is empty. A parsed
            // but unsuccessful model keeps its own error number and message.
            if (responseModel == null || !responseModel.isSuccessful()) {
                callback.onFailure(
                        responseModel != null ? responseModel.getErrorNo() : -1,
                        responseModel != null ? responseModel.getErrorMsg() : (TextUtils.isEmpty(string) ? "网络请求失败" : string),
                        responseModel != null ? JsonUtil.getString(string, "data") : (TextUtils.isEmpty(string) ? "网络请求失败" : JsonUtil.getString(string, "data")));
            } else {
                callback.onSuccess(JsonUtil.getString(string, "data"));
            }
        }
    }
}
