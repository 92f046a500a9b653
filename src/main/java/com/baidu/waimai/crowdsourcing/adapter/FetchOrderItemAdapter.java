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

/**
 * Row adapter for one order inside a fetch group. The context must be an OrderListActivity.
 */
public final class FetchOrderItemAdapter extends BaseAdapter2 {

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
        TextView textView = (TextView) ViewCache.findCachedView(view, R.id.fetch_item_topline);
        TextView textView2 = (TextView) ViewCache.findCachedView(view, R.id.tv_preordersign);
        TextView textView3 = (TextView) ViewCache.findCachedView(view, R.id.tv_freebuysign);
        TextView textView4 = (TextView) ViewCache.findCachedView(view, R.id.tv_ordername);
        TextView textView5 = (TextView) ViewCache.findCachedView(view, R.id.tv_countdown_num);
        TextView textView6 = (TextView) ViewCache.findCachedView(view, R.id.tv_countdown_front);
        TextView textView7 = (TextView) ViewCache.findCachedView(view, R.id.tv_countdown_back);
        TextView textView8 = (TextView) ViewCache.findCachedView(view, R.id.tv_distance);
        TextView textView9 = (TextView) ViewCache.findCachedView(view, R.id.tv_distance_km);
        TextView textView10 = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_name);
        TextView textView11 = (TextView) ViewCache.findCachedView(view, R.id.tv_shop_address);
        TextView textView12 = (TextView) ViewCache.findCachedView(view, R.id.tv_user_address);
        TextView textView13 = (TextView) ViewCache.findCachedView(view, R.id.tv_orderdesc);
        TextView textView14 = (TextView) ViewCache.findCachedView(view, R.id.tv_orderinfo);
        RelativeLayout relativeLayout = (RelativeLayout) ViewCache.findCachedView(view, R.id.rl_fetch_item_head);
        // The top line is only INVISIBLE on the first row, so it still keeps its space.
        if (i == 0) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        // The pre-order sign shows only when the immediate-deliver flag is exactly "0"; an absent
        // flag hides it.
        if ("0".equals(fetchOrderItemModel.getImmediateDeliver())) {
            textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }

        // Free-buy orders clear the name and show the free-buy sign and order info. Their
        // countdown wording is about delivery, while other orders talk about pickup.
        if (fetchOrderItemModel.isFreeBuy()) {
            textView4.setText("");
            textView3.setVisibility(View.VISIBLE);
            textView14.setVisibility(View.VISIBLE);
            textView14.setText(fetchOrderItemModel.getOrderInfo());
            // When the user has cancelled, only the front text stays visible. It shows the
            // underlined cancel tip in red at 12dp.
            if (fetchOrderItemModel.getHasCancel().equals("1")) {
                textView6.setVisibility(View.VISIBLE);
                textView5.setVisibility(View.GONE);
                textView7.setVisibility(View.GONE);
                textView6.setText(Html.fromHtml("<u>" + fetchOrderItemModel.getUserCancelTips() + "</u>"));
                textView6.setTextColor(RiderUtils.getColorRes(R.color.red));
                textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            } else {
                // Colours are reset on every bind because rows are reused. Without this, a row
                // that was red for an overdue order would stay red.
                textView6.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
                textView5.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
                textView7.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
                textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                if (fetchOrderItemModel.isImmediateOrder()) {
                    // leftTime is a numeric string of minutes. Zero and positive values give the
                    // same reward countdown; a negative value switches to the overdue display in
                    // red.
                    if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() == 0.0f) {
                        textView6.setVisibility(View.VISIBLE);
                        textView5.setVisibility(View.VISIBLE);
                        textView7.setVisibility(View.VISIBLE);
                        textView6.setText("");
                        textView5.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                        textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                        textView7.setText("分钟内送达有奖");
                    } else if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() < 0.0f) {
                        textView6.setVisibility(View.VISIBLE);
                        textView5.setVisibility(View.VISIBLE);
                        textView7.setVisibility(View.VISIBLE);
                        textView6.setText("送货超时");
                        // Overdue minutes are shown without their sign, so "-7" displays as 7 and
                        // "-2.5" as 2.5.
                        textView5.setText(
                                Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime().trim().substring(1) +
                                        "</b>"));
                        textView7.setText("分钟");
                        textView6.setTextColor(this.activity.getResources().getColor(R.color.red));
                        textView5.setTextColor(this.activity.getResources().getColor(R.color.red));
                        textView7.setTextColor(this.activity.getResources().getColor(R.color.red));
                    } else {
                        textView6.setVisibility(View.VISIBLE);
                        textView5.setVisibility(View.VISIBLE);
                        textView7.setVisibility(View.VISIBLE);
                        textView6.setText("");
                        textView5.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                        textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                        textView7.setText("分钟内送达有奖");
                    }
                } else {
                    // For orders that aren't immediate, the front text is removed. The number slot
                    // shows the expected time period at 15dp.
                    textView6.setVisibility(View.GONE);
                    textView5.setVisibility(View.VISIBLE);
                    textView7.setVisibility(View.VISIBLE);
                    textView5.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getExpectTimePeriod() + "</b>"));
                    textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                    textView7.setText("送达有奖");
                }
            }
            // Free-buy rows pad the header by 5dp top and bottom. Other rows reset the padding to
            // 0 because the view may be reused.
            relativeLayout.setPadding(0, RiderUtils.dpToPx(5.0f), 0, RiderUtils.dpToPx(5.0f));
        } else {
            // Miao-song orders show a fixed name instead of getOrderName.
            if (fetchOrderItemModel.isMiaoSongOrder()) {
                textView4.setText("小度秒送");
            } else {
                textView4.setText(fetchOrderItemModel.getOrderName());
            }
            textView3.setVisibility(View.GONE);
            textView14.setVisibility(View.GONE);
            textView6.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
            textView5.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
            textView7.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
            // Reset to 14dp because the cancelled free-buy branch leaves 12dp on a reused view.
            textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            if (fetchOrderItemModel.isImmediateOrder()) {
                if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() == 0.0f) {
                    textView6.setVisibility(View.VISIBLE);
                    textView5.setVisibility(View.VISIBLE);
                    textView7.setVisibility(View.VISIBLE);
                    textView6.setText("");
                    textView5.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                    textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    textView7.setText("分钟内取货有奖");
                } else if (Float.valueOf(fetchOrderItemModel.getLeftTime()).floatValue() < 0.0f) {
                    textView6.setVisibility(View.VISIBLE);
                    textView5.setVisibility(View.VISIBLE);
                    textView7.setVisibility(View.VISIBLE);
                    textView6.setText("取货超时");
                    textView5.setText(
                            Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime().trim().substring(1) +
                                    "</b>"));
                    textView7.setText("分钟");
                    textView6.setTextColor(this.activity.getResources().getColor(R.color.red));
                    textView5.setTextColor(this.activity.getResources().getColor(R.color.red));
                    textView7.setTextColor(this.activity.getResources().getColor(R.color.red));
                } else {
                    textView6.setVisibility(View.VISIBLE);
                    textView5.setVisibility(View.VISIBLE);
                    textView7.setVisibility(View.VISIBLE);
                    textView6.setText("");
                    textView5.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getLeftTime() + "</b>"));
                    textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                    textView7.setText("分钟内取货有奖");
                }
            } else {
                textView6.setVisibility(View.GONE);
                textView5.setVisibility(View.VISIBLE);
                textView7.setVisibility(View.VISIBLE);
                textView5.setText(Html.fromHtml("<b>" + fetchOrderItemModel.getExpectTimePeriod() + "</b>"));
                textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0f);
                textView7.setText("送达有奖");
            }
            relativeLayout.setPadding(0, 0, 0, 0);
        }
        // A shop name that is blank after trimming shows a grey placeholder. getShopName must be
        // non-null.
        if (RiderUtils.isEmptyText(fetchOrderItemModel.getShopName().trim())) {
            textView10.setText("用户未指定地址");
            textView10.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
        } else {
            textView10.setText(fetchOrderItemModel.getShopName());
            textView10.setTextColor(RiderUtils.getColorRes(R.color.realblack));
        }
        textView11.setText(fetchOrderItemModel.getShopPoi());
        textView12.setText(fetchOrderItemModel.getUserAddress());
        // The distance and its km unit are blanked together, so the unit never appears without a
        // number.
        textView8.setText(RiderUtils.isEmptyText(fetchOrderItemModel.getDistance().trim()) ? "" : fetchOrderItemModel.getDistance());
        textView9.setText(RiderUtils.isEmptyText(fetchOrderItemModel.getDistance().trim()) ? "" : "km");
        // With no labels, the description view is hidden and binding ends early.
        if (RiderUtils.isEmptyText(buildLabelText(fetchOrderItemModel))) {
            textView13.setVisibility(View.GONE);
            return view;
        }
        textView13.setVisibility(View.VISIBLE);
        textView13.setText(buildLabelText(fetchOrderItemModel));
        return view;
    }

    /**
     * Joins label titles with " / ", so titles A, B and C give "A / B / C". An empty list gives
     * "". getLabels must be non-null.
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

    private OrderListActivity activity;
}
