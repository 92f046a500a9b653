/*
 * Base for HTTP request classes: subclasses build NetRequest objects with the builder methods,
 * then run them through the static execute or syncExecute helpers. The regular builders take host
 * and port from MetaDataUtil using the stored context, while the log builder uses a fixed host on
 * port 80. Asynchronous runs deliver their outcome to the Callback from BaseTask2.onPostExecute.
 */
package com.baidu.waimai.polymerpush.http;

import android.content.Context;

import com.baidu.waimai.link.model.Callback;
import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.model.ResultModel;
import com.baidu.waimai.link.util.MetaDataUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Http请求实现类基类，具体实现类需要继承本类，通过父类真正获得网络返回数据。
 *
 */
public class BaseNetInterface2 {
    protected final Context mContext;

    public BaseNetInterface2(Context context) {
        mContext = context;
    }

    /**
     * A cached pool shared by every task started through execute, so concurrent requests each get
     * a thread instead of running one after another.
     */
    static final Executor EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 创建一个线程中基于request请求网络获取数据
     *
     * @param context
     * @param request {@link NetRequest}
     * @param callback
     */
    static void execute(Context context, NetRequest request, Callback callback) {
        BaseTask2 task = new BaseTask2(context, request, callback);
        // The task runs on this executor and returns right away; the result arrives only through
        // the callback.
        task.executeOnExecutor(EXECUTOR);
    }

    /**
     * 同步获取网络数据（不能在主线程使用）
     *
     * @param context
     * @param request
     * @return
     */
    static ResultModel syncExecute(Context context, NetRequest request) {
        // Returns null when the request is null or its URL is empty; otherwise it blocks for up to
        // three attempts.
        return BaseTask2.produce(context, request);
    }

    protected NetRequest.Builder createGetBuilder(String url) {
        return new NetRequest.Builder(MetaDataUtil.getHost(mContext), url)
                .protocol("http", MetaDataUtil.getPort(mContext))
                .method("GET");
    }

    protected NetRequest.Builder createPostBuilder(String url) {
        return new NetRequest.Builder(MetaDataUtil.getHost(mContext), url)
                .protocol("http", MetaDataUtil.getPort(mContext))
                .method("POST");
    }

    protected NetRequest.Builder createLogPostBuilder(String url) {
        return new NetRequest.Builder("clogger.example", url)
                .protocol("http", 80)
                .method("POST");
    }

}
