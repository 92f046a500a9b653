/*
 * One page of finished-order groups, supplied to BasePageModel through getList, setList and
 * getTotal, together with cancel, finish, order and income totals and a date. The count helpers
 * turn the text totals into ints.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.Iterator;
import java.util.List;

public class FinishOrderListModel extends BasePageModel<FinishOrderGroupModel> {
    private String cancel_total;
    private String date;
    private String finish_total;
    private String income_total;
    private List<FinishOrderGroupModel> list;
    private String order_total;
    private String total;

    public String getCancel_total() {
        return cancel_total;
    }

    public int getCanceledCount() {
        // Null or empty gives 0; other text goes through Integer.valueOf, which throws
        // NumberFormatException when it is not a number. getFinishedCount follows the same rule.
        return (this.cancel_total == null || RiderUtils.isEmptyText(this.cancel_total)) ? 0 : Integer.valueOf(this.cancel_total);
    }

    public String getDate() {
        return date;
    }

    public List<FinishOrderGroupModel> getFinishOrderGroupList() {
        return this.list;
    }

    public String getFinish_total() {
        return finish_total;
    }

    public int getFinishedCount() {
        return (this.finish_total == null || RiderUtils.isEmptyText(this.finish_total)) ? 0 : Integer.valueOf(this.finish_total);
    }

    public String getIncomeTotal() {
        return income_total;
    }

    @Override
    public List<FinishOrderGroupModel> getList() {
        return this.list;
    }

    public int getListCount() {
        // Sums the item-list sizes of all groups and skips groups whose list is null; groups of 3
        // and 2 items give 5.
        int i = 0;
        if (this.list != null) {
            Iterator it = this.list.iterator();
            while (it.hasNext()) {
                FinishOrderGroupModel orderGroup = (FinishOrderGroupModel) it.next();
                if (orderGroup.getFinishOrderItemList() != null) {
                    i += orderGroup.getFinishOrderItemList().size();
                }
            }
        }
        return i;
    }

    public String getOrder_total() {
        return order_total;
    }

    @Override
    public int getTotal() {
        // Uses NumberParser rather than Integer.valueOf, unlike the count helpers above.
        return NumberParser.parseInt(this.total);
    }

    /**
     * Replaces the same field that getList and getFinishOrderGroupList read.
     */
    @Override
    public void setList(List<FinishOrderGroupModel> list) {
        this.list = list;
    }
}
