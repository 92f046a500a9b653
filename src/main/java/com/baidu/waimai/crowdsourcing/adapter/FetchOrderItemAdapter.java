/*
 * Binds one order row of the fetch list: order type signs, a countdown or time-window line, shop
 * and user addresses, distance and a label summary. Rows split first on free-buy orders versus
 * others. Within each, immediate orders show the minutes left, turning red with an overtime
 * caption when the value is negative, and other orders show the expected time period. Free-buy
 * orders also show order info, or, when marked as cancelled, an underlined red cancel tip instead
 * of the countdown. Because row views are reused, branches set visibility, colours and text sizes
 * explicitly.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.model.FetchOrderItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

public final class FetchOrderItemAdapter extends BaseAdapter2 {

    /**
     * Context must be an OrderListActivity; it is kept for reading the red colour resource in the
     * overtime branches.
     */
    public FetchOrderItemAdapter(Context context) {
        super(context);
        this.activity = (OrderListActivity) context;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_fetchorder_item;
    }

    @Override
    protected final View getItemView(int i, View view, Object obj) {
        FetchOrderItemModel fetchOrderItemModel = (FetchOrderItemModel) obj;
        TextView txtTopLine = (TextView) ViewCache.findCachedView(view, R.id.fetch_item_topline);
        TextView txtPreOrder = (TextView) ViewCache.findCachedView(view, R.id.tv_preordersign);
        TextView txtFreeOrder = (TextView) ViewCache.findCachedView(view, R.id.tv_freebuysign);
        TextView txtOrderName = (TextView) ViewCache.findCachedView(view, R.id.tv_ordername);
        TextView txtCountDownNum = (TextView) ViewCache.findCachedView(view, R.id.tv_countdown_num);
        TextView txtCountDownFront = (TextView) ViewCache.findCachedView(view, R.id.tv_countdown_front);
        TextView txtCountDownBack = (TextView) ViewCache.findCachedView(view, R.id.tv_countdown_back);
        TextView txtDistance = (TextView) ViewCache.findCachedView(view, R.id.tv_distance);
        TextView txtDistanceKm = (TextView) ViewCache.findCachedView(view, R.id.tv_distance_km);
        TextView txtShopName = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_name);
        TextView txtShopAddress = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_address);
        TextView txtUserAddress = (TextView) ViewCache.findCachedView(view, R.id.tv_user_address);
        TextView txtDescription = (TextView) ViewCache.findCachedView(view, R.id.tv_orderdesc);
        TextView txtOrderInfo = (TextView) ViewCache.findCachedView(view, R.id.tv_orderinfo);
        // Header block whose vertical padding is 5dp for free-buy rows and 0 for the rest.
        RelativeLayout relativeLayout = (RelativeLayout) ViewCache.findCachedView(view, R.id.rl_fetch_item_head);
        // The top line is only INVISIBLE on the first row, so it still keeps its space.
        if (i == 0) {
            txtTopLine.setVisibility(View.INVISIBLE);
        } else {
            txtTopLine.setVisibility(View.VISIBLE);
        }
        // The pre-order sign shows only when the immediate-deliver flag is exactly "0"; an absent
        // flag hides it.
        if ("0".equals(fetchOrderItemModel.getImmediateDeliver())) {
            txtPreOrder.setVisibility(View.VISIBLE);
        } else {
            txtPreOrder.setVisibility(View.GONE);
        }

        // Free-buy rows blank the order name and show the free-buy sign and order info instead.
        if (fetchOrderItemModel.isFreeBuy()) {
            txtOrderName.setText("");
            txtFreeOrder.setVisibility(View.VISIBLE);
            txtOrderInfo.setVisibility(View.VISIBLE);
            txtOrderInfo.setText(fetchOrderItemModel.getOrderInfo());
            // Expects getHasCancel to be non-null. A value of "1" swaps the countdown for the
            // user's cancel tip, underlined through HTML, in red at 12dp.
            if (fetchOrderItemModel.getHasCancel().equals("1")) {
                txtCountDownFront.setVisibility(View.VISIBLE);
                txtCountDownNum.setVisibility(View.GONE);
                txtCountDownBack.setVisibility(View.GONE);
                txtCountDownFront.setText(Html.fromHtml("<u>" + fetchOrderItemModel.getUserCancelTips() + "</u>"));
                txtCountDownFront.setTextColor(RiderUtils.getColorRes(R.color.red));
                txtCountDownFront.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            } else {
                // Colours and the front size are reset before the sub-branches, because only the
                // overtime case below turns them red.
                txtCountDownFront.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
                txtCountDownNum.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
                txtCountDownBack.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
                txtCountDownFront.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                // Immediate orders show minutes from getLeftTime parsed as a float; a non-numeric
                // value makes Float.valueOf throw NumberFormatException.
                if (fetchOrderItemModel.isImmediateOrder()) {
                    // Zero and positive values display the same way: "0" or "12" show as the bold
                    // number followed by the delivered-within reward caption. Only the negative
                    // case differs.
                    if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() == 0.0f) {
                        txtCountDownFront.setVisibility(View.VISIBLE);
                        txtCountDownNum.setVisibility(View.VISIBLE);
                        txtCountDownBack.setVisibility(View.VISIBLE);
                        txtCountDownFront.setText("");
                        txtCountDownNum.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                        txtCountDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                        txtCountDownBack.setText("分钟内送达有奖");
                    } else if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() < 0.0f) {
                        txtCountDownFront.setVisibility(View.VISIBLE);
                        txtCountDownNum.setVisibility(View.VISIBLE);
                        txtCountDownBack.setVisibility(View.VISIBLE);
                        txtCountDownFront.setText("送货超时");
                        // Overdue minutes are shown without their sign, so "-7" displays as 7 and
                        // "-2.5" as 2.5.
                        txtCountDownNum.setText(
                                Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime().trim().substring(1) +
                                        "</b>"));
                        txtCountDownBack.setText("分钟");
                        txtCountDownFront.setTextColor(this.activity.getResources().getColor(R.color.red));
                        txtCountDownNum.setTextColor(this.activity.getResources().getColor(R.color.red));
                        txtCountDownBack.setTextColor(this.activity.getResources().getColor(R.color.red));
                    } else {
                        txtCountDownFront.setVisibility(View.VISIBLE);
                        txtCountDownNum.setVisibility(View.VISIBLE);
                        txtCountDownBack.setVisibility(View.VISIBLE);
                        txtCountDownFront.setText("");
                        txtCountDownNum.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                        txtCountDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                        txtCountDownBack.setText("分钟内送达有奖");
                    }
                } else {
                    // Non-immediate orders hide the front caption and show the expected time
                    // period as a smaller 15dp bold number.
                    txtCountDownFront.setVisibility(View.GONE);
                    txtCountDownNum.setVisibility(View.VISIBLE);
                    txtCountDownBack.setVisibility(View.VISIBLE);
                    txtCountDownNum.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getExpectTimePeriod() + "</b>"));
                    txtCountDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                    txtCountDownBack.setText("送达有奖");
                }
            }
            // Adds 5dp above and below the header for free-buy rows; the other branch resets it to
            // 0 for reused views.
            relativeLayout.setPadding(0, RiderUtils.dpToPx(5.0f), 0, RiderUtils.dpToPx(5.0f));
        } else {
            // Non-free-buy rows name the order, using a fixed name when isMiaoSongOrder is true.
            if (fetchOrderItemModel.isMiaoSongOrder()) {
                txtOrderName.setText("小度秒送");
            } else {
                txtOrderName.setText(fetchOrderItemModel.getOrderName());
            }
            // Hides free-buy-only views that a reused row may still show.
            txtFreeOrder.setVisibility(View.GONE);
            txtOrderInfo.setVisibility(View.GONE);
            txtCountDownFront.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
            txtCountDownNum.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
            txtCountDownBack.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
            txtCountDownFront.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            // Same countdown logic as the free-buy branch, but the captions refer to pickup rather
            // than delivery.
            if (fetchOrderItemModel.isImmediateOrder()) {
                if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() == 0.0f) {
                    txtCountDownFront.setVisibility(View.VISIBLE);
                    txtCountDownNum.setVisibility(View.VISIBLE);
                    txtCountDownBack.setVisibility(View.VISIBLE);
                    txtCountDownFront.setText("");
                    txtCountDownNum.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                    txtCountDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    txtCountDownBack.setText("分钟内取货有奖");
                } else if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() < 0.0f) {
                    txtCountDownFront.setVisibility(View.VISIBLE);
                    txtCountDownNum.setVisibility(View.VISIBLE);
                    txtCountDownBack.setVisibility(View.VISIBLE);
                    txtCountDownFront.setText("取货超时");
                    txtCountDownNum.setText(
                            Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime().trim().substring(1) +
                                    "</b>"));
                    txtCountDownBack.setText("分钟");
                    txtCountDownFront.setTextColor(this.activity.getResources().getColor(R.color.red));
                    txtCountDownNum.setTextColor(this.activity.getResources().getColor(R.color.red));
                    txtCountDownBack.setTextColor(this.activity.getResources().getColor(R.color.red));
                } else {
                    txtCountDownFront.setVisibility(View.VISIBLE);
                    txtCountDownNum.setVisibility(View.VISIBLE);
                    txtCountDownBack.setVisibility(View.VISIBLE);
                    txtCountDownFront.setText("");
                    txtCountDownNum.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                    txtCountDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    txtCountDownBack.setText("分钟内取货有奖");
                }
            } else {
                txtCountDownFront.setVisibility(View.GONE);
                txtCountDownNum.setVisibility(View.VISIBLE);
                txtCountDownBack.setVisibility(View.VISIBLE);
                txtCountDownNum.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getExpectTimePeriod() + "</b>"));
                txtCountDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                txtCountDownBack.setText("送达有奖");
            }
            // Clears padding that a free-buy row may have set on this reused view.
            relativeLayout.setPadding(0, 0, 0, 0);
        }
        // A blank shop name shows a grey placeholder saying the user set no address. getShopName
        // must be non-null because it is trimmed.
        if (RiderUtils.isEmptyText(fetchOrderItemModel.getShopName().trim())) {
            txtShopName.setText("用户未指定地址");
            txtShopName.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
        } else {
            txtShopName.setText(fetchOrderItemModel.getShopName());
            txtShopName.setTextColor(RiderUtils.getColorRes(R.color.realblack));
        }
        txtShopAddress.setText(fetchOrderItemModel.getShopPoi());
        txtUserAddress.setText(fetchOrderItemModel.getUserAddress());
        // The distance and its km unit use the same blank test, so the unit appears only alongside
        // a distance value.
        txtDistance.setText(RiderUtils.isEmptyText(fetchOrderItemModel.getDistance().trim()) ? "" : fetchOrderItemModel.getDistance());
        txtDistanceKm.setText(RiderUtils.isEmptyText(fetchOrderItemModel.getDistance().trim()) ? "" : "km");
        // An empty label summary, for example one built from no labels, hides the description row
        // and returns early.
        if (RiderUtils.isEmptyText(buildLabelText(fetchOrderItemModel))) {
            txtDescription.setVisibility(View.GONE);
            return view;
        }
        txtDescription.setVisibility(View.VISIBLE);
        txtDescription.setText(buildLabelText(fetchOrderItemModel));
        return view;
    }

    /**
     * Joins label titles with " / ", so titles A, B and C give "A / B / C". One label gives its
     * title alone, and no labels give an empty string. getLabels must be non-null.
     */
    private static String buildLabelText(FetchOrderItemModel fetchOrderItemModel) {
        StringBuilder sb = new StringBuilder();
        List<FetchOrderItemModel.LabelInfoModel> labels = fetchOrderItemModel.getLabels();
        for (int i = 0; i < labels.size(); i = i + 1) {
            if (i != 0) {
                sb.append(" / ");
            }
            sb.append(labels.get(i).getTitle());
        }
        return sb.toString();
    }

    /**
     * Used for colour lookups in the overtime branches.
     */
    private OrderListActivity activity;
}
