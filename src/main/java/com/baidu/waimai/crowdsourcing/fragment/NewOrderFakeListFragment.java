/*
 * Stands in for the new-order tab with an empty list whose empty view shows a random count from 1
 * to 6. The same count is pushed into the activity's first tab counter, and each
 * randomizeFakeCount call moves it by one step, clamped to that range. loadData needs the dialog
 * wrapper, and isAllMissionComplete2 false or isWorkStatus true. It then shows the loading dialog
 * and asks scheduleLoad to post NewOrderFakeListRefreshTask 500 ms later on the activity's
 * handler. The loading dialog follows visibility while tab 4 is current.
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
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Random;

public class NewOrderFakeListFragment extends RiderBaseFragment {

    @Bind(R.id.refresh_listview)
    PullToRefreshListView refreshListView;

    TextView fakeTextView;

    @Override
    protected final String getLogTag() {
        // Same tag string as NewOrderListFragment, so log lines from the two share one tag.
        return "OrderListActivity:NewOrderListFragment";
    }

    @Override
    public final void loadData() {
        if (getWrapper() != null
                && (!UserSession.getInstance().isAllMissionComplete2() || UserInfoStore.getInstance().isWorkStatus())) {
            showLoadingDialog();
            scheduleLoad();
        }
    }

    /**
     * 0 only before the first draw; after that every step keeps the value between 1 and 6.
     */
    private int fakeCount = 0;

    /**
     * 延时加载
     */
    public final void scheduleLoad() {
        // Posts only while isAllMissionComplete2 is false.
        if (!UserSession.getInstance().isAllMissionComplete2()) {
            activity.getHandler().postDelayed(new NewOrderFakeListRefreshTask(NewOrderFakeListFragment.this), 500);
        }
    }

    public final void randomizeFakeCount() {
        if (fakeCount == 0) {
            // 0 - 5
            fakeCount = new Random().nextInt(6);
            // 1 - 6
            fakeCount++;
        } else {
            // A coin flip moves the count up or down by one. For example, 6 going up gives 7,
            // which is clamped back to 6, and 1 going down gives 0, which is raised to 1.
            boolean next = new Random().nextBoolean();
            if (next) {
                fakeCount++;
            } else {
                fakeCount--;
            }
            if (fakeCount == 0) {
                fakeCount = 1;
            }
            if (fakeCount == 7) {
                fakeCount = 6;
            }
        }
        // fakeTextView is found in onCreateView, which must run before this call.
        fakeTextView.setText(fakeCount + "");

        activity.updateTabCounts(fakeCount, -1, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (OrderListActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = RiderUtils.inflateLayout(R.layout.fragment_new_order_fakelist);
        ButterKnife.bind(this, view);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.getLoadingLayoutProxy().setReleaseLabel("松开刷新");

        View emptyView = View.inflate(getContext(), R.layout.list_empty_view_fake, null);
        // The count label lives in the empty view, which the list shows because this file never
        // sets an adapter.
        fakeTextView = (TextView) emptyView.findViewById(R.id.tv_neworder_faketext);
        refreshListView.setEmptyView(emptyView);
        refreshListView.setOnRefreshListener(new NewOrderFakeListRefreshListener(NewOrderFakeListFragment.this));
        View footer = new View(activity);
        footer.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(60f)));
        refreshListView.getRefreshableView().addFooterView(footer);

        // A count is drawn before loadData, so the label and tab counter are filled even when
        // loadData's guard skips loading.
        randomizeFakeCount();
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
        if (OrderListActivity.currentTab == 4) {
            postDismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (OrderListActivity.currentTab == 4) {
            postShowLoading();
        }
    }
}
