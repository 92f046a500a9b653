/*
 * Result of a grab-order request: result code, time left and message.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 抢单结果
 */
public class GrabOrderModel {

    private String result;      //抢单结果  1成功
    private String lefttime;    //剩余时间
    private String message;

    public int getLefttime() {
        // Null or empty gives 0; non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        return (this.lefttime == null || RiderUtils.isEmptyText(this.lefttime)) ? 0 : Integer.valueOf(this.lefttime);
    }

    public String getMessage() {
        // An empty message falls back to a fixed failure text.
        return RiderUtils.isEmptyText(this.message) ? "抢单失败，请稍后重试" : this.message;
    }

    public String getResult() {
        return result;
    }

    public boolean hasSuccess() {
        return (this.result != null && !RiderUtils.isEmptyText(this.result)) ? this.result.equals("1") : false;
    }
}
