/*
 * One line in an order's detail: name, count, icon, user and shop prices, shop discount text, a
 * type code and groupon entries. isDish and isPackage compare the type string with "1" and "4";
 * any other value makes both false.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class OrderDetailItemModel {

    private String dish_num;
    private List<GrouponsItemModel> groupons;
    private String icon;
    private String name;
    private String shop_discount;
    private String shop_sum_price;
    private String type;
    private String user_sum_price;

    /**
     * Returns the raw shop_discount field.
     */
    public String getDishDiscountDesc() {
        return shop_discount;
    }

    public String getDishNum() {
        return dish_num;
    }

    public List<GrouponsItemModel> getGroupons() {
        return groupons;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getShopSumPrice() {
        return shop_sum_price;
    }

    public String getType() {
        return type;
    }

    public String getUserSumPrice() {
        return user_sum_price;
    }

    public boolean isDish() {
        return !RiderUtils.isEmptyText(type) && "1".equals(type);
    }

    public boolean isPackage() {
        return !RiderUtils.isEmptyText(type) && "4".equals(type);
    }

    /**
     * Groupons and icon are the only fields with setters, so they are the only ones that can be
     * replaced after creation.
     */
    public void setGroupons(List<GrouponsItemModel> groupons) {
        this.groupons = groupons;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
