/*
 * Header data for one notice section. Each text getter returns "" whenever RiderUtils.isEmptyText
 * reports the stored value empty, and the stored value otherwise.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 通知中心头信息Model
 */
public class NoticeHeaderModel {

    /**
     * 获取公告ID
     *
     * @return
     */
    public String getId() {
        // Fields are declared between the methods; the notice_id read here is declared below.
        return RiderUtils.isEmptyText(notice_id) ? "" : notice_id;
    }
    /**
     * 公告时间
     */
    private String notice_time;
    /**
     * 公告ID
     */
    private String notice_id;

    /**
     * 获取公告时间
     *
     * @return
     */
    public String getTime() {
        return RiderUtils.isEmptyText(notice_time) ? "" : notice_time;
    }
    /**
     * 公告标题
     */
    private String notice_title;

    /**
     * 获取公告标题
     *
     * @return
     */
    public String getTitle() {
        return RiderUtils.isEmptyText(notice_title) ? "" : notice_title;
    }

    /**
     * 是否有未读消息
     * 1:未读
     */
    private String if_unread;

    /**
     * 是否有未读消息
     *
     * @return
     */
    public boolean hasUnRead() {
        // Only "1" means unread; any other value gives false.
        return !RiderUtils.isEmptyText(if_unread) && "1".equals(if_unread);
    }
}
