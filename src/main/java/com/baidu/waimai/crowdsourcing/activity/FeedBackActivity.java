/*
 * Shows a feedback form that is either tied to one order or general, sends the typed text to the
 * server, and guards against losing unsent text. onCreate reads an optional order passed as a JSON
 * extra and shows either the order block or a tip on how to give order feedback. submitFeedBack
 * chooses the order id and feedback type from whether orderDetail was set in onCreate. Both back
 * navigation and doFinish ask for confirmation when the box holds non-blank text.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.rider.base.BaseTitleActivity;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 反馈页Activity
 */

public class FeedBackActivity extends BaseTitleActivity {
    @Bind(R.id.ll_feedback_orderinfo)
    LinearLayout llOrderInfo;

    @Bind(R.id.tv_feedback_shopname)
    TextView tvShopName;

    @Bind(R.id.tv_feedback_ordername)
    TextView tvOrderName;

    @Bind(R.id.tv_feedback_orderid)
    TextView tvOrderId;

    @Bind(R.id.tv_feedback_tip)
    TextView tvTips;

    @Bind(R.id.et_feedback)
    EditText etContent;

    @Bind(R.id.tv_feedback_submit)
    TextView tvSubmit;

    @Bind(R.id.rl_feedback_success)
    RelativeLayout rlSucess;

    @Bind(R.id.tv_desc_count)
    TextView mTvDescCount;
    //订单详情信息
    OrderDetailModel orderDetail;

    /**
     * Order feedback sends the order's id with type "1"; without an order it sends an empty id
     * with type "3". The activity is passed to the callback twice, once for each of its
     * constructor's two parameters.
     */
    static void submitFeedBack(FeedBackActivity activity) {
        String content = activity.etContent.getText().toString();
        String orderId;
        String type;
        if (activity.orderDetail == null) {
            orderId = "";
            type = "3";
        } else {
            orderId = activity.orderDetail.getOrderId();
            type = "1";
        }
        activity.getNetInterface().addFeedBack(orderId, type, content, new FeedBackCallBack(activity, activity));
    }

    @Override
    protected String getLogTag() {
        return "FeedBackActivity";
    }

    @Override
    protected String getTitleName() {
        return "建议反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String orderdetail = intent.getStringExtra("orderdetail");
        tvTips.setText(Html.fromHtml("若需要反馈具体某一个订单的问题，请进入该订单详情页，点击右上角" +
                "<font color='#333333'>“反馈”->“订单反馈”</font>进行操作。"));
        // The explicit null check runs before isEmptyText, so an intent without the extra goes
        // straight to the general-feedback layout.
        if(orderdetail != null && !RiderUtils.isEmptyText(orderdetail)){
            orderDetail = (OrderDetailModel) RiderUtils.fromJson(orderdetail, OrderDetailModel.class);
            // Falls back to fixed text when the shop is missing, its name is null, or its name is
            // empty.
            if(orderDetail.getShop() == null || orderDetail.getShop().getName() == null || RiderUtils.isEmptyText(orderDetail.getShop().getName())){
                tvShopName.setText("用户未指定商户");
            } else {
                tvShopName.setText(orderDetail.getShop().getName());
            }
            tvOrderName.setText(orderDetail.getOrderName());
            tvOrderId.setText("单号 " + orderDetail.getOrderId());
            // With order details on screen, the how-to tip is redundant and is hidden.
            tvTips.setVisibility(View.GONE);
        } else {
            // Without an order, only the tip and the input remain visible.
            llOrderInfo.setVisibility(View.GONE);
        }
        tvSubmit.setOnClickListener(new FeedBackSubmitListener(this));
        etContent.addTextChangedListener(new FeedBackTextWatcher(this));
    }

    @Override
    public void onBackPressed() {
        // Routes back presses through doFinish so unsent text triggers the same confirmation.
        doFinish();
    }
    @Override
    public void doFinish() {
        // Trimming makes whitespace-only input count as empty, so it closes without asking.
        if(RiderUtils.isEmptyText(etContent.getText().toString().trim())){
            finish();
        } else {
            DialogUtil2.showConfirmDialog(this, "确定要放弃编辑并退出吗？", new FeedBackDialogListener(this));
        }
    }

}
