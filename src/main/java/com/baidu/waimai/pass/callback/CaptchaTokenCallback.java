/*
 * Extracts the captcha token from the parsed model and delivers it to onGetToken. Every server
 * failure goes straight to onFail.
 */
package com.baidu.waimai.pass.callback;

import android.text.TextUtils;

import com.baidu.waimai.pass.model.CaptchaTokenModel;

public class CaptchaTokenCallback extends BaseCallback<CaptchaTokenModel> {

    public void onGetToken(String token) {
    }

    public void onFail(int code, String msg) {
    }

    @Override
    void onFailure(int code, String msg, String data) {
        onFail(code, msg);
    }

    @Override
    void onSuccess(CaptchaTokenModel data) {
        // A missing model and an empty token are handled the same way and reported as code -1.
        if (data == null || TextUtils.isEmpty(data.getToken())) {
            onFail(-1, "图片验证码解析失败：-1006");
        } else {
            onGetToken(data.getToken());
        }
    }
}
