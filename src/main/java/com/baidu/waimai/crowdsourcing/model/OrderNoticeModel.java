/*
 * Groups the byway_order, cancel_order, freebuy_cancel_order and new_order push payloads, any of
 * which may be null. Each is exposed through a plain getter with no processing.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.model.PushModel;

public class OrderNoticeModel {

    private PushModel byway_order;
    private PushModel cancel_order;
    private PushModel freebuy_cancel_order;
    private PushModel new_order;

    public PushModel getByway_order() {
        return byway_order;
    }

    public PushModel getCancel_order() {
        return cancel_order;
    }

    public PushModel getFreebuy_cancel_order() {
        return freebuy_cancel_order;
    }

    public PushModel getNew_order() {
        return new_order;
    }
}
