/*
 * Represents one push message, classifies it by its numeric type code and supplies text and button
 * labels for the dialog that shows it. The order codes follow one pattern: 11xx, 12xx and 13xx are
 * the three order families, and a last digit of 1, 2 or 3 marks a new, by-way or cancel order.
 * getDialogType and getContent map the code to a dialog kind and a default text. The nested
 * action's lb and rb labels decide how many buttons the dialog has and what they say.
 */
package com.baidu.waimai.rider.base.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class PushModel {

    /** 普通单新单 */
    public static final String NORMAL_NEW_ORDER = "1101";
    /** 顺路单 */
    public static final String NORMAL_BY_WAY_ORDER = "1102";
    /** 普通单取消单 */
    public static final String NORMAL_CANCEL_ORDER = "1103";

    public static final String BUY_ALL_NEW_ORDER = "1201";
    public static final String BUY_ALL_BY_WAY_ORDER = "1202";
    public static final String BUY_ALL_CANCEL_ORDER = "1203";

    public static final String OUTTER_NEW_ORDER = "1301";
    public static final String OUTTER_BY_WAY_ORDER = "1302";
    public static final String OUTTER_CANCEL_ORDER = "1303";

    /** 普通通知 */
    public static final String NOTICE_NORMAL = "2101";
    /** 强制通知 */
    public static final String NOTICE_FORCE = "2201";

    /** 下线定位 */
    public static final String OFF_LOCATION = "9101";
    public static final String OFF_BLACKLIST = "9102";


    /**
     * Dialog kind names returned by getDialogType. Normal notices and blacklist pushes have no
     * kind of their own.
     */
    public static final String TYPE_NEW_ORDER = "new_order";
    public static final String TYPE_BY_WAY_ORDER = "by_way_order";
    public static final String TYPE_CANCEL_ORDER = "cancel_order";
    public static final String TYPE_FORCE_NOTICE = "force_notice";
    public static final String TYPE_OFF_LOCATION = "off_location";

    private String bid;
    private String id;
    private String type;
    private String title;
    private String content;
    public PushActionModel action;

    public PushActionModel getAction() {
        return action;
    }

    public String getActionExtra () {
        return action != null && !RiderUtils.isEmptyText(action.extra) ? action.extra : "";
    }

    public String getActionUrl() {
        return action != null && !RiderUtils.isEmptyText(action.getAction()) ? action.getAction() : "";
    }

    public String getBid() {
        return bid;
    }

    public String getContent() {
        // Server content always wins. Fallback text exists only for by-way, cancel and
        // off-location pushes, so new orders and notices without content return "".
        if (!RiderUtils.isEmptyText(content)) {
            return content;
        } else if (isByWayOrder()) {
            return "系统为您追加了顺路单，您可以优先接单，请尽快查看！";
        } else if (isCancelOrder()) {
            return "您有订单被取消，请尽快查看！";
        } else if (isOffLocation()) {
            return "定位失败，您已掉线，请尽快发起定位";
        }
        return "";
    }

    public String getDialogType() {
        String type;
        // The code sets are disjoint, so at most one branch matches. Codes 2101 and 9102 fall
        // through to "".
        if (isNewOrder()) {
            type = TYPE_NEW_ORDER;
        } else if (isByWayOrder()) {
            type = TYPE_BY_WAY_ORDER;
        } else if (isCancelOrder()) {
            type = TYPE_CANCEL_ORDER;
        } else if (isForceNotice()) {
            type = TYPE_FORCE_NOTICE;
        } else if (isOffLocation()) {
            type = TYPE_OFF_LOCATION;
        } else {
            type = "";
        }
        return type;
    }

    public String getId() {
        return id;
    }

    public String getLeftButtonText() {
        return action != null && !RiderUtils.isEmptyText(action.lb) ? action.lb : "取消";
    }

    public String getOneButtonText() {
        // A one-button dialog takes its single label from lb, the same field the left button uses,
        // but its default is "确定" instead of "取消".
        return action != null && !RiderUtils.isEmptyText(action.lb) ? action.lb : "确定";
    }

    public String getRightButtonText() {
        return action != null && !RiderUtils.isEmptyText(action.rb) ? action.rb : "确定";
    }

    public int getTime() {
        // Reverses id and parses its first ten characters, which are the last ten characters of id
        // read backwards: id "x0987654321" gives 1234567890. The call throws when id is null, when
        // id is shorter than ten characters, when any of those characters is not a digit, or when
        // the value is above Integer.MAX_VALUE.
        return Integer.valueOf(new StringBuilder(id).reverse().substring(0, 10));
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isByWayOrder() {
        return !RiderUtils.isEmptyText(type) &&
                (NORMAL_BY_WAY_ORDER.equals(type)
                        || BUY_ALL_BY_WAY_ORDER.equals(type)
                        || OUTTER_BY_WAY_ORDER.equals(type));
    }

    public boolean isCancelOrder() {
        return !RiderUtils.isEmptyText(type) &&
                (NORMAL_CANCEL_ORDER.equals(type)
                        || BUY_ALL_CANCEL_ORDER.equals(type)
                        || OUTTER_CANCEL_ORDER.equals(type));
    }

    public boolean isForceNotice() {
        return !RiderUtils.isEmptyText(type) && NOTICE_FORCE.equals(type);
    }

    public boolean isNewOrder() {
        return !RiderUtils.isEmptyText(type) &&
                (NORMAL_NEW_ORDER.equals(type)
                        || BUY_ALL_NEW_ORDER.equals(type)
                        || OUTTER_NEW_ORDER.equals(type));
    }

    public boolean isNoneButtonDialog() {
        // Without an action, each of the three button checks returns false, so the push matches no
        // dialog shape.
        return action != null ? action.isNoneButtonDialog() : false;
    }

    public boolean isNotice() {
        return !RiderUtils.isEmptyText(type) && NOTICE_NORMAL.equals(type);
    }

    public boolean isOffBlackList() {
        return !RiderUtils.isEmptyText(type) && OFF_BLACKLIST.equals(type);
    }

    public boolean isOffLocation() {
        return !RiderUtils.isEmptyText(type) && OFF_LOCATION.equals(type);
    }

    public boolean isOneButtonDialog() {
        return action != null ? action.isOneButtonDialog() : false;
    }

    public boolean isTwoButtonDialog() {
        return action != null ? action.isTwoButtonDialog() : false;
    }

    /**
     * Button labels lb and rb, plus an action URL and an extra payload. The dialog shape depends
     * only on which of the two labels are non-empty.
     */
    public static final class PushActionModel {
        private String lb;
        private String rb;
        private String action;
        private String extra;

        public final String getAction() {
            return action;
        }

        public final String getLb() {
            return lb;
        }

        public final String getRb() {
            return rb;
        }

        public final boolean isNoneButtonDialog() {
            return RiderUtils.isEmptyText(lb) && RiderUtils.isEmptyText(rb);
        }

        public final boolean isOneButtonDialog() {
            return !RiderUtils.isEmptyText(lb) && RiderUtils.isEmptyText(rb);
        }

        /**
         * If only rb is set, all three checks return false: the one- and two-button checks need a
         * non-empty lb, and the no-button check needs an empty rb.
         */
        public final boolean isTwoButtonDialog() {
            return !RiderUtils.isEmptyText(lb) && !RiderUtils.isEmptyText(rb);
        }
    }

}
