/*
 * Shows sent orders in a pull-to-refresh list, much like the accepted-order tab. loadData shows
 * the loading dialog and sends the request. showSendOrderList binds SendOrderAdapter and sends the
 * count to the activity's third tab counter. When there are orders, it also posts refreshTask 60
 * seconds later on the shared main-thread handler, and refreshLeftTime recomputes remaining times
 * and redraws. Location tracking starts in onCreate with a SendOrderLocationListener and is
 * released in onDestroy, which also drops any pending refreshTask. The loading dialog follows
 * visibility while tab 3 is current.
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

import com.baidu.location.BDLocationListener;
import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.adapter.SendOrderAdapter;
import com.baidu.waimai.crowdsourcing.model.SendOrderListModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 已送订单列表
 */
public class SendOrderListFragment extends RiderBaseFragment {

    @Bind(R.id.refresh_listview)
    PullToRefreshListView refreshListView;
    SendOrderAdapter adapter;
    SendOrderListModel orderListModel;

    /**
     * 绑定订单列表、更新数字并开始倒计时
     */
    static void showSendOrderList(SendOrderListFragment fragment) {
        if (fragment.adapter == null) {
            fragment.adapter = new SendOrderAdapter(fragment.activity);
        }
        fragment.adapter.setItems(fragment.orderListModel.getSendOrderList());
        fragment.refreshListView.setAdapter(fragment.adapter);
        fragment.activity.updateTabCounts(-1, -1, fragment.orderListModel.getSendOrderCount());
        // Removing before posting keeps one pending timer across repeated calls; a count of 0
        // posts nothing.
        if (fragment.orderListModel != null && fragment.orderListModel.getSendOrderList() != null && fragment.orderListModel.getSendOrderCount() > 0) {
            fragment.handler.removeCallbacks(fragment.refreshTask);
            fragment.handler.postDelayed(fragment.refreshTask, 60000L);
        }
    }

    /**
     * 刷新剩余时间
     */
    static void refreshLeftTime(SendOrderListFragment fragment) {
        if (fragment.orderListModel != null && fragment.orderListModel.getSendOrderList() != null) {
            fragment.orderListModel.updateLeftTime();
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected final String getLogTag() {
        return "OrderListActivity:SendOrderListFragment";
    }

    @Override
    public final void loadData() {
        showLoadingDialog();
        requestSendOrderList();
    }

    public final void requestSendOrderList() {
        getNetInterface().getSendOrderList("", new SendOrderListCallBack(SendOrderListFragment.this, activity));
    }

    /**
     * Main-looper handler, so refreshTask runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created along with the fragment and handed to LocationHelper in onCreate.
     */
    private BDLocationListener locationListener = new SendOrderLocationListener(SendOrderListFragment.this);
    Runnable refreshTask = new SendOrderPollRunnable(SendOrderListFragment.this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (OrderListActivity) getActivity();
        // Tracking begins before any view exists and is paired with the release in onDestroy.
        LocationHelper.getInstance().startTracking(activity, locationListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = RiderUtils.inflateLayout(R.layout.fragment_send_order_list);
        ButterKnife.bind(this, view);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");
        refreshListView.setEmptyView(View.inflate(getContext(), R.layout.list_empty_view, null));
        refreshListView.setOnRefreshListener(new SendOrderRefreshListener(SendOrderListFragment.this));
        // Row taps go to SendOrderItemClickListener.
        refreshListView.setOnItemClickListener(new SendOrderItemClickListener(SendOrderListFragment.this));

        View footer = new View(getActivity());
        footer.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, RiderUtils.dpToPx(10f)));
        footer.setBackgroundColor(RiderUtils.getColorRes(R.color.backgroud));
        refreshListView.getRefreshableView().addFooterView(footer);

        // Loads automatically only when isAllMissionComplete2 holds, as in the accepted-order tab.
        if (UserSession.getInstance().isAllMissionComplete2()) {
            loadData();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationHelper.getInstance().release(activity);
        // Stops the 60-second timer so it cannot fire after the fragment is destroyed.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && isAdded()) {
            postDismissLoading();
        } else {
            postShowLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tab 3 is this fragment, per FragmentNames.
        if (OrderListActivity.currentTab == 3) {
            postDismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (OrderListActivity.currentTab == 3) {
            postShowLoading();
        }
    }
}
