/*
 * Holds a single name string, set by the constructor or setName and read back by getName.
 */
package com.baidu.waimai.rider.base.antispam.model;

public class ApkInfo {
    private String n;

    public ApkInfo(String name) {
        this.n = name;
    }

    public String getName() {
        return n;
    }

    public void setName(String name) {
        this.n = name;
    }
}
