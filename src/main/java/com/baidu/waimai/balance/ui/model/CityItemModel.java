/*
 * Read-only holder of one city's id and name as strings; a field never set reads back as null.
 */
package com.baidu.waimai.balance.ui.model;

/**
 * 城市
 */
public class CityItemModel {
    /**
     * 城市编号
     */
    private String city_id;

    /**
     * 城市名称
     */
    private String city_name;

    public String getCityId() {
        return city_id;
    }

    public String getCityName() {
        return city_name;
    }
}
