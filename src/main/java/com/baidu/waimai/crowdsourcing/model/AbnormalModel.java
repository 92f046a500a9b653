/*
 * Holds an order's abnormal-appeal data: one status object and a list of appeal types, each read
 * through a getter. The outer predicates read the overall appeal_status through the nested
 * AbnormalStatusModel. That nested class offers the same four checks for its separate fetch and
 * send statuses. Every check compares a status string exactly against one code, so at most one
 * check in a group is true, and any other code makes all four false.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.NumberParser;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

/**
 * 订单异常申诉
 */
public class AbnormalModel {

    /**
     * 申诉状态信息
     */
    private AbnormalStatusModel abnormal_appeal_status;

    /**
     * 申诉类型列表
     */
    private List<AppealTypes> appeal_types;

    /**
     * 获取申诉状态
     *
     * @return
     */
    public AbnormalStatusModel getAbnormalAppealStatus() {
        // Returns the nested object itself, so checks made on it see the same value the four outer
        // predicates read.
        return abnormal_appeal_status;
    }

    /**
     * 获取申诉类型列表
     *
     * @return
     */
    public List<AppealTypes> getAppealTypes() {
        // Returned as stored. AppealTypes is a non-static inner class, so each element belongs to
        // an enclosing AbnormalModel instance.
        return appeal_types;
    }

    /**
     * 是否为已驳回
     *
     * @return
     */
    public boolean isRejected() {
        // abnormal_appeal_status must be non-null here and in the other three outer checks,
        // because getAppealStatus is called on it directly and would throw a NullPointerException.
        // Matching is exact string equality, so " 9" or "09" do not count as rejected; only "9"
        // does.
        return !RiderUtils.isEmptyText(abnormal_appeal_status.getAppealStatus())
                && "9".equals(abnormal_appeal_status.getAppealStatus());
    }

    /**
     * 是否为已回复
     *
     * @return
     */
    public boolean isReplyed() {
        // True only for "6"; a rejected appeal ("9") is not also reported as replied.
        return !RiderUtils.isEmptyText(abnormal_appeal_status.getAppealStatus())
                && "6".equals(abnormal_appeal_status.getAppealStatus());
    }

    /**
     * 是否已提交
     *
     * @return
     */
    public boolean isSubmited() {
        // Only "3" matches; the replied and rejected codes return false here, so this does not
        // mean the appeal was ever submitted.
        return !RiderUtils.isEmptyText(abnormal_appeal_status.getAppealStatus())
                && "3".equals(abnormal_appeal_status.getAppealStatus());
    }

    /**
     * 是否未提交
     *
     * @return
     */
    public boolean isUnSubmit() {
        // Only "1" matches; an empty or unknown status also returns false, so false here does not
        // by itself mean the appeal was submitted.
        return !RiderUtils.isEmptyText(abnormal_appeal_status.getAppealStatus())
                && "1".equals(abnormal_appeal_status.getAppealStatus());
    }

    /**
     * 异常申诉状态Model
     */
    public class AbnormalStatusModel {

        /**
         * 申诉状态
         *
         * 1 未提交
         * 3 已提交
         * 6 已回复
         * 9 已驳回
         */
        private String appeal_status;

        /**
         * 提货申诉状态
         *
         * 1 未提交
         * 3 已提交
         * 6 已回复
         * 9 已驳回
         */
        private String fetch_appeal_status;

        /**
         * 提货申诉url
         */
        private String fetch_appeal_url;

        /**
         * 送货申诉状态
         *
         * 1 未提交
         * 3 已提交
         * 6 已回复
         * 9 已驳回
         */
        private String send_appeal_status;

        /**
         * 送货申诉url
         */
        private String send_appeal_url;

        /**
         * 已上传的申诉凭证数量
         */
        private String appeal_photo_count;

        /**
         * 获取申诉状态信息
         *
         * @return
         */
        public String getAppealStatus() {
            return appeal_status;
        }

        /**
         * 获取提货申诉状态信息
         *
         * @return
         */
        public String getFetchAppealStatus() {
            return fetch_appeal_status;
        }

        /**
         * 获取提货申诉url
         *
         * @return
         */
        public String getFetchAppealUrl() {
            return fetch_appeal_url;
        }

        /**
         * 获取送货申诉状态信息
         *
         * @return
         */
        public String getSendAppealStatus() {
            return send_appeal_status;
        }

        /**
         * 获取送货申诉url
         *
         * @return
         */
        public String getSendAppealUrl() {
            return send_appeal_url;
        }

        /**
         * 获取已上传的申诉凭证数量
         *
         * @return
         */
        public int getAppealPhotoCount() {
            // The count is stored as text and becomes an int only on read, through
            // NumberParser.parseInt on each call.
            return NumberParser.parseInt(appeal_photo_count);
        }

        /**
         * 提货申诉是否已驳回
         *
         * @return
         */
        public boolean isFetchRejected() {
            // Fetch-side twin of the outer rejected check: it reads fetch_appeal_status instead of
            // appeal_status and matches "9" exactly.
            return !RiderUtils.isEmptyText(fetch_appeal_status)
                    && "9".equals(fetch_appeal_status);
        }

        /**
         * 提货申诉是否已回复
         *
         * @return
         */
        public boolean isFetchReplyed() {
            return !RiderUtils.isEmptyText(fetch_appeal_status)
                    && "6".equals(fetch_appeal_status);
        }

        /**
         * 提货申诉是否已提交
         *
         * @return
         */
        public boolean isFetchSubmited() {
            return !RiderUtils.isEmptyText(fetch_appeal_status)
                    && "3".equals(fetch_appeal_status);
        }

        /**
         * 提货申诉是否未提交
         *
         * @return
         */
        public boolean isFetchUnSubmit() {
            // Only "1" matches; an empty or unrecognised fetch status is reported as neither
            // unsubmitted nor submitted.
            return !RiderUtils.isEmptyText(fetch_appeal_status)
                    && "1".equals(fetch_appeal_status);
        }

        /**
         * 送货申诉是否已驳回
         *
         * @return
         */
        public boolean isSendRejected() {
            // The send checks read send_appeal_status, which is independent of the fetch status,
            // so a rejected fetch appeal and a replied send appeal can both be true at once.
            return !RiderUtils.isEmptyText(send_appeal_status)
                    && "9".equals(send_appeal_status);
        }

        /**
         * 送货申诉是否已回复
         *
         * @return
         */
        public boolean isSendReplyed() {
            return !RiderUtils.isEmptyText(send_appeal_status)
                    && "6".equals(send_appeal_status);
        }

        /**
         * 送货申诉是否已提交
         *
         * @return
         */
        public boolean isSendSubmited() {
            return !RiderUtils.isEmptyText(send_appeal_status)
                    && "3".equals(send_appeal_status);
        }

        /**
         * 送货申诉是否未提交
         *
         * @return
         */
        public boolean isSendUnSubmit() {
            // Only "1" matches, as on the fetch side.
            return !RiderUtils.isEmptyText(send_appeal_status)
                    && "1".equals(send_appeal_status);
        }
    }

    /**
     * 异常申诉类型Model
     */
    public class AppealTypes {

        /**
         * 异常类型ID
         */
        private String type_id;

        /**
         * 异常类型名称
         */
        private String type_name;

        /**
         * 获取异常类型ID
         *
         * @return
         */
        public String getTypeId() {
            return type_id;
        }

        /**
         * 获取异常类型名称
         *
         * @return
         */
        public String getTypeName() {
            return type_name;
        }
    }
}
