/*
 * Holds groups of new orders. getNewOrderCount adds up each group's getOrderCount, so a null list
 * gives 0 and a group with a null order list adds 0.
 */
package com.baidu.waimai.crowdsourcing.model;

import java.util.List;

public class NewOrderListModel {

    private List<NewOrderGroupItemModel> list;

    public int getNewOrderCount() {
        int count = 0;
        if (list != null) {
            for (NewOrderGroupItemModel group : list) {
                count += group.getOrderCount();
            }
        }
        return count;
    }

    public List<NewOrderGroupItemModel> getNewOrderList() {
        return list;
    }
}
