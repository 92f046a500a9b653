/*
 * Shows one bill's details. onCreate takes the bill id from the intent and, when it is present,
 * shows a loading dialog and calls financedetail with a FinanceDetailCallBack. showFinanceDetail
 * fills the views from detailModel: a signed money line by direction, the order flag by isOrder,
 * and the breakdown rows through FinanceDetailAdapter in a NoScrollListView.
 */
package com.baidu.waimai.balance.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.balance.ui.BalanceResIds;
import com.baidu.waimai.balance.ui.adapter.FinanceDetailAdapter;
import com.baidu.waimai.balance.ui.model.FinanceDetailListModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.NoScrollListView;

/**
 * 账单详情
 */
public class FinanceDetailActivity extends BaseTitleActivity {

    TextView orderFlagView;
    TextView moneyView;
    RelativeLayout contentLayout;
    NoScrollListView listView;

    private String detailId;

    FinanceDetailListModel detailModel;
    FinanceDetailAdapter detailAdapter;

    // 用加载到的账单详情刷新界面
    static void showFinanceDetail(FinanceDetailActivity activity) {
        // A null detailModel only shows a failure toast and leaves the views as the layout defines
        // them.
        if (activity.detailModel == null) {
            RiderUtils.showToast("获取账单详情失败");
        } else {
            RiderUtils.hideView(activity.contentLayout);
            // Income is checked first: money 12.50 shows + 12.50 for income and - 12.50 for
            // outcome, and a model that is neither leaves the text empty.
            String money = "";
            if (activity.detailModel.isIncome()) {
                money = "+ " + activity.detailModel.getMoney();
            } else if (activity.detailModel.isOutcome()) {
                money = "- " + activity.detailModel.getMoney();
            }
            RiderUtils.setViewVisible(activity.orderFlagView, activity.detailModel.isOrder());
            activity.moneyView.setText(money);
            activity.detailAdapter.setItems(activity.detailModel.getList());
            // Moves the list back to its first row after the new items are set.
            activity.listView.setSelection(0);
        }
    }

    @Override
    protected String getLogTag() {
        return "FinanceDetailActivity";
    }

    @Override
    protected String getTitleName() {
        return "账单详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(BalanceResIds.LayoutIds.activityFinanceDetail);

        orderFlagView = (TextView) $(BalanceResIds.ViewIds.orderFlag);
        moneyView = (TextView) $(BalanceResIds.ViewIds.money);
        contentLayout = (RelativeLayout) $(BalanceResIds.ViewIds.contentLayout);
        listView = (NoScrollListView) $(BalanceResIds.ViewIds.detailList);

        if (getIntent() != null) {
            detailId = getIntent().getStringExtra("id");
        }

        // The adapter is attached before any request starts, so showFinanceDetail finds it set.
        detailAdapter = new FinanceDetailAdapter(this);
        listView.setAdapter(detailAdapter);

        // When isEmptyText reports the id empty, no request is made and only the retry toast
        // appears.
        if (RiderUtils.isEmptyText(detailId)) {
            RiderUtils.showToast("获取账单详情失败，请重试");
        } else {
            showLoadingDialog();
            getNetInterface().financedetail(detailId, new FinanceDetailCallBack(this, this));
        }
    }
}
