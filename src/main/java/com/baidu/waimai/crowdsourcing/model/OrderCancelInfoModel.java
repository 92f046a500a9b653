/*
 * Holds the data for cancelling an order: remaining cancel count, penalty text, a seconds counter
 * and the selectable reasons. Each CancelReasonModel keeps a local checked flag, and clearChecked
 * resets it across the whole list. The count and seconds are stored as text and converted on read.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

/**
 * 取消订单信息Model
 */
public class OrderCancelInfoModel {

    /**
     * 剩余取消订单次数
     */
    private String cancel_left_count;

    /**
     * 关于取消订单扣款规则的说明
     */
    private String cancel_penalty_desc;

    /**
     * 取消订单原因列表
     */
    private List<CancelReasonModel> cancel_reason_list;

    /**
     * 剩余取消次数前的说明文字
     */
    private String today;

    /**
     * 接单后经过的秒数
     */
    private String countdown_second;

    /**
     * 清除所有选择
     */
    public void clearChecked() {
        // A null list is a no-op. A null element inside the list would throw NullPointerException,
        // because setIsChecked is called on every entry.
        if (cancel_reason_list != null) {
            for (CancelReasonModel model : cancel_reason_list) {
                model.setIsChecked(false);
            }
        }
    }

    /**
     * 获取关于取消订单扣款规则的说明
     *
     * @return
     */
    public String getCancelDuctionRule() {
        return cancel_penalty_desc;
    }

    /**
     * 获取剩余取消订单次数
     *
     * @return
     */
    public int getCancelLeftCount() {
        // Falls back to 0. Null or non-numeric text such as "two" makes Integer.valueOf throw
        // NumberFormatException, which is swallowed, so "3" gives 3 but "" gives 0.
        int count = 0;

        try {
            count = Integer.valueOf(cancel_left_count);
        } catch (NumberFormatException e) {
            // do nothing
        }

        return count;
    }

    /**
     * 获取取消订单原因列表
     *
     * @return
     */
    public List<CancelReasonModel> getCancelReasonList() {
        return cancel_reason_list;
    }

    /**
     * 获取剩余取消次数前的说明文字
     *
     * @return
     */
    public String getToday() {
        return today;
    }

    /**
     * 获取接单后经过的秒数
     *
     * @return
     */
    public long getCountdownSecond() {
        // Parsed into seconds through NumberParser.parseLong on each call, unlike the cancel
        // count, which uses Integer.valueOf with its own fallback.
        return NumberParser.parseLong(countdown_second);
    }

    /**
     * 取消订单原因
     */
    public class CancelReasonModel {

        /**
         * 取消订单原因item ID
         */
        private String reason_id;

        /**
         * 取消订单原因item内容
         */
        private String reason_content;

        /**
         * 是否必填，"1"表示是
         */
        private String is_required;

        /**
         * 是否被选择
         */
        private boolean is_checked;

        /**
         * 获取是否必填
         *
         * @return
         */
        public boolean getIsRequired() {
            // The reason is required only when is_required is exactly "1".
            return !RiderUtils.isEmptyText(is_required) && "1".equals(is_required);
        }

        /**
         * 获取取消订单原因item内容
         *
         * @return
         */
        public String getReasonContent() {
            return reason_content;
        }

        /**
         * 获取取消订单原因item ID
         *
         * @return
         */
        public String getReasonId() {
            return reason_id;
        }

        /**
         * item是否被选择
         *
         * @return 被选择就返回true
         */
        public boolean isChecked() {
            // is_checked starts false as a boolean default. It changes only through setIsChecked
            // or the outer clearChecked.
            return is_checked;
        }

        /**
         * 设置是否被选择
         */
        public void setIsChecked(boolean checked) {
            is_checked = checked;
        }
    }

}
