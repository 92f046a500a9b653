/*
 * A PagerAdapter over a list of PageItem entries, each supplying a view and a title with an
 * optional count. instantiateItem adds the page's own view to the container and returns that view
 * as the key, so isViewFromObject can match by identity. destroyItem removes the same view.
 */
package com.baidu.lbs.uilib.widget.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TitlePagerAdapter extends PagerAdapter {
    protected List<PageItem> pages = new ArrayList<PageItem>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (pages.size() > 0 && pages.get(position).getView() != null) {
            container.removeView(pages.get(position).getView());
        }
    }

    @Override
    public int getCount() {
        return pages.size() > 0 ? pages.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String tabTitle = "";
        // A position past the end or a null item gives an empty title. Otherwise a title of Orders
        // with a count of 3 becomes Orders(3).
        if (position < pages.size()) {
            PageItem pageItem = pages.get(position);
            if (pageItem != null) {
                tabTitle = pageItem.getTitle();
                // -1 means no count is shown next to the title
                if (pageItem.getCount() != -1) {
                    tabTitle += "(" + pageItem.getCount() + ")";
                }
            }
        }
        return tabTitle;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (pages.size() > 0 && pages.get(position).getView() != null) {
            container.addView(pages.get(position).getView());
            view = pages.get(position).getView();
        } else {
            // A page without a view returns null as its key and adds nothing to the container.
            view = null;
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
