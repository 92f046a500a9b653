/*
 * Binds each recycled feedback row from a FeedBackNoticeItem: title, a date line whose prefix
 * depends on the list type, a status line, a top divider and colours set by read state.
 * getLayoutId names the row layout, and getItemView fills the row it is handed, finding child
 * views through ViewCache.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.model.FeedBackNoticeItem;
import com.baidu.waimai.rider.base.LayoutListAdapter;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.ViewCache;

/**
 * Adapter for the feedback list. Type "10" lists marked order exceptions, other types list
 * advice feedback.
 */
public final class FeedBackListAdapter extends LayoutListAdapter<FeedBackNoticeItem> {

	/**
	 * Fixed at construction, so one adapter serves only one list type.
	 */
	private final String noticeType;

	public FeedBackListAdapter(Context context, String noticeType) {
		super(context);
		this.noticeType = noticeType;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_feedback_list;
	}

	@Override
	protected final View getItemView(int position, View converView, FeedBackNoticeItem item) {

		View vTopLine = ViewCache.findCachedView(converView, R.id.v_top_line);
		TextView tvTitle = ViewCache.findCachedView(converView, R.id.tv_title);
		TextView tvDate = ViewCache.findCachedView(converView, R.id.tv_date);
		TextView tvStatus = ViewCache.findCachedView(converView, R.id.tv_status);

		tvTitle.setText(item.getTitle());
		// With noticeType "10", a feedback time T shows as "标记于T"; any other type, including null,
		// shows "反馈于T".
		tvDate.setText(("10".equals(noticeType) ? "标记于" : "反馈于") + item.getFeedbackTime());
		// The reply time comes first and the status description is appended; an empty or null
		// description adds nothing.
		tvStatus.setText(item.getReplyTime() + (RiderUtils.isEmptyText(item.getStatusDesc()) ? "" : item.getStatusDesc()));

		// Only the first row shows the top line. Rows are recycled, so the else branch clears a
		// line left over from position 0, and INVISIBLE keeps the row height the same.
		if (position == 0) {
			vTopLine.setVisibility(View.VISIBLE);
		} else {
			vTopLine.setVisibility(View.INVISIBLE);
		}

		// Read feedback is greyed. Both branches set colours because rows are recycled.
		if (item.isRead()) {
			tvTitle.setTextColor(RiderUtils.getColorRes(R.color.color_bfbfbf));
			tvStatus.setTextColor(RiderUtils.getColorRes(R.color.color_bfbfbf));
		} else {
			tvTitle.setTextColor(RiderUtils.getColorRes(R.color.color_333333));
			tvStatus.setTextColor(RiderUtils.getColorRes(R.color.color_999999));
		}

		return converView;
	}
}
