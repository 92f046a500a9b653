package com.baidu.waimai.pass.util;

/**
 * An android.os.AsyncTask with no parameters and no progress: subclasses do their work in
 * doInBackground() and get its result in onPostExecute(Object) on the UI thread.
 */
public abstract class AsyncTask extends android.os.AsyncTask<Void, Void, Object> {

    protected abstract Object doInBackground();

    @Override
    protected final Object doInBackground(Void... params) {
        return doInBackground();
    }

    @Override
    protected void onPostExecute(Object result) {
    }
}
