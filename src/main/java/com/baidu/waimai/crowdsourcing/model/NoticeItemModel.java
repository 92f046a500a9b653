/*
 * Read-only holder for one announcement. Its fields have no setters and are only read here.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 公告列表Item Model
 */
public class NoticeItemModel {

    /**
     * 公告ID
     */
    private String id;

    /**
     * 公告标题
     */
    private String title;

    /**
     * 发布时间，单位秒
     */
    private String time;

    /**
     * 是否已读，"1"为已读
     */
    private String is_read;

    public String getId() {
        return id;
    }

    /**
     * 公告ID，与getId相同
     */
    public String getNoticeId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    /**
     * 是否已读
     */
    public boolean isRead() {
        // Only the exact string "1" counts as read; null, empty, "0" or "true" all give false.
        return !RiderUtils.isEmptyText(is_read)
                && "1".equals(is_read);
    }
}
