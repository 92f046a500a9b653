package com.baidu.waimai.pass.enums;

/**
 * 登录类型, its name is sent as the body parameter "type" of /api/login.
 */
public enum LoginType {
    /** 短信验证码登录 */
    SMS,
    /** 密码 + 图形验证码登录 */
    PWD_CAPTCHA,
    /** 密码 + 短信验证码登录 */
    PWD_SMS
}
