/*
 * Parsed reply of the new-message poll that HasNewMsgCallBack acts on: a notice model, an order
 * notice model, work status, an off-location push and order ids to re-upload. Each has* method is
 * a null-safe presence check. Each order getter returns the matching push from the order notice,
 * or null when there is none. getWorkStatus is the one getter with a side effect: it may create
 * and store a work status model.
 */
package com.baidu.waimai.crowdsourcing.model;

import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.model.PushModel;

import java.util.List;

public class HasNewMsgModel {

    private NoticeModel notice; //推送消息信息
    private OrderNoticeModel ordernotice;   //存在订单通知
    private WorkStatusModel work_status;    //工作状态信息
    private PushModel off_location_push;
    private List<String> re_upload_order_ids;        //重传订单id集合

    /**
     * 获取顺路单的抢单信息
     * @return 顺路订单推送弹窗信息
     */
    public PushModel getByWayPushModel() {
        // Order push getters return null both when the order notice is absent and when that kind
        // of push is absent, matching the has* checks below.
        if (ordernotice != null) {
            return ordernotice.getByway_order();
        }
        return null;
    }

    /**
     * 获取取消订单的推送消息
     * @return 取消订单弹窗信息
     */
    public PushModel getCancelPushModel() {
        if (ordernotice != null) {
            return ordernotice.getCancel_order();
        }
        return null;
    }

    /**
     * 获取取消自购单提示信息
     * @return 提示信息
     */
    public PushModel getFreeBuyPushModel() {
        if (ordernotice != null) {
            return ordernotice.getFreebuy_cancel_order();
        }
        return null;
    }

    /**
     * 获取新订单抢单推送信息
     * @return 抢单弹窗信息
     */
    public PushModel getNewPushModel() {
        if (ordernotice != null) {
            return ordernotice.getNew_order();
        }
        return null;
    }

    /**
     * 获取消息弹窗信息
     * @return 消息弹窗信息
     */
    public NoticeModel getNoticeModel() {
        return notice;
    }

    /**
     * 获取强制弹框通知的列表
     */
    public List<PushModel> getNoticePushList() {
        // Null when there is no notice model.
        return notice != null ? notice.getNoticePushModel() : null;
    }

    /**
     * 获取骑手帐户异地登录的信息
     * @return 异地登录提示信息
     */
    public PushModel getOffLocationPushModel() {
        if (off_location_push != null) {
            return off_location_push;
        }
        return null;
    }

    /**
     * 获取订单通知信息
     * @return 所有订单通知信息
     */
    public OrderNoticeModel getOrderNoticeModel() {
        return ordernotice;
    }

    /**
     * 获取需要重传订单ID列表
     * @return 需要重传的订单id的list
     */
    public List<String> getReUploadOrderIds() {
        // An empty list is returned as null, so callers only need a null check.
        return !RiderUtils.isListEmpty(re_upload_order_ids) ? re_upload_order_ids : null;
    }

    /**
     * 获取工作状态
     * @return 工作状态
     */
    public String getWorkStatus() {
        // When the reply has no work status, one is built from UserInfoStore's individual info and
        // kept in the field. After this call getWorkStatusModel no longer returns null, and later
        // calls reuse the stored value.
        if (work_status == null) {
            work_status = new WorkStatusModel();
            work_status.setWorkStatus(UserInfoStore.getInstance().getIndividualInfo().getWorkStatus());
        }
        return work_status.getWorkStatus();
    }

    /**
     * 获取工作状态信息
     * @return 工作状态信息
     */
    public WorkStatusModel getWorkStatusModel() {
        return work_status;
    }

    /**
     * 是否存在顺路单
     * @return 是否存在顺路单
     */
    public boolean hasByWayOrders() {
        if (ordernotice != null && ordernotice.getByway_order() != null) {
            return true;
        }

        return false;
    }

    /**
     * 是否存在取消单
     * @return 是否存在取消订单
     */
    public boolean hasCancelOrders() {
        if (ordernotice != null && ordernotice.getCancel_order() != null) {
            return true;
        }

        return false;
    }

    /**
     * 数据是否有变化
     * @return 数据是否有变化
     */
    public boolean hasChange() {
        // True when any of the four order pushes is present, the same as OR-ing hasNewOrders,
        // hasByWayOrders, hasCancelOrders and hasFreeBuyCancelOrders.
        if (ordernotice != null && (ordernotice.getNew_order() != null
            || ordernotice.getByway_order() != null || ordernotice.getCancel_order() != null
                || ordernotice.getFreebuy_cancel_order() != null)) {
            return true;
        }

        return false;
    }

    /**
     * 是否存在强制通知
     * @return 是否存在强制通知
     */
    public boolean hasForceNotice() {
        // Needs a non-empty push list; a notice model on its own is not enough.
        return notice != null && !RiderUtils.isListEmpty(notice.getNoticePushModel());
    }

    /**
     * 是否有自购取消单
     * @return 是否有自购取消单
     */
    public boolean hasFreeBuyCancelOrders() {
        if (ordernotice != null && ordernotice.getFreebuy_cancel_order() != null) {
            return true;
        }

        return false;
    }

    /**
     * 是否存在新单
     * @return 是否存在新单
     */
    public boolean hasNewOrders() {
        if (ordernotice != null && ordernotice.getNew_order() != null) {
            return true;
        }

        return false;
    }

    /**
     * 是否有异地登录
     * @return 是否有异地登录
     */
    public boolean hasOffLocationPush() {
        return off_location_push != null;
    }

    /**
     * 是否存在未读消息
     * @return 是否存在未读消息
     */
    public boolean hasUnreadNotice() {
        // Defers to NoticeModel.hasUnread; no notice model means false.
        return notice != null && notice.hasUnread();
    }

    public void setNoticeModel(NoticeModel model) {
        // Replacing a model changes what every has* check and getter reports from then on.
        notice = model;
    }

    public void setOrderNoticeModel(OrderNoticeModel model) {
        ordernotice = model;
    }

    public void setWorkStatusModel(WorkStatusModel model) {
        // Passing null lets getWorkStatus fall back to UserInfoStore again on its next call.
        work_status = model;
    }
}
