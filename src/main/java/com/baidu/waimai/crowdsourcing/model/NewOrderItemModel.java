/*
 * One order offer as shown in a new-order list: shop and user names, positions and coordinates,
 * distances, bonus, type and labels, all as strings. The type checks compare order_type against
 * fixed codes. getOrderInfo returns the buy_all_remark field.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class NewOrderItemModel {

    private String bonus;
    private String buy_all_remark;
    private String distance;
    private String distance_shop;
    private String distance_user;
    private String immediate_deliver;
    private List<LabelInfoModel> labels;
    private String order_name;
    private String order_type;
    private String orderid;
    private String shop_name;
    private String shop_poi;
    private String user_address;
    private String user_poi;
    private String shop_lat;
    private String shop_lng;
    private String user_lat;
    private String user_lng;

    public ComOrderItemModel extractComItem() {
        return new ComOrderItemModel();
    }

    public String getBonus() {
        return bonus;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceShop() {
        return distance_shop;
    }

    public String getDistanceUser() {
        return distance_user;
    }

    public String getImmediateDeliver() {
        return immediate_deliver;
    }

    public List<LabelInfoModel> getLabels() {
        return labels;
    }

    /**
     * Returns buy_all_remark; no separate order-info field exists here.
     */
    public String getOrderInfo() {
        return buy_all_remark;
    }

    public String getOrderName() {
        return order_name;
    }

    public String getOrderType() {
        return order_type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getShopName() {
        return shop_name;
    }

    public String getShopPosition() {
        return shop_poi;
    }

    public String getUserAddress() {
        return user_address;
    }

    public String getUserPoi() {
        return user_poi;
    }

    /**
     * True when distance_shop is present and is not "-1". An empty string still counts as present,
     * since only null and "-1" are excluded.
     */
    public boolean hasDistanceTop() {
        return distance_shop != null && !distance_shop.equals("-1");
    }

    /**
     * True only for order_type "1002". Null and empty are rejected before equals is called, so a
     * null type cannot throw here.
     */
    public boolean isFreeBuy() {
        return !(order_type == null || RiderUtils.isEmptyText(order_type)) && order_type.equals("1002");
    }

    /**
     * True only for "1003"; calling equals on the constant also tolerates a null type.
     */
    public boolean isMiaoSongOrder() {
        return !RiderUtils.isEmptyText(order_type) && "1003".equals(order_type);
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setImmediateDeliver(String immediateDeliver) {

    }

    public void setOrderName(String orderName) {

    }

    public void setOrderType(String orderType) {

    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setShopName(String shopName) {

    }

    public void setShopPosition(String shopPosition) {

    }

    public void setUserAddress(String userAddress) {

    }

    public void setUserPoi(String userPoi) {

    }

    /**
     * Coordinates are returned as raw strings; callers must parse them.
     */
    public String getShopLat() {
        return shop_lat;
    }

    public String getShopLng() {
        return shop_lng;
    }

    public String getUserLat() {
        return user_lat;
    }

    public String getUserLng() {
        return user_lng;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing NewOrderItemModel. It
     * offers read-only title and content.
     */
    public class LabelInfoModel {

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
