/*
 * One month page of the calendar. It inflates a layout holding a GridView and shows a month's
 * cells through a RiderCalendarDataAdapter. A click on a cell goes through CellClickListener,
 * which notifies the CellSelectListeners registered here, in the shown code the
 * RiderCalendarAdapter.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.baidu.waimai.rider.base.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class RiderCalendarPageView extends LinearLayout
{
  private Context context;
  private List<RiderCalendarCell> cells;
  private GridView gridView;
  private int month;
  private int nextMonth;
  /**
   * Field initialisers run before the constructor body, so this listener already exists when it is
   * handed to the adapter.
   */
  private View.OnClickListener cellClickListener = new CellClickListener(this);
  private int year;
  private RiderCalendarDataAdapter adapter;
  List<CellSelectListener> listeners = new ArrayList();
  private int prevMonth;

  public RiderCalendarPageView(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    this.gridView = ((GridView)View.inflate(this.context, AppConfig.LayoutRes.calendarPage, this).findViewById(AppConfig.IdRes.calendarGrid));
    // The transparent selector hides the GridView's own press highlight, so only the cell
    // backgrounds show state.
    this.gridView.setSelector(android.R.color.transparent);
    this.adapter = new RiderCalendarDataAdapter(this.context);
    this.gridView.setAdapter(this.adapter);
    this.adapter.setClickListener(this.cellClickListener);
  }

  public final void addListener(CellSelectListener paramCellSelectListener)
  {
    // The same listener is never registered twice.
    if (!this.listeners.contains(paramCellSelectListener))
      this.listeners.add(paramCellSelectListener);
  }

  /**
   * Empties the grid when the pager releases the page.
   */
  public final void clearCells()
  {
    this.cells = null;
    this.adapter.setCells(this.cells);
  }

  /**
   * Keeps the same cell objects as the cached month. Flag changes made by RiderCalendarAdapter
   * show once the grid redraws, which happens on the next setMonth.
   */
  public final void setMonth(RiderCalendarMonth paramRiderCalendarMonth)
  {
    this.year = paramRiderCalendarMonth.year;
    this.month = paramRiderCalendarMonth.month;
    this.prevMonth = paramRiderCalendarMonth.prevMonth;
    this.nextMonth = paramRiderCalendarMonth.nextMonth;
    this.cells = paramRiderCalendarMonth.cells;
    this.adapter.setCells(this.cells);
  }

  public final void setStyles(int paramInt1, int paramInt2)
  {
    this.adapter.setResources(paramInt1, paramInt2);
  }

  public static abstract interface CellSelectListener
  {
    public abstract void onCellSelected(RiderCalendarCell paramRiderCalendarCell);
  }
}
