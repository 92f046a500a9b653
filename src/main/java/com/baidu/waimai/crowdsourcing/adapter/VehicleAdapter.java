/*
 * Lists vehicle choices, one text row per item, with a bottom line under every row except the
 * last.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.VehicleModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class VehicleAdapter extends LayoutListAdapter {

	public VehicleAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_vehicle;
	}

	@Override
	protected final View getItemView(int position, View convertView, Object data) {
		VehicleModel.VehicleItemModel item = (VehicleModel.VehicleItemModel) data;
		TextView tv = (TextView) ViewCache.findCachedView(convertView, R.id.tv_vehicle_name);
		ImageView bottomLine = (ImageView) ViewCache.findCachedView(convertView, R.id.iv_bottom_line);

		tv.setText(item.getValue());
		// Visibility is set in both branches because rows are recycled; with three items,
		// positions 0 and 1 show the line and position 2 hides it.
		if (position == (items.size() - 1)) {
			bottomLine.setVisibility(View.GONE);
		} else {
			bottomLine.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
