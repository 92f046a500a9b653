/*
 * List adapter whose getView inflates getLayoutId() only when no recycled view is passed, then
 * lets the subclass fill the view in getItemView.
 */
package com.baidu.waimai.rider.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class LayoutListAdapter<T> extends BaseListAdapter<T> {

	protected Context context2;

	public LayoutListAdapter(Context context) {
		super(context);
		this.context2 = context;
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
				convertView = View.inflate(context2, getLayoutId(), null);
			}
			convertView = getItemView(position, convertView, item);
		}
		return convertView;
	}
}
