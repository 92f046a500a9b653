/*
 * One month's income and order total. The month string holds a four-digit year in its first four
 * characters and a two-digit month in the next two.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class MonthOverviewItemModel {

    private String income;
    private String month;
    private String order_total;

    public String getIncome() {
        return income;
    }

    public String getMonth() {
        return month;
    }

    public int getMonthInt() {
        int monthIntVal = 0;
        if (month != null && !RiderUtils.isEmptyText(month)) {
            // Needs at least six characters, or substring throws. If characters 4–5 are "07", the
            // leading zero is dropped and 7 is returned.
            String monthStr = month.substring(4, 6);
            monthIntVal = Integer.valueOf(monthStr.startsWith("0") ? monthStr.substring(1, 2) : monthStr);
        }
        return monthIntVal;
    }

    public String getOrderCount() {
        return order_total;
    }

    public int getYearInt() {
        return month != null && !RiderUtils.isEmptyText(month) ? Integer.valueOf(month.substring(0, 4)) : 0;
    }
}
