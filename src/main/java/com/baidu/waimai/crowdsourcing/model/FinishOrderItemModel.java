/*
 * Read-only view of one finished order: names, status, type, times and locations. Its predicates
 * compare the status, type and delivery flag to fixed codes and give false for null or empty text.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class FinishOrderItemModel {
    private String immediate_deliver;
    private String order_name;
    private String order_status;
    private String order_type;
    private String orderid;
    private String overtime;
    private String send_time;
    private String shop_name;
    private String shop_poi;
    private String user_poi;

    public String getImmediateDeliver() {
        return this.immediate_deliver;
    }

    public String getOrderName() {
        return order_name;
    }

    public String getOrderStatus() {
        return this.order_status;
    }

    public String getOrderType() {
        return this.order_type;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public String getOvertime() {
        return this.overtime;
    }

    public String getSendTime() {
        return this.send_time;
    }

    /**
     * The shop address is read from shop_poi, and getUserAddress below reads user_poi.
     */
    public String getShopAddress() {
        return this.shop_poi;
    }

    public String getShopName() {
        return this.shop_name;
    }

    public String getUserAddress() {
        return this.user_poi;
    }

    /**
     * isBuyAllOrder matches type "1002" and isMiaoSongOrder below matches "1003".
     */
    public boolean isBuyAllOrder() {
        return RiderUtils.isEmptyText(this.order_type) ? false : "1002".equals(this.order_type);
    }

    /**
     * Canceled means order status "10".
     */
    public boolean isCanceled() {
        return (this.order_status != null && !RiderUtils.isEmptyText(this.order_status)) ? "10".equals(this.order_status) : false;
    }

    /**
     * Only the text "1" counts as immediate.
     */
    public boolean isImmediateDeliver() {
        return (this.immediate_deliver != null && !RiderUtils.isEmptyText(this.immediate_deliver)) ? "1".equals(this.immediate_deliver) : false;
    }

    public boolean isMiaoSongOrder() {
        return RiderUtils.isEmptyText(this.order_type) ? false : "1003".equals(this.order_type);
    }
}
