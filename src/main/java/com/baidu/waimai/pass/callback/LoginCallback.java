/*
 * Maps a login response to hooks. A parsed account is stored as the PassManager session and then
 * passed to onLogin. Server codes 3001, 3006, 3007 and 3008 become captcha or weak-password hooks
 * that carry tokens read from the response data.
 */
package com.baidu.waimai.pass.callback;

import android.text.TextUtils;

import com.baidu.waimai.pass.PassManager;
import com.baidu.waimai.pass.model.PassAccount;
import com.baidu.waimai.pass.util.JsonUtil;

public class LoginCallback extends BaseCallback<PassAccount> {

    @Override
    void onSuccess(PassAccount data) {
        if (data != null) {
            // The session is set before onLogin runs, so the hook can already read it from
            // PassManager.
            PassManager.getInstance().setSession(data);
            onLogin(data);
        } else {
            onFail(-1, "登录失败，账号信息获取异常");
        }
    }

    public void onLogin(PassAccount model) {
    }

    public void onFail(int code, String msg) {
    }

    public void onCaptchaRequire(String token, String msg) {
    }

    public void onWeakPwdException(String token, String msg) {
    }

    public void onWeakPwdWithPhoneException(String token, String phone, String msg) {
    }

    public void onWeakPwdNoPhoneException(String msg) {
    }

    @Override
    void onFailure(int code, String data, String msg) {
        if (3008 == code) {
            onWeakPwdNoPhoneException(data);
        } else if (3007 == code) {
            String token = JsonUtil.getString(msg, "weak_pass_token");
            String phone = JsonUtil.getString(msg, "phone");
            // Code 3007 needs both weak_pass_token and phone. If either is missing, onFail is
            // called with -1 and no weak-password hook fires.
            if (TextUtils.isEmpty(token)) {
                onFail(-1, "登录失败，获取弱密码token失败");
            } else if (TextUtils.isEmpty(phone)) {
                onFail(-1, "登录失败，获取手机号失败");
            } else {
                onWeakPwdWithPhoneException(token, phone, data);
            }
        } else if (3006 == code) {
            String token = JsonUtil.getString(msg, "weak_pass_token");
            if (TextUtils.isEmpty(token)) {
                onFail(-1, "登录失败，弱密码异常");
            } else {
                onWeakPwdException(token, data);
            }
        } else if (3001 == code) {
            String token = JsonUtil.getString(msg, "token");
            if (TextUtils.isEmpty(token)) {
                onFail(-1, "登录失败，获取图片验证码异常");
            } else {
                onCaptchaRequire(token, data);
            }
        } else {
            onFail(code, data);
        }

    }
}
