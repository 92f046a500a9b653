/*
 * Turns a click on a calendar grid cell into a selection event. It reads the cell stored on the
 * clicked view and rejects missing or disabled cells. It marks the cell selected and tells every
 * CellSelectListener registered on the page view, in order.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import android.view.View;

import java.util.Iterator;

final class CellClickListener
  implements View.OnClickListener
{
  final RiderCalendarPageView pageView;

  CellClickListener(RiderCalendarPageView paramRiderCalendarPageView)
  {
    this.pageView = paramRiderCalendarPageView;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The tag is the RiderCalendarCell that RiderCalendarDataAdapter.getView stored on the cell
    // layout.
    RiderCalendarCell localRiderCalendarCell = (RiderCalendarCell)paramView.getTag();
    if ((localRiderCalendarCell == null) || (!localRiderCalendarCell.isEnable))
      return;
    localRiderCalendarCell.isSelected = true;
    Iterator localIterator = this.pageView.listeners.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      RiderCalendarPageView.CellSelectListener localCellSelectListener = (RiderCalendarPageView.CellSelectListener)localIterator.next();
      localCellSelectListener.onCellSelected(localRiderCalendarCell);
    }
  }
}
