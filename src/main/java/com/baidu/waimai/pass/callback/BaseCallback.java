/*
 * Parses the data string with Gson into the subclass's type argument and passes the result to the
 * typed onSuccess. A parse exception goes to onFailure instead, with code -1 and the raw JSON.
 */
package com.baidu.waimai.pass.callback;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

abstract class BaseCallback<T> extends ResponseCallback {

    private static final String TAG = "BaseCallback";

    @Override
    void onSuccess(String json) {
        T t;
        try {
            Log.e(TAG, "parse: " + getGenericClass());
            t = new Gson().fromJson(json, getGenericClass());
            Log.e(TAG, "parsed: " + (t != null));

        } catch (Exception e) {
            onFailure(-1, "数据解析异常：["+json+"]", json);
            e.printStackTrace();
            Log.e(TAG, String.valueOf(e.getMessage()));
            return;
        }
        onSuccess(t);
    }

    abstract void onSuccess(T data);

    private Class<T> getGenericClass() {
        // The type argument is read two levels up, so an anonymous subclass of LoginCallback
        // resolves to PassAccount. A concrete callback created directly fails this cast, and the
        // try in onSuccess catches the failure.
        ParameterizedType type = (ParameterizedType) getClass().getSuperclass().getGenericSuperclass();
        return (Class) type.getActualTypeArguments()[0];
    }
}
