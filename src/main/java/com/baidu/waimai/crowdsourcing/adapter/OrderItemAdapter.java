/*
 * Binds each order inside a group to a row. The row shows the shop and user addresses, distances
 * with a km unit, free-buy info, a pre-order sign and the joined titles of the order's labels. Its
 * enabled flag starts false, and the group adapter reads it as the group's expanded state.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.model.NewOrderGroupItemModel;
import com.baidu.waimai.crowdsourcing.model.NewOrderItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

/**
 * 订单条目适配类
 */
public final class OrderItemAdapter extends BaseAdapter2 {

	private OrderListActivity activity;
	private NewOrderGroupItemModel groupItem;

	public OrderItemAdapter(Context context, NewOrderGroupItemModel groupItem) {
		super(context);
		activity = (OrderListActivity) context;
		this.groupItem = groupItem;
		// Starts collapsed; ExpandClickListener flips this flag and the group adapter reads it
		// when binding.
		this.enabled = false;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_neworder_item;
	}

	@Override
	protected final View getItemView(int position, View convertView, Object object) {

		NewOrderItemModel model = (NewOrderItemModel) object;

		TextView newItemTopLine = ViewCache.findCachedView(convertView, R.id.new_item_topline);
		TextView tvShopName = ViewCache.findCachedView(convertView, R.id.tv_shop_name);
		TextView tvShopAddress = ViewCache.findCachedView(convertView, R.id.tv_shop_address);
		TextView tvUserAddress = ViewCache.findCachedView(convertView, R.id.tv_user_address);

		// 以下两个TextView为点顶部距商家距离
		TextView tvDistanceTop = ViewCache.findCachedView(convertView, R.id.tv_distance_top);
		TextView tvDistanceTopKm = ViewCache.findCachedView(convertView, R.id.tv_distance_top_km);

		// 以下两个TextView为送顶部距用户距离
		TextView tvDistance = ViewCache.findCachedView(convertView, R.id.tv_distance);
		TextView tvDistanceKm = ViewCache.findCachedView(convertView, R.id.tv_distance_km);

		TextView orderInfo = ViewCache.findCachedView(convertView, R.id.tv_orderinfo);
		// 预约单标志
		TextView preOrderSign = ViewCache.findCachedView(convertView, R.id.tv_preordersign);

		TextView tvOrderDesc = ViewCache.findCachedView(convertView, R.id.tv_orderdesc);

		// 两个TextView上方的线
		View distanceLineTop = ViewCache.findCachedView(convertView, R.id.distance_line_top);

		// The divider above a row is hidden only on the first row, so the list does not open with
		// a line.
		if (position == 0) {
			newItemTopLine.setVisibility(View.INVISIBLE);
		} else {
			newItemTopLine.setVisibility(View.VISIBLE);
		}

		// The top distance block appears only on the first row, and only when the model reports a
		// top distance. INVISIBLE keeps its space, so rows keep the same height.
		if (position == 0 && model.hasDistanceTop()) {
			tvDistanceTop.setVisibility(View.VISIBLE);
			tvDistanceTopKm.setVisibility(View.VISIBLE);
			distanceLineTop.setVisibility(View.VISIBLE);
		} else {
			tvDistanceTop.setVisibility(View.INVISIBLE);
			tvDistanceTopKm.setVisibility(View.INVISIBLE);
			distanceLineTop.setVisibility(View.INVISIBLE);
		}

		// The free-buy info text shows only for free-buy orders; GONE removes its space for the
		// others.
		if (model.isFreeBuy()) {
			orderInfo.setVisibility(View.VISIBLE);
			orderInfo.setText(model.getOrderInfo());
		} else {
			orderInfo.setVisibility(View.GONE);
		}

		// An immediate-deliver value of "0" marks a pre-order and shows the sign; any other value,
		// null included, hides it.
		if ("0".equals(model.getImmediateDeliver())) {
			preOrderSign.setVisibility(View.VISIBLE);
		} else {
			preOrderSign.setVisibility(View.GONE);
		}

		// A name that is blank after trimming shows a placeholder in a muted color and clears the
		// shop address; getShopName must not return null because of the trim call.
		if (RiderUtils.isEmptyText(model.getShopName().trim())) {
			tvShopName.setText("用户未指定地址");
			tvShopAddress.setText("");
			tvShopName.setTextColor(RiderUtils.getColorRes(R.color.color_666666));
		} else {
			tvShopName.setText(model.getShopName());
			tvShopAddress.setText(model.getShopPosition());
			tvShopName.setTextColor(RiderUtils.getColorRes(R.color.realblack));
		}

		tvUserAddress.setText(model.getUserAddress());
		// 点顶距商家距离
		tvDistanceTop.setText(RiderUtils.isEmptyText(model.getDistanceShop().trim()) ? "" : model.getDistanceShop());
		tvDistanceTopKm.setText(RiderUtils.isEmptyText(model.getDistanceShop().trim()) ? "" : "km");
		// 送顶距用户距离
		tvDistance.setText(RiderUtils.isEmptyText(model.getDistance().trim()) ? "" : model.getDistance());
		tvDistanceKm.setText(RiderUtils.isEmptyText(model.getDistance().trim()) ? "" : "km");

		// 单品识别信息
		List<NewOrderItemModel.LabelInfoModel> infoList = model.getLabels();
		// Label titles are joined with " / ": titles A, B and C give "A / B / C", one title gives
		// just that title, and an empty list gives empty text.
		StringBuilder labelInfo = new StringBuilder();
		for (int i = 0; i < infoList.size(); i++) {
			if (i != 0) {
				labelInfo.append(" / ");
			}
			labelInfo.append(infoList.get(i).getTitle());
		}
		tvOrderDesc.setText(labelInfo.toString());

		return convertView;
	}
}
