/*
 * Minimal task runner. executeOnExecutor runs doInBackground on the executor and posts the result
 * to the main thread's looper for onPostExecute.
 */
package com.baidu.waimai.link.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 异步任务：doInBackground 在给定的线程池中执行，onPostExecute 回到主线程执行
 */
public abstract class AsyncTask<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor,
                                                                      final Params... params) {
        // Bound to the main looper explicitly, so onPostExecute runs on the main thread whichever
        // thread starts the task.
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, nothing is posted and onPostExecute never runs.
                final Result result = doInBackground(params);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
