/*
 * Binds each notice to a row that shows its title and a "发布于" publish time. A top divider is drawn
 * only on the first row, and read notices get different text colors from unread ones.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.NoticeItemModel;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

public final class NoticeListAdapter extends LayoutListAdapter {

	public NoticeListAdapter(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_notice_list;
	}

	@Override
	protected final View getItemView(int position, View converView, Object itemObj) {

		NoticeItemModel item = (NoticeItemModel) itemObj;

		View vTopLine = ViewCache.findCachedView(converView, R.id.v_top_line);
		TextView tvTitle = ViewCache.findCachedView(converView, R.id.tv_title);
		TextView tvDate = ViewCache.findCachedView(converView, R.id.tv_date);

		tvTitle.setText(item.getTitle());
		// The stored time is parsed as seconds and multiplied by 1000 to get milliseconds; for
		// example "60" becomes 60000 ms before it is formatted as yyyy-MM-dd HH:mm.
		tvDate.setText("发布于"
				+ RiderUtils.formatDateTime(NumberParser.parseLong(item.getTime()) * 1000L, "yyyy-MM-dd HH:mm"));

		// Visibility is set in both branches because convertView may be a recycled row that still
		// carries the other state.
		if (position == 0) {
			vTopLine.setVisibility(View.VISIBLE);
		} else {
			vTopLine.setVisibility(View.INVISIBLE);
		}

		// Both texts get a color on every bind, for the same reason: a reused row may still show
		// the colors of a notice with the other read state.
		if (item.isRead()) {
			tvTitle.setTextColor(RiderUtils.getColorRes(R.color.color_bfbfbf));
			tvDate.setTextColor(RiderUtils.getColorRes(R.color.color_bfbfbf));
		} else {
			tvTitle.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
			tvDate.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
		}

		return converView;
	}
}
