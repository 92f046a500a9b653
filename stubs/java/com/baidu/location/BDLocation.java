// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry; a
// positioning device and service are not rebuilt), written from its callers in this project:
// one position fix.
package com.baidu.location;

public class BDLocation {

    double mLatitude = Double.MIN_VALUE;
    double mLongitude = Double.MIN_VALUE;
    float mRadius;
    int mLocType;
    String mNetworkLocationType;
    String mAddrStr;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    /**
     * 61 for a satellite fix (the fixes given by a setting), 62 for none.
     */
    public int getLocType() {
        return mLocType;
    }

    public String getNetworkLocationType() {
        return mNetworkLocationType;
    }

    public String getAddrStr() {
        return mAddrStr;
    }
}
