/*
 * One row of the balance history: id, resulting balance, type code, date, description and amount,
 * all as strings. Helpers turn the codes into booleans and pick a display note.
 */
package com.baidu.waimai.balance.ui.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class FinanceItemModel {
    /**
     * These match the "1" and "2" codes that isIncome and isOutcome compare against as literals.
     */
    public static final String TYPE_IN = "1";
    public static final String TYPE_OUT = "2";

    private String id;

    /**
     * 操作后的余额
     */
    private String balance;

    /**
     * 类型：1收入；2支出
     */
    private String balance_type;

    /**
     * 操作时间
     */
    private String balance_date;

    /**
     * 操作描述
     */
    private String note;
    private String remark;

    /**
     * 操作金额
     */
    private String money;

    /**
     * 是否与订单关联：1是
     */
    private String is_order;

    public String getBalance() {
        return balance;
    }

    public String getBalanceDate() {
        return balance_date;
    }

    public String getBalanceType() {
        return balance_type;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Prefers note, falls back to remark, and returns an empty string when both are empty.
     */
    public String getRemark() {
        return !RiderUtils.isEmptyText(note) ? note : !RiderUtils.isEmptyText(remark) ? remark : "";
    }

    public boolean isIncome() {
        return !RiderUtils.isEmptyText(balance_type) && "1".equals(balance_type);
    }

    /**
     * is_order marks whether the row is linked to an order; only "1" gives true, and empty or
     * other values give false.
     */
    public boolean isOrder() {
        return !RiderUtils.isEmptyText(is_order) && "1".equals(is_order);
    }

    public boolean isOutcome() {
        return !RiderUtils.isEmptyText(balance_type) && "2".equals(balance_type);
    }
}
