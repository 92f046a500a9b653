/*
 * Describes one ledger entry: its type code, amount, order flag and a list of key/value detail
 * items, with boolean helpers that interpret the string codes.
 */
package com.baidu.waimai.balance.ui.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class FinanceDetailListModel {
    /**
     * 账本类型：1收入；2支出
     */
    private String type;

    /**
     * 账本金额
     */
    private String money;

    /**
     * 账本是否关联订单：1是
     */
    private String is_order;
    
    private List<FinanceDetailItemModel> list;
    
    public List<FinanceDetailItemModel> getList() {
        return list;
    }

    public String getMoney() {
	return money;
    }

    public String getType() {
	return type;
    }

    /**
     * Only the exact string "1" counts as income; null, empty or any other value yields false.
     */
    public boolean isIncome() {
	return !RiderUtils.isEmptyText(type) && "1".equals(type);
    }

    public boolean isOrder() {
	return !RiderUtils.isEmptyText(is_order) && "1".equals(is_order);
    }

    public boolean isOutcome() {
	return !RiderUtils.isEmptyText(type) && "2".equals(type);
    }
}
