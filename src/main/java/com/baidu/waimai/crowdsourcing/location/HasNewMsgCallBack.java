/*
 * Handles the reply to a new-message poll made for LocationService. A failure is passed to the
 * service as code and message. A success is stored in UserInfoStore and handed to the service for
 * cached-image scanning, then forced notices, the unread flag and any off-location push are posted
 * on EventHub. Work status "0" with no pending orders ends the service. Otherwise order changes
 * post new, by-way, cancel and free-buy cancel events with sounds, and one shared sound is used
 * when an incoming order and a cancellation arrive together.
 */
package com.baidu.waimai.crowdsourcing.location;

import android.util.Log;

import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.model.HasNewMsgModel;
import com.baidu.waimai.crowdsourcing.store.UserInfoStore;
import com.baidu.waimai.rider.base.dialog.EventHub;
import com.baidu.waimai.rider.base.dialog.RiderUtils;
import com.baidu.waimai.rider.base.dialog.SoundManager;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.net.RiderCallBack;

final class HasNewMsgCallBack extends RiderCallBack<HasNewMsgModel> {

    final LocationService service;

    HasNewMsgCallBack(LocationService service){
        this.service = service;
    }

    @Override
    public final void onResultFailure(int code, String message) {
        service.handleResultCode(code, message);
    }

    @Override
    public final void onResultSuccess(HasNewMsgModel model) {
        UserInfoStore.getInstance().setChangedOrder(model);
        service.scanCacheImage(model);
        if (model.hasForceNotice() && !RiderUtils.isListEmpty(model.getNoticePushList())) {
            // Each non-null push in the forced list is posted on its own as sticky code 40; null
            // entries are skipped.
            for (PushModel pushModel :  model.getNoticePushList()) {
                if (pushModel != null) {
                    EventHub.getInstance().postSticky(40, pushModel);
                }
            }
        }
        // Exactly one of codes 45 or 46 is posted on every success, so listeners learn both when
        // unread notices appear and when they clear.
        if (model.hasUnreadNotice()) {
            EventHub.postCode(45);
        } else {
            EventHub.postCode(46);
        }
        if (model.hasOffLocationPush()) {
            SoundManager.getInstance().playCommonNewMsg();
            EventHub.getInstance().postSticky(38, model.getOffLocationPushModel());
        }
        // getWorkStatus falls back to the stored individual info when the reply carries none. When
        // the service stops here, no order events are posted even if orders changed.
        if ("0".equals(model.getWorkStatus()) && !UserInfoStore.getInstance().hasPendingOrders()) {
            service.releaseAll();
            service.stopSelf();
        } else if (model.hasChange()) {
            if (!UserInfoStore.getInstance().hasPendingOrders()) {
                // With no pending orders, one fresh location request is made when order changes
                // arrive.
                service.locationCache.startLocate3();
                Log.w("LocationService", "【空订单状态有新单，重新发起一次定位】");
            }

            // Mixed batch: one common sound covers all events. New and by-way orders still need
            // work status "1", while cancels are always posted.
            if ((model.hasNewOrders() || model.hasByWayOrders()) && (model.hasCancelOrders() || model.hasFreeBuyCancelOrders())) {
                SoundManager.getInstance().playCommonNewMsg();

                if (model.hasNewOrders()) {
                    if ("1".equals(model.getWorkStatus())) {
                        EventHub.postPayload(model.getNewPushModel());
                    }
                }
                if (model.hasByWayOrders()) {
                    if ("1".equals(model.getWorkStatus())) {
                        EventHub.getInstance().postSticky(36, model.getByWayPushModel());
                    }
                }
                if (model.hasCancelOrders()) {
                    EventHub.getInstance().postSticky(35, model.getCancelPushModel());
                }
                if (model.hasFreeBuyCancelOrders()) {
                    EventHub.getInstance().postSticky(37, model.getFreeBuyPushModel());
                }
            } else {
                // Otherwise each kind that is present plays its own sound, and incoming orders
                // still need work status "1".
                if (model.hasNewOrders()) {
                    if ("1".equals(model.getWorkStatus())) {
                        // no new-order sound while the order list is in front on tab 1
                        if (!OrderListActivity.resumed2 || OrderListActivity.currentTab != 1) {
                            SoundManager.getInstance().playNewOrderRing();
                        }
                        EventHub.postPayload(model.getNewPushModel());
                    }
                }
                if (model.hasByWayOrders()) {
                    if ("1".equals(model.getWorkStatus())) {
                        SoundManager.getInstance().playCommonNewMsg();
                        EventHub.getInstance().postSticky(36, model.getByWayPushModel());
                    }
                }
                if (model.hasCancelOrders()) {
                    SoundManager.getInstance().playCommonNewMsg();
                    EventHub.getInstance().postSticky(35, model.getCancelPushModel());
                }
                if (model.hasFreeBuyCancelOrders()) {
                    SoundManager.getInstance().playCommonNewMsg();
                    EventHub.getInstance().postSticky(37, model.getFreeBuyPushModel());
                }
            }
        }
    }

}
