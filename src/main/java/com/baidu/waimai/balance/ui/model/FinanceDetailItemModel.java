/*
 * One key/value string pair; FinanceDetailListModel and FinanceDetailModel hold lists of these.
 */
package com.baidu.waimai.balance.ui.model;

public class FinanceDetailItemModel {
    private String key;

    private String value;

    public String getKey() {
	return key;
    }

    public String getValue() {
	return value;
    }
}
