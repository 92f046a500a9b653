/*
 * Read-only holder of one bank's code and name; with no setters, the getters return null until the
 * fields are filled.
 */
package com.baidu.waimai.balance.ui.model;

/**
 * 银行
 */
public class BankItemModel {
    /**
     * 银行代码
     */
    private String bank_code;

    /**
     * 银行名称
     */
    private String bank_name;

    public String getBankCode() {
        return bank_code;
    }

    public String getBankName() {
        return bank_name;
    }
}
