/*
 * Read-only holder for one delivery notice: its id, title, subtitle and time are each kept and
 * returned as strings, with no parsing and no defaults.
 */
package com.baidu.waimai.crowdsourcing.model;

/**
 * 配送公告Item Model
 */
public class DistributeNoticeItemModel {

    /**
     * 配送公告ID
     */
    private String id;

    /**
     * 配送公告副标题
     */
    private String subtitle;

    /**
     * 配送公告时间
     */
    private String time;

    /**
     * 配送公告main标题
     */
    private String title;

    /**
     * 获取配送公告ID
     *
     * @return
     */
    public String getId() {
        return id;
    }

    /**
     * 获取配送公告副标题
     *
     * @return
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * 获取配送公告时间
     *
     * @return
     */
    public String getTime() {
        // The time is returned as the raw string; it is not parsed into a date.
        return time;
    }

    /**
     * 获取配送公告main标题
     *
     * @return
     */
    public String getTitle() {
        return title;
    }

}
