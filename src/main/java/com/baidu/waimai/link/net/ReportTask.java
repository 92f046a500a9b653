/*
 * Sends one NetRequest with retries, either in the background as an AsyncTask or synchronously
 * through sendRequest, and turns the outcome into callback calls. Each attempt uses a new
 * HttpSender, or NetUtil.request when the request is flagged as an upload. Attempts repeat until a
 * non-empty response arrives or the limit is reached. onPostExecute parses the body with BaseModel
 * and calls onSuccess with its data field or onFailure with the result.
 */
package com.baidu.waimai.link.net;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.waimai.link.model.BaseModel;
import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.util.AsyncTask;
import com.baidu.waimai.link.util.JSONUtil;
import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.Util;

final class ReportTask
        extends AsyncTask
{
    private final NetRequest request;
    private final com.baidu.waimai.link.model.Callback callback;
    private final int retryCount;

    private Context context;

    public ReportTask(final Context context, final NetRequest requestData, final com.baidu.waimai.link.model.Callback callback)
    {
        // The byte argument only selects the private constructor and is never stored.
        this(context, requestData, callback, (byte) 0);
    }

    private ReportTask(final Context context, final NetRequest requestData, final com.baidu.waimai.link.model.Callback callback, final byte b)
    {
        this.context = context;
        request = requestData;
        this.callback = callback;
        // Fixed at three attempts, the same limit sendRequest passes.
        retryCount = 3;
    }

    public static ResultModel sendRequest(final Context context, final NetRequest request)
    {
        ResultModel result = null;
        // A null request or empty URL returns null without any attempt.
        if (request != null && !TextUtils.isEmpty(request.getUrl()))
        {
            result = sendWithRetry(context, request, 3);
        }
        return result;
    }

    private static ResultModel sendWithRetry(final Context context, final NetRequest request, final int count)
    {
        String body = "";
        int retryCount = 0;

        ResultModel result = null;

        // Stops on the first non-empty response, whatever it says; with count 3 and an empty body
        // each time, three attempts run and the third result is returned.
        while (Util.isEmpty(body) && retryCount < count)
        {
            if (request.getIsUpload() == 0)
            {
                // A new sender per attempt, so each try builds its own client and connection pool.
                result = new HttpSender().execute(request);
            }
            else
            {
                result = NetUtil.request(context, request.getMethod(), request.getUrl(), request.getBody());
            }
            body = result.getResponse();
            retryCount++;

            LogUtil.info("BaseTask", "produce", request.getUrl(), retryCount, 0, "", "channel", request.getBody());
        }

        return result;
    }

    @Override
    protected final Object doInBackground(final Object[] params)
    {
        LogUtil.info("BaseTask", "doInBackground");

        ResultModel result = null;
        if (request != null && !TextUtils.isEmpty(request.getUrl()))
        {
            result = sendWithRetry(context, request, retryCount);
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Object track)
    {
        final ResultModel result = (ResultModel) track;
        // The result is null only when the request had no URL, and then no callback runs.
        super.onPostExecute(result);

        if (result != null)
        {
            LogUtil.info("BaseTask", "onPostExecute", 0, result.getResponse(), "channel");
            final BaseModel base = BaseModel.fromJson(result.getResponse());
            if (callback != null)
            {
                // Success is judged from the parsed body, and only its data field reaches the
                // callback.
                if (base != null && base.isSuccessful())
                {
                    callback.onSuccess(JSONUtil.extractValue(result.getResponse(), "data"));
                }
                else
                {
                    // An unparseable body keeps the HTTP errno and reason; otherwise both are
                    // rewritten from the server's error fields before onFailure.
                    if (base != null)
                    {
                        result.setErrno(base.getErrorNo() + result.getErrno());
                        result.setReason(base.getErrorMsg());
                    }

                    callback.onFailure(result);
                }
            }
            else
            {
                LogUtil.info("BaseTask", "onPostExecuteCallBack", 1, "callback is null", "channel");
            }
        }
    }
}
