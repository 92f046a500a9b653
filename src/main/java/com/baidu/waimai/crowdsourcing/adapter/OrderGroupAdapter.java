/*
 * Adapter for grab-order groups. Each group row shows its tips, total income and grab button, and
 * embeds a child list backed by its own OrderItemAdapter. The child adapters are rebuilt on every
 * setItems and share positions with the groups, and each one's enabled flag holds its group's
 * expanded state. The adapter also keeps the grab flow's shared state, which the listeners and
 * callbacks read: the order id being grabbed, the poll task and a main-thread handler.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.waimai.crowdsourcing.R;
import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.model.NewOrderGroupItemModel;
import com.baidu.waimai.crowdsourcing.model.NewOrderItemModel;
import com.baidu.waimai.rider.base.dialog.ViewCache;
import com.baidu.waimai.rider.base.widge.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

public final class OrderGroupAdapter extends BaseAdapter2 {

	OrderListActivity activity;
	ArrayList<OrderItemAdapter> childAdapters = new ArrayList<OrderItemAdapter>();

	public OrderGroupAdapter(Context context) {
		super(context);
		// The context must be an OrderListActivity, or this cast throws.
		activity = (OrderListActivity) context;
		initAdapters();
	}

	private void initAdapters() {

		// Clearing first drops every expanded state; new child adapters start disabled, so a fresh
		// list shows all groups collapsed.
		childAdapters.clear();

		for (int i = 0; i < items.size(); i++) {

			// Each child adapter gets the activity and its group, and its rows are that group's
			// order list.
			OrderItemAdapter childAdapter = new OrderItemAdapter(activity, (NewOrderGroupItemModel) items.get(i));
			childAdapter.setItems(((NewOrderGroupItemModel) items.get(i)).getGroupOrderList());
			childAdapters.add(childAdapter);
		}
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.item_neworder_group;
	}

	@Override
	protected final View getItemView(final int position, View convertView, Object object) {

		final NewOrderGroupItemModel groupItem = (NewOrderGroupItemModel) object;

		TextView tipsOrderTime = ViewCache.findCachedView(convertView, R.id.tv_ordergroup_time);
		TextView tipsOrderPrice = ViewCache.findCachedView(convertView, R.id.tv_ordergroup_price);
		LinearLayout tvTips = ViewCache.findCachedView(convertView, R.id.ll_expand);
		TextView tvMore = ViewCache.findCachedView(convertView, R.id.tv_expand);
		ImageView ivArrow = ViewCache.findCachedView(convertView, R.id.iv_expand_arrow);
		final TextView bottomDetail = ViewCache.findCachedView(convertView, R.id.tv_graborder);
		NoScrollListView baseList = ViewCache.findCachedView(convertView, R.id.lv_neworder_itemlist);
		TextView tvFreeBuy = ViewCache.findCachedView(convertView, R.id.tv_freebuysign);

		tipsOrderTime.setText(groupItem.getTips());
		tipsOrderPrice.setText(groupItem.getTotalIncome());
		bottomDetail.setText(groupItem.getOrderInfo());
		bottomDetail.setOnClickListener(new GrabClickListener(this, groupItem));

		// 组合弹出项数目：1 则隐藏收起和展开按钮
		if (groupItem.getOrderCount() == 1) {
			tvTips.setVisibility(View.GONE);
		} else {
			tvTips.setVisibility(View.VISIBLE);
		}
		// Indexing childAdapters by position works because setItems rebuilds them whenever the
		// group list changes.
		if (childAdapters.get(position).isEnabled()) {
			// 已经展开
			tvMore.setText("收起");
			ivArrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_expand_up));
		} else {
			// 未展开
			tvMore.setText("查看全部(共" + groupItem.getGroupOrderList().size() + "单)");
			ivArrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_expand_down));
		}
		// New listeners are attached on each bind so they capture the current position and group,
		// not those of the recycled row.
		tvTips.setOnClickListener(new ExpandClickListener(this,position));
		baseList.setAdapter(childAdapters.get(position));
		baseList.setOnItemClickListener(new OrderItemClickListener(this, position));

		// Only the group's first order decides the free-buy sign, so the group's order list must
		// not be empty.
		if (groupItem.getGroupOrderList().get(0).isFreeBuy()) {
			tvFreeBuy.setVisibility(View.VISIBLE);
		} else {
			tvFreeBuy.setVisibility(View.GONE);
		}

		return convertView;
	}

	String grabOrderId;

	/**
	 * Posted on mainHandler by the grab request callback; when it runs it queries the result for
	 * grabOrderId.
	 */
	Runnable pollTask = new PollGrabResultTask(this);

	/**
	 * Bound to the main looper, so the delayed poll and the UI work in its callback start on the
	 * UI thread.
	 */
	final Handler mainHandler = new Handler(Looper.getMainLooper());


	@Override
	public final void setItems(List list) {
		// The base list is set first because initAdapters reads items to build one child adapter
		// per group.
		super.setItems(list);
		initAdapters();
	}
}
