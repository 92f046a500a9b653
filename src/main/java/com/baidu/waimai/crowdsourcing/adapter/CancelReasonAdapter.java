package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.OrderCancelInfoModel.CancelReasonModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

/**
 * Adapter for the cancel reasons of OrderCancelActivity. One reason at a time is checked.
 */
public final class CancelReasonAdapter extends LayoutListAdapter<CancelReasonModel> {

	public CancelReasonAdapter(Context context, List<CancelReasonModel> reasons) {
		super(context);
		setItems(reasons);
	}

	/**
	 * Checks the reason at position and unchecks all others.
	 */
	public final void setSelectedPos(int position) {
		for (int i = 0; i < getCount(); i++) {
			getItem(i).setIsChecked(i == position);
		}
		notifyDataSetChanged();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_cancel_reason;
	}

	@Override
	protected final View getItemView(int position, View converView, CancelReasonModel item) {
		TextView tvReason = ViewCache.findCachedView(converView, R.id.tv_reason);
		ImageView ivCheck = ViewCache.findCachedView(converView, R.id.iv_check);
		tvReason.setText(item.getReasonContent());
		// INVISIBLE keeps the row width the same whether or not it is checked.
		ivCheck.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
		return converView;
	}
}
