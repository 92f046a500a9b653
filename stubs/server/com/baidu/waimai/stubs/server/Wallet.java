// Replacement servers (stubs/server, test scope): the wallet state of the rider API replacement,
// held by ServerState (one field) and seeded from the top-level "wallet" key of
// stubs/server/rider-data.json: each rider's purse (balance, frozen state, withdraw password, bank
// card, bills) and the lists the bind-card screens pick from (banks, provinces, cities, branches).
// Bill dates are seeded relative to the current month, so a run on any day finds them.
package com.baidu.waimai.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Purses by account name, the pick lists and the wallet's one-time check tokens. Every method is
 * synchronized: the servers answer on their own threads.
 */
public class Wallet {

    /** One bill: money in (type "1") or out (type "2"), with the balance after it. */
    public static final class Bill {
        public String id;
        public long time;
        public BigDecimal money;
        public BigDecimal balanceAfter;
        public String type;
        public boolean isOrder;
        public String orderId = "";
        public String remark = "";
    }

    /** The bank card a rider withdraws to. */
    public static final class Card {
        public String number;
        public String bankCode;
        public String provinceId;
        public String cityId;
        public String branchName;
        public String branchCode;
    }

    /** One rider's wallet. */
    public static final class Purse {
        public String status = "6";
        public BigDecimal balance = BigDecimal.ZERO;
        public boolean frozen;
        public String frozenMsg = "";
        public String password = "";
        public String cashMin = "1";
        public int leftTimes = 3;
        public String arrivalTime = "2";
        public Card card;
        /** Newest first. */
        public final List<Bill> bills = new ArrayList<Bill>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Purse> purses = new HashMap<String, Purse>();
    private final List<Map<String, String>> banks = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> provinces = new ArrayList<Map<String, String>>();
    private final Map<String, List<Map<String, String>>> cities = new LinkedHashMap<String, List<Map<String, String>>>();
    private final List<Map<String, String>> branches = new ArrayList<Map<String, String>>();
    /** check token -> account name + "/" + purpose. */
    private final Map<String, String> tokens = new HashMap<String, String>();
    private int nextBillId = 90001;

    synchronized void load(JsonObject seed) {
        if (!seed.has("wallet")) {
            return;
        }
        JsonObject wallet = seed.getAsJsonObject("wallet");
        list(wallet, "banks", banks);
        list(wallet, "provinces", provinces);
        list(wallet, "branches", branches);
        for (Map.Entry<String, JsonElement> entry : wallet.getAsJsonObject("cities").entrySet()) {
            List<Map<String, String>> items = new ArrayList<Map<String, String>>();
            for (JsonElement city : entry.getValue().getAsJsonArray()) {
                items.add(strings(city.getAsJsonObject()));
            }
            cities.put(entry.getKey(), items);
        }
        for (Map.Entry<String, JsonElement> entry : wallet.getAsJsonObject("purses").entrySet()) {
            JsonObject seedPurse = entry.getValue().getAsJsonObject();
            Map<String, String> fields = strings(seedPurse);
            Purse purse = new Purse();
            purse.status = fields.getOrDefault("balance_status", "6");
            purse.frozen = "1".equals(fields.get("is_frozen"));
            purse.frozenMsg = fields.getOrDefault("frozen_msg", "");
            purse.password = fields.getOrDefault("password", "");
            purse.cashMin = fields.getOrDefault("cash_min", "1");
            purse.leftTimes = Integer.parseInt(fields.getOrDefault("left_times", "3"));
            if (seedPurse.has("card")) {
                Map<String, String> card = strings(seedPurse.getAsJsonObject("card"));
                purse.card = card(card.get("bank_card_no"), card.get("bank_code"), card.get("province_id"),
                        card.get("city_id"), card.get("branch_name"), card.get("branch_code"));
            }
            // Bills are seeded oldest first; the balance runs from the opening balance.
            BigDecimal running = new BigDecimal(fields.getOrDefault("opening_balance", "0"));
            if (seedPurse.has("bills")) {
                for (JsonElement element : seedPurse.getAsJsonArray("bills")) {
                    Map<String, String> seedBill = strings(element.getAsJsonObject());
                    int repeat = Integer.parseInt(seedBill.getOrDefault("repeat", "1"));
                    for (int i = 0; i < repeat; i++) {
                        Calendar when = Calendar.getInstance();
                        when.add(Calendar.MONTH, -Integer.parseInt(seedBill.getOrDefault("months_ago", "0")));
                        when.set(Calendar.DAY_OF_MONTH, 1);
                        when.set(Calendar.HOUR_OF_DAY, 8);
                        when.set(Calendar.MINUTE, i);
                        BigDecimal money = new BigDecimal(seedBill.get("money"));
                        running = running.add(money);
                        String orderId = seedBill.containsKey("order_id")
                                ? String.valueOf(Long.parseLong(seedBill.get("order_id")) + i) : "";
                        addBill(purse, when.getTimeInMillis(), money, running, orderId, seedBill.getOrDefault("remark", ""));
                    }
                }
            }
            purse.balance = running;
            purses.put(entry.getKey(), purse);
        }
    }

    // ---------------------------------------------------------------- purses

    /** The rider's purse; a rider the seed leaves out has an account not yet opened. */
    public synchronized Purse purse(String account) {
        Purse purse = purses.get(account);
        if (purse == null) {
            purse = new Purse();
            purse.status = "5";
            purses.put(account, purse);
        }
        return purse;
    }

    /** Adds a bill on top (newest first) and returns it. */
    public synchronized Bill addBill(Purse purse, long time, BigDecimal money, BigDecimal balanceAfter, String orderId,
            String remark) {
        Bill bill = new Bill();
        bill.id = String.valueOf(nextBillId++);
        bill.time = time;
        bill.money = money;
        bill.balanceAfter = balanceAfter;
        bill.type = money.signum() < 0 ? "2" : "1";
        bill.isOrder = !orderId.isEmpty();
        bill.orderId = orderId;
        bill.remark = remark;
        purse.bills.add(0, bill);
        return bill;
    }

    /** The purse's bill of that id, or null. */
    public synchronized Bill bill(Purse purse, String id) {
        for (Bill bill : purse.bills) {
            if (bill.id.equals(id)) {
                return bill;
            }
        }
        return null;
    }

    public static Card card(String number, String bankCode, String provinceId, String cityId, String branchName,
            String branchCode) {
        Card card = new Card();
        card.number = number;
        card.bankCode = bankCode;
        card.provinceId = provinceId;
        card.cityId = cityId;
        card.branchName = branchName;
        card.branchCode = branchCode == null ? "" : branchCode;
        return card;
    }

    // ---------------------------------------------------------------- pick lists

    public synchronized List<Map<String, String>> banks() {
        return new ArrayList<Map<String, String>>(banks);
    }

    public synchronized String bankName(String code) {
        for (Map<String, String> bank : banks) {
            if (bank.get("bank_code").equals(code)) {
                return bank.get("bank_name");
            }
        }
        return null;
    }

    public synchronized List<Map<String, String>> provinces() {
        return new ArrayList<Map<String, String>>(provinces);
    }

    public synchronized List<Map<String, String>> cities(String provinceId) {
        List<Map<String, String>> list = cities.get(provinceId);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<Map<String, String>>(list);
    }

    /** The branches of the bank in the city whose name holds the keyword. */
    public synchronized List<Map<String, String>> branches(String cityId, String bankCode, String keyword) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> branch : branches) {
            if (branch.get("city_id").equals(cityId) && branch.get("bank_code").equals(bankCode)
                    && branch.get("branch_name").contains(keyword)) {
                found.add(branch);
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- check tokens

    /** A token that stands for a passed check (password of a type, or an SMS code) of the account. */
    public synchronized String newToken(String account, String purpose) {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b & 0xff));
        }
        tokens.put(token.toString(), account + "/" + purpose);
        return token.toString();
    }

    /** True when the token is the account's for one of the purposes (it stays live). */
    public synchronized boolean checkToken(String token, String account, String... purposes) {
        String owner = tokens.get(token);
        for (String purpose : purposes) {
            if ((account + "/" + purpose).equals(owner)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void spendToken(String token) {
        tokens.remove(token);
    }

    private static void list(JsonObject wallet, String name, List<Map<String, String>> into) {
        for (JsonElement element : wallet.getAsJsonArray(name)) {
            into.add(strings(element.getAsJsonObject()));
        }
    }

    private static Map<String, String> strings(JsonObject object) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) {
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
        return map;
    }
}
