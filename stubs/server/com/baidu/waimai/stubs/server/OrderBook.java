// Replacement servers (stubs/server, test scope): the orders of the rider API replacement, held by
// ServerState (one field) and seeded from the top-level "orders" key of stubs/server/rider-data.json.
// An order moves new -> to fetch (grabbed by a rider) -> to send (fetched) -> finished, or to
// cancelled; its status is kept as the code the app's order models test (OrderStatusHelper:
// 6 new, 7 to fetch, 8 to send, 9 finished, 10 cancelled).
package com.baidu.waimai.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All orders of the server. Every method is synchronized: the servers answer on their own threads.
 */
public class OrderBook {

    public static final String NEW = "6";
    public static final String TO_FETCH = "7";
    public static final String TO_SEND = "8";
    public static final String FINISHED = "9";
    public static final String CANCELLED = "10";

    /** A place of an order: the shop or the customer. */
    public static final class Party {
        public String name = "";
        public String address = "";
        public String phone = "";
        public String lat = "";
        public String lng = "";
    }

    /** One line of an order: a dish (type "1") or a packing box (type "4"). */
    public static final class Dish {
        public String name = "";
        public String type = "1";
        public int num = 1;
        /** What the customer pays for the line, in yuan. */
        public String userPrice = "0.00";
        /** What the rider pays the shop for the line, in yuan. */
        public String shopPrice = "0.00";
    }

    public static final class Order {
        public String id;
        /** Orders of one group are offered and grabbed together; a lone order is its own group. */
        public String groupId;
        public String status = NEW;
        /** The userid of the rider who holds the order ("" while nobody does). */
        public String rider = "";
        /** The rider who asked to grab it and waits for /graborderresult ("" for none). */
        public String grabbingRider = "";
        /** "1001" ordinary, "1002" buy-all, "1003" express, "1004" city-wide. */
        public String type = "1001";
        public String immediate = "1";
        public String name = "";
        public final Party shop = new Party();
        public final Party customer = new Party();
        public final List<Dish> dishes = new ArrayList<Dish>();
        /** What the customer pays in all, in yuan. */
        public String userPrice = "0.00";
        /** What the rider pays the shop in all, in yuan. */
        public String shopPrice = "0.00";
        /** What the rider earns with it, in yuan. */
        public String income = "0.00";
        public String remark = "";
        /** "1" paid online, "0" the rider collects the money. */
        public String paid = "1";
        public String needTicket = "0";
        public String needInvoice = "0";
        public String invoice = "";
        /** The code the customer tells the rider at the door ("" when none is asked). */
        public String fetchCode = "";
        public String distance = "";
        /** A cancel request of the customer is waiting ("1") for the rider to agree or deny. */
        public String userCancel = "0";
        public String userCancelTips = "";
        /** Times in epoch seconds (0 = not yet). */
        public long createdAt;
        public long expectAt;
        public long grabbedAt;
        public long fetchedAt;
        public long finishedAt;

        /** Seconds left until the expected delivery time (negative when late). */
        public long leftSeconds() {
            return expectAt - now();
        }

        public boolean heldBy(String userid) {
            return userid != null && userid.equals(rider);
        }
    }

    private final List<Order> orders = new ArrayList<Order>();
    private int grabWaitSeconds = 2;

    /** Reads the "orders" array of the seed (and "grab_wait_seconds", the lefttime of a grab). */
    synchronized void load(JsonObject seed) {
        if (seed.has("grab_wait_seconds")) {
            grabWaitSeconds = seed.get("grab_wait_seconds").getAsInt();
        }
        if (!seed.has("orders")) {
            return;
        }
        long now = now();
        for (JsonElement element : seed.getAsJsonArray("orders")) {
            JsonObject o = element.getAsJsonObject();
            Order order = new Order();
            order.id = text(o, "id", "");
            order.groupId = text(o, "group", order.id);
            order.status = statusCode(text(o, "status", "new"));
            order.rider = text(o, "rider", "");
            order.type = text(o, "type", "1001");
            order.immediate = text(o, "immediate", "1");
            order.name = text(o, "name", "");
            party(o, "shop", order.shop);
            party(o, "customer", order.customer);
            if (o.has("dishes")) {
                for (JsonElement d : o.getAsJsonArray("dishes")) {
                    JsonObject dish = d.getAsJsonObject();
                    Dish line = new Dish();
                    line.name = text(dish, "name", "");
                    line.type = text(dish, "type", "1");
                    line.num = dish.has("num") ? dish.get("num").getAsInt() : 1;
                    line.userPrice = text(dish, "user_price", "0.00");
                    line.shopPrice = text(dish, "shop_price", line.userPrice);
                    order.dishes.add(line);
                }
            }
            order.userPrice = text(o, "user_price", "0.00");
            order.shopPrice = text(o, "shop_price", order.userPrice);
            order.income = text(o, "income", "0.00");
            order.remark = text(o, "remark", "");
            order.paid = text(o, "paid", "1");
            order.needTicket = text(o, "need_ticket", "0");
            order.needInvoice = text(o, "need_invoice", "0");
            order.invoice = text(o, "invoice", "");
            order.fetchCode = text(o, "fetch_code", "");
            order.distance = text(o, "distance", "");
            order.userCancel = text(o, "user_cancel", "0");
            order.userCancelTips = text(o, "user_cancel_tips", "");
            order.createdAt = now;
            order.expectAt = now + 60L * (o.has("expect_minutes") ? o.get("expect_minutes").getAsInt() : 45);
            if (!TO_FETCH.equals(order.status) && !NEW.equals(order.status)) {
                order.grabbedAt = now;
                order.fetchedAt = now;
            } else if (TO_FETCH.equals(order.status)) {
                order.grabbedAt = now;
            }
            if (FINISHED.equals(order.status) || CANCELLED.equals(order.status)) {
                order.finishedAt = o.has("finished_at") ? parseTime(text(o, "finished_at", ""))
                        : now - 86400L * (o.has("finished_days_ago") ? o.get("finished_days_ago").getAsInt() : 0);
            }
            orders.add(order);
        }
    }

    /** "new", "to_fetch", "to_send", "finished", "cancelled" (or the app's code) -> the app's code. */
    public static String statusCode(String status) {
        switch (status.toLowerCase().replace(' ', '_')) {
            case "new": return NEW;
            case "to_fetch": case "fetch": return TO_FETCH;
            case "to_send": case "send": return TO_SEND;
            case "finished": return FINISHED;
            case "cancelled": case "canceled": return CANCELLED;
            default: return status;
        }
    }

    /** The order with this id, or null. */
    public synchronized Order find(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The orders with the ids of a comma-separated list that exist, in the list's order. */
    public synchronized List<Order> findAll(String commaIds) {
        List<Order> found = new ArrayList<Order>();
        for (String id : commaIds == null ? new String[0] : commaIds.split(",")) {
            Order order = find(id.trim());
            if (order != null) {
                found.add(order);
            }
        }
        return found;
    }

    /** Every order (a copy of the list; the orders themselves are live). */
    public synchronized List<Order> all() {
        return new ArrayList<Order>(orders);
    }

    /** New orders nobody holds or waits to grab, grouped by group id in seed order. */
    public synchronized Map<String, List<Order>> newGroups() {
        Map<String, List<Order>> groups = new LinkedHashMap<String, List<Order>>();
        for (Order order : orders) {
            if (NEW.equals(order.status) && order.rider.isEmpty() && order.grabbingRider.isEmpty()) {
                groups.computeIfAbsent(order.groupId, k -> new ArrayList<Order>()).add(order);
            }
        }
        return groups;
    }

    /** The orders of this status that the rider holds, grouped by group id in seed order. */
    public synchronized Map<String, List<Order>> riderGroups(String userid, String status) {
        Map<String, List<Order>> groups = new LinkedHashMap<String, List<Order>>();
        for (Order order : orders) {
            if (status.equals(order.status) && order.heldBy(userid)) {
                groups.computeIfAbsent(order.groupId, k -> new ArrayList<Order>()).add(order);
            }
        }
        return groups;
    }

    /** The orders of this status that the rider holds. */
    public synchronized List<Order> riderOrders(String userid, String status) {
        List<Order> list = new ArrayList<Order>();
        for (List<Order> group : riderGroups(userid, status).values()) {
            list.addAll(group);
        }
        return list;
    }

    /**
     * The rider asks for these orders: they are set aside for the rider when all are new and free
     * (true); the grab is settled by {@link #settleGrab}.
     */
    public synchronized boolean requestGrab(List<Order> wanted, String userid) {
        if (wanted.isEmpty()) {
            return false;
        }
        for (Order order : wanted) {
            if (!NEW.equals(order.status) || !order.rider.isEmpty()
                    || !(order.grabbingRider.isEmpty() || order.grabbingRider.equals(userid))) {
                return false;
            }
        }
        for (Order order : wanted) {
            order.grabbingRider = userid;
        }
        return true;
    }

    /** Settles the rider's grab: the orders set aside for the rider become theirs, to fetch. */
    public synchronized boolean settleGrab(List<Order> wanted, String userid) {
        if (wanted.isEmpty()) {
            return false;
        }
        for (Order order : wanted) {
            if (!NEW.equals(order.status) || !userid.equals(order.grabbingRider)) {
                return false;
            }
        }
        for (Order order : wanted) {
            order.grabbingRider = "";
            order.rider = userid;
            order.status = TO_FETCH;
            order.grabbedAt = now();
        }
        return true;
    }

    /** Moves the order on (to send, finished, cancelled), stamping the time of the step. */
    public synchronized void moveTo(Order order, String status) {
        order.status = status;
        if (TO_SEND.equals(status)) {
            order.fetchedAt = now();
        } else if (FINISHED.equals(status) || CANCELLED.equals(status)) {
            order.finishedAt = now();
        }
    }

    /** The lefttime of a grab: seconds the app waits before it asks /graborderresult. */
    public synchronized int grabWaitSeconds() {
        return grabWaitSeconds;
    }

    public synchronized void setGrabWaitSeconds(int seconds) {
        grabWaitSeconds = seconds;
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    private static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime() / 1000L;
        } catch (ParseException e) {
            return now();
        }
    }

    private static void party(JsonObject o, String key, Party party) {
        if (!o.has(key)) {
            return;
        }
        JsonObject p = o.getAsJsonObject(key);
        party.name = text(p, "name", "");
        party.address = text(p, "address", "");
        party.phone = text(p, "phone", "");
        party.lat = text(p, "lat", "");
        party.lng = text(p, "lng", "");
    }

    private static String text(JsonObject object, String name, String fallback) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : fallback;
    }
}
