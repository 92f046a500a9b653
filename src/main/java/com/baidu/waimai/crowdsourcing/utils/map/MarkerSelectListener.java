package com.baidu.waimai.crowdsourcing.utils.map;

import com.baidu.waimai.crowdsourcing.model.OrderMappreviewModel;

/**
 * Told which model's marker was tapped on a map drawn by MarkerOverlayHelper.
 */
public interface MarkerSelectListener {
    void onMarkerSelected(OrderMappreviewModel model);
}
