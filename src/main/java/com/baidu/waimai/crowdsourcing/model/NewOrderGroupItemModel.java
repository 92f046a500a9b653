/*
 * Bundles several new orders into one offer with shared distance, tips, order info, income and
 * score text. It derives the order count, a comma-joined id string and the free-buy flag from the
 * contained order list.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class NewOrderGroupItemModel {

    private String distance;
    private List<NewOrderItemModel> group_order_list;
    private String order_group_id;
    private String order_info;
    private String tips;
    private String total_income;
    private String total_score;

    public String getDistance() {
        return distance;
    }

    public String getGroupID() {
        return order_group_id;
    }

    public List<NewOrderItemModel> getGroupOrderList() {
        return group_order_list;
    }

    public int getOrderCount() {
        return group_order_list == null ? 0 : group_order_list.size();
    }

    /**
     * Joins order ids with commas in list order, so ids "a", "b", "c" give "a,b,c"; a null list
     * gives "". Because the check is on the accumulated string, an empty first id means the next
     * id starts the string without a leading comma.
     */
    public String getOrderIdStr() {
        String orderId = "";
        if (group_order_list != null) {
            for (NewOrderItemModel order : group_order_list) {
                if (RiderUtils.isEmptyText(orderId)) {
                    orderId = order.getOrderid();
                } else {
                    orderId += "," + order.getOrderid();
                }
            }
        }
        return orderId;
    }

    public String getOrderInfo() {
        return order_info;
    }

    public String getTips() {
        return tips;
    }

    public String getTotalScore() {
        return total_score;
    }

    public String getTotalIncome() {
        return total_income;
    }

    /**
     * The free-buy status comes from the first order only; a null or empty list gives false.
     */
    public boolean isFreeBuy() {
        return group_order_list == null || group_order_list.size() == 0 ? false : group_order_list.get(0).isFreeBuy();
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGroupOrderList(List<NewOrderItemModel> groupOrderList) {
    }

    public void setOrderInfo(String order_info) {
        this.order_info = order_info;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTotalIncome(String total_income) {
        this.total_income = total_income;
    }
}
