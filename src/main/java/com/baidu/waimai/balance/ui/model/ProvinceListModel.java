/*
 * Wraps a list of provinces and returns the stored list, which is null when unset.
 */
package com.baidu.waimai.balance.ui.model;

import java.util.List;

/**
 * 省份列表
 */
public class ProvinceListModel {
    private List<ProvinceItemModel> list;

    public List<ProvinceItemModel> getList() {
        return list;
    }
}
