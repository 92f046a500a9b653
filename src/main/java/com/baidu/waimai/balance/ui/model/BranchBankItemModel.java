/*
 * Holds one branch bank's name and code, plus a bank code.
 */
package com.baidu.waimai.balance.ui.model;

public class BranchBankItemModel {
    /**
     * 支行名称
     */
    private String branch_name;
    /**
     * 支行编号
     */
    private String branch_code;

    /**
     * 银行代码
     */
    private String bank_code;

    /**
     * bank_code is not set here, so getBankCode() returns null for objects built with this
     * constructor.
     */
    public BranchBankItemModel(String branch_name, String branch_code) {
	this.branch_name = branch_name;
	this.branch_code = branch_code;
    }

    public String getBankCode() {
	return bank_code;
    }

    /**
     * The branch code doubles as the branch id.
     */
    public String getBranchBankId() {
	return branch_code;
    }

    public String getBranchBankName() {
	return branch_name;
    }
}
