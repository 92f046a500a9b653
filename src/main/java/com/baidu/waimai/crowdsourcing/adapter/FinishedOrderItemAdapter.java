/*
 * Binds one finished order row: the order name or free-buy sign, shop and user addresses, the
 * finish time, and a cover shown over cancelled orders. Each text, visibility and colour set here
 * is set on both sides of its condition, so a reused row view carries nothing over from the order
 * it showed before.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.FinishOrderItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class FinishedOrderItemAdapter extends BaseAdapter2 {
    public FinishedOrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_finishedorder_item;
    }

    @Override
    protected final View getItemView(int i, View view, Object obj) {
        FinishOrderItemModel finishOrderItemModel = (FinishOrderItemModel) obj;
        TextView txtTopLine = (TextView) ViewCache.findCachedView(view, R.id.finish_item_topline);
        TextView txtOrderName = (TextView) ViewCache.findCachedView(view, R.id.tv_ordername);
        TextView txtShopName = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_name);
        TextView txtShopAddress = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_address);
        TextView txtUserAddress = (TextView) ViewCache.findCachedView(view, R.id.tv_user_address);
        TextView txtFinishTime = (TextView) ViewCache.findCachedView(view, R.id.tv_finishtime);
        TextView txtPreOrder = (TextView) ViewCache.findCachedView(view, R.id.tv_preordersign);
        TextView txtFreeOrder = (TextView) ViewCache.findCachedView(view, R.id.tv_freebuysign);
        RelativeLayout relativeLayout = (RelativeLayout) ViewCache.findCachedView(view, R.id
                .rl_cancel_whitecover);
        txtUserAddress.setText(finishOrderItemModel.getUserAddress());
        // The finish time is the send time with a "完成" (done) suffix, so "12:30" shows as
        // "12:30完成".
        txtFinishTime.setText(finishOrderItemModel.getSendTime() + "完成");

        // Buy-all orders are checked before isMiaoSongOrder, so they always blank the name and
        // show the free-buy sign.
        if (finishOrderItemModel.isBuyAllOrder()) {
            txtOrderName.setText("");
            txtFreeOrder.setVisibility(View.VISIBLE);
        } else if (finishOrderItemModel.isMiaoSongOrder()) {
            txtOrderName.setText("小度秒送");
            txtFreeOrder.setVisibility(View.GONE);
        } else {
            txtOrderName.setText(finishOrderItemModel.getOrderName());
            txtFreeOrder.setVisibility(View.GONE);
        }

        // The top divider is INVISIBLE rather than GONE on the first row, so the row keeps its
        // layout space.
        if (i == 0) {
            txtTopLine.setVisibility(View.INVISIBLE);
        } else {
            txtTopLine.setVisibility(View.VISIBLE);
        }
        // A blank shop name shows a grey placeholder and clears the shop address. getShopName must
        // be non-null because it is trimmed.
        if (RiderUtils.isEmptyText(finishOrderItemModel.getShopName().trim())) {
            txtShopName.setText("用户未指定地址");
            txtShopAddress.setText("");
            txtShopName.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
        } else {
            txtShopName.setText(finishOrderItemModel.getShopName());
            txtShopAddress.setText(finishOrderItemModel.getShopAddress());
            txtShopName.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
        }
        // Cancelled orders show the white cover and hide the finish time with INVISIBLE, so the
        // row keeps its height.
        if (finishOrderItemModel.isCanceled()) {
            relativeLayout.setVisibility(View.VISIBLE);
            txtFinishTime.setVisibility(View.INVISIBLE);
        } else {
            relativeLayout.setVisibility(View.INVISIBLE);
            txtFinishTime.setVisibility(View.VISIBLE);
        }
        // The pre-order sign shows only for orders that are neither immediate nor cancelled; a
        // cancelled pre-order shows no sign.
        if (finishOrderItemModel.isImmediateDeliver() || finishOrderItemModel.isCanceled()) {
            txtPreOrder.setVisibility(View.GONE);
        } else {
            txtPreOrder.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
