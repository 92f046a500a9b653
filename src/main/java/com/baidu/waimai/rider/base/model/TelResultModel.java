/*
 * Holds a single phone string, read through getPhone; this class has no setter.
 */
package com.baidu.waimai.rider.base.model;

public class TelResultModel {

    private String phone;

    public TelResultModel() {
    }


    public String getPhone() {
        return phone;
    }
}
