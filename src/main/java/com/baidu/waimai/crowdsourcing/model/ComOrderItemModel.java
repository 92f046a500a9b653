/*
 * Plain mutable holder for one order's display fields, all kept as text: distance, expected time
 * and period, cancel and immediate-delivery flags, IVR status, time left, order info and name,
 * order type, order id, shop name and location, and user address and location.
 * FetchOrderItemModel.extractComItem creates instances of it.
 */
package com.baidu.waimai.crowdsourcing.model;

public class ComOrderItemModel {
    /**
     * Values that look numeric, such as distance and left_time, stay strings here. Nothing parses
     * them, so callers must handle null, empty and non-numeric text.
     */
    private String distance;
    private String expect_time;
    private String expect_time_period;
    /**
     * has_cancel, immediate_deliver and ivr_status are flag strings with no boolean helpers in
     * this class; callers compare the text directly.
     */
    private String has_cancel;
    private String immediate_deliver;
    private String ivr_status;
    private String left_time;
    private String order_info;
    private String order_name;
    private String order_type; // "1002":自购 "1003":喵送
    private String orderid;
    private String shop_name;
    private String shop_poi;
    private String user_address;
    private String user_poi;

    /**
     * Every field starts null, so each getter returns null until the matching setter runs.
     */
    public ComOrderItemModel() {

    }

    public String getDistance() {
        return this.distance;
    }

    public String getExpect_time() {
        return this.expect_time;
    }

    public String getExpect_time_period() {
        return this.expect_time_period;
    }

    public String getHas_cancel() {
        return this.has_cancel;
    }

    public String getImmediate_deliver() {
        return this.immediate_deliver;
    }

    public String getIvr_status() {
        return this.ivr_status;
    }

    public String getLeft_time() {
        return this.left_time;
    }

    public String getOrder_info() {
        return this.order_info;
    }

    public String getOrder_name() {
        return this.order_name;
    }

    public String getOrder_type() {
        return this.order_type;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public String getShop_name() {
        return this.shop_name;
    }

    public String getShop_poi() {
        return this.shop_poi;
    }

    public String getUser_address() {
        return this.user_address;
    }

    public String getUser_poi() {
        return this.user_poi;
    }

    /**
     * Each setter stores its argument unchanged, null or empty included, with no trimming or
     * format check.
     */
    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExpect_time(String expect_time) {
        this.expect_time = expect_time;
    }

    public void setExpect_time_period(String expect_time_period) {
        this.expect_time_period = expect_time_period;
    }

    public void setHas_cancel(String has_cancel) {
        this.has_cancel = has_cancel;
    }

    public void setImmediate_deliver(String immediate_deliver) {
        this.immediate_deliver = immediate_deliver;
    }

    public void setIvr_status(String ivr_status) {
        this.ivr_status = ivr_status;
    }

    public void setLeft_time(String left_time) {
        this.left_time = left_time;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setShop_poi(String shop_poi) {
        this.shop_poi = shop_poi;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public void setUser_poi(String user_poi) {
        this.user_poi = user_poi;
    }
}
