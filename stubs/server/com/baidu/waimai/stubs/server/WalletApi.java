// Replacement servers (stubs/server, test scope): the wallet endpoints of the rider API replacement
// (balance, bills, withdraw, withdraw password, bank card), registered on RiderApiServer by
// WalletApi.register and answering from ServerState's Wallet and the request. Passwords arrive as
// the app sends them (PassManager.getEncrypt: Base64 of the text, or the text where its native
// encoder is absent); identity fields as
// md5(username + username + value), as RiderApiServer's /validateinfo reads them. SMS codes go to
// the rider's bound phone and are printed by ServerState; captcha fields are taken as they come,
// as RiderApiServer's /getsmscode does.
package com.baidu.waimai.stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet routes. Errors the screens tell apart: 5005 wrong withdraw password, 5003 the wallet
 * changed under the screen (frozen, or the amount is above the balance now: reload), 5001 a new
 * password that breaks the rule.
 */
public final class WalletApi {

    public static final int ERRNO_RULE = 5001;
    public static final int ERRNO_RELOAD = 5003;
    public static final int ERRNO_WRONG_PASSWORD = 5005;

    private final ServerState state;
    private final Wallet wallet;

    private WalletApi(ServerState state) {
        this.state = state;
        this.wallet = state.wallet();
    }

    /** Adds the wallet routes to the rider API server. */
    public static void register(RiderApiServer api, ServerState state) {
        WalletApi w = new WalletApi(state);
        api.riderRoute("/getbalanceinfo", (request, rider) -> w.balanceInfo(rider));
        api.riderRoute("/financelist", w::financeList);
        api.riderRoute("/financedetail", w::financeDetail);
        api.riderRoute("/applycash", w::applyCash);
        api.riderRoute("/validatebalancepwd", w::validatePassword);
        api.riderRoute("/modifybalancepwd", w::modifyPassword);
        api.riderRoute("/getbalancesmscode", w::sendSms);
        api.riderRoute("/validatesms", w::validateSms);
        api.riderRoute("/resetbalancepwd", w::resetPassword);
        api.riderRoute("/getbandcarddetail", w::cardHolder);
        api.riderRoute("/banklist", (request, rider) -> list(w.wallet.banks()));
        api.riderRoute("/provincelist", (request, rider) -> list(w.wallet.provinces()));
        api.riderRoute("/citylist", (request, rider) -> list(w.wallet.cities(request.param("province_id"))));
        api.riderRoute("/branchbanklist", (request, rider) -> list(w.wallet.branches(request.param("city_id"),
                request.param("bank_code"), request.param("keyword"))));
        api.riderRoute("/bindbankcard", w::bindCard);
        api.riderRoute("/unbindbankcard", w::unbindCard);
    }

    private Object balanceInfo(ServerState.Account rider) {
        Wallet.Purse purse = wallet.purse(rider.account);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        synchronized (wallet) {
            rider.balance = money(purse.balance);
            data.put("balance_status", purse.status);
            data.put("balance", money(purse.balance));
            data.put("is_frozen", purse.frozen ? "1" : "0");
            data.put("frozen_msg", purse.frozenMsg);
            data.put("is_set_pwd", purse.password.isEmpty() ? "0" : "1");
            data.put("has_bind", purse.card != null ? "1" : "0");
            data.put("cash_min", purse.cashMin);
            data.put("left_times", String.valueOf(purse.leftTimes));
            data.put("arrival_time", purse.arrivalTime);
            if (purse.card != null) {
                data.put("bank_name", wallet.bankName(purse.card.bankCode));
                data.put("bank_card", purse.card.number.substring(purse.card.number.length() - 4));
                data.put("bank_card_type", "储蓄卡");
            }
        }
        return data;
    }

    /** A page of bills of one month (yyyyMM, the current one when empty); offset is the page from 1. */
    private Object financeList(HttpRequest request, ServerState.Account rider) {
        Wallet.Purse purse = wallet.purse(rider.account);
        String month = request.param("month").isEmpty()
                ? new SimpleDateFormat("yyyyMM").format(new Date()) : request.param("month");
        int limit = Math.max(1, number(request.param("limit"), 20));
        int page = Math.max(1, number(request.param("offset"), 1));
        List<Map<String, Object>> matching = new ArrayList<Map<String, Object>>();
        synchronized (wallet) {
            for (Wallet.Bill bill : purse.bills) {
                if (month.equals(new SimpleDateFormat("yyyyMM").format(new Date(bill.time)))
                        && (!"1".equals(request.param("only_order")) || bill.isOrder)) {
                    Map<String, Object> item = new LinkedHashMap<String, Object>();
                    item.put("id", bill.id);
                    item.put("balance", money(bill.balanceAfter));
                    item.put("balance_type", bill.type);
                    item.put("balance_date", String.valueOf(bill.time / 1000));
                    item.put("remark", bill.remark);
                    item.put("money", money(bill.money.abs()));
                    item.put("is_order", bill.isOrder ? "1" : "0");
                    matching.add(item);
                }
            }
        }
        int from = Math.min(matching.size(), (page - 1) * limit);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("month", month);
        data.put("total", String.valueOf(matching.size()));
        data.put("list", matching.subList(from, Math.min(matching.size(), from + limit)));
        return data;
    }

    private Object financeDetail(HttpRequest request, ServerState.Account rider) {
        Wallet.Bill bill = wallet.bill(wallet.purse(rider.account), request.param("finance_id"));
        if (bill == null) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "账单不存在");
        }
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        row(rows, "类型", "1".equals(bill.type) ? "收入" : "支出");
        row(rows, "时间", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(bill.time)));
        if (bill.isOrder) {
            row(rows, "订单号", bill.orderId);
        }
        row(rows, "余额", money(bill.balanceAfter));
        row(rows, "备注", bill.remark);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("type", bill.type);
        data.put("money", money(bill.money.abs()));
        data.put("is_order", bill.isOrder ? "1" : "0");
        data.put("list", rows);
        return data;
    }

    /** Takes the amount off the balance and writes the bill. */
    private Object applyCash(HttpRequest request, ServerState.Account rider) {
        Wallet.Purse purse = wallet.purse(rider.account);
        synchronized (wallet) {
            checkPassword(purse, request.param("pwd"));
            BigDecimal cash;
            try {
                cash = new BigDecimal(request.param("cash")).setScale(2, RoundingMode.UNNECESSARY);
            } catch (ArithmeticException | NumberFormatException e) {
                throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "提现金额格式错误");
            }
            if (purse.frozen || cash.compareTo(purse.balance) > 0) {
                throw new ApiError(ERRNO_RELOAD, "账户余额已变化，请刷新后重试");
            }
            if (purse.card == null || purse.leftTimes <= 0 || cash.compareTo(new BigDecimal(purse.cashMin)) < 0) {
                throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "不满足提现条件");
            }
            purse.balance = purse.balance.subtract(cash);
            purse.leftTimes--;
            rider.balance = money(purse.balance);
            wallet.addBill(purse, System.currentTimeMillis(), cash.negate(), purse.balance, "", "提现");
        }
        return "";
    }

    /** Type 1 change password, 2 bind card, 3 change card, 4 unbind card: a token for that step. */
    private Object validatePassword(HttpRequest request, ServerState.Account rider) {
        Wallet.Purse purse = wallet.purse(rider.account);
        String type = request.param("type");
        if (!type.matches("[1-4]")) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "参数错误");
        }
        if (purse.frozen) {
            throw new ApiError(ERRNO_RELOAD, "账户已冻结");
        }
        checkPassword(purse, request.param("pwd"));
        return token(wallet.newToken(rider.account, "pwd" + type));
    }

    private Object modifyPassword(HttpRequest request, ServerState.Account rider) {
        Wallet.Purse purse = wallet.purse(rider.account);
        String token = request.param("check_token");
        if (!wallet.checkToken(token, rider.account, "pwd1")) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "验证已失效，请重新验证");
        }
        checkPassword(purse, request.param("old_pwd"));
        setPassword(purse, decode(request.param("new_pwd")));
        wallet.spendToken(token);
        return "";
    }

    /**
     * Type 1 reset password (token of /validateinfo, ID card), 2 unbind (token of password type 4),
     * 3 bind and 4 change card (token of password type 2 / 3, and the card's fields).
     */
    private Object sendSms(HttpRequest request, ServerState.Account rider) {
        String type = request.param("type");
        String token = request.param("check_token");
        if ("1".equals(type)) {
            if (!idCardMatches(request, rider)) {
                throw new ApiError(RiderApiServer.ERRNO_WRONG_INFO, "身份证号不匹配");
            }
        } else if ("2".equals(type)) {
            requireToken(token, rider, "pwd4");
        } else if ("3".equals(type) || "4".equals(type)) {
            requireToken(token, rider, "3".equals(type) ? "pwd2" : "pwd3");
            checkCard(request);
        } else {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "参数错误");
        }
        if (rider.phone.isEmpty()) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "请先绑定手机号");
        }
        state.sendSms(rider.phone, "wallet" + type);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("count", String.valueOf(state.smsCountdown()));
        return data;
    }

    /** The reset code: takes the token of /validateinfo and gives one for /resetbalancepwd. */
    private Object validateSms(HttpRequest request, ServerState.Account rider) {
        if (!idCardMatches(request, rider) || !state.checkSms(rider.phone, request.param("sms_code"), "wallet1")) {
            throw new ApiError(RiderApiServer.ERRNO_WRONG_SMS, "短信验证码错误");
        }
        if (!rider.account.equals(state.takeResetToken(request.param("check_token")))) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "验证已失效，请重新验证");
        }
        return token(wallet.newToken(rider.account, "reset"));
    }

    private Object resetPassword(HttpRequest request, ServerState.Account rider) {
        String token = request.param("check_token");
        requireToken(token, rider, "reset");
        if (!state.checkSms(rider.phone, request.param("sms_code"), "wallet1")) {
            throw new ApiError(RiderApiServer.ERRNO_WRONG_SMS, "短信验证码错误");
        }
        setPassword(wallet.purse(rider.account), decode(request.param("new_pwd")));
        state.spendSms(rider.phone, "wallet1");
        wallet.spendToken(token);
        return "";
    }

    /** The holder of a card to bind: name, ID and phone, masked. */
    private Object cardHolder(HttpRequest request, ServerState.Account rider) {
        requireToken(request.param("check_token"), rider, "pwd2", "pwd3");
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("chinesename", rider.realname);
        data.put("idcredit", rider.idCard.isEmpty() ? "" : rider.idCard.substring(0, 3) + "****" + rider.idCard.substring(rider.idCard.length() - 4));
        data.put("bind_phone", rider.phone.isEmpty() ? "" : rider.phone.substring(0, 3) + "****" + rider.phone.substring(7));
        return data;
    }

    private Object bindCard(HttpRequest request, ServerState.Account rider) {
        Wallet.Purse purse = wallet.purse(rider.account);
        String token = request.param("check_token");
        boolean change = "2".equals(request.param("type"));
        requireToken(token, rider, change ? "pwd3" : "pwd2");
        checkPassword(purse, request.param("pwd"));
        checkCard(request);
        String smsType = change ? "wallet4" : "wallet3";
        if (!state.checkSms(rider.phone, request.param("sms_code"), smsType)) {
            throw new ApiError(RiderApiServer.ERRNO_WRONG_SMS, "短信验证码错误");
        }
        synchronized (wallet) {
            purse.card = Wallet.card(request.param("bank_card_no"), request.param("bank_code"), request.param("province_id"),
                    request.param("city_id"), request.param("branch_name"), request.param("branch_code"));
        }
        state.spendSms(rider.phone, smsType);
        wallet.spendToken(token);
        return "";
    }

    private Object unbindCard(HttpRequest request, ServerState.Account rider) {
        String token = request.param("check_token");
        requireToken(token, rider, "pwd4");
        if (!state.checkSms(rider.phone, request.param("sms_code"), "wallet2")) {
            throw new ApiError(RiderApiServer.ERRNO_WRONG_SMS, "短信验证码错误");
        }
        synchronized (wallet) {
            wallet.purse(rider.account).card = null;
        }
        state.spendSms(rider.phone, "wallet2");
        wallet.spendToken(token);
        return "";
    }

    // ---------------------------------------------------------------- checks

    private void checkPassword(Wallet.Purse purse, String sent) {
        if (purse.password.isEmpty()) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "请先设置提现密码");
        }
        if (!purse.password.equals(decode(sent))) {
            throw new ApiError(ERRNO_WRONG_PASSWORD, "提现密码错误，请重新输入");
        }
    }

    /** Six digits, not all the same and not a run up or down. */
    static boolean isAllowedPassword(String password) {
        if (password == null || !password.matches("[0-9]{6}")) {
            return false;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < 6; i++) {
            int step = password.charAt(i) - password.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        return !same && !up && !down;
    }

    private void setPassword(Wallet.Purse purse, String password) {
        if (!isAllowedPassword(password) || password.equals(purse.password)) {
            throw new ApiError(ERRNO_RULE, "密码为6位数字，不可为连续或重复数字，不可与原密码相同");
        }
        synchronized (wallet) {
            purse.password = password;
        }
    }

    private void checkCard(HttpRequest request) {
        if (!request.param("bank_card_no").matches("[0-9]{8,19}") || wallet.bankName(request.param("bank_code")) == null
                || request.param("city_id").isEmpty() || request.param("branch_name").isEmpty()) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "银行卡信息不完整");
        }
    }

    private void requireToken(String token, ServerState.Account rider, String... purposes) {
        if (!wallet.checkToken(token, rider.account, purposes)) {
            throw new ApiError(RiderApiServer.ERRNO_BAD_PARAM, "验证已失效，请重新验证");
        }
    }

    private static boolean idCardMatches(HttpRequest request, ServerState.Account rider) {
        String name = rider.account.toLowerCase();
        return request.param("idcredit").equals(RiderApiServer.md5(name + name + rider.idCard.toLowerCase()));
    }

    /** Base64 of the password, or the password itself where the app's encoder library is absent. */
    private static String decode(String sent) {
        try {
            String decoded = new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8);
            return decoded.matches("[0-9]{6}") ? decoded : sent;
        } catch (IllegalArgumentException e) {
            return sent;
        }
    }

    private static Map<String, Object> token(String token) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("check_token", token);
        return data;
    }

    private static Map<String, Object> list(List<Map<String, String>> items) {
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("list", items);
        return data;
    }

    private static void row(List<Map<String, String>> rows, String key, String value) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("key", key);
        row.put("value", value);
        rows.add(row);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
