/*
 * Scrolls the city list to the first row of the letter touched on the side bar, using the first
 * character of that letter as the section. A position of -1 means there is no such section, and
 * the list stays where it is.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.widge.pinyinlist.SideBar;

final class CitySideBarListener implements SideBar.OnLetterChangedListener {
    final SelectWorkCityActivity activity;

    CitySideBarListener(SelectWorkCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLetterChanged(String s) {
        int position = this.activity.adapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            this.activity.cityListView.setSelection(position);
        }
    }
}
