/*
 * Wraps the branch-bank list; getList hands out the stored list, null if none was set.
 */
package com.baidu.waimai.balance.ui.model;

import java.util.List;

/**
 * 支行列表
 */
public class BranchBankListModel {
    private List<BranchBankItemModel> list;

    public List<BranchBankItemModel> getList() {
        return list;
    }
}
