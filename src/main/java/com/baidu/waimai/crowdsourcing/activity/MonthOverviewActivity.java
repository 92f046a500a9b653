/*
 * Monthly performance overview list. onCreate sets up a PageLoader starting at page 0 with five
 * items per page, plus the adapter, a footer and a refresh listener. Each onStart shows a loading
 * dialog, marks the pager for refresh and calls loadOverview. showOverview reads overviewModel,
 * gives its list to the adapter and picks the pull mode from the pager's no-more flag.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.MonthOverviewAdapter;
import com.baidu.waimai.crowdsourcing.model.MonthOverviewItemModel;
import com.baidu.waimai.crowdsourcing.model.MonthOverviewModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.helper.PageLoader;
import com.baidu.waimai.rider.base.widge.ComLoadingListViewPull;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class MonthOverviewActivity extends BaseTitleActivity {
    @Bind(R.id.lv_monthoverview)
    ComLoadingListViewPull mListView;

    PageLoader<MonthOverviewItemModel> pageHelper;
    MonthOverviewAdapter adapter;
    MonthOverviewModel overviewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_month_overview);
        ButterKnife.bind(this);
        adapter = new MonthOverviewAdapter(this);
        pageHelper = new PageLoader<MonthOverviewItemModel>().setStartPage(0).setPageSize(5);

        mListView.getListView().setAdapter(adapter);

        mListView.setLoadingText("暂无记录");
        // Only pull-down at first; showOverview turns on pull-up once more pages are known to
        // exist.
        mListView.getListView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        View footer = getLayoutInflater().inflate(R.layout.item_month_overview_footer, null);
        mListView.addFooter(footer);

        mListView.getListView().setOnRefreshListener(new MonthOverviewRefreshListener(this));
    }

    final void loadOverview() {
        getNetInterface().getMonthOverview(pageHelper.getPage(), pageHelper.getPageSize(),
                new MonthOverviewCallBack(this));
    }

    // Shows the loaded overview; pulling up stays enabled only while more pages remain.
    static void showOverview(MonthOverviewActivity activity) {
        // A null model only hides the empty and error views, and the adapter keeps what it showed
        // before.
        if (activity.overviewModel == null) {
            activity.mListView.hideEmptyAndError();
        } else {
            activity.adapter.setItems(activity.overviewModel.getList());
            activity.mListView.getListView()
                    .setMode(activity.pageHelper.isNoMore() ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
            activity.mListView.hideEmptyAndError();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every return to the screen, so the list reloads from a refresh each time.
        showLoadingDialog();
        pageHelper.setRefresh(true);
        loadOverview();
    }

    @Override
    protected String getLogTag() {
        return "MonthOverviewActivity";
    }

    @Override
    protected String getTitleName() {
        return "月业绩概览";
    }
}
