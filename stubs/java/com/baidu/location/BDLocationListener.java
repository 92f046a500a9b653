// Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry; a
// positioning device and service are not rebuilt), written from its callers in this project:
// told each fix.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
