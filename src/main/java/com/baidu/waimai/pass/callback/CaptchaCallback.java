/*
 * Decodes a captcha response into a Bitmap for onCaptchaSuccess. Server code 3002 goes to
 * onCaptchaExpire and other failures go to onFail.
 */
package com.baidu.waimai.pass.callback;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.waimai.pass.util.ImageUtil;

public class CaptchaCallback extends BaseCallback<String> {

    public void onFail(int code, String msg) {
    }

    public void onCaptchaExpire(String msg) {
    }

    public void onCaptchaSuccess(Bitmap bitmap) {
    }

    @Override
    void onFailure(int code, String msg, String data) {
        if (3002 == code) {
            onCaptchaExpire(msg);
        } else {
            onFail(code, msg);
        }
    }

    @Override
    void onSuccess(String data) {
        if (TextUtils.isEmpty(data)) {
            onFail(-1, "图片验证码解析失败：-1004");
        } else {
            // An empty data string and a string that ImageUtil.toBitmap cannot decode carry
            // different codes in the message, -1004 and -1005, so the two cases can be told apart.
            Bitmap bitmap = ImageUtil.toBitmap(data);
            if (bitmap == null) {
                onFail(-1, "图片验证码解析失败：-1005");
            } else {
                onCaptchaSuccess(bitmap);
            }
        }
    }
}
