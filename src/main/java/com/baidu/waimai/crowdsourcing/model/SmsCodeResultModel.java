/*
 * Result of checking an SMS code, exposing only a count string.
 */
package com.baidu.waimai.crowdsourcing.model;

//检验手机验证码返回实体
public class SmsCodeResultModel {

    private String count;

    public String getCount() {
        return count;
    }
}
