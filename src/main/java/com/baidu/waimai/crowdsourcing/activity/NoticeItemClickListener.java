/*
 * Opens the H5 notice page for the tapped notice by appending the item's id to a fixed relative
 * path.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.crowdsourcing.model.NoticeItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 公告详情点击监听<br>
 * 
 */
final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    final NoticeListActivity activity;

    NoticeItemClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeItemModel item = (NoticeItemModel) parent.getItemAtPosition(position);
        // A position that yields no item is ignored.
        if (item != null) {
            // For example, an item whose id is 12 opens the path ending in noticeid=12.
            RiderUtils.openH5Page(activity, "/zhongbaonotice?a=1&noticeid=" + item.getId());
        }
    }
}
