/*
 * Has the same ledger fields as FinanceDetailListModel except the order flag: type code, amount
 * and detail items.
 */
package com.baidu.waimai.balance.ui.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class FinanceDetailModel {
	/**
	 * 账本类型：1收入；2支出
	 */
	private String type;

	/**
	 * 账本金额
	 */
	private String money;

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

	public boolean isIncome() {
		return !RiderUtils.isEmptyText(type) && "1".equals(type);
	}

	/**
	 * A type that is empty or neither "1" nor "2" makes both isIncome and isOutcome false.
	 */
	public boolean isOutcome() {
		return !RiderUtils.isEmptyText(type) && "2".equals(type);
	}

}
