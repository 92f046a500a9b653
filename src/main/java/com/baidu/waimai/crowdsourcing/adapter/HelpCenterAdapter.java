/*
 * Binds help-center items to rows of item_help_center, one title per row, filling the recycled row
 * view that LayoutListAdapter hands to getItemView.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.HelpCenterModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

/**
 * Adapter for the help center list: one title per row.
 */
public final class HelpCenterAdapter extends LayoutListAdapter<HelpCenterModel.HelpCenterItemModel> {

	public HelpCenterAdapter(Context context) {
		super(context);
	}

	/**
	 * Replaces the rows; null shows none.
	 */
	public final void setData(List<HelpCenterModel.HelpCenterItemModel> list) {
		setItems(list);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_help_center;
	}

	@Override
	protected final View getItemView(int position, View convertView, HelpCenterModel.HelpCenterItemModel item) {
		TextView tvTitle = (TextView) ViewCache.findCachedView(convertView, R.id.tv_title);
		// The title is set on every bind, so a recycled row never keeps the previous item's text.
		tvTitle.setText(item.getTitle());
		return convertView;
	}
}
