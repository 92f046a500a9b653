/*
 * One page's data: year, 1-based month, wrapped neighbour-month labels and the grid cells.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import java.util.List;

public final class RiderCalendarMonth
{
  public List<RiderCalendarCell> cells;
  public int month;
  public int nextMonth;
  public int prevMonth;
  public int year;
}
