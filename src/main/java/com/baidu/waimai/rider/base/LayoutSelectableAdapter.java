/*
 * Selectable adapter whose getView inflates getLayoutId() only when no recycled view is passed,
 * then lets the subclass fill the view in getItemView.
 */
package com.baidu.waimai.rider.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutSelectableAdapter<T> extends SelectableListAdapter<T> {

	protected Context context3;

	public LayoutSelectableAdapter(Context context) {
		super(context);
		this.context3 = context;
	}

	protected abstract int getLayoutId();

	protected abstract View getItemView(int position, View convertView, T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final T item = getItem(position);
		// For a position with no item, the given convertView is returned unchanged, even when it
		// is null.
		if (item != null) {
			if (convertView == null) {
				convertView = View.inflate(context3, getLayoutId(), null);
			}
			convertView = getItemView(position, convertView, item);
		}
		return convertView;
	}
}
