/*
 * Wraps a list of cities and returns it as stored, null when unset.
 */
package com.baidu.waimai.balance.ui.model;

import java.util.List;

/**
 * 城市列表
 */
public class CityListModel {
    private List<CityItemModel> list;

    public List<CityItemModel> getList() {
        return list;
    }
}
