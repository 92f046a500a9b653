/*
 * Reads the countdown value from the SMS-code response and passes it to onCountdown. Server
 * failures go to onFail.
 */
package com.baidu.waimai.pass.callback;

import android.util.Log;

import com.baidu.waimai.pass.model.SmsCodeModel;

public class SmsCodeCallback extends BaseCallback<SmsCodeModel> {

    public void onCountdown(int count) {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onSuccess(SmsCodeModel data) {
        // The count stays 0 when the model is null. A count that Integer.parseInt rejects calls
        // onFail, after which onCountdown still runs with 0.
        int count = 0;
        try {
            if (data != null) {
                count = Integer.parseInt(data.getCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("SmsCodeCallback", e.getMessage());
            onFail(-1, "获取短信验证码失败，倒计时为" + data.getCount());
        }
        onCountdown(count);
    }

    @Override
    void onFailure(int code, String msg, String data) {
        onFail(code, msg);
    }
}
