/*
 * Adapts the feedback list page to BasePageModel. The list is stored as given, and the text total
 * is converted to an int through NumberParser on each read.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.List;

/**
 * 意见反馈列表Model
 */
public class FeedBackNoticeListModel extends BasePageModel<FeedBackNoticeItem> {

    /**
     * 意见反馈列表
     */
    private List<FeedBackNoticeItem> list;

    /**
     * 意见反馈总数目
     */
    private String total;

    @Override
    public List<FeedBackNoticeItem> getList() {
        return list;
    }

    @Override
    public int getTotal() {
        // Unlike the delivery notice list, this class has no setter for total.
        return NumberParser.parseInt(total);
    }

    @Override
    public void setList(List<FeedBackNoticeItem> list) {
        this.list = list;
    }

}
