/*
 * The pager class that RiderCalendarView's layout must supply for the month pages. It adds only
 * the two standard constructors and a setOnPageChangeListener override on top of
 * NoScrollViewPager.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.baidu.waimai.rider.base.widge.NoScrollViewPager;

public class RiderCalendarViewPager extends NoScrollViewPager
{
  public RiderCalendarViewPager(Context paramContext)
  {
    super(paramContext);
  }

  public RiderCalendarViewPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener paramOnPageChangeListener)
  {
    // Delegates unchanged, so the listener registered in RiderCalendarView.initViews behaves
    // exactly as it does on the parent class.
    super.setOnPageChangeListener(paramOnPageChangeListener);
  }
}
