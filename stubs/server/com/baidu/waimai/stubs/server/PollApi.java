// Replacement servers (stubs/server, test scope): the rider API's order poll /hasnewmsg, which the
// app's LocationService sends every def_span seconds, and the forced-update refusal of the rider
// API (errno -1013). The answer is computed from the shared state: the rider's work status, the
// new orders an on-duty rider was not yet told of (by-way when they join a group the rider holds),
// the rider's orders cancelled since the server started, the unread station notices (MissionState),
// the force notices and off-location messages sent to the rider and not yet read (LinkBook), an
// off-location notice when an on-duty rider's last position (OrderDetailApi) is too old, and the
// rider's orders whose ticket photo the server still waits for.
package com.baidu.waimai.stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers /hasnewmsg on the rider API server; remembers which orders each rider was told of.
 */
public class PollApi {

    public static final int ERRNO_FORCE_UPDATE = -1013;
    /** An on-duty rider whose last position is older than this is told it dropped off. */
    public static final long OFF_LOCATION_SECONDS = 600;

    private final ServerState state;
    /** userid -> ids of the orders the rider was told of (new, by-way or cancelled). */
    private final Map<String, Set<String>> told = new HashMap<String, Set<String>>();
    /** Orders cancelled before the server started: old news for every rider. */
    private final Set<String> cancelledBefore = new HashSet<String>();

    public PollApi(RiderApiServer server, ServerState state) {
        this.state = state;
        for (OrderBook.Order order : state.orders().all()) {
            if (OrderBook.CANCELLED.equals(order.status)) {
                cancelledBefore.add(order.id);
            }
        }
        server.riderRoute("/hasnewmsg", this::hasNewMsg);
    }

    /**
     * Refuses a request with -1013 while the latest release is a forced update newer than the
     * version the app sends.
     */
    public static void checkAppVersion(ServerState state, HttpRequest request) {
        Map<String, String> latest = state.latestVersion();
        if ("1".equals(latest.get("isforceupdate"))
                && RiderApiServer.compareVersions(latest.getOrDefault("version", ""), request.param("version")) > 0) {
            throw new ApiError(ERRNO_FORCE_UPDATE, "当前版本过低，请升级");
        }
    }

    private synchronized Object hasNewMsg(HttpRequest request, ServerState.Account rider) {
        Set<String> known = told.computeIfAbsent(rider.userid, k -> new HashSet<String>());
        boolean onDuty = "1".equals(rider.workStatus);
        Set<String> heldGroups = new HashSet<String>(state.orders().riderGroups(rider.userid, OrderBook.TO_FETCH).keySet());
        heldGroups.addAll(state.orders().riderGroups(rider.userid, OrderBook.TO_SEND).keySet());
        List<OrderBook.Order> fresh = new ArrayList<OrderBook.Order>();
        List<OrderBook.Order> byWay = new ArrayList<OrderBook.Order>();
        List<OrderBook.Order> cancelled = new ArrayList<OrderBook.Order>();
        for (OrderBook.Order order : state.orders().all()) {
            if (known.contains(order.id)) {
                continue;
            }
            if (onDuty && OrderBook.NEW.equals(order.status) && order.rider.isEmpty() && order.grabbingRider.isEmpty()) {
                (heldGroups.contains(order.groupId) ? byWay : fresh).add(order);
            } else if (OrderBook.CANCELLED.equals(order.status) && order.heldBy(rider.userid)
                    && !cancelledBefore.contains(order.id)) {
                cancelled.add(order);
            }
        }
        Map<String, Object> orderNotice = new LinkedHashMap<String, Object>();
        if (!fresh.isEmpty()) {
            orderNotice.put("new_order", push(fresh, "1", "您有" + fresh.size() + "个新订单，请尽快查看！"));
        }
        if (!byWay.isEmpty()) {
            orderNotice.put("byway_order", push(byWay, "2", ""));
        }
        if (!cancelled.isEmpty()) {
            orderNotice.put("cancel_order", push(cancelled, "3", ""));
        }
        for (List<OrderBook.Order> list : java.util.Arrays.asList(fresh, byWay, cancelled)) {
            for (OrderBook.Order order : list) {
                known.add(order.id);
            }
        }

        Map<String, Object> notice = new LinkedHashMap<String, Object>();
        boolean unread = false;
        for (Map<String, String> item : state.missions().noticePage(rider, 0, state.missions().noticeCount())) {
            unread |= "0".equals(item.get("is_read"));
        }
        notice.put("has_unread", unread ? "1" : "0");
        List<Object> forced = new ArrayList<Object>();
        Map<String, Object> offLocation = null;
        for (LinkBook.Message message : state.link.messages()) {
            if (message.read || !rider.userid.equals(message.userid)) {
                continue;
            }
            if ("2201".equals(message.push.get("type"))) {
                forced.add(message.push);
            } else if ("9101".equals(message.push.get("type"))) {
                offLocation = message.push;
            }
        }
        notice.put("notice_push", forced);
        long lastPosition = OrderDetailApi.lastPositionAt(state, rider.userid);
        if (offLocation == null && onDuty && lastPosition > 0 && OrderBook.now() - lastPosition > OFF_LOCATION_SECONDS) {
            offLocation = new LinkedHashMap<String, Object>();
            offLocation.put("type", "9101");
            offLocation.put("id", rider.userid + new StringBuilder(String.valueOf(OrderBook.now())).reverse());
            offLocation.put("title", "掉线提醒");
            offLocation.put("content", "");
        }
        List<String> reUpload = new ArrayList<String>();
        for (OrderBook.Order order : state.orders().all()) {
            if (order.heldBy(rider.userid) && OrderBook.TO_FETCH.equals(order.status) && "1".equals(order.needTicket)
                    && !OrderDetailApi.hasTicket(state, order.id)) {
                reUpload.add(order.id);
            }
        }

        Map<String, Object> workStatus = new LinkedHashMap<String, Object>();
        workStatus.put("work_status", rider.workStatus);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("notice", notice);
        data.put("ordernotice", orderNotice);
        data.put("work_status", workStatus);
        if (offLocation != null) {
            data.put("off_location_push", offLocation);
        }
        data.put("re_upload_order_ids", reUpload);
        return data;
    }

    /**
     * A push of the orders (PushModel): type kind + "0" + event ("1101" a new ordinary order, "1203"
     * a cancelled buy-all order...), an id ending in the reversed time, as the app reads it.
     */
    private static Map<String, Object> push(List<OrderBook.Order> orders, String event, String content) {
        String type = orders.get(0).type;
        String kind = "1001".equals(type) ? "11" : "1002".equals(type) ? "12" : "13";
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> push = new LinkedHashMap<String, Object>();
        push.put("type", kind + "0" + event);
        push.put("id", orders.get(0).id + new StringBuilder(String.valueOf(now)).reverse());
        push.put("bid", orders.get(0).id);
        push.put("title", orders.get(0).name);
        push.put("content", content);
        return push;
    }
}
