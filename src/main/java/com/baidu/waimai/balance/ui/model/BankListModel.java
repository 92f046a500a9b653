/*
 * Wraps a list of banks; getList returns the stored list itself, which is null when unset.
 */
package com.baidu.waimai.balance.ui.model;

import java.util.List;

/**
 * 银行列表
 */
public class BankListModel {
    private List<BankItemModel> list;

    public List<BankItemModel> getList() {
        return list;
    }
}
