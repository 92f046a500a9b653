/*
 * One day slot in a calendar grid: its date (1-based month), its owning-month code and its display
 * flags.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import java.io.Serializable;

public class RiderCalendarCell
  implements Serializable
{
  private static final long serialVersionUID = 1L;
  public int day;
  public boolean isDefault;
  public boolean isEnable;
  public boolean isSelected;
  public int month;
  public int witchMonth;
  public int year;
}
