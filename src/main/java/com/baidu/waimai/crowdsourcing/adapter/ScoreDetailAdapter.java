/*
 * Binds score title/points pairs into the same row layout as the income list. Points are shown as
 * plain text and stay grey until setOrderEnded(true) marks the order ended; that call redraws
 * every row.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel.ScoreInfoModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

/**
 * Score rows (title, points) of OrderIncomeDetailActivity. Points of an order that has not ended
 * are estimates and are shown in grey.
 */
public final class ScoreDetailAdapter extends LayoutListAdapter<ScoreInfoModel> {

	/**
	 * Defaults to false, so points start grey.
	 */
	private boolean orderEnded;

	public ScoreDetailAdapter(Context context) {
		super(context);
	}

	public final void setData(List<ScoreInfoModel> list) {
		setItems(list);
	}

	public final void setOrderEnded(boolean orderEnded) {
		this.orderEnded = orderEnded;
		notifyDataSetChanged();
	}

	@Override
	protected final int getLayoutId() {
		// The shared layout must contain both tv_key and tv_value.
		return R.layout.item_head_detail_income;
	}

	@Override
	protected final View getItemView(int position, View converView, ScoreInfoModel item) {
		TextView tvKey = ViewCache.findCachedView(converView, R.id.tv_key);
		TextView tvValue = ViewCache.findCachedView(converView, R.id.tv_value);
		tvKey.setText(item.getTitle());
		// Plain text here, unlike the income list, so any HTML tags in the content appear
		// literally.
		tvValue.setText(item.getContent());
		// Set on every bind because a recycled row keeps its last colour.
		tvValue.setTextColor(RiderUtils.getColorRes(orderEnded ? R.color.color_333333 : R.color.color_999999));
		return converView;
	}
}
