/*
 * Runs one NetRequest with retries, either on a background task or synchronously through produce.
 * produce repeats the request while the response text is empty, up to a limit, and returns the
 * last ResultModel whatever it holds. After a background run, onPostExecute parses the response as
 * a BaseModel. On success it passes the "data" field to the callback; otherwise it copies the
 * server error number and message onto the ResultModel and reports failure.
 */
package com.baidu.waimai.polymerpush.http;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.waimai.link.model.BaseModel;
import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.net.HttpSender;
import com.baidu.waimai.link.net.NetUtil;
import com.baidu.waimai.link.util.AsyncTask;
import com.baidu.waimai.link.util.JSONUtil;
import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.Util;

/**
 * 基类,提供http请求能力
 *
 */
class BaseTask2 extends AsyncTask<Void, Void, ResultModel> {

    private final static String TAG = "BaseTask2";
    private static final int RETRY_LIMIT = 3;

    private final com.baidu.waimai.link.model.Callback mCallback;
    private final NetRequest mRequest;

    private final int mRetryLimit;
    private Context mContext;

    public BaseTask2(Context context, NetRequest request, com.baidu.waimai.link.model.Callback callback) {
        this(context, request, callback, RETRY_LIMIT);
    }

    public BaseTask2(Context context, NetRequest request, com.baidu.waimai.link.model.Callback callback,
            int retryLimit) {
        mContext = context;
        mRequest = request;
        mCallback = callback;
        mRetryLimit = retryLimit;
    }

    /**
     * Hands the callback only the "data" field, not the whole response body.
     */
    public static String extractData(final String json) {
        return JSONUtil.extractValue(json, "data");
    }

    public static ResultModel produce(Context context, NetRequest request) {
        // Guards the public entry point; the three-argument overload does no such check itself.
        if (null == request || TextUtils.isEmpty(request.getUrl())) {
            return null;
        }

        return produce(context, request, RETRY_LIMIT);
    }

    /**
     * 带有重试功能的获取方法，最多连续请求retryLimit次，如都返回空则直接返回
     */
    public static ResultModel produce(Context context, NetRequest request, int retryLimit) {
        int count = 0;
        ResultModel resultModel = null;
        String content = "";
        // With a limit of 3, an empty response is retried up to three times, stopping at the first
        // non-empty one. A limit of 0 or less skips the loop and returns null.
        while (Util.isEmpty(content) && (count < retryLimit)) {
            // An upload flag of 0 uses HttpSender; any other value sends method, URL and body
            // through NetUtil.request.
            if (request.getIsUpload() == 0) {
                resultModel = new HttpSender().execute(request);
            } else {
                resultModel = NetUtil.request(context, request.getMethod(), request.getUrl(), request.getBody());
            }
            content = resultModel.getResponse();

            // count is incremented here, so the logged number is the 1-based attempt index.
            LogUtil.info(TAG, "produce", request.getUrl(), (++count), 0, "", "channel", request.getBody());
        }
        return resultModel;
    }

    @Override
    protected ResultModel doInBackground(Void... params) {
        LogUtil.info(TAG, "doInBackground");
        if (null != mRequest && !TextUtils.isEmpty(mRequest.getUrl())) {
            return produce(mContext, mRequest, mRetryLimit);
        }

        return null;
    }

    @Override
    protected void onPostExecute(ResultModel resultModel) {
        super.onPostExecute(resultModel);
        // A null result, caused by a null request or an empty URL, ends here without calling the
        // callback.
        if (null != resultModel) {
            LogUtil.info(TAG, "onPostExecute", 0,
                    resultModel.getResponse(), "channel");

            BaseModel baseModel = BaseModel.fromJson(resultModel.getResponse());
            if (mCallback != null) {
                if (null != baseModel && baseModel.isSuccessful()) {
                    mCallback.onSuccess(extractData(resultModel.getResponse()));
                } else {
                    if (null != baseModel) {
                        // Merges the server error number from the response body with the transport
                        // one, so onFailure sees both kinds of error.
                        resultModel.setErrno(baseModel.getErrorNo() + resultModel.getErrno());
                        resultModel.setReason(baseModel.getErrorMsg());
                    }
                    mCallback.onFailure(resultModel);
                }
            } else {
                LogUtil.info(TAG, "onPostExecuteCallBack", 1,
                        "callback is null", "channel");

            }
        }
    }

}
