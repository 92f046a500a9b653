/*
 * Binds title/amount pairs to rows, rendering each amount as HTML. One orderEnded flag, shared by
 * all rows, decides the amount colour. setOrderEnded redraws every row, so it can be called before
 * or after setData.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel.LabelInfoModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

/**
 * Income rows (title, amount) of OrderIncomeDetailActivity. Amounts of an order that has not
 * ended are estimates and are shown in grey.
 */
public final class IncomeDetailAdapter extends LayoutListAdapter<LabelInfoModel> {

	/**
	 * Defaults to false, so rows start grey until the order is marked ended.
	 */
	private boolean orderEnded;

	public IncomeDetailAdapter(Context context) {
		super(context);
	}

	public final void setData(List<LabelInfoModel> list) {
		setItems(list);
	}

	public final void setOrderEnded(boolean orderEnded) {
		this.orderEnded = orderEnded;
		// Needed because the flag is read only when rows are bound.
		notifyDataSetChanged();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_head_detail_income;
	}

	@Override
	protected final View getItemView(int position, View converView, LabelInfoModel item) {
		TextView tvKey = ViewCache.findCachedView(converView, R.id.tv_key);
		TextView tvValue = ViewCache.findCachedView(converView, R.id.tv_value);
		tvKey.setText(item.getTitle());
		// getContent gives HTML (a highlighted "未获得" for "0").
		tvValue.setText(Html.fromHtml(item.getContent()));
		// The colour is set on every bind because a recycled row keeps its last text colour.
		tvValue.setTextColor(RiderUtils.getColorRes(orderEnded ? R.color.color_333333 : R.color.color_999999));
		return converView;
	}
}
