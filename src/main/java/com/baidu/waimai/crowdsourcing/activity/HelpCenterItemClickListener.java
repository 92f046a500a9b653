/*
 * Opens the clicked help center item's full URL as an H5 page with parameters.
 */
package com.baidu.waimai.crowdsourcing.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.waimai.crowdsourcing.model.HelpCenterModel;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 帮助中心条目点击监听：打开条目的页面url
 */
final class HelpCenterItemClickListener implements AdapterView.OnItemClickListener {
    final HelpCenterListActivity activity;

    HelpCenterItemClickListener(HelpCenterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects the adapter to hold HelpCenterItemModel entries; any other type throws
        // ClassCastException.
        HelpCenterModel.HelpCenterItemModel item = (HelpCenterModel.HelpCenterItemModel) parent.getItemAtPosition(position);
        // A null item opens nothing.
        if (item != null) {
            RiderUtils.openH5WithParams(activity, item.getFullUrl());
        }
    }
}
