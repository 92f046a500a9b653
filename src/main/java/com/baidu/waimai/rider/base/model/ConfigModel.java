package com.baidu.waimai.rider.base.model;

/**
 * One server config entry (key, value) of the login response.
 */
public class ConfigModel {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
