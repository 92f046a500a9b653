/*
 * Read-only holder for the customer side of an order detail: name, phone, address, coordinates and
 * price, all kept as strings.
 */
package com.baidu.waimai.crowdsourcing.model;

/**
 * 订单详情顾客信息
 */
public class OrderDetailUserInfoModel {

    private String name;
    private String phone;
    private String add;
    /**
     * The coordinates are strings, so callers must parse them to use them as numbers.
     */
    private String lat;
    private String lng;
    private String price;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * 地址
     */
    public String getAdd() {
        return add;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPrice() {
        return price;
    }
}
