/*
 * Describes one order to fetch: shop and user locations, timing, type and cancel text, a nested
 * detail model and labels. The predicates read order_type and immediate_deliver and return false
 * for null or empty text. FetchOrderGroupItemModel rewrites left_time through setLeftTime during
 * its countdown.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class FetchOrderItemModel {
    private String buy_all_remark;
    /**
     * When set, its own updateLeftTime runs each time this order's immediate countdown ticks.
     */
    private OrderDetailModel detail;
    private String distance;
    private String expect_time;
    private String expect_time_period;
    private String immediate_deliver;
    private String is_user_cancel;
    private String ivr_status;
    private String left_time;
    private String order_name;
    private String order_type; // "1002":自购 "1003":喵送
    private String orderid;
    private String shop_name;
    private String shop_poi;
    private String user_address;
    private String user_poi;
    private String user_cancel_tips;

    private List<LabelInfoModel> labels;

    public ComOrderItemModel extractComItem() {
        ComOrderItemModel msg = new ComOrderItemModel();
        return msg;
    }

    public OrderDetailModel getDetail() {
        return this.detail;
    }

    public String getDistance() {
        return this.distance;
    }

    public String getExpectTime() {
        return this.expect_time;
    }

    public String getExpectTimePeriod() {
        return this.expect_time_period;
    }

    /**
     * Backed by is_user_cancel; this class has no has_cancel field.
     */
    public String getHasCancel() {
        return this.is_user_cancel;
    }

    public String getImmediateDeliver() {
        return this.immediate_deliver;
    }

    public String getIvrStatus() {
        return this.ivr_status;
    }

    public List<LabelInfoModel> getLabels() {
        return labels;
    }

    public String getLeftTime() {
        return this.left_time;
    }

    /**
     * Backed by buy_all_remark.
     */
    public String getOrderInfo() {
        return this.buy_all_remark;
    }

    public String getOrderName() {
        return this.order_name;
    }

    public String getOrderType() {
        return this.order_type;
    }

    public String getOrderid() {
        return this.orderid;
    }

    public String getShopName() {
        return this.shop_name;
    }

    public String getShopPoi() {
        return this.shop_poi;
    }

    public String getUserAddress() {
        return this.user_address;
    }

    public String getUserCancelTips() {
        return this.user_cancel_tips;
    }

    public String getUserPoi() {
        return this.user_poi;
    }

    /**
     * True only for order type "1002"; null and empty text give false.
     * FetchOrderGroupItemModel.isFreeBuy relies on this for the group's first order.
     */
    public boolean isFreeBuy() {
        return (this.order_type != null && !RiderUtils.isEmptyText(this.order_type)) ? this.order_type.equals("1002") : false;
    }

    /**
     * Immediate means the text "1"; any other value, including empty, gives false.
     */
    public boolean isImmediateOrder() {
        return RiderUtils.isEmptyText(this.immediate_deliver) ? false
                : "1".equals(this.immediate_deliver);
    }

    /**
     * isMiaoSongOrder matches "1003" and isQuanChengOrder below matches "1004"; empty text gives
     * false for both.
     */
    public boolean isMiaoSongOrder() {
        return RiderUtils.isEmptyText(this.order_type) ? false : "1003".equals(this.order_type);
    }

    public boolean isQuanChengOrder() {
        return RiderUtils.isEmptyText(this.order_type) ? false : "1004".equals(this.order_type);
    }

    public void setDetail(OrderDetailModel detail) {
        this.detail = detail;
    }

    /**
     * Stores the text as given; the group countdown writes the decremented number back here.
     */
    public void setLeftTime(String left_time) {
        this.left_time = left_time;
    }

    /**
     * Non-static inner class holding a title and content pair; the class offers no setters for
     * them.
     */
    public class LabelInfoModel {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
