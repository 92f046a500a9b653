/*
 * Holds the Android context and builds POST requests for the API classes. One builder targets the
 * host and port read through MetaDataUtil, and the other targets a fixed logging host on port 80.
 * executeAsync hands a built request to a ReportTask.
 */
package com.baidu.waimai.link.net;

import android.content.Context;

import com.baidu.waimai.link.model.Callback;
import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.util.MetaDataUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@SuppressWarnings("ClassWithoutLogger")
public class BaseApi
{
    /**
     * Static cached pool, so asynchronous sends from every BaseApi instance and subclass share one
     * set of threads.
     */
    static final Executor executor = Executors.newCachedThreadPool();

    protected final Context context;

    public BaseApi(final Context context)
    {
        this.context = context;
    }

    static void executeAsync(final Context context, final NetRequest request, final Callback callback)
    {
        new ReportTask(context, request, callback).executeOnExecutor(executor, new Void[0]);
    }

    protected NetRequest.Builder newPostBuilder(final String url)
    {
        return new NetRequest.Builder(MetaDataUtil.getHost(context), url)
                .protocol("http", MetaDataUtil.getPort(context))
                .method("POST");
    }

    protected NetRequest.Builder newCloggerBuilder(final String url)
    {
        return new NetRequest.Builder("logger.example", url)
                .protocol("http", 80)
                .method("POST");
    }
}
