/*
 * Keeps the rider's order lists, personal info, changed-order message and a few flags in one
 * private SharedPreferences file, with an in-memory copy of each model. Setters write through:
 * they replace the field and save the model as JSON, or remove the key for null, committing
 * synchronously. Getters return the field and, when it is null, load and cache it from
 * preferences, so data survives a restart. updateOrderDetail and hasPendingOrders build on these
 * getters and setters; the new-order list and the last order id live in memory only.
 */
package com.baidu.waimai.crowdsourcing.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.waimai.crowdsourcing.model.FetchOrderGroupItemModel;
import com.baidu.waimai.crowdsourcing.model.FetchOrderItemModel;
import com.baidu.waimai.crowdsourcing.model.FetchOrderListModel;
import com.baidu.waimai.crowdsourcing.model.HasNewMsgModel;
import com.baidu.waimai.crowdsourcing.model.IndividualInfoModel;
import com.baidu.waimai.crowdsourcing.model.NewOrderListModel;
import com.baidu.waimai.crowdsourcing.model.OrderDetailModel;
import com.baidu.waimai.crowdsourcing.model.SendOrderListModel;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.account.UserSession;
import com.baidu.waimai.rider.base.dialog.RiderUtils;

/**
 * 用户信息存储类
 */
public final class UserInfoStore {
    private SharedPreferences prefs;
    /**
     * Kept in memory only and never written to preferences.
     */
    private NewOrderListModel newOrderList;

    private FetchOrderListModel fetchOrderList;
    private SendOrderListModel sendOrderList;
    private IndividualInfoModel individualInfo;
    private HasNewMsgModel changedOrder;
    /**
     * Stays -1 until set. It is not persisted, so a new instance starts from -1 again.
     */
    private long lastOrderId = -1l;

    /**
     * The holder class delays building the store until getInstance() first runs. JVM class
     * initialization makes that creation happen exactly once.
     */
    private static final class InstanceHolder {
        private static final UserInfoStore instance = new UserInfoStore();
    }

    public static UserInfoStore getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * This constructor is public, so other code can build a separate store with its own in-memory
     * caches over the same preferences file.
     */
    public UserInfoStore() {
        Context context = BaiduRiderApplication.getInstance();
        prefs = context.getSharedPreferences("pref_user_info", Context.MODE_PRIVATE);
    }

    public void setNewOrderList(NewOrderListModel model) {
        newOrderList = model;
    }

    public void setFetchOrderList(FetchOrderListModel model) {
        fetchOrderList = model;
        SharedPreferences.Editor editor = prefs.edit();
        if (null == fetchOrderList) {
            // putString with null removes the key, so getFetchOrderList later finds nothing and
            // returns null.
            editor.putString("fetch_list", null);
        } else {
            editor.putString("fetch_list", RiderUtils.toJson(fetchOrderList));
        }
        // commit() writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public void setSendOrderList(SendOrderListModel model) {
        sendOrderList = model;
        SharedPreferences.Editor editor = prefs.edit();
        if (null == sendOrderList) {
            editor.putString("send_list", null);
        } else {
            editor.putString("send_list", RiderUtils.toJson(sendOrderList));
        }
        editor.commit();
    }

    public void setIndividualInfo(IndividualInfoModel model) {
        individualInfo = model;
        SharedPreferences.Editor editor = prefs.edit();
        if (null == individualInfo) {
            editor.putString("individualinfo_info", null);
        } else {
            editor.putString("individualinfo_info", RiderUtils.toJson(individualInfo));
        }
        editor.commit();
    }

    public void setChangedOrder(HasNewMsgModel model) {
        changedOrder = model;
        SharedPreferences.Editor editor = prefs.edit();
        if (null == changedOrder) {
            editor.putString("changed_order", null);
        } else {
            editor.putString("changed_order", RiderUtils.toJson(changedOrder));
        }
        editor.commit();
    }

    /**
     * Finds the first order with a matching id across all groups, sets its detail on the cached
     * list object and saves the whole list. Does nothing for an empty id, a null detail, a missing
     * list or no match.
     */
    public void updateOrderDetail(String orderId, OrderDetailModel detail) {
        if (RiderUtils.isEmptyText(orderId) || null == detail) {
            return;
        }

        FetchOrderListModel fetchOrderList = getFetchOrderList();
        if (null == fetchOrderList || RiderUtils.isListEmpty(fetchOrderList.getFetchOrderList())) {
            return;
        }

        for (FetchOrderGroupItemModel group : fetchOrderList.getFetchOrderList()) {
            if (null == group || RiderUtils.isListEmpty(group.getGroupOrderList())) {
                continue;
            }

            for (FetchOrderItemModel order : group.getGroupOrderList()) {
                if (null != order && orderId.equals(order.getOrderid())) {
                    order.setDetail(detail);
                    // The order was changed in place, so saving the same list rewrites its JSON
                    // with the new detail.
                    setFetchOrderList(fetchOrderList);
                    return;
                }
            }
        }
    }

    public void setWorkStatus(boolean status) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("work_status", status);
        editor.commit();

        UserSession.getInstance().setLoggedIn(status);
    }

    public void setLastOrderId(long orderId) {
        lastOrderId = orderId;
    }

    public long getLastOrderId() {
        return lastOrderId;
    }

    public HasNewMsgModel getChangedOrder() {
        // While the key is absent, a null field is retried from preferences on every call.
        if (null == changedOrder) {
            String json = prefs.getString("changed_order", null);
            if (null != json) {
                changedOrder = (HasNewMsgModel) RiderUtils.fromJson(json, HasNewMsgModel.class);
            }
        }
        return changedOrder;
    }

    public FetchOrderListModel getFetchOrderList() {
        if (null == fetchOrderList) {
            String json = prefs.getString("fetch_list", null);
            if (null != json) {
                fetchOrderList = (FetchOrderListModel) RiderUtils.fromJson(json, FetchOrderListModel.class);
            }
        }
        return fetchOrderList;
    }

    public SendOrderListModel getSendOrderList() {
        if (null == sendOrderList) {
            String json = prefs.getString("send_list", null);
            if (null != json) {
                sendOrderList = (SendOrderListModel) RiderUtils.fromJson(json, SendOrderListModel.class);
            }
        }
        return sendOrderList;
    }

    public IndividualInfoModel getIndividualInfo() {
        if (null == individualInfo) {
            String json = prefs.getString("individualinfo_info", null);
            if (null != json) {
                individualInfo = (IndividualInfoModel) RiderUtils.fromJson(json, IndividualInfoModel.class);
            }
        }
        return individualInfo;
    }

    /**
     * Returns false when the status was never set.
     */
    public boolean isWorkStatus() {
        return prefs.getBoolean("work_status", false);
    }

    /**
     * Example: 0 fetch orders and 2 send orders give 2 > 0, so true. A missing list counts as 0.
     */
    public boolean hasPendingOrders() {
        fetchOrderList = getFetchOrderList();
        sendOrderList = getSendOrderList();

        int fetchCount = fetchOrderList == null ? 0 : fetchOrderList.getFetchOrderCount();
        int sendCount = sendOrderList == null ? 0 : sendOrderList.getSendOrderCount();
        return fetchCount + sendCount > 0;
    }


    /**
     * Stays false until markTutorialSeen() has committed the flag; no method here clears it.
     */
    public boolean hasSeenTutorial() {
        return prefs.getBoolean("seen_tutorial", false);
    }

    public void markTutorialSeen() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("seen_tutorial", true);
        editor.commit();
    }
}
