/*
 * Shows the rider's accepted orders as a pull-to-refresh list. loadData shows the loading dialog
 * and sends the request. FetchOrderResultCallback then stores the model, binds
 * FetchOrderGroupAdapter and schedules refreshTask. That task redraws the remaining times every 60
 * seconds on the shared main-thread handler until onDestroy removes it. Pull-down refresh goes
 * through FetchOrderRefreshListener, and the loading dialog is dismissed when the fragment is
 * hidden or paused and shown again when it returns while tab 2 is current.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.adapter.FetchOrderGroupAdapter;
import com.baidu.waimai.crowdsourcing.model.FetchOrderListModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 已接订单列表
 */
public class FetchOrderListFragment extends RiderBaseFragment {

    @Bind(R.id.refresh_listview)
    PullToRefreshListView refreshListView;
    FetchOrderGroupAdapter adapter;
    FetchOrderListModel orderListModel;
    /**
     * Main-looper handler, so refreshTask always runs on the UI thread, where notifyDataSetChanged
     * must be called.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance: both the result callback and the task itself remove it before posting,
     * so at most one copy is pending.
     */
    Runnable refreshTask = new FetchOrderRefreshTask(FetchOrderListFragment.this);

    @Override
    protected final String getLogTag() {
        return "OrderListActivity:FetchOrderListFragment";
    }

    @Override
    public final void loadData() {
        showLoadingDialog();
        requestFetchOrderList();
    }

    public final void requestFetchOrderList() {
        getNetInterface().getFetchOrderList("", new FetchOrderResultCallback(FetchOrderListFragment.this, activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is made because requests and the adapter use it; a host that is not
        // OrderListActivity throws ClassCastException here.
        activity = (OrderListActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = RiderUtils.inflateLayout(R.layout.fragment_fetch_order_list);
        ButterKnife.bind(this, view);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

        refreshListView.setEmptyView(View.inflate(getContext(), R.layout.list_empty_view, null));
        refreshListView.setOnRefreshListener(new FetchOrderRefreshListener(FetchOrderListFragment.this));
        View footer = new View(getActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, RiderUtils.dpToPx(10f)));
        footer.setBackgroundColor(RiderUtils.getColorRes(R.color.backgroud));
        refreshListView.getRefreshableView().addFooterView(footer);

        // Without isAllMissionComplete2 nothing loads on creation, and FetchOrderRefreshListener
        // also ends a pull-down at once in that state.
        if (UserSession.getInstance().isAllMissionComplete2()) {
            loadData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Any other case, including a hidden fragment that is not added, shows the loading dialog
        // again.
        if (hidden && isAdded()) {
            postDismissLoading();
        } else {
            postShowLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tab 2 is this fragment, matching the position FragmentNames gives it.
        if (OrderListActivity.currentTab == 2) {
            postDismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (OrderListActivity.currentTab == 2) {
            postShowLoading();
        }
    }
}
