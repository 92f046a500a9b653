/*
 * Mutable record of one request's outcome, filled field by field through setters. Every field
 * starts null.
 */
package com.baidu.waimai.link.model;

/**
 * 一次网络请求的结果：请求地址、请求体、返回内容、错误号与错误原因
 */
public class ResultModel {

    private String url;
    private String requestBody;
    private String response;
    /**
     * errno is kept as text, not as a number, so callers compare it as a string.
     */
    private String errno;
    private String reason;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
