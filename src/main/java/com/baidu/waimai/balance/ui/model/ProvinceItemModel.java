/*
 * Read-only holder of one province's id and name as strings, without setters; unset fields read
 * back as null.
 */
package com.baidu.waimai.balance.ui.model;

/**
 * 省份
 */
public class ProvinceItemModel {
    /**
     * 省份编号
     */
    private String province_id;

    /**
     * 省份名称
     */
    private String province_name;

    public String getProvinceId() {
        return province_id;
    }

    public String getProvinceName() {
        return province_name;
    }
}
