/*
 * Shows one day's finished orders as grouped, paged list items with counts and income, and lets
 * the rider pick the day from a popup calendar. onCreate wires the list, adapter, page loader and
 * click listeners, and limits the calendar to a 30-day window ending at the device time. Every
 * onStart shows a loading dialog and requests a refreshed first page for selectedDate.
 * updateOrderInfo renders whatever orderListModel holds and, on its first successful run,
 * re-anchors the calendar window to the date in the response. selectedDate is shared state:
 * requests read it, and updateOrderInfo rewrites it from the response.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.FinishedOrderGroupAdapter;
import com.baidu.waimai.crowdsourcing.model.FinishOrderGroupModel;
import com.baidu.waimai.crowdsourcing.model.FinishOrderListModel;
import com.baidu.waimai.rider.base.BaseActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.baidu.waimai.rider.base.widge.calendar.RiderCalendarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.Calendar;
import java.util.Date;

/**
 * 历史订单
 */

public class FinishedOrderActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView mTvBack;         //返回

    @Bind(R.id.tv_monthoverview)
    TextView mTvMonthOverview;//月画像点击进入

    @Bind(R.id.ll_dateview)
    LinearLayout mLlDate;    //日期

    @Bind(R.id.tv_date)
    TextView mTvDate;        //展示日期

    @Bind(R.id.tv_finishtext)
    TextView mTvFinished;    //完成单

    @Bind(R.id.tv_canceltext)
    TextView mTvCanceled;    //取消单

    @Bind(R.id.tv_incometext)
    TextView mTvIncome;      //收入

    @Bind(R.id.lv_finishedorder)
    ComLoadingListViewPull mLvOrderGroups;  //历史订单

    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle; //标题栏

    @Bind(R.id.rl_container)
    RelativeLayout mRlContainer;  //包含有标题栏的整块区域

    @Bind(R.id.top_point)
    View topPoint;

    FinishOrderListModel orderListModel;

    FinishedOrderGroupAdapter adapter;

    PageLoader<FinishOrderGroupModel> pageLoader;

    RiderCalendarView calendarView;

    /**
     * Built once in onCreate and reused; the date listener and date-row click listener operate on
     * it.
     */
    PopupWindow calendarDialog;  //日历弹窗，显示在top_point下方

    /**
     * Ensures the calendar is re-anchored to the server's date only once, so later loads keep the
     * rider's chosen selection.
     */
    boolean dateInitialized = false;  //是否已初始化日历

    /**
     * Passed as-is to every request; after a load it holds the response date in yyyyMMdd form.
     */
    String selectedDate = "";  //已选择的时间
    private long timestamp = 0;

    @Override
    protected String getLogTag() {
        return "FinishedOrderActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished_order);
        ButterKnife.bind(this);
        adapter = new FinishedOrderGroupAdapter(this);
        // Pages start at index 0 with five groups per request.
        pageLoader = new PageLoader<FinishOrderGroupModel>().setStartPage(0).setPageSize(5);
        mLvOrderGroups.getListView().setAdapter(adapter);
        mLvOrderGroups.setLoadingText("暂无订单");
        // Only pull-to-refresh at first; load-more is enabled by updateOrderInfo once it knows
        // more pages exist.
        mLvOrderGroups.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mLvOrderGroups.getListView().setOnRefreshListener(new FinishedOrderRefreshListener(this));

        View view = new View(this);
        // A 10dp spacer footer in the background colour keeps the last group off the screen edge.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, RiderUtils.dpToPx(10.0F));
        view.setLayoutParams(params);
        view.setBackgroundColor(RiderUtils.getColorRes(R.color.backgroud));
        mLvOrderGroups.addFooter(view);
        mTvBack.setOnClickListener(new FinishedOrderBackListener(this));
        mTvMonthOverview.setOnClickListener(new FinishedOrderMonthListener(this));
        calendarView = new RiderCalendarView(this, null);
        // The final true makes the popup focusable, so touches outside and back presses reach it
        // first.
        calendarDialog = new PopupWindow(calendarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        long current = System.currentTimeMillis();
        // 29 days back plus today gives a 30-day range; the long literal matters because 29 ×
        // 86400 × 1000 = 2,505,600,000 exceeds the int maximum of 2,147,483,647.
        calendarView.setDateRange(current - 29L * 86400 * 1000, current);
        calendarView.addDateListener(new FinishedOrderDateSelectListener(this));
        mLlDate.setOnClickListener(new FinishedOrderClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        showLoadingDialog();
        // Marks the load as a refresh so returning to the screen replaces the list instead of
        // appending.
        pageLoader.setRefresh(true);
        loadOrderList();
    }

    final void loadOrderList(){
        // Page and size come from pageLoader, so callers adjust the loader before calling this.
        getNetInterface().getFinishedOrderList(selectedDate,pageLoader.getPage(), pageLoader.getPageSize(),
                new FinishedOrderCallBack(this, this));
    }

    // 用已加载的数据刷新列表、统计信息和日历
    static void updateOrderInfo(FinishedOrderActivity activity) {
        // With no model, only the list state below is reset; counts, date and income keep their
        // old text.
        if (activity.orderListModel != null) {
            activity.adapter.setItems(activity.orderListModel.getFinishOrderGroupList());
            // The response date in yyyyMMdd is parsed once; this time value drives both the label
            // and the calendar.
            long time = RiderUtils.parseDateTime(activity.orderListModel.getDate(), "yyyyMMdd");
            // selectedDate briefly holds the display text (yyyy年MM月dd日) for the label, then is
            // reset to the raw date on the following lines so later requests send yyyyMMdd.
            activity.selectedDate = RiderUtils.formatDateTime(time, "yyyy年MM月dd日");
            activity.mTvDate.setText(activity.selectedDate);
            activity.selectedDate = activity.orderListModel.getDate();
            activity.mTvFinished.setText("完成" + activity.orderListModel.getFinishedCount() + "单");
            activity.mTvCanceled.setText("(取消" + activity.orderListModel.getCanceledCount() + "单)");
            // A null or empty income shows a placeholder instead of a bare currency sign.
            if (activity.orderListModel.getIncomeTotal() != null
                    && !RiderUtils.isEmptyText(activity.orderListModel.getIncomeTotal())) {
                activity.mTvIncome.setText("￥" + activity.orderListModel.getIncomeTotal());
            } else {
                activity.mTvIncome.setText("暂无");
            }
            if (!activity.dateInitialized) {
                // Re-anchors the 30-day window to the server's date, replacing the device-clock
                // range set in onCreate.
                activity.calendarView.setDateRange(time - 29L * 86400 * 1000, time);
                Date date = new Date(time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, hence the +1 for the calendar view's one-based
                // months, here and for the selection below.
                activity.calendarView.setToday(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH));
                activity.calendarView.selectDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH));
                activity.dateInitialized = true;
            }
        }
        activity.mLvOrderGroups.hideEmptyAndError();
        activity.mLvOrderGroups.getListView()
                .setMode(activity.pageLoader.isNoMore() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
        // Even if the loader expects more, a loaded count at or above the server total turns
        // load-more off.
        if (activity.orderListModel != null && activity.orderListModel.getListCount() >= activity.orderListModel.getTotal()) {
            activity.mLvOrderGroups.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
