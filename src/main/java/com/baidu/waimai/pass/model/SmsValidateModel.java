package com.baidu.waimai.pass.model;

/**
 * Answer of a validated SMS code: the token the next step is sent with.
 */
public class SmsValidateModel {
    private String token;

    public String getToken() {
        return token;
    }
}
