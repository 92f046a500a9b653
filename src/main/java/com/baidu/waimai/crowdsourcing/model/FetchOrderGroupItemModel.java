/*
 * Groups orders to fetch with the group's total income and bonus. It counts the orders, treats the
 * whole group as free-buy when its first order is, and counts each order's left time down by one
 * per call.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class FetchOrderGroupItemModel {
    private String total_income;
    private String bonus;
    private List<FetchOrderItemModel> group_order_list;

    public String getBonus() {
        return bonus;
    }

    public List<FetchOrderItemModel> getGroupOrderList() {
        return group_order_list;
    }

    public int getOrderCount() {
        return group_order_list == null ? 0 : group_order_list.size();
    }

    public String getTotalIncome() {
        return total_income;
    }

    /**
     * Only the first order decides; a null or empty list gives false.
     */
    public boolean isFreeBuy() {
        if (group_order_list == null || group_order_list.size() == 0) {
            return false;
        } else {
            return group_order_list.get(0).isFreeBuy();
        }
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setGroupOrderList(List<FetchOrderItemModel> groupOrderList) {
    }

    public void setTotalIncome(String total_income) {
        this.total_income = total_income;
    }

    public void updateLeftTime() {
        if (group_order_list != null) {
            for (FetchOrderItemModel iModel : group_order_list) {
                // The loop returns at the first order with empty left time, so later orders keep
                // their value. For example, immediate orders with left times "5", "", "3" become
                // "4", "", "3".
                if (!RiderUtils.isEmptyText(iModel.getLeftTime())) {
                    if ("1".equals(iModel.getImmediateDeliver())) {
                        // Integer.valueOf throws NumberFormatException on non-numeric text, and
                        // there is no floor, so "0" becomes "-1".
                        iModel.setLeftTime(String.valueOf(Integer
                                .valueOf(iModel.getLeftTime()) - 1));
                        if (iModel.getDetail() != null)
                            iModel.getDetail().updateLeftTime();
                    }
                } else {
                    return;
                }
            }
        }
    }
}
