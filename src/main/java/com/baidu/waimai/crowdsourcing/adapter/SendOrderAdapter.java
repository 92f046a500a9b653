/*
 * Binds each send-order row: tags, order name, a countdown area, shop and user addresses,
 * distance, label text, and call and navigate buttons. Rows are recycled, so every bind resets the
 * visibility, text, colour and size that an earlier order may have changed. The countdown area has
 * three parts (front text, number, back text) and follows one of five looks: a cancel tip, an
 * on-time countdown, an overdue count in red, or, for scheduled orders, a time period. The bound
 * model goes to fresh CallUserListener and NavigateListener instances, and NavigateListener
 * records the tapped row in selectedModel.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.model.SendOrderItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

/**
 * Extends the raw BaseAdapter2 type, so rows arrive as Object and are cast to SendOrderItemModel
 * in getItemView.
 */
public final class SendOrderAdapter extends BaseAdapter2 {
    /**
     * The row whose navigate button was tapped last, set by NavigateListener and read through
     * getSelectedModel; null until the first tap.
     */
    SendOrderItemModel selectedModel;

    /**
     * context must be an OrderListActivity; any other Context makes this cast throw
     * ClassCastException.
     */
    public SendOrderAdapter(Context context) {
        super(context);
        this.activity = ((OrderListActivity) context);
    }

    /**
     * Joins the label titles with " / ": titles A, B and C give "A / B / C", while an empty label
     * list gives "", which hides the description row. getLabels must not return null.
     */
    private static String buildLabelText(SendOrderItemModel sendorderitemmodel) {
        StringBuilder builder = new StringBuilder();
        List<SendOrderItemModel.LabelInfoModel> labelinfomodels = sendorderitemmodel.getLabels();
        for (int i = 0; i < labelinfomodels.size(); i++) {
            if (i != 0) {
                builder.append(" / ");
            }
            builder.append(labelinfomodels.get(i).getTitle());
        }

        return builder.toString();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.item_sendorder_item;
    }

    @Override
    protected final View getItemView(int position, View convertView, Object item) {
        // Each lookup goes by id within this row's convertView, so the same child views are
        // rebound for whatever order the recycled row now shows.
        SendOrderItemModel sendOrderItemModel = (SendOrderItemModel) item;
        TextView txtPreOrder = (TextView) ViewCache.findCachedView(convertView, R.id.tv_preordersign);
        TextView txt_freeorder = (TextView) ViewCache.findCachedView(convertView, R.id.tv_freebuysign);
        TextView txt_ordername = (TextView) ViewCache.findCachedView(convertView, R.id.tv_ordername);
        TextView txt_countDownNum = (TextView) ViewCache.findCachedView(convertView, R.id.tv_countdown_num);
        TextView txt_countDownFront = (TextView) ViewCache.findCachedView(convertView, R.id.tv_countdown_front);
        TextView txt_countDownBack = (TextView) ViewCache.findCachedView(convertView, R.id.tv_countdown_back);
        TextView txt_shopName = (TextView) ViewCache.findCachedView(convertView, R.id.tv_shop_name);
        TextView txt_shopAddress = (TextView) ViewCache.findCachedView(convertView, R.id.tv_shop_address);
        TextView txt_userAddress = (TextView) ViewCache.findCachedView(convertView, R.id.tv_user_address);
        TextView txt_distance = (TextView) ViewCache.findCachedView(convertView, R.id.tv_distance);
        TextView txt_distanceKm = (TextView) ViewCache.findCachedView(convertView, R.id.tv_distance_km);
        TextView txt_description = (TextView) ViewCache.findCachedView(convertView, R.id.tv_orderdesc);
        LinearLayout linearCallUser = (LinearLayout) ViewCache.findCachedView(convertView, R.id.ll_send_calluser);
        LinearLayout linearNavigate = (LinearLayout) ViewCache.findCachedView(convertView, R.id.ll_send_navigate);
        // 根据传送单内容重新设置ui
        if ("0".equals(sendOrderItemModel.getImmediateDeliver())) {
            txtPreOrder.setVisibility(View.VISIBLE);
        } else {
            txtPreOrder.setVisibility(View.GONE);
        }

        // Free-buy orders clear the order name and show the free tag, then show either the cancel
        // tip or the same countdown logic as normal orders.
        if (sendOrderItemModel.isFreeBuy()) {// 是0元购订单
            txt_ordername.setText("");
            txt_freeorder.setVisibility(View.VISIBLE);
            // getHasCancel must not be null here, since equals is called on it.
            if (sendOrderItemModel.getHasCancel().equals("1")) {// 用户申请了取消
                txt_countDownFront.setVisibility(View.VISIBLE);
                txt_countDownNum.setVisibility(View.GONE);
                txt_countDownBack.setVisibility(View.GONE);
                // The tip is wrapped in u tags and parsed as HTML, so it shows underlined; the
                // number and back text are hidden in this case.
                txt_countDownFront.setText(Html
                        .fromHtml("<u>" + sendOrderItemModel.getUserCancelTips()
                                + "</u>"));
                txt_countDownFront.setTextColor(RiderUtils.getColorRes(R.color.red));
                txt_countDownFront.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                // Colors and front text size are reset because a recycled row may still be red
                // from the overdue case or 12dip from the cancel case.
                txt_countDownFront.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
                txt_countDownNum.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
                txt_countDownBack.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
                txt_countDownFront.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                if (sendOrderItemModel.isImmediateOrder()) {
                    // leftTime must parse as a float; a value such as "abc" makes Float.valueOf
                    // throw NumberFormatException. A leftTime of 0 is shown the same way as a
                    // positive one: the number in bold at 20dip, followed by the reward text.
                    if (Float.valueOf(sendOrderItemModel.getLeftTime()) == 0) {
                        txt_countDownFront.setVisibility(View.VISIBLE);
                        txt_countDownNum.setVisibility(View.VISIBLE);
                        txt_countDownBack.setVisibility(View.VISIBLE);

                        txt_countDownFront.setText("");
                        txt_countDownNum.setText(Html.fromHtml("<b>"
                                + sendOrderItemModel.getLeftTime() + "</b>"));
                        txt_countDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        txt_countDownBack.setText("分钟内送达有奖");
                    } else if (Float.valueOf(sendOrderItemModel.getLeftTime()) < 0) {
                        // 超时
                        txt_countDownFront.setVisibility(View.VISIBLE);
                        txt_countDownNum.setVisibility(View.VISIBLE);
                        txt_countDownBack.setVisibility(View.VISIBLE);

                        // A negative leftTime is shown without its sign, so "-5" shows 5 and
                        // "-2.5" shows 2.5.
                        txt_countDownFront.setText("送达超时");
                        txt_countDownNum.setText(Html.fromHtml("<b>"
                                + sendOrderItemModel.getLeftTime().trim()
                                .substring(1) + "</b>"));
                        txt_countDownBack.setText("分钟");
                        // Red for all three parts marks the overdue state; the colour resets run
                        // before every countdown branch, and they undo this red when the row is
                        // recycled.
                        txt_countDownFront.setTextColor(activity.getResources().getColor(R.color.red));
                        txt_countDownNum.setTextColor(activity.getResources().getColor(R.color.red));
                        txt_countDownBack.setTextColor(activity.getResources().getColor(R.color.red));
                    } else {
                        txt_countDownFront.setVisibility(View.VISIBLE);
                        txt_countDownNum.setVisibility(View.VISIBLE);
                        txt_countDownBack.setVisibility(View.VISIBLE);

                        txt_countDownFront.setText("");
                        txt_countDownNum.setText(Html.fromHtml("<b>"
                                + sendOrderItemModel.getLeftTime() + "</b>"));
                        txt_countDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        txt_countDownBack.setText("分钟内送达有奖");
                    }
                } else {
                    // Scheduled orders hide the front text and show the expected time period at
                    // 15dip instead of a countdown.
                    txt_countDownFront.setVisibility(View.GONE);
                    txt_countDownNum.setVisibility(View.VISIBLE);
                    txt_countDownBack.setVisibility(View.VISIBLE);
                    txt_countDownNum.setText(Html.fromHtml("<b>"
                            + sendOrderItemModel.getExpectTimePeriod()
                            + "</b>"));
                    txt_countDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    txt_countDownBack.setText("送达有奖");
                }

            }

        } else {
            // 通常配送订单
            if (sendOrderItemModel.isMiaoSongOrder()) {//秒送订单
                // 秒送 orders get this fixed name instead of their own order name.
                txt_ordername.setText("小度秒送");
            } else {
                txt_ordername.setText(sendOrderItemModel.getOrderName());
            }
            txt_freeorder.setVisibility(View.GONE);
            // Same colour and size reset as in the free-buy path, so a recycled row that was
            // overdue or showed a cancel tip starts from the default look.
            txt_countDownFront.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
            txt_countDownNum.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
            txt_countDownBack.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
            txt_countDownFront.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            if (sendOrderItemModel.isImmediateOrder()) {
                // Same three countdown cases as the free-buy path: zero and positive leftTime show
                // the remaining minutes, and negative shows the overdue minutes in red.
                if (Float.valueOf(sendOrderItemModel.getLeftTime()) == 0) {
                    txt_countDownFront.setVisibility(View.VISIBLE);
                    txt_countDownNum.setVisibility(View.VISIBLE);
                    txt_countDownBack.setVisibility(View.VISIBLE);

                    txt_countDownFront.setText("");
                    txt_countDownNum.setText(Html.fromHtml("<b>"
                            + sendOrderItemModel.getLeftTime() + "</b>"));
                    txt_countDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    txt_countDownBack.setText("分钟内送达有奖");
                } else if (Float.valueOf(sendOrderItemModel.getLeftTime()) < 0) {
                    // 超时
                    txt_countDownFront.setVisibility(View.VISIBLE);
                    txt_countDownNum.setVisibility(View.VISIBLE);
                    txt_countDownBack.setVisibility(View.VISIBLE);

                    txt_countDownFront.setText("送达超时");
                    // Same negation as above: the sign of a negative leftTime is dropped.
                    txt_countDownNum
                            .setText(Html.fromHtml("<b>"
                                    + sendOrderItemModel.getLeftTime().trim()
                                    .substring(1) + "</b>"));
                    txt_countDownBack.setText("分钟");
                    txt_countDownFront.setTextColor(activity.getResources().getColor(R.color.red));
                    txt_countDownNum.setTextColor(activity.getResources().getColor(R.color.red));
                    txt_countDownBack.setTextColor(activity.getResources().getColor(R.color.red));
                } else {
                    txt_countDownFront.setVisibility(View.VISIBLE);
                    txt_countDownNum.setVisibility(View.VISIBLE);
                    txt_countDownBack.setVisibility(View.VISIBLE);

                    txt_countDownFront.setText("");
                    txt_countDownNum.setText(Html.fromHtml("<b>"
                            + sendOrderItemModel.getLeftTime() + "</b>"));
                    txt_countDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    txt_countDownBack.setText("分钟内送达有奖");
                }
            } else {
                txt_countDownFront.setVisibility(View.GONE);
                txt_countDownNum.setVisibility(View.VISIBLE);
                txt_countDownBack.setVisibility(View.VISIBLE);
                txt_countDownNum.setText(Html.fromHtml("<b>"
                        + sendOrderItemModel.getExpectTimePeriod() + "</b>"));
                txt_countDownNum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                txt_countDownBack.setText("送达有奖");
            }
        }

        // 商铺信息
        if (RiderUtils.isEmptyText(sendOrderItemModel.getShopName().trim())) {
            txt_shopName.setText("用户未指定地址");
            txt_shopName.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
        } else {
            txt_shopName.setText(sendOrderItemModel.getShopName());
            txt_shopName.setTextColor(RiderUtils.getColorRes(R.color.realblack));
        }
        txt_shopAddress.setText(sendOrderItemModel.getShopPoi());
        // 送达地址
        txt_userAddress.setText(sendOrderItemModel.getUserAddress());
        // distance
        txt_distance.setText(RiderUtils.isEmptyText(sendOrderItemModel
                .getDistance().trim()) ? "" : sendOrderItemModel.getDistance());
        txt_distanceKm.setText(RiderUtils.isEmptyText(sendOrderItemModel
                .getDistance().trim()) ? "" : "km");

        // 描述
        if (RiderUtils.isEmptyText(buildLabelText(sendOrderItemModel))) {
            txt_description.setVisibility(View.GONE);
        } else {
            txt_description.setVisibility(View.VISIBLE);
            txt_description.setText(buildLabelText(sendOrderItemModel));
        }

        // 给用户打电话
        linearCallUser.setOnClickListener(new CallUserListener(this, sendOrderItemModel));
        // 去用户
        linearNavigate.setOnClickListener(new NavigateListener(this, sendOrderItemModel));

        return convertView;
    }

    public SendOrderItemModel getSelectedModel() {
        return selectedModel;
    }

    /**
     * Owning activity, package-private so the click listeners can pass it to stats logging,
     * dialogs and navigation.
     */
    OrderListActivity activity;
}
