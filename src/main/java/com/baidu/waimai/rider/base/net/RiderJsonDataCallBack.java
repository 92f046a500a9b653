package com.baidu.waimai.rider.base.net;

import android.os.Handler;
import android.os.Looper;

import com.baidu.lbs.comwmlib.net.callback.JsonDataCallBack;
import com.baidu.waimai.common.log.Logger;
import com.baidu.waimai.rider.base.helper.ServerClock;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 *         动作返回数据的回调，带有返回状态码errno
 */

public abstract class RiderJsonDataCallBack<T> extends JsonDataCallBack<T> {

    private String dataKey = "";
    private String errmsgKey = "";
    private String errnoKey = ""; // 默认为 errno
    private String logidKey = ""; // 默认为logid
    
    /**
     * Bound to the main looper, so work posted from onResponse, and the onRequestComplete call it
     * leads to, runs on the UI thread.
     */
    private Handler mHandler;
    
    private String servertimeKey = ""; // 默认为servertime

    public RiderJsonDataCallBack() {
        
        mHandler = new Handler(Looper.getMainLooper());

        // The keys are captured once here through overridable getters, so a subclass that
        // overrides getErrnoKey and the others changes which JSON fields are read.
        errnoKey = getErrnoKey();
        errmsgKey = getErrmsgKey();
        dataKey = getDataKey();
        servertimeKey = getServerTimeKey();
        logidKey = getLogIdKey();
    }

    @Override
    public String getDataKey() {
        String dataKey = "data";
        return dataKey;
    }

    @Override
    public String getErrmsgKey() {
        String errmsgKey = "errmsg";
        return errmsgKey;
    }

    @Override
    public String getErrnoKey() {
        String errnoKey = "errno";
        return errnoKey;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Class<T> getGenericClass() {
        // Takes the first type argument of the direct generic superclass, so the concrete class
        // must extend RiderJsonDataCallBack<Foo> directly with a class type; Gson then decodes
        // data into Foo.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        return clazz;
    }

    public String getLogIdKey() {
        String servertimeKey = "logid";
        return servertimeKey;
    }

    public String getServerTimeKey() {
        String servertimeKey = "servertime";
        return servertimeKey;
    }

    @Override
    public void onCallSuccess(Call call, Response response, String responseString) {
        Logger.tag("RiderNetInterface").printer().log(responseString);
        // Code -1, an empty message and null data are what remain when parsing fails.
        int code = -1;
        String response_msg = "";
        T data = null;
        try {
            // The envelope keys are read in order inside one try, and a missing key skips the
            // rest: if servertime is missing, the server clock is not set and no logid is
            // appended, but errno and errmsg already read are kept.
            JSONObject json = new JSONObject(responseString);
            code = json.getInt(errnoKey);
            response_msg = json.getString(errmsgKey);
            String servertime = json.getString(servertimeKey);
            String logid = json.getString(logidKey);
            ServerClock.getInstance().setServerTime(servertime);
            // For example, errmsg "ok" with logid "42" gives "ok;42".
            response_msg += ";" + logid;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            // Parsed again in a separate try, so data is still decoded when an envelope key was
            // missing; data must be a JSON object, otherwise it stays null.
            JSONObject json = new JSONObject(responseString);
            if (!json.isNull(dataKey)) {
                JSONObject jsonData = json.getJSONObject(dataKey);
                Gson gson = new Gson();
                data = gson.fromJson(jsonData.toString(), getGenericClass());
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        onRequestComplete(code, response_msg, data);
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {

        if (response == null) {

            onCallFailure(call, new IOException("null from onResponse"));

        } else {

            // The body is read on the calling thread before posting, so only the resulting string
            // crosses to the main thread.
            final String responseString = response.body().string();

            mHandler.post(new Runnable() {

                @Override
                public void run() {

                    // Any status other than 200, including other 2xx codes, is reported as a
                    // failure.
                    if (response.code() != 200) {
                        onCallFailure(call, new IOException("Unexpected code from onResponse" + String.valueOf(response)));
                    } else {
                        onCallSuccess(call, response, responseString);
                    }
                }
            });
        }
    }
}
