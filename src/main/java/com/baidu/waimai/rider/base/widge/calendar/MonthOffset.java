/*
 * Values for a cell's witchMonth: 0 own month, -1 previous, 1 next.
 */
package com.baidu.waimai.rider.base.widge.calendar;

public final class MonthOffset
{
  public static int currentMonth = 0;
  public static int nextMonth = 1;
  public static int previousMonth = -1;
}
