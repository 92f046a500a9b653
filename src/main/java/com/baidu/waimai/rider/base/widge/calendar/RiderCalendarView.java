/*
 * Compound calendar widget: a header with the month title, previous and next labels and buttons,
 * above a pager driven by RiderCalendarAdapter. The constructor sets today as the selected date,
 * sets the default backgrounds, an open date range and the centre page, and then calls initViews.
 * initViews wires everything and selects the date. onPageSelected keeps the adapter's position and
 * the header text in step with the pager. The public setters store their values and forward them
 * to the adapter.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.rider.base.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class RiderCalendarView extends LinearLayout
  implements ViewPager.OnPageChangeListener
{
  private RiderCalendarAdapter adapter;
  private Context context;
  /**
   * Updated in onPageSelected.
   */
  int currentPage;
  private int defaultRes;
  private long maxDate;
  private long minDate;
  ViewPager pager;
  LinearLayout prevButton;
  LinearLayout nextButton;
  private TextView titleText;
  private TextView prevMonthText;
  private int highlightRes;
  private TextView nextMonthText;
  /**
   * One listener instance serves both the previous and next buttons.
   */
  private View.OnClickListener clickListener = new MonthSwitchClickListener(this);
  /**
   * This widget's own list of date listeners. addDateListener copies it into the adapter.
   */
  private List<RiderCalendarAdapter.DateSelectListener> listeners = new ArrayList();
  private int selectedYear;
  private int selectedMonth;
  private int selectedDay;
  private int todayYear;
  private int todayMonth;
  private int todayDay;

  /**
   * Goes through the attribute constructor, so it sets the same default date, styles, open range
   * and centre page before initViews runs.
   */
  public RiderCalendarView(Context paramContext)
  {
    this(paramContext, null);
  }

  public RiderCalendarView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
    // The selected date defaults to the system's current date, with a 1-based month.
    this.selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    this.selectedMonth = (1 + Calendar.getInstance().get(Calendar.MONTH));
    this.selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    this.highlightRes = AppConfig.DrawableRes.calendarHighlightBackground;
    this.defaultRes = AppConfig.DrawableRes.calendarDefaultBackground;
    // -1 leaves both bounds open.
    this.minDate = -1L;
    this.maxDate = -1L;
    this.currentPage = 500;
    initViews();
  }

  private void initViews()
  {
    View localView = View.inflate(this.context, AppConfig.LayoutRes.calendarView, this);
    // The layout's pager must be a RiderCalendarViewPager for this cast to succeed.
    this.pager = ((RiderCalendarViewPager)localView.findViewById(AppConfig.IdRes.calendarPager));
    this.prevMonthText = ((TextView)localView.findViewById(AppConfig.IdRes.calendarPrevMonthText));
    this.prevButton = ((LinearLayout)localView.findViewById(AppConfig.IdRes.calendarPrevButton));
    this.nextMonthText = ((TextView)localView.findViewById(AppConfig.IdRes.calendarNextMonthText));
    this.nextButton = ((LinearLayout)localView.findViewById(AppConfig.IdRes.calendarNextButton));
    this.titleText = ((TextView)localView.findViewById(AppConfig.IdRes.calendarTitleText));
    this.adapter = new RiderCalendarAdapter(this.context, this);
    this.pager.setAdapter(this.adapter);
    // The listener is set before selectDate, so the page move made by selectDate reaches
    // onPageSelected and fills in the header.
    this.pager.setOnPageChangeListener(this);
    this.prevButton.setOnClickListener(this.clickListener);
    this.nextButton.setOnClickListener(this.clickListener);
    // This runs before setStyles and setDateRange, so the months built here use the adapter's own
    // open range. The background resources only take effect when the grid binds its cell views.
    this.adapter.selectDate(this.selectedYear, this.selectedMonth, this.selectedDay);
    this.todayMonth = this.selectedMonth;
    this.todayDay = this.selectedDay;
    this.adapter.setStyles(this.highlightRes, this.defaultRes);
    this.adapter.setDateRange(this.minDate, this.maxDate);
  }

  /**
   * Rebuilds the adapter's list from this one every time, so both lists hold the same listeners in
   * insertion order. Duplicates are ignored.
   */
  public final void addDateListener(RiderCalendarAdapter.DateSelectListener paramDateSelectListener)
  {
    Iterator localIterator;
    if (!this.listeners.contains(paramDateSelectListener))
      this.listeners.add(paramDateSelectListener);
    this.adapter.clearListeners();
    localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
    {
      RiderCalendarAdapter.DateSelectListener localDateSelectListener = (RiderCalendarAdapter.DateSelectListener)localIterator.next();
      this.adapter.addListener(localDateSelectListener);
    }
  }

  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
  }

  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public void onPageSelected(int paramInt)
  {
    this.adapter.setCurrentPosition(paramInt);
    this.currentPage = paramInt;
    RiderCalendarMonth localRiderCalendarMonth = this.adapter.getMonth(paramInt);
    TextView localTextView1 = this.prevMonthText;
    // The side labels show the neighbouring month numbers, already wrapped (12 before 1, 1 after
    // 12), with a fixed suffix.
    StringBuilder localStringBuilder1 = new StringBuilder().append(localRiderCalendarMonth.prevMonth);
    String str1 = localStringBuilder1.append("月").toString();
    localTextView1.setText(str1);
    TextView localTextView2 = this.nextMonthText;
    StringBuilder localStringBuilder2 = new StringBuilder().append(localRiderCalendarMonth.nextMonth);
    String str2 = localStringBuilder2.append("月").toString();
    localTextView2.setText(str2);
    TextView localTextView3 = this.titleText;
    StringBuilder localStringBuilder3 = new StringBuilder().append(localRiderCalendarMonth.year).append("年 ").append(localRiderCalendarMonth.month);
    String str3 = localStringBuilder3.append("月").toString();
    localTextView3.setText(str3);
  }

  /**
   * Expects a 1-based month. The adapter moves the pager and redraws the target page and its
   * neighbours.
   */
  public final void selectDate(int paramInt1, int paramInt2, int paramInt3)
  {
    this.selectedYear = paramInt1;
    this.selectedMonth = paramInt2;
    this.selectedDay = paramInt3;
    this.adapter.selectDate(this.selectedYear, this.selectedMonth, this.selectedDay);
  }

  /**
   * Called by RiderCalendarAdapter.selectDate to show the page it computed.
   */
  public final void setCurrentPage(int paramInt)
  {
    this.pager.setCurrentItem(paramInt);
  }

  /**
   * Months already built keep their enabled flags until the adapter next refreshes or rebuilds
   * them.
   */
  public final void setDateRange(long paramLong1, long paramLong2)
  {
    this.minDate = paramLong1;
    this.maxDate = paramLong2;
    this.adapter.setDateRange(this.minDate, this.maxDate);
  }

  /**
   * Expects a 1-based month. Only cells refreshed or built after this call see the new date.
   */
  public final void setToday(int paramInt1, int paramInt2, int paramInt3)
  {
    this.todayYear = paramInt1;
    this.todayMonth = paramInt2;
    this.todayDay = paramInt3;
    this.adapter.setToday(this.todayYear, this.todayMonth, this.todayDay);
  }
}
