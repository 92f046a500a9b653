/*
 * Shows new orders in a pull-to-refresh list. The first loadData call only posts
 * NewOrderListLoadTask 500 ms later on the activity's handler and marks loadScheduled. Each later
 * call either shows the loading dialog and requests the list, or shows a toast when all missions
 * are complete and isWorkStatus is false. NewOrderListCallBack handles the reply. showNewOrderList
 * binds OrderGroupAdapter and sends the new-order count to the activity's first tab counter.
 * resetAdapter empties the list and sets that counter to 0, and updateEmptyText picks the
 * empty-view message from the same two session flags.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.adapter.OrderGroupAdapter;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.crowdsourcing.model.NewOrderListModel;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 列表页
 */
public class NewOrderListFragment extends RiderBaseFragment {

    @Bind(R.id.refresh_listview)
    PullToRefreshListView refreshListView;
    OrderGroupAdapter adapter;
    NewOrderListModel orderListModel;

    TextView emptyTextView;

    /**
     * 绑定新订单列表并更新数字
     */
    static void showNewOrderList(NewOrderListFragment fragment) {
        if (fragment.adapter == null) {
            fragment.adapter = new OrderGroupAdapter(fragment.activity);
        }
        fragment.adapter.setItems(fragment.orderListModel.getNewOrderList());
        fragment.refreshListView.setAdapter(fragment.adapter);
        fragment.activity.updateTabCounts(fragment.orderListModel.getNewOrderCount(), -1, -1);
    }

    @Override
    protected final String getLogTag() {
        return "OrderListActivity:NewOrderListFragment";
    }

    /**
     * Never reset in this file, so only the very first loadData is delayed.
     */
    private boolean loadScheduled = false;

    @Override
    public final void loadData() {
        // With no dialog wrapper nothing happens, not even the delayed post.
        if (getWrapper() != null) {
            if (!loadScheduled) {
                activity.getHandler().postDelayed(
                        new NewOrderListLoadTask(NewOrderListFragment.this), 500);
                loadScheduled = true;
            } else {
                // This condition and the next are exact opposites, so each call does exactly one
                // of request or toast. With complete false it always requests; with complete true
                // it requests only when isWorkStatus is true.
                if (!UserSession.getInstance().isAllMissionComplete2() || UserInfoStore.getInstance().isWorkStatus()) {
                    showLoadingDialog();
                    requestNewOrderList();
                }
                if (UserSession.getInstance().isAllMissionComplete2() && !UserInfoStore.getInstance().isWorkStatus()) {
                    RiderUtils.showToast("离岗时无法获取新订单");
                }
            }
        }
    }

    public final void updateEmptyText() {
        if (emptyTextView != null) {
            // Same off-duty condition as the toast in loadData.
            if (UserSession.getInstance().isAllMissionComplete2() && !UserInfoStore.getInstance().isWorkStatus()) {
                emptyTextView.setText("您已离岗，无法获取新订单");
            } else {
                emptyTextView.setText("暂无订单");
            }
        }
    }

    public final void requestNewOrderList() {
        getNetInterface().getNewOrderList(new NewOrderListCallBack(NewOrderListFragment.this, activity));
    }

    /**
     * 清理页面
     */
    public final void resetAdapter() {
        // Before the first reply the adapter is null, and the list is then given a null adapter.
        if (adapter != null) {
            adapter.clear();
        }

        if (refreshListView != null) {
            refreshListView.setAdapter(adapter);
        }
        // 更新数字
        activity.updateTabCounts(0, -1, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (OrderListActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = RiderUtils.inflateLayout(R.layout.fragment_new_order_list);
        ButterKnife.bind(this, view);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

        View emptyView = View.inflate(getContext(), R.layout.list_empty_view, null);
        emptyTextView = (TextView) emptyView.findViewById(R.id.tv_list_empty);
        refreshListView.setEmptyView(emptyView);

        // Runs after emptyTextView is found; before that point the null check makes the method do
        // nothing.
        updateEmptyText();

        refreshListView.setOnRefreshListener(new NewOrderListRefreshListener(NewOrderListFragment.this));
        // 70 dp blank footer with no background color, unlike the 10 dp colored footer of the
        // accepted and sent tabs.
        View footer = new View(activity);
        footer.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(70f)));
        refreshListView.getRefreshableView().addFooterView(footer);

        loadData();

        return view;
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
        // Tab 1 is this fragment, per FragmentNames.
        if (OrderListActivity.currentTab == 1) {
            postDismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (OrderListActivity.currentTab == 1) {
            postShowLoading();
        }
    }

}
