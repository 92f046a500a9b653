/*
 * Caches findViewById results in a SparseArray stored as the view's tag, so repeated lookups by id
 * skip the tree search.
 */
package com.baidu.waimai.rider.base.dialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 用于缓存 View
 */
public final class ViewCache {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findCachedView(View view, int id) {
        // The tag must be unset or already this SparseArray; any other tag object causes a
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View cachedView = viewHolder.get(id);
        // A missing id stores null, so that id is searched again on every later call.
        if (cachedView == null) {
            cachedView = view.findViewById(id);
            viewHolder.put(id, cachedView);
        }
        return (T) cachedView;
    }
}
