/*
 * Wraps a list of SendOrderItemModel with a sign string and counts down the remaining time of
 * immediate orders.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.rider.base.dialog.RiderUtils;

import java.util.List;

public class SendOrderListModel {

    private List<SendOrderItemModel> list;
    private String sign;

    public int getSendOrderCount() {
        return (list == null) ? 0 : list.size();
    }

    public List<SendOrderItemModel> getSendOrderList() {
        return list;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Walks the items in order; immediate ones ("1") lose one from their left time, and their
     * detail is updated too. The first item with an empty left time ends the whole pass, so later
     * items are skipped; a non-numeric value throws NumberFormatException.
     */
    public void updateLeftTime() {
        if (list != null) {
            for (SendOrderItemModel send_order : list) {
                if (!RiderUtils.isEmptyText(send_order.getLeftTime())) {
                    if ("1".equals(send_order.getImmediateDeliver())) {
                        int leftTime = Integer.valueOf(send_order.getLeftTime()) - 1;
                        send_order.setLeftTime(String.valueOf(leftTime));
                        if (send_order.getDetail() != null)
                            send_order.getDetail().updateLeftTime();
                    }
                } else {
                    return;
                }
            }
        }
    }
}
