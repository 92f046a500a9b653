/*
 * Holds one order of a send-order list as raw strings plus an optional nested OrderDetailModel.
 * Plain getters return fields unchanged. The user name, phone, address and coordinates are read
 * from detail's user, with fallback values. The is* checks compare order_type or immediate_deliver
 * with fixed codes, and SendOrderListModel drives a countdown through getLeftTime and setLeftTime.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class SendOrderItemModel {

    private String orderid;
    private String order_type;
    private String is_user_cancel;//是否已取消
    private String user_cancel_tips;//取消提示
    private String shop_name;
    private String shop_poi;
    private String user_poi;

    private String distance;
    private String expect_time_period;
    /**
     * Remaining time as a decimal integer string; SendOrderListModel.updateLeftTime parses it and
     * writes back one less on each pass for immediate orders.
     */
    private String left_time;
    /**
     * Compared with "1" by isImmediateOrder and by the list countdown.
     */
    private String immediate_deliver;
    private String user_address;
    private String ivr_status;
    private String expect_time;
    private String buy_all_remark;
    private String order_name;
    private String bonus;
    private List<LabelInfoModel> labels;

    private OrderDetailModel detail;

    /**
     * Title and content pair for one entry of labels; it has no setters, so its values are filled
     * from outside this class.
     */
    public class LabelInfoModel {

        private String title;
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

    public ComOrderItemModel extractComItem() {
        ComOrderItemModel comItem = new ComOrderItemModel();
        return comItem;
    }

    public String getBonus() {
        return bonus;
    }

    public OrderDetailModel getDetail() {
        return detail;
    }

    public String getDistance() {
        return distance;
    }

    public String getExpectTime() {
        return expect_time;
    }

    public String getExpectTimePeriod() {
        return expect_time_period;
    }

    public String getHasCancel() {
        return is_user_cancel;
    }

    public String getImmediateDeliver() {
        return immediate_deliver;
    }

    public String getIvrStatus() {
        return ivr_status;
    }

    public List<LabelInfoModel> getLabels() {
        return labels;
    }

    public String getLeftTime() {
        return left_time;
    }

    public String getOrderName() {
        return order_name;
    }

    public String getOrderType() {
        return order_type;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getShopName() {
        return shop_name;
    }

    public String getShopPoi() {
        return shop_poi;
    }

    /**
     * Returns detail's user address, or "" when detail, its user or the address is missing or
     * empty; this is separate from getUserAddress, which returns the top-level user_address field.
     */
    public String getUserAdd() {
        return ((detail == null) || (detail.getUser() == null) || RiderUtils.isEmptyText(detail.getUser().getAdd())) ? "" : detail.getUser().getAdd();
    }

    public String getUserAddress() {
        return user_address;
    }

    public String getUserCancelTips() {
        return user_cancel_tips;
    }

    public String getUserLat() {
        // Falls back to "-1" rather than "" when detail, its user or the latitude is missing or
        // empty, so the result is never empty; getUserLng follows the same rule.
        return ((detail == null) || (detail.getUser() == null) || RiderUtils.isEmptyText(detail.getUser().getLat())) ? "-1" : detail.getUser().getLat();
    }

    public String getUserLng() {
        return ((detail == null) || (detail.getUser() == null) || RiderUtils.isEmptyText(detail.getUser().getLng())) ? "-1" : detail.getUser().getLng();
    }

    public String getUserName() {
        return ((detail == null) || (detail.getUser() == null) || RiderUtils.isEmptyText(detail.getUser().getName())) ? "" : detail.getUser().getName();
    }

    public String getUserPhone() {
        return ((detail == null) || (detail.getUser() == null) || RiderUtils.isEmptyText(detail.getUser().getPhone())) ? "" : detail.getUser().getPhone();
    }

    public String getUserPoi() {
        return user_poi;
    }

    //判断是否自由购单子
    public boolean isFreeBuy() {
        // True only when order_type is exactly "1002"; null or empty gives false.
        return (order_type != null && !RiderUtils.isEmptyText(order_type) && order_type.equals("1002"));
    }

    //判断是否急单
    public boolean isImmediateOrder() {
        // True only when immediate_deliver is exactly "1"; null, empty or any other value gives
        // false.
        return (!RiderUtils.isEmptyText(immediate_deliver) && "1".equals(immediate_deliver));
    }

    public boolean isMiaoSongOrder() {
        // Same test as isFreeBuy with code "1003", and isQuanChengOrder uses "1004", so at most
        // one of the three can be true for an order.
        return (!RiderUtils.isEmptyText(order_type) && "1003".equals(order_type));
    }

    public boolean isQuanChengOrder() {
        return (!RiderUtils.isEmptyText(order_type) && "1004".equals(order_type));
    }

    public void setDetail(OrderDetailModel Detail) {
        detail = Detail;
    }

    public void setLeftTime(String lefttime) {
        left_time = lefttime;
    }
}
