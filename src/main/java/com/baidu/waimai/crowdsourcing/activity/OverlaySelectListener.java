/*
 * Forwards the model of a selected map marker to the activity's static onModelSelected handler.
 */
package com.baidu.waimai.crowdsourcing.activity;

import com.baidu.waimai.crowdsourcing.model.OrderMappreviewModel;
import com.baidu.waimai.crowdsourcing.utils.map.MarkerSelectListener;

/**
 * 地图标记选中: shows the chosen shop or user in the info panel.
 */
final class OverlaySelectListener implements MarkerSelectListener {
    final OrderGroupMapViewActivity activity;

    OverlaySelectListener(OrderGroupMapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMarkerSelected(OrderMappreviewModel model) {
        // The model comes first and the activity second, the order onModelSelected takes.
        OrderGroupMapViewActivity.onModelSelected(model, activity);
    }
}
