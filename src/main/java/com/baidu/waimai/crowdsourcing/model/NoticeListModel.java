/*
 * A page of notice items for BasePageModel paging. The total is kept as a string and parsed on
 * each getTotal call.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.List;

public class NoticeListModel extends BasePageModel<NoticeItemModel> {

    private List<NoticeItemModel> list;
    private String total;

    @Override
    public List<NoticeItemModel> getList() {
        return list;
    }

    @Override
    public int getTotal() {
        return NumberParser.parseInt(total);
    }

    /**
     * Counts entries whose isRead is false and skips null entries. When RiderUtils.isListEmpty
     * reports the list empty, the result is 0.
     */
    public int getUnReadedCount() {
        int count = 0;
        if (!RiderUtils.isListEmpty(list)) {
            for (NoticeItemModel item : list) {
                if (item != null && !item.isRead()) {
                    count++;
                }
            }
        }
        return count;
    }

    @Override
    public void setList(List<NoticeItemModel> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
