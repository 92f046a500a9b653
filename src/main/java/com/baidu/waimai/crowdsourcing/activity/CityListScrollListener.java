/*
 * Keeps a floating section header (titleLayout, labelled by titleCatalog) in step with the city
 * list as it scrolls. On each scroll it finds the section of the first visible row and relabels
 * the header when the first visible row has changed. When the row right after it starts a new
 * section, it shifts the header up as that boundary passes. The activity's selectedIndex carries
 * the last first visible row from one call to the next.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

final class CityListScrollListener implements AbsListView.OnScrollListener {
    final SelectWorkCityActivity activity;

    CityListScrollListener(SelectWorkCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int section = this.activity.getSectionForPosition(firstVisibleItem);
        int nextSectionPosition = this.activity.getPositionForSection(this.activity.getSectionForPosition(firstVisibleItem + 1));
        // Runs only when the top row differs from the previous call: the margin is reset to 0 and
        // the text becomes the sort letters of the city that starts the current section.
        if (firstVisibleItem != this.activity.selectedIndex) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.activity.titleLayout
                    .getLayoutParams();
            params.topMargin = 0;
            this.activity.titleLayout.setLayoutParams(params);
            int position = this.activity.getPositionForSection(section);
            String letters = this.activity.cities.get(position).getSortLetters();
            this.activity.titleCatalog.setText(letters);
        }
        // Push the floating section header up while the next section's first item reaches it
        if (nextSectionPosition == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = this.activity.titleLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.activity.titleLayout
                        .getLayoutParams();
                // Example: a header 40 px tall with the top child's bottom at 25 px gives
                // topMargin -15, so the header slides up by 15. Once the bottom is 40 or more, any
                // leftover margin is set back to 0.
                if (bottom < titleHeight) {
                    params.topMargin = (int) (float) (bottom - titleHeight);
                    this.activity.titleLayout.setLayoutParams(params);
                } else if (params.topMargin != 0) {
                    params.topMargin = 0;
                    this.activity.titleLayout.setLayoutParams(params);
                }
            }
        }
        this.activity.selectedIndex = firstVisibleItem;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
