package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.DistributeNoticeItemModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.ViewCache;

import java.util.List;

/**
 * Adapter for the distribution notice list: title, subtitle and time of each notice.
 */
public final class DistributeNoticeAdapter extends LayoutListAdapter<DistributeNoticeItemModel> {

	public DistributeNoticeAdapter(Context context) {
		super(context);
	}

	/**
	 * Shows exactly the given list, which the caller has already merged page by page.
	 */
	public final void addNotices(List<DistributeNoticeItemModel> list) {
		setItems(list);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_distribute_notice;
	}

	@Override
	protected final View getItemView(int position, View convertView, DistributeNoticeItemModel item) {
		TextView tvTitle = (TextView) ViewCache.findCachedView(convertView, R.id.tv_title);
		TextView tvSubtitle = (TextView) ViewCache.findCachedView(convertView, R.id.tv_subtitle);
		TextView tvTime = (TextView) ViewCache.findCachedView(convertView, R.id.tv_time);
		tvTitle.setText(item.getTitle());
		tvSubtitle.setText(item.getSubtitle());
		tvTime.setText(item.getTime());
		return convertView;
	}
}
