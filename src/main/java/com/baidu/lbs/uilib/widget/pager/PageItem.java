package com.baidu.lbs.uilib.widget.pager;

import android.view.View;

/**
 * One page of a TitlePagerAdapter: its view, its tab title and the count shown after the title.
 */
public interface PageItem {

    View getView();

    String getTitle();

    /**
     * @return the count shown as "title(count)", or -1 to show the title alone
     */
    int getCount();
}
