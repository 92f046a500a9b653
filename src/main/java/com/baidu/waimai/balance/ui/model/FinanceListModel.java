/*
 * A page of balance-history rows plus the month it covers and a total count, plugged into
 * BasePageModel through getList, setList and getTotal. The month is a yyyyMM string; the year and
 * month getters parse it and fall back to the current date when it is empty.
 */
package com.baidu.waimai.balance.ui.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.BasePageModel;

import java.util.Calendar;
import java.util.List;

public class FinanceListModel extends BasePageModel<FinanceItemModel> {
    private List<FinanceItemModel> list;

    /**
     * 标题月份year_month
     */
    private String month;

    private String total;

    /*
     * 获取当前月份
     */
    public int getCurrentMonth() {
        // The month string is parsed as yyyyMM, reformatted as two-digit MM and parsed to an int.
        // Calendar.MONTH counts from zero, so 1 is added to give the same 1 to 12 range.
        return !RiderUtils.isEmptyText(month) ? NumberParser.parseInt(RiderUtils.formatDateTime(RiderUtils.parseDate(month,
                "yyyyMM").getTime(), "MM")) : Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /*
     * 获取当前年份
     */
    public int getCurrentYear() {
        return !RiderUtils.isEmptyText(month) ? NumberParser.parseInt(RiderUtils.formatDateTime(RiderUtils.parseDate(month,
                "yyyyMM").getTime(), "yyyy")) : Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public List<FinanceItemModel> getList() {
        return list;
    }

    /**
     * Unlike the two getters above, this has no empty-month fallback; it formats the value as
     * year年month月 text.
     */
    public String getMonth() {
        return RiderUtils.formatDateTime(RiderUtils.parseDate(month, "yyyyMM").getTime(), "yyyy年MM月");

    }

    @Override
    public int getTotal() {
        // total arrives as a string and is converted to an int here.
        return NumberParser.parseInt(total);
    }

    @Override
    public void setList(List<FinanceItemModel> list) {
        this.list = list;
    }

}
