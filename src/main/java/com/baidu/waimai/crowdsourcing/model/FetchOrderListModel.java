/*
 * Top-level list of fetch-order groups with a sign string. It flattens the groups into one order
 * list, counts orders and forwards the left-time countdown to every group.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class FetchOrderListModel {
    private List<FetchOrderGroupItemModel> list;
    private String sign;

    public List<FetchOrderItemModel> getChildOrderList() {
        // Null groups, empty groups and null orders are skipped. The result is a new list, empty
        // rather than null when nothing is found; for example, groups holding 2 orders, null and 0
        // orders give 2.
        List<FetchOrderItemModel> orderList = new ArrayList<>();

        if (RiderUtils.isListEmpty(list)) return orderList;

        for (FetchOrderGroupItemModel item : list) {
            if (item != null && !RiderUtils.isListEmpty(item.getGroupOrderList())) {
                for (FetchOrderItemModel childItem : item.getGroupOrderList()) {
                    if (childItem != null) {
                        orderList.add(childItem);
                    }
                }
            }
        }
        return orderList;
    }

    public int getFetchOrderCount() {
        // Adds each group's list size, so null orders inside a group are counted here even though
        // getChildOrderList drops them.
        int count = 0;
        if (list != null) {
            for (FetchOrderGroupItemModel model : list) {
                count += model.getOrderCount();
            }
        }
        return count;
    }

    public List<FetchOrderGroupItemModel> getFetchOrderList() {
        return list;
    }

    public String getSign() {
        return sign;
    }

    public void updateLeftTime() {
        if (list != null) {
            for (FetchOrderGroupItemModel model : list) {
                model.updateLeftTime();
            }
        }
    }
}
