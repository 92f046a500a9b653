/*
 * Parses the body of a successful text HTTP response as a JSON envelope and passes its error code,
 * message, decoded data object and server time to onRequestComplete. The key names come from
 * overridable getters that the constructor reads once, so an override must not depend on subclass
 * fields that are set later. Gson decodes the data object into the class given as the subclass's
 * type argument.
 */
package com.baidu.waimai.rider.base.net;

import android.util.Log;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.ParameterizedType;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *
 * json返回数据解析通用模型，如果有特别情况重写 getErrnoKey(), getErrmsgKey(), getDataKey(), getServertimeKey()方法
 *
 */
public abstract class JsonDataCallback<T> extends TextHttpResponseHandler {


    /*
     * 错误码
     */
    private String errnoKey = "";

    /*
     * 错误消息
     */
    private String errmsgKey = "";

    /**
     * 数据
     */
    private String dataKey = "";

    /**
     * 服务器时间
     */
    private String servertimeKey = "";

    public JsonDataCallback() {
        errnoKey = getErrnoKey();
        errmsgKey = getErrmsgKey();
        dataKey = getDataKey();
        servertimeKey = getServertimeKey();
    }

    public String getErrnoKey() {
        return "errno";
    }

    public String getErrmsgKey() {
        return "errmsg";
    }

    public String getDataKey() {
        return "data";
    }

    public String getServertimeKey() {
        return "servertime";
    }

    protected Class<T> getGenericClass() {
        // Reads T from the direct superclass's generic signature, so a subclass must extend
        // JsonDataCallback<Concrete> directly, as in new JsonDataCallback<Order>(){...}. Otherwise
        // the cast to ParameterizedType throws.
        Class<T> persistentClass = (Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return persistentClass;
    }

    public abstract void onRequestComplete(int errno, String errmsg, T data, String servertime);


    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.d("JsonCallBack", responseString);

        // These are the values reported when a key is missing or the body is not JSON: errno -1,
        // empty strings and null data.
        int errno = -1;
        String errmsg = "";
        T data = null;
        String servertime = "";
        try {
            // The header keys are read in order, so a missing errmsg leaves errno set but also
            // skips servertime.
            JSONObject parentJson = new JSONObject(responseString);
            errno = parentJson.getInt(errnoKey);
            errmsg = parentJson.getString(errmsgKey);
            servertime = parentJson.getString(servertimeKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The body is parsed a second time, on its own, so data is still decoded when header
            // keys are missing; a data value that is not an object leaves data null.
            JSONObject childObject = new JSONObject(responseString).getJSONObject(dataKey);
            if (childObject != null) {
                data = new Gson().fromJson(childObject.toString(), getGenericClass());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs on every success response, even when parsing failed, so callers must check errno
        // and data.
        onRequestComplete(errno, errmsg, data, servertime);
    }

}
