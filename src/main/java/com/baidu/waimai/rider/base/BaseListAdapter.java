/*
 * Base adapter that keeps its rows in a public list and answers count, item, id and emptiness from
 * that list; subclasses supply getView. setItems copies at most maxCount non-null items and then
 * notifies observers.
 */
package com.baidu.waimai.rider.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	public final List<T> items = new ArrayList<T>();
	protected final Context context;

	private final int maxCount;

	public BaseListAdapter(Context context) {
		this(context, Integer.MAX_VALUE);
	}

	private BaseListAdapter(Context context, int maxCount) {
		this.context = context;
		this.maxCount = maxCount;
	}

	public void setItems(List<T> container) {

		items.clear();

		// The first min(size, maxCount) elements are taken and nulls among them dropped, so with
		// maxCount 3 the list [a, null, b, c] yields [a, b].
		if (container != null && container.size() > 0) {
			if (maxCount > 0) {
				int end = Math.min(container.size(), maxCount);
				List<T> newItems = container.subList(0, end);

				for (T t : newItems) {
					if (t != null) {
						items.add(t);
					}
				}
			}
		}

		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// An out-of-range position returns null instead of throwing.
		if (position >= 0 && position < items.size()) {
			return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}
}
