package com.baidu.waimai.rider.base.location;

import com.baidu.location.BDLocation;

/**
 * Receives the fixes that LocationService hands out.
 */
public interface LocationListener {
    void onReceiveLocation(BDLocation location);
}
