/*
 * Shows the income and score breakdown of one order, built from JSON passed in the "order_detail"
 * extra. onCreate parses that JSON. When the extra is empty or does not parse, the error view is
 * shown and nothing else is filled in. Otherwise a tip line is chosen from the order's status and
 * cancel details, the totals are labelled as actual or expected depending on isEnded, and each
 * list gets an adapter that is also told whether the order has ended. The score section is hidden
 * when there are no score entries.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.adapter.IncomeDetailAdapter;
import com.baidu.waimai.crowdsourcing.adapter.ScoreDetailAdapter;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel.LabelInfoModel;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel.ScoreInfoModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.widge.NoScrollListView;

import java.util.List;

/**
 * 单个运单的详细收益(组合)
 */
public class OrderIncomeDetailActivity extends BaseTitleActivity {
    @Override
    protected final String getTitleName() {
        return RiderUtils.getStringRes(R.string.order_income_detail_title);
    }

    @Override
    protected final String getLogTag() {
        return "OrderIncomeDetailActivity";
    }

    /**
     * Stays null when the extra is empty or parsing fails. Everything after parsing is guarded on
     * it.
     */
    private OrderDetailModel detailModel;

    /**
     * Taken from the parsed model and possibly null. It is checked before an adapter is built.
     */
    private List<LabelInfoModel> incomeList;

    private List<ScoreInfoModel> scoreList;

    // 收益部分
    @Bind(R.id.rl_incomedetail_error)
    RelativeLayout mRlErrorView;

    @Bind(R.id.tv_income_detail_canceltip)
    TextView mLlCancelTip;

    @Bind(R.id.v_income_detail_titlepadding)
    View mVTitlePadding;

    @Bind(R.id.v_income_detail_canceltipline)
    View mVCancelTipLine;

    @Bind(R.id.tv_income_tip)
    TextView mTvIncomeTip;

    @Bind(R.id.tv_income_total)
    TextView mTvIncomeTotal;

    @Bind(R.id.lv_income_detail)
    NoScrollListView mLvIncomeDetail;

    // 积分部分
    @Bind(R.id.tv_score_tip)
    TextView mTvScoreTip;

    @Bind(R.id.tv_score_total)
    TextView mTvScoreTotal;

    @Bind(R.id.lv_score_detail)
    NoScrollListView mLvScoreDetail;

    @Bind(R.id.ll_score_container)
    LinearLayout mLlScoreContainer;

    private IncomeDetailAdapter incomeAdapter;

    private ScoreDetailAdapter scoreAdapter;

    /**
     * A finished or cancelled order has ended.
     */
    private static boolean isEnded(String orderStatus) {
        // The same test sets both the actual/expected labels and the ended flag passed to both
        // adapters.
        return OrderStatusHelper.isFinishOrder(orderStatus) || OrderStatusHelper.isCancelOrder(orderStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_order_income_detail);

        //获取详情JSON数据
        String orderDetailString = getIntent().getStringExtra("order_detail");
        // An empty extra takes the error path without trying to parse.
        if (RiderUtils.isEmptyText((CharSequence) orderDetailString)) {
            //error
            mRlErrorView.setVisibility(View.VISIBLE);
        } else {
            detailModel = (OrderDetailModel) RiderUtils.fromJson(orderDetailString, OrderDetailModel.class);
            if (detailModel == null) {
                //error
                mRlErrorView.setVisibility(View.VISIBLE);
            } else {
                incomeList = detailModel.getIncomeList();
                scoreList = detailModel.getScoreList();
            }
        }

        // Tip branches are tried in order and only the first match applies. A finished order
        // without unfinished rewards shows no tip, while every cancelled order matches one of the
        // three cancel branches.
        if (detailModel != null) {
            //取消订单提示
            //处理取消订单逻辑：
            //已完成运单：
            //已完成有未完成奖励：   您有n个奖励未获得
            //已取消（免费购买业务）：   订单已被取消,不计算所有收入
            //已取消（判成骑士责任）： 订单已被取消（判定为骑士责任），不计算所有收入
            //已取消（判非骑士责任）：   订单已被取消（判定为非骑士责任），只计算金额收入

            if (isEnded(detailModel.getOrderStatus())) {
                //订单已结束
                if (OrderStatusHelper.isFinishOrder(detailModel.getOrderStatus()) && detailModel.getUnfinishRewardCount() > 0) {
                    //已完成有未完成奖励
                    mLlCancelTip.setVisibility(View.VISIBLE);
                    mVCancelTipLine.setVisibility(View.VISIBLE);
                    // Example: a finished order with two unfinished rewards shows "您有2个奖励未获得".
                    mLlCancelTip.setText("您有" + detailModel.getUnfinishRewardCount() + "个奖励未获得");
                } else if (OrderStatusHelper.isCancelOrder(detailModel.getOrderStatus()) && detailModel.isFreeBuyBusiness()) {
                    //免费购买业务
                    mLlCancelTip.setVisibility(View.VISIBLE);
                    mVCancelTipLine.setVisibility(View.VISIBLE);
                    // A cancelled free-buy order stops here, before responsibility is checked, so
                    // its text does not depend on who was responsible.
                    mLlCancelTip.setText("订单已被取消,不计算所有收入");
                } else if (OrderStatusHelper.isCancelOrder(detailModel.getOrderStatus()) && detailModel.isResponsibleParty()) {
                    //判成骑士责任
                    mLlCancelTip.setVisibility(View.VISIBLE);
                    mVCancelTipLine.setVisibility(View.VISIBLE);
                    mLlCancelTip.setText("订单已被取消（判定为骑士责任）,不计算所有收入");
                } else if (OrderStatusHelper.isCancelOrder(detailModel.getOrderStatus()) && !detailModel.isResponsibleParty()) {
                    //判非骑士责任
                    mLlCancelTip.setVisibility(View.VISIBLE);
                    mVCancelTipLine.setVisibility(View.VISIBLE);
                    // This is the last remaining case for a cancelled order that is not free-buy
                    // and not the rider's responsibility.
                    mLlCancelTip.setText("订单已被取消（判定为非骑士责任）,只计算金额收入");
                }

                // 实际收入 实际获得
                mTvIncomeTip.setText("实际收入");
                // An ended order labels its totals as actual amounts, and an order still in
                // progress labels them as expected.
                mTvScoreTip.setText("实际获得");
            } else {
                // 未完成
                mTvIncomeTip.setText("预计收入");
                mTvScoreTip.setText("预计获得");
            }

            // Both totals are shown as the model gives them, not computed from the lists.
            mTvIncomeTotal.setText(detailModel.getIncomeTotal());
            mTvScoreTotal.setText(detailModel.getScoreTotal());

            // The income list gets an adapter whenever it is non-null, even when it is empty.
            if (incomeList != null) {
                incomeAdapter = new IncomeDetailAdapter(OrderIncomeDetailActivity.this);
                incomeAdapter.setData(incomeList);
                incomeAdapter.setOrderEnded(isEnded(detailModel.getOrderStatus()));
                mLvIncomeDetail.setAdapter(incomeAdapter);
            }

            // The score section needs at least one entry. When the list is null or empty, the
            // whole container is hidden instead.
            if (scoreList != null && scoreList.size() != 0) {
                scoreAdapter = new ScoreDetailAdapter(OrderIncomeDetailActivity.this);
                scoreAdapter.setData(scoreList);
                scoreAdapter.setOrderEnded(isEnded(detailModel.getOrderStatus()));
                mLvScoreDetail.setAdapter(scoreAdapter);
            } else {
                mLlScoreContainer.setVisibility(View.GONE);
            }
        }
    }
}
