package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.FinishOrderItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

/**
 * Row adapter for one finished order. No activity cast is made, so any context works.
 */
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
        TextView textView = (TextView) ViewCache.findCachedView(view, R.id.finish_item_topline);
        TextView textView2 = (TextView) ViewCache.findCachedView(view, R.id.tv_ordername);
        TextView textView3 = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_name);
        TextView textView4 = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_address);
        TextView textView5 = (TextView) ViewCache.findCachedView(view, R.id.tv_user_address);
        TextView textView6 = (TextView) ViewCache.findCachedView(view, R.id.tv_finishtime);
        TextView textView7 = (TextView) ViewCache.findCachedView(view, R.id.tv_preordersign);
        TextView textView8 = (TextView) ViewCache.findCachedView(view, R.id.tv_freebuysign);
        RelativeLayout relativeLayout = (RelativeLayout) ViewCache.findCachedView(view, R.id
                .rl_cancel_whitecover);
        textView5.setText(finishOrderItemModel.getUserAddress());
        textView6.setText(finishOrderItemModel.getSendTime() + "完成");

        // Buy-all is checked before miao-song: a buy-all order clears the name and shows the
        // free-buy sign.
        if (finishOrderItemModel.isBuyAllOrder()) {
            textView2.setText("");
            textView8.setVisibility(View.VISIBLE);
        } else if (finishOrderItemModel.isMiaoSongOrder()) {
            textView2.setText("小度秒送");
            textView8.setVisibility(View.GONE);
        } else {
            textView2.setText(finishOrderItemModel.getOrderName());
            textView8.setVisibility(View.GONE);
        }

        if (i == 0) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // A blank shop name shows a grey placeholder and clears the shop address. getShopName must
        // be non-null.
        if (RiderUtils.isEmptyText(finishOrderItemModel.getShopName().trim())) {
            textView3.setText("用户未指定地址");
            textView4.setText("");
            textView3.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
        } else {
            textView3.setText(finishOrderItemModel.getShopName());
            textView4.setText(finishOrderItemModel.getShopAddress());
            textView3.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
        }
        // A cancelled order shows the white cover. The finish time is made INVISIBLE, so it keeps
        // its place in the layout.
        if (finishOrderItemModel.isCanceled()) {
            relativeLayout.setVisibility(View.VISIBLE);
            textView6.setVisibility(View.INVISIBLE);
        } else {
            relativeLayout.setVisibility(View.INVISIBLE);
            textView6.setVisibility(View.VISIBLE);
        }
        // The pre-order sign shows only for orders that are neither immediate nor cancelled.
        if (finishOrderItemModel.isImmediateDeliver() || finishOrderItemModel.isCanceled()) {
            textView7.setVisibility(View.GONE);
        } else {
            textView7.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
