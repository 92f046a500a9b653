/*
 * Receives pass-through push messages, turns each into a PushModel and routes it by type to
 * ringing, exit-confirm hooks and event-bus posts. It also binds and unbinds the device, user and
 * tags with the push client, using static flags to record which steps are done. bindDevice2 only
 * binds the user and tags once deviceBound is true, and that flag is set by access$3300 rather
 * than by bindDevice2 itself. So the first bind registers only the device, and the user and tag
 * steps run on a later bindDevice2 call. Order pushes are deduplicated by bid and dropped once
 * older than a fixed number of seconds by server time.
 */
package com.baidu.waimai.crowdsourcing.receiver;

import android.content.Context;

import com.baidu.waimai.crowdsourcing.activity.OrderListActivity;
import com.baidu.waimai.crowdsourcing.helper.OrderStatusUtils;
import com.baidu.waimai.crowdsourcing.helper.RingHelper;
import com.baidu.waimai.polymerpush.PolymerPushMsgCallback;
import com.baidu.waimai.polymerpush.PolymerPushMsgClient;
import com.baidu.waimai.polymerpush.PolymerPushMsgReceiver;
import com.baidu.waimai.rider.base.app.AppConfig;
import com.baidu.waimai.rider.base.utils.common.IdGenerator;
import com.baidu.waimai.rider.base.utils.common.LogHelper;
import com.baidu.waimai.rider.base.utils.LogUtil2;
import com.baidu.waimai.rider.base.utils.EventBusHelper;
import com.baidu.waimai.rider.base.utils.ExitConfirmListener;
import com.baidu.waimai.rider.base.utils.AppUtils;
import com.baidu.waimai.rider.base.model.PushModel;
import com.baidu.waimai.rider.base.web.SchemeDispatcher;

import java.util.List;

import org.json.JSONObject;

public class DuPushMsgReceiver extends PolymerPushMsgReceiver {
    private static final String TAG = "DuPushMsgReceiver";
    private static final String prod_waimai_crw = "1003";

    /**
     * These three flags record which binding steps have finished: bindDevice2 reads them to skip
     * steps, the access$ methods set them, and unbindDevice2 clears them.
     */
    static boolean deviceBound = false;
    static boolean userBound = false;
    static boolean tagSet = false;
    /**
     * Holds the values from the latest bindDevice2 call; each call overwrites them before any bind
     * step reads them.
     */
    static String userId = "";
    static List<String> tags = null;

    /**
     * One shared callback instance is passed to every device bind.
     */
    private static PolymerPushMsgCallback pushCallback = new PushBindCallback();

    /**
     * 反注册推送
     */
    public static void unbindDevice2(Context context) {
        // Clearing all flags first means the next bindDevice2 starts again from the device step,
        // not from the user or tag step.
        deviceBound = false;
        userBound = false;
        tagSet = false;
        PolymerPushMsgClient.unbindDevice(context, prod_waimai_crw);
        LogHelper.getInstance().log(TAG, "unbindDevice()", "unbind");
    }

    /**
     * 注册推送
     */
    public static void bindDevice2(Context applicationContext, String userId, List<String> tags) {
        // 开启debug
        PolymerPushMsgClient.IS_DEBUG = true;

        DuPushMsgReceiver.userId = userId;
        DuPushMsgReceiver.tags = tags;

        try {
            // With all flags false, only this step runs. The user and tag checks below stay false
            // until deviceBound has been set, so they take effect on a later call.
            if (!deviceBound) {
                PolymerPushMsgClient.bindDevice(applicationContext, prod_waimai_crw,
                        "YOUR_PUSH_APP_ID", "YOUR_PUSH_APP_KEY", pushCallback);
            }
            if (deviceBound && !userBound) {
                PolymerPushMsgClient.bindUser(applicationContext, prod_waimai_crw, DuPushMsgReceiver.userId);
            }
            // Tags are set independently of the user step, so a finished user bind does not stop a
            // pending tag bind.
            if (deviceBound && !tagSet) {
                PolymerPushMsgClient.setTag(applicationContext, prod_waimai_crw, DuPushMsgReceiver.tags);
            }
            LogHelper.getInstance().log(TAG, "bindDevice()", "bind");
        } catch (NullPointerException e) {
            // Only NullPointerException is caught; other exceptions reach the caller, and no flag
            // is changed here in either case.
            LogUtil2.log(TAG, "bindDevice() failed OKHttp NullPointerException");
        }

    }

    /**
     * 通用推送命令解析及分发
     *
     * @param action 推送命令
     * @return 命令以 bdwm://native 开头并已分发时返回true，否则false
     */
    public static boolean dispatchAction2(Context __context, String action) {
        if (AppUtils.isEmpty((CharSequence) action)) {
            // 推送内容为空

            LogHelper.getInstance().log(TAG, "dispatchAction()", "action is null");
        } else {
            // 推送action内容解析
            LogHelper.getInstance().log(TAG, "dispatchAction()", "action=" + action);
            // Only actions with this exact prefix are dispatched; any other non-empty text, for
            // example an http link, is logged and makes the method return false.
            if (action.startsWith("bdwm://native")) {
                SchemeDispatcher.dispatch(action, __context);
                return true;
            }
        }

        return false;
    }

    /**
     * 消息是否已经过期
     *
     * @param model   推送消息
     * @param seconds 有效秒数
     * @return 超过有效秒数时返回true
     */
    private static boolean isMessageExpired(PushModel model, int seconds) {
        int pushtime = model.getTime();
        // Server time is in milliseconds and push time in seconds, so it is divided by 1000 before
        // the difference is taken.
        int localtime = (int) (IdGenerator.getInstance().getServerTime() / 1000);
        int diff = localtime - pushtime;
        // Strictly greater: with pushtime 1000 and server time 1031000 ms, diff is 31, which is
        // more than 30, so the message is expired. A diff of exactly 30, or a negative diff from a
        // push time ahead of the server, is not expired.
        return diff > seconds;
    }

    @Override
    public void onPassThroughMessage(Context context, String message, String customContentString) {
        LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "new push=" + message + "; servertime=" + IdGenerator.getInstance().getServerTime());
        // Null when the message is empty or cannot be parsed; that case is only logged.
        PushModel model = parsePushModel(message);
        if (model != null) {
            // The type checks run in this order and only the first match is handled, so a model
            // that matches several types is treated as the earliest one.
            if (model.isNewOrder()) {
                // 新订单
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "new order");
                // Only new orders also require the rider to be online; the other order types below
                // check only age and bid.
                if (AppConfig.getInstance().isOnline() && !isMessageExpired(model, 30) && !OrderStatusUtils.isBidReceived(model.getBid())) {
                    // 只识别 30s 内的推送
                    OrderStatusUtils.addReceivedBid(model.getBid());
                    // The exit-confirm hook is skipped only when the order list is in the
                    // foreground on tab 1; ringing and the event post happen in both cases.
                    if (!OrderListActivity.isForeground || OrderListActivity.currentTab != 1) {
                        // 订单列表不在前台或不在标签1时
                        ExitConfirmListener.getInstance().onNewOrder();
                    }
                    RingHelper.init();
                    RingHelper.ringNewOrder();
                    EventBusHelper.getInstance();
                    EventBusHelper.postNewOrder(model);
                }
            } else if (model.isForceNotice()) {
                // 弹框加强通知 & 响铃
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "show force notice");
                RingHelper.init();
                RingHelper.ringNotice();
                EventBusHelper.getInstance().post(40, model);
            } else if (model.isNotice()) {
                // 弹框通知 & 响铃
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "show normal notice");
                RingHelper.init();
                RingHelper.ringNotice();
                EventBusHelper.getInstance().post(50, model);
            } else if (model.isNoticeNoDetail()) {
                // 弹框通知 & 不响铃
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "show normal notice no detail");
                EventBusHelper.getInstance().post(51, model);
            } else if (model.isByWayOrder()) {
                // 顺路单
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "by way order");
                // Same 30-second and duplicate-bid rule as new orders, but without the online
                // check.
                if (!isMessageExpired(model, 30) && !OrderStatusUtils.isBidReceived(model.getBid())) {
                    OrderStatusUtils.addReceivedBid(model.getBid());
                    ExitConfirmListener.getInstance().onByWayOrder();
                    // 弹框提醒 & 响铃
                    RingHelper.init();
                    RingHelper.ringByWayOrder();
                    EventBusHelper.getInstance().post(36, model);
                }
            } else if (model.isDistributeOrder()) {
                // 订单改派单
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "distribute order");
                if (!isMessageExpired(model, 30) && !OrderStatusUtils.isBidReceived(model.getBid())) {
                    OrderStatusUtils.addReceivedBid(model.getBid());
                    ExitConfirmListener.getInstance().onDistributeOrder();
                    RingHelper.init();
                    RingHelper.ringDistributeOrder();
                    EventBusHelper.getInstance().post(34, model);
                }
            } else if (model.isCancelOrder()) {
                // 取消订单
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "cancel order");
                // Cancellations have no age or duplicate check, so every delivered cancel push
                // rings and posts.
                ExitConfirmListener.getInstance().onCancelOrder();
                RingHelper.init();
                RingHelper.ringCancelOrder();
                EventBusHelper.getInstance().post(35, model);
            } else if (model.isOffLocation()) {
                // 下线提醒通知 location
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "off location");
                // Offline notices allow 60 seconds. Only this location case calls goOffline; the
                // blacklist case below only notifies and posts.
                if (!isMessageExpired(model, 60)) {
                    ExitConfirmListener.getInstance().onOffline();
                    AppConfig.getInstance().goOffline();
                    EventBusHelper.getInstance().post(38, model);
                }
            } else if (model.isOffBlackList()) {
                // 下线提醒 blacklist
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "off blacklist");
                if (!isMessageExpired(model, 60)) {
                    ExitConfirmListener.getInstance().onOffline();
                    EventBusHelper.getInstance().post(39, model);
                }
            } else {
                // 未知推送类型
                LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "push unknow=" + model.getType());
            }
        } else {
            LogHelper.getInstance().log(TAG, "onPassThroughMessage()", "push is null=" + message);
        }

    }


    @Override
    public void onNotificationMessageClicked(Context context, String message, String customContentString) {
        LogUtil2.log(TAG, customContentString + " callback notification click msg " + message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, String message, String customContentString) {
        LogUtil2.log(TAG, customContentString + " callback notification arrive msg " + message);
    }

    /**
     * 推送内容解析
     *
     * @param message 推送内容
     * @return 解析出的PushModel，内容为空或解析失败时返回null
     */
    private static PushModel parsePushModel(String message) {
        // 解析推送内容
        PushModel model = null;
        // Empty input skips parsing and returns null.
        if (!AppUtils.isEmpty((CharSequence) message)) {
            try {
                // 生成jsonObject
                JSONObject jsonObject = new JSONObject(message);
                // Expects an outer object with an "apns" object whose "ext" string holds the
                // PushModel JSON, as in {"apns":{"ext":"{...}"}}.
                JSONObject jsonObjectTemp = jsonObject.getJSONObject("apns");
                message = jsonObjectTemp.getString("ext");
                //生成PushModel
                model = (PushModel) AppUtils.fromJson(message, PushModel.class);
            } catch (Exception e) {
                // Any failure, such as bad JSON, a missing "apns" or "ext", or a failed
                // conversion, leaves model null.
                e.printStackTrace();
            }
        }
        return model;
    }

    /**
     * Each of these three methods sets one binding flag and always returns true.
     */
    static boolean access$3300() {
        deviceBound = true;
        return true;
    }

    static boolean access$3800() {
        userBound = true;
        return true;
    }

    static boolean access$3900() {
        tagSet = true;
        return true;
    }
}
