/*
 * Holds one feedback entry for a list row. It pads the reply time and turns read_status into a
 * read flag; the other fields pass through unchanged.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 意见反馈列表Item Model
 */
public class FeedBackNoticeItem {

    /**
     * 意见反馈审核状态
     */
    private String audit_status;

    /**
     * 意见反馈时间
     */
    private String feedback_time;

    /**
     * 意见反馈ID
     */
    private String id;

    /**
     * 意见反馈已读状态
     */
    private String read_status;

    /**
     * 意见反馈回复时间
     */
    private String reply_time;

    /**
     * 意见反馈标题
     */
    private String title;

    /**
     * 获取意见反馈时间
     *
     * @return
     */
    public String getFeedbackTime() {
        return feedback_time;
    }

    /**
     * 获取意见反馈ID
     *
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * 获取意见反馈回复时间
     *
     * @return
     */
    public String getReplyTime() {
        // A non-empty reply time gets a trailing space, so a value t becomes "t " and any text
        // appended after it is separated by a gap. Empty text becomes "".
        return RiderUtils.isEmptyText(reply_time) ? "" : reply_time + " ";
    }

    /**
     * 获取意见反馈状态描述
     *
     * @return
     */
    public String getStatusDesc() {
        // Returns audit_status unchanged; no status code is mapped to a description here.
        return audit_status;
    }

    /**
     * 获取意见反馈标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 是否已读
     *
     * @return
     */
    public boolean isRead() {
        // Only "1" counts as read.
        return !RiderUtils.isEmptyText(read_status)
                && "1".equals(read_status);
    }

}
