package com.baidu.waimai.crowdsourcing.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 反馈详情点击监听<br>
 * A row already shows every field of its FeedBackNoticeItem (title, time, status, reply time).
 * This version has no feedback detail screen or detail request, so a tap opens nothing.
 */
final class FeedBackItemClickListener implements AdapterView.OnItemClickListener {
    final FeedBackListFragment fragment;

    FeedBackItemClickListener(FeedBackListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
