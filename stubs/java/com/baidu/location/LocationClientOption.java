// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry; a
// positioning device and service are not rebuilt), written from its callers in this project:
// how a LocationClient asks for fixes.
package com.baidu.location;

public class LocationClientOption {

    String mCoorType;
    LocationMode mLocationMode;
    int mScanSpan;
    boolean mOpenGps;
    boolean mIsNeedAddress;

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    /**
     * Milliseconds between fixes; below 1000 a client gives one fix per start or request.
     */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
