/*
 * Toggles whether one group's child order list is expanded. It logs a hide or show statistics
 * event for the current state, then flips the state and asks the group adapter to redraw every
 * row.
 */
package com.baidu.waimai.crowdsourcing.adapter;

import android.view.View;

import com.baidu.mobstat.StatService;

final class ExpandClickListener implements View.OnClickListener {

	final OrderGroupAdapter adapter;
	final int position;

	ExpandClickListener(OrderGroupAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(View v) {
		
		// The event reflects the state before the toggle: enabled means the group is expanded, so
		// this click hides it.
		if(adapter.childAdapters.get(position).isEnabled()) {
			StatService.onEvent(adapter.context, "list_new_hidechild", "list_new_hidechild", 1);
		}else {
			StatService.onEvent(adapter.context, "list_new_showchild", "list_new_showchild", 1);
		}
		adapter.childAdapters.get(position).toggleEnabled();
		adapter.notifyDataSetChanged();
	}
}
