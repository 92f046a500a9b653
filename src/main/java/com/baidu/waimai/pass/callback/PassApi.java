/*
 * Base for API classes. buildRequest starts a POST request aimed at the host, scheme and port from
 * the PassManager configuration. execute runs a finished request as a RequestTask, which delivers
 * its outcome to the given callback.
 */
package com.baidu.waimai.pass.callback;

import android.content.Context;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.model.NetRequest;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PassApi {

    /**
     * Shared by every PassApi instance. A cached pool starts threads as needed, so concurrent
     * requests run in parallel with no guaranteed completion order.
     */
    static final Executor executor = Executors.newCachedThreadPool();

    protected final Context context;

    public PassApi(Context context) {
        this.context = context;
    }

    public static void execute(NetRequest request, ResponseCallback callback) {
        //立即执行异步任务，存在并发情况
        new RequestTask(request, callback).executeOnExecutor(executor, new Void[0]);
    }

    protected NetRequest.Builder buildRequest(String method) {
        return new NetRequest.Builder(PassManager.getInstance().getConfiguration().getHost(), method)
                .protocol(PassManager.getInstance().getConfiguration().getScheme(),
                        PassManager.getInstance().getConfiguration().getPort())
                .method("POST");
    }
}
