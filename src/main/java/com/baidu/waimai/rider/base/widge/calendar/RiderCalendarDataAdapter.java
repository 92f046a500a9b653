/*
 * Grid adapter that turns a page's RiderCalendarCell list into cell views, reusing them through a
 * view holder. Each cell object is stored as the tag of its layout so the click listener can find
 * it. Styling runs in three steps, and later steps override earlier ones. Padding cells are
 * blanked. Enabled and disabled cells get different colours, backgrounds and clickability.
 * Selected cells get the highlight background and selected colours.
 */
package com.baidu.waimai.rider.base.widge.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RiderCalendarDataAdapter extends BaseAdapter
  implements Serializable
{
  private Context mContext;
  private int mDefaultResid;
  /**
   * The adapter's own list. setCells replaces its contents, so changing the caller's list
   * afterwards does not alter it.
   */
  private List<RiderCalendarCell> mGroup = new ArrayList();
  private int mHighLightResid;
  /**
   * Set by the page view to its CellClickListener. It is attached only to enabled or selected
   * cells.
   */
  private View.OnClickListener mOnClickListener;

  public RiderCalendarDataAdapter(Context paramContext)
  {
    this.mContext = paramContext;
  }

  @Override
  public int getCount()
  {
    return this.mGroup.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    // Out-of-range positions return null, and getView then leaves the recycled view's contents as
    // they are.
    if ((paramInt >= 0) && (paramInt < this.mGroup.size()))
      return this.mGroup.get(paramInt);
    return null;
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CellViewHolder localCellViewHolder;
    // A new view gets a holder stored in its own tag. A recycled view's tag is assumed to be that
    // holder.
    if (paramView == null)
    {
      localCellViewHolder = new CellViewHolder();
      paramView = View.inflate(this.mContext, AppConfig.LayoutRes.calendarCellItem, null);
      localCellViewHolder.cellLayout = ((LinearLayout)paramView.findViewById(AppConfig.IdRes.calendarCellLayout));
      localCellViewHolder.dayText = ((TextView)paramView.findViewById(AppConfig.IdRes.calendarDayText));
      localCellViewHolder.noteText = ((TextView)paramView.findViewById(AppConfig.IdRes.calendarNoteText));
      paramView.setTag(localCellViewHolder);
    }
    else
    {
      localCellViewHolder = (CellViewHolder)paramView.getTag();
    }
    RiderCalendarCell localRiderCalendarCell = (RiderCalendarCell)getItem(paramInt);
    if (localRiderCalendarCell != null)
    {
      // CellClickListener reads this tag on click.
      localCellViewHolder.cellLayout.setTag(localRiderCalendarCell);
      localCellViewHolder.dayText.setText(localRiderCalendarCell.day + "");
      // Padding cells show no text. isDateEnabled always disables them, so the next block also
      // takes away their click listener.
      if (localRiderCalendarCell.witchMonth != MonthOffset.currentMonth)
      {
        localCellViewHolder.dayText.setText("");
        localCellViewHolder.noteText.setText("");
        localCellViewHolder.cellLayout.setOnClickListener(null);
      }
      if (localRiderCalendarCell.isEnable)
      {
        localCellViewHolder.dayText.setTextColor(Color.parseColor("#333333"));
        localCellViewHolder.cellLayout.setOnClickListener(this.mOnClickListener);
        // The note is built from the grid position, not from the date. Positions 8, 18 and 23 get
        // the fixed alternate note instead.
        localCellViewHolder.noteText.setText(paramInt + "单");
        localCellViewHolder.noteText.setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.calendarNoteColor));
        if ((paramInt == 8) || (paramInt == 18) || (paramInt == 23))
        {
          localCellViewHolder.noteText.setText("无单");
          localCellViewHolder.noteText.setTextColor(Color.parseColor("#d9d9d9"));
        }
        localCellViewHolder.cellLayout.setBackgroundResource(AppConfig.DrawableRes.calendarCellBackground);
      }
      else
      {
        localCellViewHolder.dayText.setTextColor(Color.parseColor("#d9d9d9"));
        localCellViewHolder.cellLayout.setOnClickListener(null);
        localCellViewHolder.cellLayout.setBackgroundResource(this.mDefaultResid);
        localCellViewHolder.noteText.setText("");
      }
      // Applied last, so a selected cell is highlighted and stays clickable even when it is
      // disabled.
      if (localRiderCalendarCell.isSelected)
      {
        localCellViewHolder.cellLayout.setBackgroundResource(this.mHighLightResid);
        localCellViewHolder.dayText.setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.calendarSelectedTextColor));
        localCellViewHolder.cellLayout.setOnClickListener(this.mOnClickListener);
        localCellViewHolder.noteText.setTextColor(RiderUtils.getColorRes(AppConfig.ColorRes.calendarSelectedTextColor));
      }
    }
    return paramView;
  }

  /**
   * A null or empty list leaves the grid empty. Each call redraws the whole grid.
   */
  public final void setCells(List<RiderCalendarCell> paramList)
  {
    this.mGroup.clear();
    if ((paramList != null) && (paramList.size() > 0))
      this.mGroup.addAll(paramList);
    notifyDataSetChanged();
  }

  public final void setClickListener(View.OnClickListener paramOnClickListener)
  {
    this.mOnClickListener = paramOnClickListener;
  }

  /**
   * The highlight resource comes first and the default resource second. They are read when a cell
   * view is next bound.
   */
  public final void setResources(int paramInt1, int paramInt2)
  {
    this.mHighLightResid = paramInt1;
    this.mDefaultResid = paramInt2;
  }

  /**
   * Holds the three child views of one inflated cell, so they are looked up only once per view.
   */
  private final class CellViewHolder
  {
    TextView dayText;
    TextView noteText;
    LinearLayout cellLayout;

    private CellViewHolder()
    {
    }
  }
}
