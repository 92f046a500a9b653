/*
 * Static helpers that map a work status to one of two drawable ids and test an order status string
 * against fixed codes; two package-name constants are also kept here.
 */
package com.baidu.waimai.rider.base;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public final class OrderStatusHelper {

    public final static String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public final static String WEIXIN_PACKAGE = "com.tencent.mm";

    public static int getWorkStatus(final int status) {
        // Only status 1 maps to the on drawable; every other value, including 0 and negatives,
        // maps to off.
        switch (status) {
            case 1:
                return AppConfig.DrawableRes.workStatusOn;
            default:
                break;
        }
        return AppConfig.DrawableRes.workStatusOff;
    }

    public static boolean isCancelOrder(final String status) {
        // Each test is an exact string match, so null, empty or padded values such as " 10" return
        // false.
        return !RiderUtils.isEmptyText(status) && "10".equals(status);
    }

    public static boolean isFetchOrder(final String status) {
        return !RiderUtils.isEmptyText(status) && "7".equals(status);
    }

    public static boolean isFinishOrder(final String status) {
        return !RiderUtils.isEmptyText(status) && "9".equals(status);
    }

    public static boolean isNewOrder(final String status) {
        return !RiderUtils.isEmptyText(status) && "6".equals(status);
    }

    public static boolean isSendOrder(final String status) {
        return !RiderUtils.isEmptyText(status) && "8".equals(status);
    }

}
