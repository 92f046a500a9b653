/*
 * A page of monthly overview items for BasePageModel paging. The list is stored as given, and
 * total is kept as a string that is parsed by NumberParser on each getTotal call.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.List;

public class MonthOverviewModel extends BasePageModel<MonthOverviewItemModel> {

    private List<MonthOverviewItemModel> list;
    private String total;

    @Override
    public List<MonthOverviewItemModel> getList() {
        return list;
    }

    @Override
    public int getTotal() {
        return NumberParser.parseInt(total);
    }

    @Override
    public void setList(List<MonthOverviewItemModel> list) {
        this.list = list;
    }
}
