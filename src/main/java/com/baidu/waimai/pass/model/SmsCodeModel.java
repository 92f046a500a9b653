package com.baidu.waimai.pass.model;

/**
 * Answer of a sent SMS code: count is the countdown in seconds.
 */
public class SmsCodeModel {
    private String count;

    public String getCount() {
        return count;
    }
}
