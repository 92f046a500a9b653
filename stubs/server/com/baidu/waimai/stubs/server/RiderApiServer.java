// Replacement servers (stubs/server, test scope): a small working replacement of the rider API
// that rider.base.net.RiderNetInterface calls under /logistics/zhongbao/mobile. Each endpoint
// answers from the shared in-memory state (ServerState, seeded from stubs/server/rider-data.json)
// and the request, in the envelope {errno, errmsg, data}; the WMUSS session that the sign-in
// stand-in issued is checked on each call (cookie WMUSS, else the body parameter), errno -1003 for
// an unknown or ended one. Written from the app's client code; later endpoints are added with
// route()/riderRoute() in the same way.
package com.baidu.waimai.stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rider API endpoints. A route made with riderRoute() runs only for a live session and gets its
 * account.
 */
public class RiderApiServer extends JsonServer {

    public static final String PATH_PREFIX = "/logistics/zhongbao/mobile";
    public static final int ERRNO_SESSION_EXPIRED = -1003;
    public static final int ERRNO_BAD_PARAM = 1001;
    public static final int ERRNO_WRONG_SMS = 1002;
    public static final int ERRNO_WRONG_INFO = 1004;

    /** A handler of a logged-in rider. */
    public interface RiderHandler {
        Object handle(HttpRequest request, ServerState.Account rider);
    }

    public RiderApiServer(ServerState state) {
        super("rider-api", state);
        route("/checkversion", this::checkVersion);
        riderRoute("/getconfig", (request, rider) -> loginConfig(rider));
        riderRoute("/getsmscode", this::sendSms);
        riderRoute("/bindphone", this::bindPhone);
        riderRoute("/validateinfo", this::validateInfo);
        riderRoute("/individualinfo", (request, rider) -> individualInfo(rider));
        riderRoute("/workstatus", (request, rider) -> {
            rider.workStatus = "1".equals(request.param("work_status")) ? "1" : "0";
            return "";
        });
        new SettingsApi(this, state);
        new WebPages(this, state);
        new OrderDetailApi(this, state);
        WalletApi.register(this, state);
        PushApi.register(this, state);
        new MissionApi(this, state);
        new PollApi(this, state);
        new OrderApi(this, state);
    }

    /** Serves the path (after the prefix) for a logged-in rider only. */
    public void riderRoute(String path, RiderHandler handler) {
        route(path, (request, reply) -> {
            ServerState.Account rider = state.sessionAccount(request.wmuss());
            if (rider == null) {
                throw new ApiError(ERRNO_SESSION_EXPIRED, "登录已过期，请重新登录");
            }
            PollApi.checkAppVersion(state, request);
            return handler.handle(request, rider);
        });
    }

    /** A refusal carries no data here: the rider API's callbacks read none. */
    @Override
    protected Object errorData(ApiError error) {
        return error.data == null || "".equals(error.data) ? new LinkedHashMap<String, Object>() : error.data;
    }

    @Override
    protected String routeOf(String path) {
        return path.startsWith(PATH_PREFIX) ? path.substring(PATH_PREFIX.length()) : path;
    }

    /** need_update is 1 when the seed's version is newer than the one the app sends. */
    private Object checkVersion(HttpRequest request, Reply reply) {
        Map<String, String> latest = state.latestVersion();
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        boolean newer = compareVersions(latest.getOrDefault("version", ""), request.param("version")) > 0;
        data.put("need_update", newer ? "1" : "0");
        data.put("isforceupdate", newer ? latest.getOrDefault("isforceupdate", "0") : "0");
        data.put("version", latest.getOrDefault("version", ""));
        data.put("url", SettingsApi.updateUrl(this, latest.getOrDefault("url", "")));
        data.put("size", SettingsApi.updateSize(state));
        data.put("tips", latest.getOrDefault("tips", ""));
        return data;
    }

    private Object loginConfig(ServerState.Account rider) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("userid", rider.userid);
        data.put("username", rider.account);
        data.put("realname", rider.realname);
        data.put("bind_phone", rider.phone);
        data.put("dispatch_phone", rider.dispatchPhone);
        data.put("photo", "");
        data.put("k", rider.key);
        data.put("mission_status", rider.missionStatus);
        data.put("configs", WebPages.configs(this, state.configs()));
        return data;
    }

    /** The drawer's summary of the rider: account, balance, work status and today's figures. */
    private Object individualInfo(ServerState.Account rider) {
        Map<String, Object> account = new LinkedHashMap<String, Object>();
        account.put("cityname", rider.city);
        account.put("dispatch_phone", rider.dispatchPhone);
        account.put("vehicle", rider.vehicle);
        Map<String, Object> balance = new LinkedHashMap<String, Object>();
        balance.put("desc", rider.balance + "元");
        Map<String, Object> common = new LinkedHashMap<String, Object>();
        common.put("work_status", rider.workStatus);
        Map<String, Object> kpi = new LinkedHashMap<String, Object>();
        kpi.put("income", OrderApi.todayIncome(state.orders(), rider.userid));
        kpi.put("order_count", String.valueOf(OrderApi.todayFinished(state.orders(), rider.userid).size()));
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("account", account);
        data.put("balance", balance);
        data.put("common", common);
        data.put("kpi", kpi);
        return data;
    }

    /** A code to a new phone that the rider binds (captcha fields are taken as they come). */
    private Object sendSms(HttpRequest request, ServerState.Account rider) {
        String phone = request.param("phone");
        if (!phone.matches("1[0-9]{10}")) {
            throw new ApiError(ERRNO_BAD_PARAM, "请输入正确的手机号");
        }
        state.sendSms(phone, "bind");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("count", String.valueOf(state.smsCountdown()));
        return data;
    }

    private Object bindPhone(HttpRequest request, ServerState.Account rider) {
        String phone = request.param("phone");
        if (!state.checkSms(phone, request.param("sms_code"), "bind")) {
            throw new ApiError(ERRNO_WRONG_SMS, "短信验证码错误");
        }
        state.spendSms(phone, "bind");
        rider.phone = phone;
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("bind_phone", phone);
        return data;
    }

    /**
     * Checks the fields the app sends as md5(username + username + value) against the rider's
     * record; all sent fields must match.
     */
    private Object validateInfo(HttpRequest request, ServerState.Account rider) {
        String name = rider.account.toLowerCase();
        boolean any = false;
        boolean ok = true;
        if (!request.param("idcredit").isEmpty()) {
            any = true;
            ok &= request.param("idcredit").equals(md5(name + name + rider.idCard.toLowerCase()));
        }
        if (!request.param("chinesename").isEmpty()) {
            any = true;
            ok &= request.param("chinesename").equals(md5(name + name + rider.realname));
        }
        if (!request.param("bind_phone").isEmpty()) {
            any = true;
            ok &= request.param("bind_phone").equals(md5(name + name + rider.phone));
        }
        if (!any || !ok) {
            throw new ApiError(ERRNO_WRONG_INFO, "信息验证失败，请核对后重试");
        }
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("check_token", state.newResetToken(rider.account));
        return data;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? number(left[i]) : 0;
            int r = i < right.length ? number(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
