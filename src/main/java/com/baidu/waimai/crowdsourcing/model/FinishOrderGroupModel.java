/*
 * One group of finished orders with its income text; both the income and the item list may be
 * null.
 */
package com.baidu.waimai.crowdsourcing.model;

import java.util.List;

public class FinishOrderGroupModel {
    private String income;
    private List<FinishOrderItemModel> list;

    public List<FinishOrderItemModel> getFinishOrderItemList() {
        return list;
    }

    public String getIncome() {
        return income;
    }
}
