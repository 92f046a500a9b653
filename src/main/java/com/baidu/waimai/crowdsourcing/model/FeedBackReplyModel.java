/*
 * Carries a single feedback detail URL, which is returned as stored with no checks.
 */
package com.baidu.waimai.crowdsourcing.model;

/**
 * 意见反馈回复Model
 */
public class FeedBackReplyModel {

    /**
     * 意见反馈详情url
     */
    private String feedback_url;

    /**
     * 获取意见反馈详情url
     *
     * @return
     */
    public String getFeedbackUrl() {
        return feedback_url;
    }
}
