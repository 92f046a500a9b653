/*
 * Receives a location fix and, when it can be used, opens Baidu navigation from the fix to the
 * address of the order selected in the fragment's adapter. Each of the four branches stops
 * location through LocationHelper, so one fix is handled per start. A null fix, a fix with
 * Double.MIN_VALUE in either coordinate, or a missing map package produces a toast or a dialog
 * instead. Only the success branch stores the fix in the user session.
 */
package com.baidu.waimai.crowdsourcing.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.DialogUtil2;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.helper.LocationHelper;

/**
 * Location listener that opens Baidu navigation to the user of the selected order.
 *
 */
final class SendOrderLocationListener implements BDLocationListener {
        
        /** The fragment. */
        final SendOrderListFragment fragment;
        
        
        /**
         * Instantiates a new send order location listener.
         *
         * @param fragment the fragment
         */
        SendOrderLocationListener(SendOrderListFragment fragment) {
                this.fragment = fragment;
        }
        
        
        /* (non-Javadoc)
         * @see com.baidu.location.BDLocationListener#onReceiveLocation(com.baidu.location.BDLocation)
         */
        @Override
        public final void onReceiveLocation(BDLocation location) {
                // A null fix means locating failed; the user is told and updates stop.
                if (location == null) {
                        RiderUtils.showToast("定位失败（null）");
                        LocationHelper.getInstance().stopLocation(fragment.activity);
                } else if (location.getLatitude() == Double.MIN_VALUE
                                || location.getLongitude() == Double.MIN_VALUE) {
                        // Double.MIN_VALUE in either coordinate is treated as an invalid fix, and
                        // the raw latitude and longitude pair is shown in the toast.
                        RiderUtils.showToast("定位无效（"
                                        + location.getLatitude() + "," + location.getLongitude()
                                        + "）");
                        LocationHelper.getInstance().stopLocation(fragment.activity);
                } else if (!RiderUtils.isPackageInstalled("com.baidu.BaiduMap")) {
                        // When the checked map package is missing, location is stopped and the
                        // fix is not stored.
                        DialogUtil2.showCancelableDialog(fragment.activity,
                                        "您尚未安装百度地图，请尽快安装",
                                        "我知道了",
                                        null);
                        LocationHelper.getInstance().stopLocation(fragment.activity);
                } else {
                        // Navigation needs an adapter with a selected order. Without one, nothing
                        // opens, but the fix is still stored and location is still stopped.
                        if (fragment.adapter != null && fragment.adapter.getSelectedModel() != null) {
                                // The user's latitude and longitude are held as strings and
                                // converted with RiderUtils.parseNumber. The user's address is
                                // passed as the last argument.
                                RiderUtils.openBaiduNavigation(fragment.activity,
                                                location.getLatitude(),
                                                location.getLongitude(),
                                                RiderUtils.parseNumber(fragment.adapter.getSelectedModel().getDetail().getUser().getLat()),
                                                RiderUtils.parseNumber(fragment.adapter.getSelectedModel().getDetail().getUser().getLng()),
                                                fragment.adapter.getSelectedModel().getDetail().getUser().getAdd());
                        }
                        // The fix is saved to the session whether or not navigation was opened,
                        // and before location is stopped.
                        UserSession.getInstance().setLocation(location);
                        LocationHelper.getInstance().stopLocation(fragment.activity);
                }
        }
        
}//~
