// Replacement servers (stubs/server, test scope): the rider API endpoints of the order lists: the
// new orders an on-duty rider may grab (/newlist, in groups), the grab (/graborder sets the orders
// aside for the rider and says how many seconds to wait, /graborderresult settles it: the orders
// become the rider's, to fetch) and the rider's own lists to fetch (/fetchlist, in groups) and to
// send (/sendlist). Each answer is computed from the OrderBook and the request.
package com.baidu.waimai.stubs.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the order list routes on the rider API server.
 */
public class OrderApi {

    public static final int ERRNO_NO_LOCATION = 3001;

    private final OrderBook book;

    public OrderApi(RiderApiServer server, ServerState state) {
        this.book = state.orders();
        server.riderRoute("/newlist", (request, rider) -> newList(rider));
        server.riderRoute("/graborder", this::grab);
        server.riderRoute("/graborderresult", this::grabResult);
        server.riderRoute("/fetchlist", (request, rider) -> riderList(rider, OrderBook.TO_FETCH));
        server.riderRoute("/sendlist", (request, rider) -> riderList(rider, OrderBook.TO_SEND));
    }

    /** The free new orders in groups; an off-duty rider is offered none. */
    private Object newList(ServerState.Account rider) {
        List<Object> groups = new ArrayList<Object>();
        if ("1".equals(rider.workStatus)) {
            for (Map.Entry<String, List<OrderBook.Order>> entry : book.newGroups().entrySet()) {
                List<OrderBook.Order> orders = entry.getValue();
                List<Object> items = new ArrayList<Object>();
                for (OrderBook.Order order : orders) {
                    Map<String, Object> item = row(order);
                    item.put("bonus", "0");
                    item.put("distance_shop", "");
                    item.put("distance_user", order.distance);
                    item.put("shop_lat", order.shop.lat);
                    item.put("shop_lng", order.shop.lng);
                    item.put("user_lat", order.customer.lat);
                    item.put("user_lng", order.customer.lng);
                    items.add(item);
                }
                Map<String, Object> group = new LinkedHashMap<String, Object>();
                group.put("order_group_id", entry.getKey());
                group.put("distance", orders.get(0).distance);
                group.put("order_info", "抢单");
                group.put("tips", clock(orders.get(0).expectAt) + "前送达");
                group.put("total_income", totalIncome(orders));
                group.put("total_score", "0");
                group.put("group_order_list", items);
                groups.add(group);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", groups);
        return data;
    }

    /** Sets the orders aside for the rider; result "1" and the seconds to wait, else "0". */
    private Object grab(HttpRequest request, ServerState.Account rider) {
        if (request.param("lat").isEmpty() || request.param("lng").isEmpty()) {
            throw new ApiError(ERRNO_NO_LOCATION, "没有获取到位置信息");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        List<OrderBook.Order> wanted = book.findAll(request.param("orderids"));
        if (!"1".equals(rider.workStatus)) {
            data.put("result", "0");
            data.put("message", "离岗状态无法抢单");
        } else if (book.requestGrab(wanted, rider.userid)) {
            data.put("result", "1");
            data.put("lefttime", String.valueOf(book.grabWaitSeconds()));
            data.put("message", "");
        } else {
            data.put("result", "0");
            data.put("message", "来晚了，订单已被别人抢走");
        }
        return data;
    }

    /** Settles the rider's grab: "1" when the orders are now the rider's, to fetch. */
    private Object grabResult(HttpRequest request, ServerState.Account rider) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        boolean won = book.settleGrab(book.findAll(request.param("orderids")), rider.userid);
        data.put("result", won ? "1" : "0");
        data.put("message", won ? "" : "来晚了，订单已被别人抢走");
        return data;
    }

    /** The rider's orders of the status: in groups to fetch, a flat list to send. */
    private Object riderList(ServerState.Account rider, String status) {
        List<Object> list = new ArrayList<Object>();
        StringBuilder sign = new StringBuilder();
        for (List<OrderBook.Order> orders : book.riderGroups(rider.userid, status).values()) {
            List<Object> items = new ArrayList<Object>();
            for (OrderBook.Order order : orders) {
                Map<String, Object> item = row(order);
                synchronized (book) {
                    item.put("expect_time", clock(order.expectAt));
                    item.put("left_time", String.valueOf(Math.floorDiv(order.leftSeconds(), 60L)));
                    item.put("is_user_cancel", order.userCancel);
                    item.put("user_cancel_tips", order.userCancelTips);
                    item.put("ivr_status", "0");
                    item.put("bonus", "0");
                    item.put("detail", OrderDetailApi.detailOf(book, order));
                }
                items.add(item);
                sign.append(order.id).append(':').append(order.status).append(';');
            }
            if (OrderBook.TO_SEND.equals(status)) {
                list.addAll(items);
            } else {
                Map<String, Object> group = new LinkedHashMap<String, Object>();
                group.put("total_income", totalIncome(orders));
                group.put("bonus", "0");
                group.put("group_order_list", items);
                list.add(group);
            }
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", list);
        data.put("sign", RiderApiServer.md5(sign.toString()));
        return data;
    }

    /** The rider's orders finished today (the drawer's figures). */
    static List<OrderBook.Order> todayFinished(OrderBook book, String userid) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<OrderBook.Order> list = new ArrayList<OrderBook.Order>();
        for (OrderBook.Order order : book.riderOrders(userid, OrderBook.FINISHED)) {
            if (today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(order.finishedAt * 1000L)))) {
                list.add(order);
            }
        }
        return list;
    }

    /** What the rider earned with today's finished orders, in yuan. */
    static String todayIncome(OrderBook book, String userid) {
        BigDecimal total = BigDecimal.ZERO;
        for (OrderBook.Order order : todayFinished(book, userid)) {
            total = total.add(new BigDecimal(order.income));
        }
        return total.setScale(2).toPlainString();
    }

    /** The fields every list row of an order has. */
    private Map<String, Object> row(OrderBook.Order order) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        synchronized (book) {
            item.put("orderid", order.id);
            item.put("order_name", order.name);
            item.put("order_type", order.type);
            item.put("immediate_deliver", order.immediate);
            item.put("shop_name", order.shop.name);
            item.put("shop_poi", order.shop.address);
            item.put("user_address", order.customer.address);
            item.put("user_poi", order.customer.address);
            item.put("distance", order.distance);
            item.put("buy_all_remark", order.remark);
            if (!"1".equals(order.immediate)) {
                item.put("expect_time_period", clock(order.expectAt - 30 * 60) + "-" + clock(order.expectAt));
            } else {
                item.put("expect_time_period", "");
            }
            List<Map<String, String>> labels = new ArrayList<Map<String, String>>();
            Map<String, String> pay = new LinkedHashMap<String, String>();
            pay.put("title", "1".equals(order.paid) ? "在线支付" : "货到付款");
            pay.put("content", "1".equals(order.paid) ? "" : order.userPrice);
            labels.add(pay);
            item.put("labels", labels);
        }
        return item;
    }

    private String totalIncome(List<OrderBook.Order> orders) {
        BigDecimal total = BigDecimal.ZERO;
        synchronized (book) {
            for (OrderBook.Order order : orders) {
                total = total.add(new BigDecimal(order.income));
            }
        }
        return total.setScale(2).toPlainString();
    }

    private static String clock(long epochSeconds) {
        return new SimpleDateFormat("HH:mm").format(new Date(epochSeconds * 1000L));
    }
}
