/*
 * Final outcome of a grab: success only when result is "1", with a fixed default message when none
 * is given.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

public class GrabOrderResultModel {
    private String message;
    private String result;

    public String getMessage() {
        return RiderUtils.isEmptyText(this.message) ? "来晚了，订单已被别人抢走" : this.message;
    }

    public String getResult() {
        return result;
    }

    public boolean hasSuccess() {
        return (this.result != null && !RiderUtils.isEmptyText(this.result)) ? this.result.equals("1") : false;
    }
}
