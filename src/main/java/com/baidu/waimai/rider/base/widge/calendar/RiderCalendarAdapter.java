/*
 * Pager adapter for a month calendar. Page 500 shows the current month, and each other page is
 * that many months away. A RiderCalendarMonth is built lazily for each page and kept in
 * monthCache. Only four RiderCalendarPageView instances exist, and they are reused. The selected
 * date lives in one separate selectedCell. Before reuse, a cached month's flags are recomputed
 * from selectedCell, today's date and the min/max range. Cell clicks arrive via onCellSelected,
 * which redraws the visible page and its neighbours and notifies the DateSelectListeners. That
 * redraw is only correct if setCurrentPosition is kept in step with the pager.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.MonthDisplayHelper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

public class RiderCalendarAdapter extends PagerAdapter
  implements RiderCalendarPageView.CellSelectListener
{
  /**
   * -1 means no bound. Otherwise a value in epoch milliseconds, compared with local midnight of a
   * cell's date.
   */
  private long minDate = -1L;
  private long maxDate = -1L;
  /**
   * Today's date with a 1-based month. A 0 in any part means unset, and buildMonth or
   * refreshCellStates then fills all three from the system clock. setToday overrides them.
   */
  private int currentYear;
  private int currentMonth;
  private int currentDay;
  Context context;
  RiderCalendarView calendarView;
  /**
   * Exactly four views, created in the constructor.
   */
  private List<RiderCalendarPageView> pageViews;
  /**
   * Page each of the four views was last instantiated for; -1 before first use.
   */
  private int[] viewPositions = { -1, -1, -1, -1 };
  /**
   * Keyed by page position. Entries are added here but never removed, so a month's cell objects
   * persist across view reuse.
   */
  private SparseArray<RiderCalendarMonth> monthCache;
  private List<DateSelectListener> dateListeners;
  /**
   * Page that onCellSelected treats as visible. It starts at the centre page and is updated
   * through setCurrentPosition.
   */
  private int pagePosition = 500;
  /**
   * A standalone copy of the selected date rather than one of the cached cells. Cells are marked
   * selected by comparing date fields with it. It stays null until today's cell is built or
   * selectDate runs.
   */
  private RiderCalendarCell selectedCell;

  public RiderCalendarAdapter(Context paramContext, RiderCalendarView paramRiderCalendarView)
  {
    this.context = paramContext;
    this.calendarView = paramRiderCalendarView;
    this.pageViews = new ArrayList(4);
    this.monthCache = new SparseArray();
    this.dateListeners = new ArrayList();
    // Pages map to views by position modulo 4.
    for (int i = 0; ; i++)
    {
      if (i >= 4)
        return;
      RiderCalendarPageView localRiderCalendarPageView = new RiderCalendarPageView(this.context);
      localRiderCalendarPageView.addListener(this);
      this.pageViews.add(localRiderCalendarPageView);
    }
  }

  /**
   * Moves the helper forward by the given number of months. Zero or a negative count leaves it
   * unchanged.
   */
  private static void advanceMonths(int paramInt, MonthDisplayHelper paramMonthDisplayHelper)
  {
    for (int i = 0; i < paramInt; i++)
      paramMonthDisplayHelper.nextMonth();
  }

  /**
   * Moves the helper back by the given number of months. Zero or a negative count leaves it
   * unchanged.
   */
  private static void retreatMonths(int paramInt, MonthDisplayHelper paramMonthDisplayHelper)
  {
    for (int i = 0; ; i++)
    {
      if (i >= paramInt)
        return;
      paramMonthDisplayHelper.previousMonth();
    }
  }

  /**
   * Only cells of the page's own month can be enabled. Such a cell is enabled when its date is
   * inside the optional range, and a null cell counts as enabled. The cell month is 1-based, hence
   * month - 1 for GregorianCalendar. Example: with minDate at midnight of the 10th, the 10th is
   * equal and stays enabled, while the 9th is smaller and is disabled.
   */
  private boolean isDateEnabled(RiderCalendarCell paramRiderCalendarCell)
  {
    if (paramRiderCalendarCell != null)
    {
      if (paramRiderCalendarCell.witchMonth != MonthOffset.currentMonth)
        return false;
      long l = new GregorianCalendar(paramRiderCalendarCell.year, paramRiderCalendarCell.month - 1, paramRiderCalendarCell.day).getTime().getTime();
      if (((this.minDate != -1L) && (l < this.minDate)) || ((this.maxDate != -1L) && (l > this.maxDate)))
        return false;
    }
    return true;
  }

  /**
   * Recomputes isEnable, isDefault and isSelected for a month that is already cached. The month
   * for paramInt must be in monthCache, because its cells list is read without a null check.
   */
  private void refreshCellStates(int paramInt)
  {
    RiderCalendarMonth localRiderCalendarMonth = this.monthCache.get(paramInt);
    if ((this.currentYear == 0) || (this.currentMonth == 0) || (this.currentDay == 0))
    {
      Calendar localCalendar = Calendar.getInstance();
      this.currentYear = localCalendar.get(Calendar.YEAR);
      this.currentMonth = (1 + localCalendar.get(Calendar.MONTH));
      this.currentDay = localCalendar.get(Calendar.DAY_OF_MONTH);
    }
    List<RiderCalendarCell> localList = localRiderCalendarMonth.cells;
    Iterator<RiderCalendarCell> localIterator = localList.iterator();
    while (localIterator.hasNext())
    {
      RiderCalendarCell localRiderCalendarCell = localIterator.next();
      localRiderCalendarCell.isEnable = isDateEnabled(localRiderCalendarCell);
      // Padding cells from the neighbouring months are never marked as today, even when their day
      // number matches.
      if ((localRiderCalendarCell.year == this.currentYear) && (localRiderCalendarCell.month == this.currentMonth) && (localRiderCalendarCell.day == this.currentDay) && (localRiderCalendarCell.witchMonth == MonthOffset.currentMonth))
        localRiderCalendarCell.isDefault = true;
      else
        localRiderCalendarCell.isDefault = false;
      if (this.selectedCell == null)
      {
        // With nothing selected yet, today's cell becomes the selection
        if (localRiderCalendarCell.isDefault)
        {
          localRiderCalendarCell.isSelected = true;
          this.selectedCell = new RiderCalendarCell();
          this.selectedCell.year = localRiderCalendarCell.year;
          this.selectedCell.month = localRiderCalendarCell.month;
          this.selectedCell.day = localRiderCalendarCell.day;
          this.selectedCell.witchMonth = localRiderCalendarCell.witchMonth;
        }
        else
        {
          localRiderCalendarCell.isSelected = false;
        }
      }
      else if ((localRiderCalendarCell.year == this.selectedCell.year) && (localRiderCalendarCell.month == this.selectedCell.month) && (localRiderCalendarCell.day == this.selectedCell.day) && (localRiderCalendarCell.witchMonth == MonthOffset.currentMonth))
        localRiderCalendarCell.isSelected = true;
      else
        localRiderCalendarCell.isSelected = false;
    }
  }

  /**
   * Builds the 42 cells (six rows of seven) for one page and sets each cell's flags the same way
   * refreshCellStates does.
   */
  private RiderCalendarMonth buildMonth(int paramInt)
  {
    ArrayList<RiderCalendarCell> localArrayList = new ArrayList<RiderCalendarCell>();
    // Calendar.MONTH is 0-based, which is what MonthDisplayHelper takes.
    MonthDisplayHelper localMonthDisplayHelper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
    // Page 500 shows the current month; other pages are offset from it by months
    if (paramInt > 500)
      advanceMonths(paramInt - 500, localMonthDisplayHelper);
    else
      retreatMonths(500 - paramInt, localMonthDisplayHelper);
    int i = localMonthDisplayHelper.getYear();
    int j = 1 + localMonthDisplayHelper.getMonth();
    // k and m are the neighbouring month labels, wrapped around the year end. For j = 1, k becomes
    // 12; for j = 12, m becomes 1.
    int k = j - 1;
    int m = j + 1;
    if (k <= 0)
      k = 12;
    if (m > 12)
      m = 1;
    for (int n = 0; n < 6; n++)
    {
      int[] arrayOfInt = localMonthDisplayHelper.getDigitsForRow(n);
      if ((arrayOfInt != null) && (arrayOfInt.length > 0))
        for (int i1 = 0; i1 < arrayOfInt.length; i1++)
        {
          RiderCalendarCell localRiderCalendarCell = new RiderCalendarCell();
          // Every cell stores the page's own year and month, even a padding cell whose day number
          // belongs to the adjacent month. witchMonth is what tells these cells apart.
          localRiderCalendarCell.year = localMonthDisplayHelper.getYear();
          localRiderCalendarCell.month = (1 + localMonthDisplayHelper.getMonth());
          localRiderCalendarCell.day = arrayOfInt[i1];
          // Non-current digits in the first row are the previous month's trailing days. Those in
          // later rows are the next month's leading days.
          if (localMonthDisplayHelper.isWithinCurrentMonth(n, i1))
            localRiderCalendarCell.witchMonth = MonthOffset.currentMonth;
          else if (n == 0)
            localRiderCalendarCell.witchMonth = MonthOffset.previousMonth;
          else
            localRiderCalendarCell.witchMonth = MonthOffset.nextMonth;
          localRiderCalendarCell.isEnable = isDateEnabled(localRiderCalendarCell);
          if ((this.currentYear == 0) || (this.currentMonth == 0) || (this.currentDay == 0))
          {
            Calendar localCalendar = Calendar.getInstance();
            this.currentYear = localCalendar.get(Calendar.YEAR);
            this.currentMonth = (1 + localCalendar.get(Calendar.MONTH));
            this.currentDay = localCalendar.get(Calendar.DAY_OF_MONTH);
          }
          if ((localRiderCalendarCell.year == this.currentYear) && (localRiderCalendarCell.month == this.currentMonth) && (localRiderCalendarCell.day == this.currentDay) && (localRiderCalendarCell.witchMonth == MonthOffset.currentMonth))
            localRiderCalendarCell.isDefault = true;
          else
            localRiderCalendarCell.isDefault = false;
          if (this.selectedCell == null)
          {
            if (localRiderCalendarCell.isDefault)
            {
              localRiderCalendarCell.isSelected = true;
              this.selectedCell = new RiderCalendarCell();
              this.selectedCell.year = localRiderCalendarCell.year;
              this.selectedCell.month = localRiderCalendarCell.month;
              this.selectedCell.day = localRiderCalendarCell.day;
              this.selectedCell.witchMonth = localRiderCalendarCell.witchMonth;
            }
            else
            {
              localRiderCalendarCell.isSelected = false;
            }
          }
          else if ((localRiderCalendarCell.year == this.selectedCell.year) && (localRiderCalendarCell.month == this.selectedCell.month) && (localRiderCalendarCell.day == this.selectedCell.day) && (localRiderCalendarCell.witchMonth == MonthOffset.currentMonth))
            localRiderCalendarCell.isSelected = true;
          else
            localRiderCalendarCell.isSelected = false;
          localArrayList.add(localRiderCalendarCell);
        }
    }
    RiderCalendarMonth localRiderCalendarMonth = new RiderCalendarMonth();
    localRiderCalendarMonth.year = i;
    localRiderCalendarMonth.month = j;
    localRiderCalendarMonth.prevMonth = k;
    localRiderCalendarMonth.nextMonth = m;
    localRiderCalendarMonth.cells = localArrayList;
    return localRiderCalendarMonth;
  }

  /**
   * RiderCalendarView.addDateListener clears this list and then re-adds its own, which keeps the
   * two lists the same.
   */
  public final void clearListeners()
  {
    this.dateListeners.clear();
  }

  /**
   * Releases a page. Because pages share views by position modulo 4, positions 500 and 504 both
   * use view 0. Once 504 has claimed that view, destroying page 500 leaves it alone.
   */
  @Override
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    int i = paramInt % 4;
    // A view already taken over by another page is left to that page.
    if (this.viewPositions[i] != paramInt)
      return;
    RiderCalendarPageView localRiderCalendarPageView = this.pageViews.get(i);
    localRiderCalendarPageView.clearCells();
    paramViewGroup.removeView(localRiderCalendarPageView);
  }

  @Override
  public int getCount()
  {
    // 1000 pages: page 0 is 500 months before the current month, and page 999 is 499 months after
    // it.
    return 1000;
  }

  /**
   * Returns the cached month or builds and caches it. Unlike instantiateItem, it does not refresh
   * the flags of a month that is already cached.
   */
  public final RiderCalendarMonth getMonth(int paramInt)
  {
    RiderCalendarMonth localRiderCalendarMonth;
    if (this.monthCache.get(paramInt) == null)
    {
      localRiderCalendarMonth = buildMonth(paramInt);
      this.monthCache.put(paramInt, localRiderCalendarMonth);
    }
    else
    {
      localRiderCalendarMonth = this.monthCache.get(paramInt);
    }
    return localRiderCalendarMonth;
  }

  /**
   * Binds a page to view position % 4. A cached month is refreshed first, because the selection,
   * today or the range may have changed since it was built.
   */
  @Override
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    int i = paramInt % 4;
    RiderCalendarPageView localRiderCalendarPageView = this.pageViews.get(i);
    RiderCalendarMonth localRiderCalendarMonth;
    if (this.monthCache.get(paramInt) == null)
    {
      localRiderCalendarMonth = buildMonth(paramInt);
      this.monthCache.put(paramInt, localRiderCalendarMonth);
    }
    else
    {
      refreshCellStates(paramInt);
      localRiderCalendarMonth = this.monthCache.get(paramInt);
    }
    localRiderCalendarPageView.setMonth(localRiderCalendarMonth);
    // A view still attached for another page is detached before it is added again.
    paramViewGroup.removeView(localRiderCalendarPageView);
    // The new owner is recorded before the view is added, so a later destroyItem for the view's
    // previous page is ignored.
    this.viewPositions[i] = paramInt;
    paramViewGroup.addView(localRiderCalendarPageView);
    return localRiderCalendarPageView;
  }

  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    // instantiateItem returns the page view itself as the key object.
    return paramView == paramObject;
  }

  /**
   * Called by a page view after a click. selectedCell must already exist; the constructor path
   * through selectDate creates it. Only enabled cells reach this method, and those belong to their
   * own month, so the copied witchMonth is the own-month code. Refreshing the visible page and
   * both neighbours clears the old highlight wherever it was visible. Example: with pagePosition
   * 500, pages 499, 500 and 501 are refreshed into views 3, 0 and 1.
   */
  @Override
  public final void onCellSelected(RiderCalendarCell paramRiderCalendarCell)
  {
    this.selectedCell.year = paramRiderCalendarCell.year;
    this.selectedCell.month = paramRiderCalendarCell.month;
    this.selectedCell.day = paramRiderCalendarCell.day;
    this.selectedCell.witchMonth = paramRiderCalendarCell.witchMonth;
    int i = this.pagePosition;
    refreshCellStates(i);
    RiderCalendarPageView localRiderCalendarPageView1 = this.pageViews.get(i % 4);
    RiderCalendarMonth localRiderCalendarMonth1 = this.monthCache.get(i);
    localRiderCalendarPageView1.setMonth(localRiderCalendarMonth1);
    refreshCellStates(i - 1);
    RiderCalendarPageView localRiderCalendarPageView2 = this.pageViews.get((i - 1) % 4);
    RiderCalendarMonth localRiderCalendarMonth2 = this.monthCache.get(i - 1);
    localRiderCalendarPageView2.setMonth(localRiderCalendarMonth2);
    refreshCellStates(i + 1);
    RiderCalendarPageView localRiderCalendarPageView3 = this.pageViews.get((i + 1) % 4);
    RiderCalendarMonth localRiderCalendarMonth3 = this.monthCache.get(i + 1);
    localRiderCalendarPageView3.setMonth(localRiderCalendarMonth3);
    Iterator<DateSelectListener> localIterator = this.dateListeners.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      // Listeners receive the year, the 1-based month and the day.
      localIterator.next().onDateSelected(paramRiderCalendarCell.year, paramRiderCalendarCell.month, paramRiderCalendarCell.day);
    }
  }

  /**
   * Finds the page for a year and a 1-based month by stepping the helper from the current month
   * and counting the steps. Example: from month 11, a target of month 2 in the next year takes
   * three nextMonth steps, which gives page 503. The month must be between 1 and 12, or the loops
   * never reach it. The day is stored without any check.
   */
  public final void selectDate(int paramInt1, int paramInt2, int paramInt3)
  {
    MonthDisplayHelper localMonthDisplayHelper = new MonthDisplayHelper(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH));
    int i = 500;
    int j = localMonthDisplayHelper.getYear();
    int k = 1 + localMonthDisplayHelper.getMonth();
    if (paramInt1 > j)
    {
      while ((paramInt1 != localMonthDisplayHelper.getYear()) || (paramInt2 != 1 + localMonthDisplayHelper.getMonth()))
      {
        localMonthDisplayHelper.nextMonth();
        i++;
      }
    }
    else if (paramInt1 < j)
    {
      while ((paramInt1 != localMonthDisplayHelper.getYear()) || (paramInt2 != 1 + localMonthDisplayHelper.getMonth()))
      {
        localMonthDisplayHelper.previousMonth();
        i--;
      }
    }
    else if (paramInt2 > k)
    {
      while (paramInt2 != 1 + localMonthDisplayHelper.getMonth())
      {
        localMonthDisplayHelper.nextMonth();
        i++;
      }
    }
    else if (paramInt2 < k)
    {
      while (paramInt2 != 1 + localMonthDisplayHelper.getMonth())
      {
        localMonthDisplayHelper.previousMonth();
        i--;
      }
    }
    if (this.selectedCell == null)
      this.selectedCell = new RiderCalendarCell();
    this.selectedCell.year = paramInt1;
    this.selectedCell.month = paramInt2;
    this.selectedCell.day = paramInt3;
    this.selectedCell.witchMonth = MonthOffset.currentMonth;
    // Moves the pager to the target page. The pager's page-change listener (RiderCalendarView)
    // then gets to update pagePosition and the titles.
    this.calendarView.setCurrentPage(i);
    // Fill the selected page and its two neighbours
    int m = i - 1;
    for (int n = 0; n < 3; n++)
    {
      RiderCalendarMonth localRiderCalendarMonth;
      if (this.monthCache.get(m + n) != null)
      {
        refreshCellStates(m + n);
        localRiderCalendarMonth = this.monthCache.get(m + n);
      }
      else
      {
        localRiderCalendarMonth = buildMonth(m + n);
        this.monthCache.put(m + n, localRiderCalendarMonth);
      }
      // Three consecutive positions always map to three different views of the four, so the fills
      // do not overwrite each other.
      this.pageViews.get((m + n) % 4).setMonth(localRiderCalendarMonth);
    }
  }

  /**
   * Must follow the pager's selected page, because onCellSelected refreshes around this value.
   */
  public final void setCurrentPosition(int paramInt)
  {
    this.pagePosition = paramInt;
  }

  /**
   * Applies from the next build or refresh. Months already on screen keep their isEnable flags
   * until then. -1 disables a bound.
   */
  public final void setDateRange(long paramLong1, long paramLong2)
  {
    this.minDate = paramLong1;
    this.maxDate = paramLong2;
  }

  /**
   * The highlight resource comes first and the default resource second. Both are passed to every
   * page view's data adapter.
   */
  public final void setStyles(int paramInt1, int paramInt2)
  {
    Iterator localIterator = this.pageViews.iterator();
    while (true)
    {
      if (!localIterator.hasNext())
        return;
      ((RiderCalendarPageView)localIterator.next()).setStyles(paramInt1, paramInt2);
    }
  }

  /**
   * Expects a 1-based month. Non-zero values stop the lazy fill from the clock. The change affects
   * isDefault, and the initial automatic selection, from the next build or refresh.
   */
  public final void setToday(int paramInt1, int paramInt2, int paramInt3)
  {
    this.currentYear = paramInt1;
    this.currentMonth = paramInt2;
    this.currentDay = paramInt3;
  }

  public final void addListener(DateSelectListener dateSelectListener)
  {
    // Adding the same listener twice has no effect.
    if (!this.dateListeners.contains(dateSelectListener))
      this.dateListeners.add(dateSelectListener);
  }

  public static abstract interface DateSelectListener
  {
    public abstract void onDateSelected(int paramInt1, int paramInt2, int paramInt3);
  }
}
