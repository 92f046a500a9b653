/*
 * Adapter base that adds a list of selected positions to BaseListAdapter. clear empties the
 * selection before the rows, while setItems leaves the existing selection as it was.
 */
package com.baidu.waimai.rider.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableListAdapter<T> extends BaseListAdapter<T> {

	protected final List<Integer> selectedPositions = new ArrayList<Integer>();

	private boolean selectable = true;

	public SelectableListAdapter(Context context) {
		super(context);
	}

	@Override
	public final void setItems(List<T> container) {
		super.setItems(container);
	}

	@Override
	public final void clear() {
		selectedPositions.clear();

		super.clear();
	}
}
