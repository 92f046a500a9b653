/*
 * Opens the H5 notice detail page for the clicked row, putting the item's id into the query
 * string.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.crowdsourcing.model.DistributeNoticeItemModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 指派单消息点击监听：打开该条消息的公告详情页
 */
final class DistributeNoticeClickListener implements AdapterView.OnItemClickListener {
    final DistributeNoticeListActivity activity;

    DistributeNoticeClickListener(DistributeNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DistributeNoticeItemModel item = (DistributeNoticeItemModel) parent.getItemAtPosition(position);
        // A null item opens nothing.
        if (item != null) {
            // For an id of 42 the path becomes /zhongbaonotice?a=1&noticeid=42.
            RiderUtils.openH5Page(activity, "/zhongbaonotice?a=1&noticeid=" + item.getId());
        }
    }
}
