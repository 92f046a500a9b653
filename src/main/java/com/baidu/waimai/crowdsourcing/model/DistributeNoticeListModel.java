/*
 * Adapts the delivery-notice page to BasePageModel. The list is returned and replaced as is, while
 * the total is kept as text and converted to an int on each getTotal call.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.List;

/**
 * 配送公告List Model
 */
public class DistributeNoticeListModel extends BasePageModel<DistributeNoticeItemModel> {

    /**
     * 配送公告列表，配送公告Item详情
     */
    private List<DistributeNoticeItemModel> list;

    /**
     * 配送公告总数
     */
    private String total;

    @Override
    public List<DistributeNoticeItemModel> getList() {
        return list;
    }

    @Override
    public int getTotal() {
        // NumberParser.parseInt runs on every call; setTotal stores only the string form.
        return NumberParser.parseInt(total);
    }

    @Override
    public void setList(List<DistributeNoticeItemModel> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
