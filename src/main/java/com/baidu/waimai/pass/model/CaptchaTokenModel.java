package com.baidu.waimai.pass.model;

/**
 * Answer of /api/gettoken: the token an image captcha belongs to.
 */
public class CaptchaTokenModel {
    private String token;

    public String getToken() {
        return token;
    }
}
