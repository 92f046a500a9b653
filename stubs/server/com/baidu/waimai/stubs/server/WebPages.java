// Replacement servers (stubs/server, test scope): the H5 pages that the app opens in its WebView
// (rider.base.activity.WebviewActivity and the notice web dialog) on the rider API's host: the
// rider pages under /logistics/zhongbao/h5 (notice, study, exam, management protocol, equipment
// shop), the recruit page under /promotion/client, and the station's static protocol pages. Small
// plain HTML made from ServerState and the request; a rider page needs the WMUSS session (the
// cookie the app syncs into the WebView, else the query parameter). Their links use the schemes
// the app handles: tel:, back: and bdwm://native?pageName=...
package com.baidu.waimai.stubs.server;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the pages on the rider API server.
 */
public class WebPages {

    public static final String H5_PATH = "/logistics/zhongbao/h5";
    public static final String STATION_PATH = "/static/wmdispatcher/stations/zhongbao";
    public static final String RECRUIT_PATH = "/promotion/client/getactivitytpl";

    /** A page of a logged-in rider. */
    interface RiderPage {
        String body(HttpRequest request, ServerState.Account rider);
    }

    private final RiderApiServer server;
    private final ServerState state;

    public WebPages(RiderApiServer server, ServerState state) {
        this.server = server;
        this.state = state;
        riderPage(H5_PATH + "/zhongbaonotice", "公告", (request, rider) -> {
            // Reading the page marks the notice read for the rider (the list and its badge).
            MissionState.Notice notice = state.missions().readNotice(rider, request.param("noticeid"));
            return notice == null ? "<p>公告不存在</p>" : "<h2>" + escape(notice.title) + "</h2><p>" + escape(notice.content) + "</p>";
        });
        riderPage(H5_PATH + "/zhongbaostudy", "新手学习", (request, rider) -> {
            state.missions().completeStep(rider, MissionState.STEP_STUDY);
            return "<p>" + escape(rider.realname) + "，欢迎学习配送规范。</p><a href=\"zhongbaoexam?a=1\">去考试</a>";
        });
        riderPage(H5_PATH + "/zhongbaoexam", "新手考试", (request, rider) -> {
            state.missions().completeStep(rider, MissionState.STEP_EXAM);
            return "<p>" + escape(rider.realname) + "的考试已通过</p><a href=\"bdwm://native?pageName=orderList\">完成，去接单</a>";
        });
        riderPage(H5_PATH + "/zhongbaomanageprotocol", "管理协议", (request, rider) ->
                "<p>骑士 " + escape(rider.account) + " 的管理协议</p><a href=\"back:\">返回</a>");
        riderPage(H5_PATH + "/equipshop", "装备商城", (request, rider) ->
                "<p>" + escape(rider.realname) + "的装备</p><a href=\"tel:" + escape(rider.dispatchPhone) + "\">联系调度</a>");
        riderPage(RECRUIT_PATH, "邀请好友", (request, rider) -> {
            String invite = address(RECRUIT_PATH + "?na=zhongbao&invite=" + rider.userid);
            return "<p>" + escape(rider.realname) + "邀请你成为骑士</p><a href=\"bdwm://native?pageName=share&title="
                    + encode("一起来送外卖") + "&description=" + encode(rider.realname + "邀请你成为骑士")
                    + "&linkUrl=" + encode(invite) + "\">分享给好友</a>";
        });
        stationPage("/zhongbaouserprotocol.html", "用户注册协议");
        stationPage("/zhongbaoinsureprotocol.html", "保险协议");
    }

    /** Config values that are paths become addresses on this server (the other values stay). */
    public static List<Map<String, String>> configs(RiderApiServer server, List<Map<String, String>> configs) {
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        for (Map<String, String> config : configs) {
            Map<String, String> copy = new LinkedHashMap<String, String>(config);
            String value = copy.getOrDefault("value", "");
            if (value.startsWith("/")) {
                copy.put("value", "http://127.0.0.1:" + server.port() + value);
            }
            result.add(copy);
        }
        return result;
    }

    private void riderPage(String path, String title, RiderPage page) {
        server.route(path, (request, reply) -> {
            ServerState.Account rider = state.sessionAccount(request.wmuss());
            String body = rider == null ? "<p>登录已过期，请重新登录</p><a href=\"back:\">返回</a>" : page.body(request, rider);
            reply.raw(html(title, body), "text/html; charset=utf-8");
            return null;
        });
    }

    private void stationPage(String name, String title) {
        server.route(STATION_PATH + name, (request, reply) -> {
            reply.raw(html(title, "<p>" + title + "</p><a href=\"back:\">返回</a>"), "text/html; charset=utf-8");
            return null;
        });
    }

    private String address(String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
