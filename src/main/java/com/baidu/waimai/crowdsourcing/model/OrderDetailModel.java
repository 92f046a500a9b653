/*
 * Holds the full detail of one order, keeping raw status, type, flag and money fields as strings
 * that accessors turn into display text or booleans. Most flags compare against "1", and order
 * type is compared with codes "1001" to "1004". Order status "6" marks a new order. needTicket
 * combines the server flag with a local isTicketCacheUpload mark, and both setNotNeedTicket and
 * setTicketCacheUpload(true) make it false. updateLeftTime changes left_time in place and uses
 * OrderStatusHelper to decide when to count down.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.OrderStatusHelper;
import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailModel {

    private String buy_all_remark;
    private String except_time;
    private String expect_time_period;
    private String finish_time;
    private String immediate_deliver;
    private List<LabelInfoModel> income_list;
    private String income_total;
    private String invoice;

    /**
     * 是否已经缓存并且已经提交过票据
     */
    private boolean isTicketCacheUpload;
    private String is_need_fetch_code;
    private String is_need_ticket;
    private String is_user_cancel;
    private List<OrderDetailItemModel> items;
    private String left_time;
    private String need_invoice;
    private String order_name;
    private String order_status;
    private String order_type;
    private String orderid;
    private String paied;
    private String remark;
    private OrderDetailShopInfoModel shop;
    private String shop_discount_desc;
    private String total_receive;
    private OrderDetailUserInfoModel user;
    private AbnormalModel abnormal;
    private List<ScoreInfoModel> score_list;
    private String score_total;
    private String unfinish_reward_count;
    private String is_free_buy;
    private String is_responsible;
    private String user_cancel_tips;

    public String getBuyAllRemark() {
        return buy_all_remark;
    }

    /**
     * Returns the stored list unchanged when it is empty (possibly null). Otherwise it returns a
     * new list that leaves out null items, items with no name, and the item named 餐盒单价. The stored
     * list itself is not modified.
     */
    public List<OrderDetailItemModel> getDetailItems() {
        if (RiderUtils.isListEmpty(items)) {
            return items;
        }

        List<OrderDetailItemModel> newItems = new ArrayList<OrderDetailItemModel>();
        for (OrderDetailItemModel item : items) {
            if (item != null
                    && !RiderUtils.isEmptyText(item.getName())
                    && !"餐盒单价".equals(item.getName())) {
                newItems.add(item);
            }
        }
        return newItems;
    }

    public String getExpectTime() {
        return except_time;
    }

    public String getExpectTimePeriod() {
        return expect_time_period;
    }

    public List<LabelInfoModel> getIncomeList() {
        return income_list;
    }

    /**
     * The raw total is passed through RiderUtils.formatPriceString on every call.
     */
    public String getIncomeTotal() {
        return RiderUtils.formatPriceString(income_total);
    }

    public String getInvoice() {
        return invoice;
    }

    public String getLeftTime() {
        return left_time;
    }

    public String getOrderId() {
        return orderid;
    }

    /**
     * "1002" and "1003" map to fixed names; "1001" and every other type, including null, return
     * order_name.
     */
    public String getOrderName() {
        return "1002".equals(order_type) ? "随意购"
                : "1003".equals(order_type) ? "小度秒送"
                : "1001".equals(order_type) ? order_name : order_name;
    }

    public String getOrderStatus() {
        return order_status;
    }

    /**
     * Unlike getOrderName, this does not match "1003" or "1004", so those fall through to 未知订单类型.
     * For "1001", the result depends on isImmediateOrder.
     */
    public String getOrderTypeStr() {
        return "1002".equals(order_type) ? "随意购"
                : "1001".equals(order_type) ? isImmediateOrder() ? "立即单" : "预约单"
                : "未知订单类型";
    }

    public String getRemark() {
        return remark;
    }

    public String getSendTime() {
        return finish_time;
    }

    public OrderDetailShopInfoModel getShop() {
        return shop;
    }

    public String getTotalDiscountStr() {
        return !RiderUtils.isEmptyText(shop_discount_desc) ? shop_discount_desc : "";
    }

    /**
     * The value is parsed with NumberParser and prefixed with ￥. It is not formatted with
     * formatPriceString as getIncomeTotal is.
     */
    public CharSequence getTotalReceiveStr() {
        return "￥" + NumberParser.parseDouble(total_receive);
    }

    public OrderDetailUserInfoModel getUser() {
        return user;
    }

    /**
     * 订单异常申诉信息
     */
    public AbnormalModel getAbnormalModel() {
        return abnormal;
    }

    /**
     * 积分明细
     */
    public List<ScoreInfoModel> getScoreList() {
        return score_list;
    }

    public String getScoreTotal() {
        return score_total;
    }

    /**
     * 未完成的奖励数
     */
    public int getUnfinishRewardCount() {
        return NumberParser.parseInt(unfinish_reward_count);
    }

    public boolean isFreeBuyBusiness() {
        return "1".equals(is_free_buy);
    }

    /**
     * 是否为责任方
     */
    public boolean isResponsibleParty() {
        return "1".equals(is_responsible);
    }

    public String getUserCancelTips() {
        return user_cancel_tips;
    }

    public boolean hasShopCall() {
        return shop != null && !RiderUtils.isEmptyText(shop.getPhone());
    }

    /**
     * Shop location needs latitude, longitude and address, while hasUserLocation below needs only
     * the two coordinates.
     */
    public boolean hasShopLocation() {
        return shop != null
                && !RiderUtils.isEmptyText(shop.getLat())
                && !RiderUtils.isEmptyText(shop.getLng())
                && !RiderUtils.isEmptyText(shop.getAdd());
    }

    public boolean hasUserLocation() {
        return user != null && !RiderUtils.isEmptyText(user.getLat()) && !RiderUtils.isEmptyText(user.getLng());
    }

    public boolean isBuyAllOrder() {
        return !RiderUtils.isEmptyText(order_type) && "1002".equals(order_type);
    }

    public boolean isImmediateOrder() {
        return !RiderUtils.isEmptyText(immediate_deliver) && "1".equals(immediate_deliver);
    }

    public boolean isMiaoSongOrder() {
        return !RiderUtils.isEmptyText(order_type) && "1003".equals(order_type);
    }

    public boolean isNewOrder() {
        return "6".equals(order_status);
    }

    public boolean isOnlinePaid() {
        return !RiderUtils.isEmptyText(paied) && "1".equals(paied);
    }

    public boolean isQuanChengOrder() {
        return !RiderUtils.isEmptyText(order_type) && "1004".equals(order_type);
    }

    public boolean isUserCancel() {
        return !RiderUtils.isEmptyText(is_user_cancel) && "1".equals(is_user_cancel);
    }

    /**
     * For example, a server flag of "1" after setTicketCacheUpload(true) gives false, because a
     * local upload mark overrides the server's request.
     */
    public boolean needTicket() {
        return !RiderUtils.isEmptyText(is_need_ticket) && "1".equals(is_need_ticket) && !isTicketCacheUpload;
    }

    public boolean needValideCode() {
        return !RiderUtils.isEmptyText(is_need_fetch_code) && "1".equals(is_need_fetch_code);
    }

    public void setNotNeedTicket() {
        this.is_need_ticket = "0";
    }

    public void setTicketCacheUpload(boolean isTicketCacheUpload) {
        this.isTicketCacheUpload = isTicketCacheUpload;
    }

    /**
     * Decrements left_time by one only for immediate orders whose status OrderStatusHelper reports
     * as fetch or send; both branches do the same step. A null or empty left_time is left alone,
     * and a non-integer value makes Integer.valueOf throw NumberFormatException. For example, "15"
     * becomes "14". There is no lower bound, so repeated calls go below zero.
     */
    public void updateLeftTime() {
        if (left_time != null && !RiderUtils.isEmptyText(left_time)) {
            if (OrderStatusHelper.isFetchOrder(order_status) && isImmediateOrder()) {
                left_time = String.valueOf(Integer.valueOf(left_time) - 1);
            } else if (OrderStatusHelper.isSendOrder(order_status) && isImmediateOrder()) {
                left_time = String.valueOf(Integer.valueOf(left_time) - 1);
            }
        }
    }

    public class LabelInfoModel {

        private String content;
        private String title;

        /**
         * Literal "0" shows highlighted 未获得 text. A positive value shows ￥ plus the
         * formatPriceString output, and a negative value shows "-￥" plus formatPriceString of the
         * raw content. Any other value that parses as zero, such as "0.00", shows ￥ followed by
         * the raw text.
         */
        public String getContent() {
            return "0".equals(content) ? "<font color='#fe7647'>未获得</font>"
                    : NumberParser.parseDouble(content) > 0 ? "￥" + RiderUtils.formatPriceString(content)
                    : NumberParser.parseDouble(content) < 0 ? "-￥" + RiderUtils.formatPriceString(content) : "￥" + content;
        }

        /**
         * Returns the raw content string with none of the formatting getContent applies.
         */
        public String getOrginContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * 积分明细项，content原样显示，例如"+2"
     */
    public class ScoreInfoModel {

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
